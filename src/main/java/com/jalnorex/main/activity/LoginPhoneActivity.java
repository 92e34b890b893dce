/*
 * Collects a country code and phone number, requests a login code, and then hands off to
 * ValidateCodeActivity to enter it. The country list loads at init to preset the first entry's
 * flag and prefix. The picker screen reuses that cached list, or reloads it behind a spinner if it
 * is missing. codeRequesting keeps the login button from sending duplicate requests, and codeSent
 * stops the text watcher from re-enabling the code button. countdownHandler counts down 60 seconds
 * after each successful send, and a LoginEvent on EventBus finishes the screen.
 */
package com.jalnorex.main.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.almetro.share.mob.MobBean;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.lzy.okgo.model.Response;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.http.JsonBean;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.main.R;
import com.jalnorex.main.api.MainApi;
import com.jalnorex.main.bean.CountyComparator;
import com.jalnorex.main.bean.LoginCounty;
import com.jalnorex.main.bean.LoginEvent;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/main/LoginPhoneActivity")
public class LoginPhoneActivity extends AbsActivity implements ItemClickListener<MobBean> {

    private EditText phoneEdit;
    private EditText pwdEdit;
    private View loginButton;
    private View clearButton;
    private Handler countdownHandler;
    /**
     * Seconds left in the resend countdown; each handler tick decrements it, and it resets to 60
     * at zero.
     */
    private int countdown = 60;
    private String getCodeText;
    private String getCodeAgainText;
    private TextView codeButton;
    private ImageView countyImage;
    private TextView countyText;
    /**
     * Set when a code request goes out, and reset to 0 once the watcher sees a password typed
     * after it.
     */
    private long lastSendTime;
    /**
     * Set by requestCodeIfIdle and cleared on empty input, server failure or onResume, so the
     * login button sends at most one request until then.
     */
    private boolean codeRequesting = false;
    private boolean codeSent = false;
    /**
     * Null until the country request parses; openCountyPicker uses it as the cache.
     */
    private List<LoginCounty> countyList;
    private Dialog loadingDialog;
    private HttpCallback codeCallback = new HttpCallback() {

        @Override
        public void onError() {
            // Passing false re-enables the code button so the user can retry.
            setCodeButtonEnabled(false);
            codeRequesting = false;
            super.onError();
        }

        @Override
        public void onSuccess(int code, String msg, String[] info) {
            if (code == 0) {
                codeSent = true;
                // Removing queued ticks first keeps two countdowns from running at once; the first
                // tick fires immediately, so the label shows 59s at once.
                countdownHandler.removeMessages(0);
                countdownHandler.sendEmptyMessage(0);
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(msg);
                }
                // The + is stripped, so a label like +44 becomes the bare 44 that the next screen
                // receives.
                String country = countyText.getText().toString().trim().replace("+", "");
                String phone = phoneEdit.getText().toString().trim();
                ValidateCodeActivity.start(activityContext, country, phone);
            } else {
                codeRequesting = false;
                setCodeButtonEnabled(false);
                ToastUtils.showToast(msg);
            }
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginPhoneActivity.class);
        context.startActivity(intent);
    }

    /**
     * Checks only that the phone is non-empty, then records the send time, moves focus to pwdEdit,
     * disables the code button and sends. On empty input it clears codeRequesting so the login
     * button can try again.
     */
    private void requestCode() {
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToastFromRes(com.jalnorex.main.R.string.reg_input_phone);
            phoneEdit.requestFocus();
            codeRequesting = false;
            return;
        }
        lastSendTime = System.currentTimeMillis();
        String country = countyText.getText().toString().trim().replace("+", "");
        pwdEdit.requestFocus();
        setCodeButtonEnabled(true);
        MainApi.getRegisterCode(country, phone, codeCallback);
    }

    /**
     * With show true it displays a loading dialog, opens the picker once the list arrives, and
     * dismisses the dialog on each failure path; with show false it silently presets the first
     * country.
     */
    private void loadCountyList(boolean show) {
        if (show) {
            if (loadingDialog != null) {
                loadingDialog = null;
            }
            loadingDialog = DialogUtils.showLoadingDialog(activityContext);
            loadingDialog.show();
        }
        MainApi.getLoginCountry(new HttpCallback() {
            @Override
            public void onError(Response<JsonBean> response) {
                super.onError(response);
                if (!TextUtils.isEmpty(response.message())) {
                    ToastUtils.showToast(response.message());
                }
                if (show) {
                    dismissLoading();
                }
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A late response after the screen is gone is dropped, so no destroyed view is
                // touched.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (code == 0 && info != null && info.length > 0) {
                    try {
                        countyList = JSON.parseArray(Arrays.toString(info), LoginCounty.class);
                        // The first entry is taken before sorting, so the preset follows the
                        // server's order, not the comparator's.
                        LoginCounty county = countyList != null && countyList.size() > 0 ? countyList.get(0) : null;
                        Collections.sort(countyList, new CountyComparator());
                        if (show) {
                            dismissLoading();
                            openCountyPicker();
                        } else if (county != null) {
                            ImageLoader.loadUrl(activityContext, county.getFlag(), countyImage);
                            countyText.setText(MessageFormat.format("+{0}", county.getCode()));
                        }
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("LoginA:", e);
                        if (show) {
                            dismissLoading();
                        }
                    }
                } else if (show) {
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Used by the login button; the code button calls requestCode directly, so that flag does not
     * gate it.
     */
    private void requestCodeIfIdle() {
        if (!codeRequesting) {
            codeRequesting = true;
            requestCode();
        }
    }

    private void dismissLoading() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * True disables the button and false enables it.
     */
    private void setCodeButtonEnabled(boolean b) {
        if (b) {
            codeButton.setEnabled(false);
        } else {
            codeButton.setEnabled(true);
        }
    }

    private void handleCodeInterval(long time) {
    }

    /**
     * Uses the cached list when present; otherwise it loads the list with a spinner, and that
     * load's success path calls back here once countyList is set. Code 123 is matched in
     * onActivityResult.
     */
    private void openCountyPicker() {
        if (countyList != null) {
            Intent intent = new Intent(this, CountyActivity.class);
            intent.putExtra("beans", (Serializable) countyList);
            startActivityForResult(intent, 123);
            return;
        }
        loadCountyList(true);
    }

    @Override
    protected int getLayoutId() {
        return com.jalnorex.main.R.layout.activity_login;
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void afterInit() {
        phoneEdit = findViewById(com.jalnorex.main.R.id.edit_phone);
        pwdEdit = findViewById(com.jalnorex.main.R.id.edit_pwd);
        loginButton = findViewById(com.jalnorex.main.R.id.btn_login);
        codeButton = findViewById(com.jalnorex.main.R.id.btn_code);
        clearButton = findViewById(com.jalnorex.main.R.id.image_clear);
        countyImage = findViewById(com.jalnorex.main.R.id.image_county);
        countyText = findViewById(com.jalnorex.main.R.id.tv_county);

        setTitle(StringResources.getString(com.jalnorex.main.R.string.login));
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = phoneEdit.getText().toString();
                if (!codeSent) {
                    // The code button is enabled at 9 or more characters (8 leaves it off), and
                    // only while no code is pending, so typing can't cut the countdown short.
                    codeButton.setEnabled(phone.length() >= 9);
                }
                String pwd = pwdEdit.getText().toString();
                // Login needs only a non-empty phone.
                loginButton.setEnabled(!TextUtils.isEmpty(phone));
                clearButton.setVisibility(TextUtils.isEmpty(phone) ? View.INVISIBLE : View.VISIBLE);
                // Runs once per send: the first password keystroke after a request passes the
                // elapsed milliseconds to handleCodeInterval and resets lastSendTime.
                if (lastSendTime > 0 && !TextUtils.isEmpty(pwd)) {
                    long time = System.currentTimeMillis() - lastSendTime;
                    handleCodeInterval(time);
                    lastSendTime = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        phoneEdit.addTextChangedListener(watcher);
        pwdEdit.addTextChangedListener(watcher);

        PreferenceUtils preferenceUtils = PreferenceUtils.getInstance();
        // Prefills the last saved phone and places the cursor at its end.
        phoneEdit.setText(preferenceUtils.getString("login_phonenumber"));
        if (!TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            phoneEdit.setSelection(phoneEdit.getText().toString().length());
        }
        String tip = getIntent().getStringExtra("tip");
        if (!TextUtils.isEmpty(tip)) {
            DialogUtils.showTipDialog(activityContext, tip);
        }

        // Unregistered in onDestroy; while registered, a LoginEvent finishes this screen.
        EventBus.getDefault().register(this);
        getCodeText = StringResources.getString(R.string.reg_get_code);
        getCodeAgainText = StringResources.getString(R.string.reg_get_code_again);
        // Ticks once a second. Above zero it shows the again-label with the seconds left; at zero
        // it restores the plain label, resets to 60, re-enables the button and clears codeSent so
        // the watcher controls the button again. After a send the label runs 59s down to 1s, then
        // shows the plain text.
        countdownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                countdown--;
                if (countdown > 0) {
                    codeButton.setText(getCodeAgainText + "(" + countdown + "s)");
                    if (countdownHandler != null) {
                        countdownHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                } else {
                    codeButton.setText(getCodeText);
                    countdown = 60;
                    if (codeButton != null) {
                        codeButton.setEnabled(true);
                        codeSent = false;
                    }
                }
            }
        };
        // Silent load that presets the default country.
        loadCountyList(false);
    }

    /**
     * Dispatches clicks by view id.
     */
    public void loginClick(View v) {
        int viewId = v.getId();
        if (viewId == com.jalnorex.main.R.id.btn_login) {
            requestCodeIfIdle();
        } else if (viewId == com.jalnorex.main.R.id.image_clear) {
            phoneEdit.setText("");
        } else if (viewId == com.jalnorex.main.R.id.image_county || viewId == com.jalnorex.main.R.id.tv_county) {
            openCountyPicker();
        } else if (viewId == com.jalnorex.main.R.id.btn_code) {
            requestCode();
        }
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return false;
    }

    @Override
    public void onItemClick(MobBean bean, int position) {
        bean.getType();
    }

    @Subscribe
    public void loginEvent(LoginEvent event) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode== 123) {
            if (resultCode== Activity.RESULT_OK) {
                // The picker returns the chosen LoginCounty under "bean"; the prefix is shown as +
                // followed by its code.
                LoginCounty county = (LoginCounty) data.getSerializableExtra("bean");
                ImageLoader.loadUrl(activityContext, county.getFlag(), countyImage);
                countyText.setText(MessageFormat.format("+{0}", county.getCode()));
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Removing all handler messages stops the countdown from posting to a destroyed screen;
        // the two requests are then cancelled by tag.
        countdownHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        MainApi.cancelRequest("getRegisterCode");
        MainApi.cancelRequest("getLoginCounty");
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the guard on every return to this screen, such as from ValidateCodeActivity, so
        // the login button can request a code again.
        codeRequesting = false;
    }

}
