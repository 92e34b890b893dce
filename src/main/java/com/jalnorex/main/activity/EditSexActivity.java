/*
 * Lets the user choose male (1) or female (2) and saves the choice to the server. The current
 * value arrives in the "sex" intent extra. A tap on either radio button calls updateSex, which
 * posts a JSON body through MainApi.updateFields. When the server accepts it, the activity shows
 * the server's message, updates the cached user and hands the value back through setResult before
 * finishing. onDestroy cancels the pending "updateFields" request.
 */
package com.jalnorex.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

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

/**
 * 编辑个人资料
 */

public class EditSexActivity extends AbsActivity implements View.OnClickListener {

    private RadioButton maleButton;
    private RadioButton femaleButton;
    private int sex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_sex;
    }

    @Override
    protected void afterInit() {
        setTitle(StringResources.getString(R.string.edit_profile_sex));
        maleButton = findViewById(R.id.btn_male);
        femaleButton = findViewById(R.id.btn_female);
        maleButton.setOnClickListener(this);
        femaleButton.setOnClickListener(this);
        // A missing extra counts as male (1); only 2 checks the female button, and any other value
        // leaves both buttons as the layout sets them.
        sex = getIntent().getIntExtra("sex", 1);
        if (sex == 2) {
            femaleButton.setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (isCompatEnabled()) {
            int id = v.getId();
            if (id == R.id.btn_male) {
                updateSex(1);
            } else if (id == R.id.btn_female) {
                updateSex(2);
            }
        }
    }


    /**
     * Tapping the already-selected button sends no request. The field is set only once the server
     * accepts the new value.
     */
    private void updateSex(final int value) {
        if (sex == value) {
            return;
        }
        // The value goes out as a JSON string, so choosing female sends {"sex":"2"}.
        String json = "{\"sex\":\"" + value + "\"}";
        MainApi.updateFields(json, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A non-zero code or an empty info array leaves sex unchanged and shows nothing.
                if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                    // This is assigned before parsing, so a malformed info[0] still records the
                    // new value while the activity stays open.
                    sex = value;
                    try {
                        JSONObject obj = JSON.parseObject(info[0]);
                        ToastUtils.showToast(obj.getString("msg"));
                        if (sex == 1) {
                            maleButton.setChecked(true);
                        } else {
                            femaleButton.setChecked(true);
                        }
                        UserBean user = CommonAppConfig.getInstance().getUser();
                        if (user != null) {
                            user.setSex(sex);
                        }
                        // The launch intent itself is reused as the result, with its "sex" extra
                        // overwritten.
                        Intent intent = getIntent();
                        intent.putExtra("sex", sex);
                        setResult(RESULT_OK, intent);
                        finish();
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("EditSexA数据转换错误:", e);
                    }
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        MainApi.cancelRequest("updateFields");
        super.onDestroy();
    }

}
