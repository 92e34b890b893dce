/*
 * Edits a single text value and saves it to the server as the user_homepage field through
 * MainApi.updateFields. start pre-fills the field from the saved "INSTAGRAM" preference, falling
 * back to the passed signature. On a successful reply the value is copied into the cached user's
 * signature, committed to preferences and returned in the result intent under "sign" before the
 * activity finishes.
 */
package com.jalnorex.main.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.main.R;
import com.jalnorex.main.api.MainApi;

public class AddInstagramActivity extends AbsActivity implements View.OnClickListener {

    private EditText instagramEdit;

    private void submitInstagram() {
        // The input is trimmed, so text that is only whitespace is rejected as empty.
        final String instagram = instagramEdit.getText().toString().trim();
        if (TextUtils.isEmpty(instagram)) {
            ToastUtils.showToastFromRes(com.jalnorex.main.R.string.content_empty);
            return;
        }
        // Built as a JSON object so that quotes or backslashes in the input are escaped
        JSONObject fields = new JSONObject();
        fields.put("user_homepage", instagram);
        MainApi.updateFields(fields.toJSONString(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Code 0 is success; any other code shows the server's msg and leaves the activity
                // open.
                if (code == 0) {
                    if (info != null && info.length > 0) {
                        String data = info[0];
                        if (data != null) {
                            try {
                                // info[0] is parsed as a JSON object and its "msg" is shown. If
                                // parsing fails, the error is logged and nothing is saved or
                                // finished.
                                JSONObject obj = JSON.parseObject(data);
                                ToastUtils.showToast(obj.getString("msg"));
                                UserBean user = CommonAppConfig.getInstance().getUser();
                                if (user != null) {
                                    user.setSignature(instagram);
                                }
                                // The launch intent is reused as the result, with "sign"
                                // overwritten by the saved value.
                                Intent intent = getIntent();
                                intent.putExtra("sign", instagram);
                                // Committed with the same "INSTAGRAM" key that start reads, so the
                                // next launch pre-fills this value.
                                PreferenceUtils.getInstance().putStringCommit("INSTAGRAM", instagram);
                                setResult(RESULT_OK, intent);
                                finish();
                            } catch (JSONException e) {
                                JsonLogger.logJsonError("AddInstagramA:", e);
                            }
                        }
                    }
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }


    public static void start(Context context, String currentSignature) {
        // A value saved earlier takes precedence over the signature passed in.
        String instagram = PreferenceUtils.getInstance().getStringWithDefault("INSTAGRAM", currentSignature);
        Intent intent = new Intent(context, AddInstagramActivity.class);
        intent.putExtra("sign", instagram);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_instagram;
    }

    @Override
    protected void afterInit() {
        instagramEdit = findViewById(R.id.edit);
        instagramEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        findViewById(R.id.btn_save).setOnClickListener(this);
        String sign = getIntent().getStringExtra("sign");
        // The field is pre-filled and the cursor is put at the end of the text.
        if (!TextUtils.isEmpty(sign)) {
            instagramEdit.setText(sign);
            instagramEdit.setSelection(sign.length());
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while isCompatEnabled() returns false.
        if (!isCompatEnabled()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_save) {
            submitInstagram();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending updateFields request before the activity goes away.
        MainApi.cancelRequest("updateFields");
        super.onDestroy();
    }
}
