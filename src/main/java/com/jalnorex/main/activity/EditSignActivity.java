/*
 * Edits the user's personal signature and saves it to the server. A signature passed in the "sign"
 * extra is prefilled, and a TextWatcher keeps a live character count. Buttons clear the field,
 * hide the keyboard, or save. saveSign cleans and checks the text, posts {"signature": ...}
 * through MainApi.updateFields, and on success updates the cached user and returns the text with
 * RESULT_OK. A rejected request shows the server's message instead. onDestroy cancels the pending
 * request.
 */
package com.jalnorex.main.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.main.R;
import com.jalnorex.main.api.MainApi;

import java.text.MessageFormat;

/**
 * 编辑个性签名
 */

public class EditSignActivity extends AbsActivity implements View.OnClickListener {

    private EditText signInput;
    private View clearButton;
    private TextView countView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_sign;
    }

    @Override
    protected void afterInit() {
        setTitle(StringResources.getString(R.string.personal_information));
        signInput = findViewById(R.id.edit);
        countView = findViewById(R.id.tv_num);
        signInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (countView != null) {
                    // The count is the raw field length, including spaces and newlines, not the
                    // cleaned text that gets saved. For example, "  hi \n" shows 6 but saves "hi".
                    countView.setText(MessageFormat.format("{0}", signInput.getText().length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        clearButton = findViewById(R.id.btn_clear);
        clearButton.setOnClickListener(this);
        findViewById(R.id.ll_holder).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        String sign = getIntent().getStringExtra("sign");
        if (!TextUtils.isEmpty(sign)) {
            signInput.setFocusable(true);
            signInput.setFocusableInTouchMode(true);
            signInput.requestFocus();
            signInput.setText(sign);
            // Text longer than 100 characters skips this call, so the cursor stays where setText
            // leaves it.
            if(sign.length() <= 100){
                signInput.setSelection(sign.length());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (isCompatEnabled()) {
            int id = v.getId();
            if (id == R.id.btn_clear) {
                clearInput();
            } else if (id == R.id.btn_save) {
                saveSign();
            } else if (id == R.id.ll_holder) {
                hideKeyboard();
            }
        }
    }


    private void clearInput() {
        if (signInput != null) {
            // Setting null empties the field, and the TextWatcher then resets the count to 0.
            signInput.setText(null);
        }
    }


    private void saveSign() {
        // The text is trimmed first and then CR/LF are removed, so inner line breaks vanish but
        // inner spaces stay: " a\n b" becomes "a b".
        final String sign = signInput.getText().toString().trim().replaceAll("[\\r\\n]", "");
        if (TextUtils.isEmpty(sign)) {
            ToastUtils.showToastFromRes(R.string.edit_profile_sign_empty);
            return;
        }
        // The 100-character limit applies to the cleaned string, so the on-screen count can exceed
        // 100 while saving still succeeds.
        if(sign.length() > 100){
            ToastUtils.showToastFromRes(R.string.edit_profile_length_font);
            return;
        }
        // build the body with the JSON library so quotes in the signature are escaped
        JSONObject params = new JSONObject();
        params.put("signature", sign);
        String json = params.toJSONString();
        MainApi.updateFields(json, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    // A success code with no info does nothing: no toast, no result and no finish.
                    if (info != null && info.length > 0 && info[0] != null) {
                        try {
                            // Parsing comes before the cache update, so a parse failure leaves the
                            // cached user untouched and the activity open.
                            JSONObject obj = JSON.parseObject(info[0]);
                            ToastUtils.showToast(obj.getString("msg"));
                            UserBean user = CommonAppConfig.getInstance().getUser();
                            if (user != null) {
                                // The cached user gets exactly the cleaned string that was sent,
                                // not the raw field text.
                                user.setSignature(sign);
                            }
                            Intent intent = getIntent();
                            intent.putExtra("sign", sign);
                            setResult(RESULT_OK, intent);
                            finish();
                        } catch (JSONException e) {
                            JsonLogger.logJsonError("EditSignA 数据转换错误:", e);
                        }
                    }
                } else {
                    // Any non-zero code shows the server's msg and keeps the activity open so the
                    // user can retry.
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Any in-flight save is dropped when the screen closes, so its callback cannot run
        // afterwards.
        MainApi.cancelRequest("updateFields");
        super.onDestroy();
    }
}
