/*
 * Edits the user's nickname, capped at maxLength characters. A TextWatcher keeps the counter
 * current and cuts off anything past the cap. Save trims the text, checks it, passes it through
 * SensitiveWordFilter and sends it as the "user_nicename" field to updateFields. On success it
 * shows the server's message, updates the cached UserBean and returns the filtered name as
 * "nickname". An initial name can arrive in the "nickname" extra.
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
import com.jalnorex.common.utils.SensitiveWordFilter;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.main.R;
import com.jalnorex.main.api.MainApi;

import java.text.MessageFormat;

public class EditNameActivity extends AbsActivity implements View.OnClickListener {

    private EditText editText;
    private View clearButton;
    private TextView countText;
    /**
     * Limit in String.length units, applied both while typing and on save.
     */
    private int maxLength = 30;

    private void clearInput() {
        if (editText != null) {
            editText.setText(null);
        }
    }

    private void submitName() {
        // The check runs on the trimmed text, so a name of only spaces counts as empty.
        String nickname = editText.getText().toString().trim();
        //判断昵称是否为空
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showToastFromRes(R.string.edit_profile_name_empty);
            return;
        }

        if (nickname.length() > maxLength) {
            ToastUtils.showToastFromRes(R.string.edit_profile_length_font);
            return;
        }
        // The filtered text, not the typed text, is sent, stored in the cached user and returned
        // to the caller.
        String filterString = SensitiveWordFilter.getInstance().filter(nickname);
        //用 JSONObject 生成参数,避免昵称中的引号等字符破坏 JSON
        JSONObject fields = new JSONObject();
        fields.put("user_nicename", filterString);
        MainApi.updateFields(fields.toJSONString(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The screen closes only when code is 0 and info[0] is non-null and parses. A JSON
                // error is logged and the screen stays open.
                if (code == 0) {
                    if (info != null && info.length > 0) {
                        String data = info[0];
                        if (data != null) {
                            //修改成功
                            try {
                                JSONObject object = JSON.parseObject(data);
                                String msgText = object.getString("msg");
                                ToastUtils.showToast(msgText);
                                //更新全局昵称
                                UserBean user = CommonAppConfig.getInstance().getUser();
                                if (user != null) {
                                    user.setUserNiceName(filterString);
                                }
                                //返回修改后的值
                                Intent resultIntent = getIntent();
                                resultIntent.putExtra("nickname", filterString);
                                setResult(RESULT_OK, resultIntent);
                                finish();
                            } catch (JSONException e) {
                                JsonLogger.logJsonError("EditNameA:", e);
                            }
                        }
                    }
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_name;
    }

    @Override
    protected void afterInit() {
        setTitle(StringResources.getString(R.string.edit_profile_update_nickname));
        editText = findViewById(R.id.edit);
        countText = findViewById(R.id.tv_num);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (countText != null) {
                    // For example, pasting text that makes 35 characters keeps the first 30, moves
                    // the cursor to the end and shows 30. The setText call fires this watcher
                    // again, and that second pass only updates the counter.
                    if (editText.getText().length() > maxLength) {
                        countText.setText(MessageFormat.format("{0}", maxLength));
                        editText.setText(editText.getText().subSequence(0, maxLength));
                        editText.setSelection(maxLength);
                        ToastUtils.showToastFromRes(R.string.edit_profile_length_font);
                    } else {
                        countText.setText(MessageFormat.format("{0}", editText.getText().length()));
                    }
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
        //获取可能存在的名字
        String nickname = getIntent().getStringExtra("nickname");
        if (!TextUtils.isEmpty(nickname)) {
            // A preset name is cut before setText, so the watcher sees at most 30 characters and
            // shows no too-long toast.
            if (nickname.length() > maxLength) {
                editText.setText(nickname.substring(0, maxLength));
            } else {
                editText.setText(nickname);
            }

        }
    }


    @Override
    public void onClick(View view) {
        //判断按钮多点点击
        if (!isCompatEnabled()) return;
        int id = view.getId();
        if (id == R.id.btn_clear) {
            clearInput();
        } else if (id == R.id.btn_save) {
            submitName();
        } else if (id == R.id.ll_holder) {
            // Tapping the background area closes the soft keyboard.
            hideKeyboard();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending save so its callback cannot finish or update a destroyed screen.
        MainApi.cancelRequest("updateFields");
        super.onDestroy();
    }
}
