/*
 * Profile setup form. bindArgs supplies the avatar URL, nickname, sex and fromLogin flag, and
 * initView must run after it because it reads those fields. Change listeners track the sex and
 * nickname and show the Next button once something changes or a new avatar file is set. Next
 * passes the avatar file and path, nickname and sex to the hosting RecommendActivity. Skip opens
 * the main screen and closes the host.
 */
package com.jalnorex.main.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.common.views.BaseView;
import com.jalnorex.main.R;
import com.jalnorex.main.activity.MainActivity;
import com.jalnorex.main.activity.RecommendActivity;

import java.io.File;

public class ProfileEditView extends BaseView implements View.OnClickListener {

    private ImageView avatarView;
    private RadioButton btnMale;
    private RadioButton btnFemale;
    private RadioButton btnOther;
    private EditText nicknameEdit;
    private View btnNext;
    private RadioGroup sexGroup;
    /**
     * Set only when a new image is picked through setAvatarFile; otherwise it stays null when
     * passed to the upload.
     */
    private File avatarFile;
    private String avatarUrl;
    /**
     * The URL last shown by showAvatar; it is passed to the upload alongside avatarFile.
     */
    private String avatarPath;
    private String nickname;
    /**
     * Sex codes used here: 1 male, 2 female, 0 for any other choice.
     */
    private int sex;
    private boolean fromLogin;
    private int originalSex;//记录初始性别，用于判断性别是否被修改

    public ProfileEditView(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_recommend_home;
    }

    @Override
    public void initView() {
        avatarView = findViewById(R.id.img_camera);
        btnNext = findViewById(R.id.btn_next);
        nicknameEdit = findViewById(R.id.edit);
        sexGroup = findViewById(R.id.sex_group);
        btnMale = findViewById(R.id.btn_male);
        btnFemale = findViewById(R.id.btn_female);
        btnOther = findViewById(R.id.btn_other);
        btnNext.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        findViewById(R.id.tv_drop).setOnClickListener(this);
        findViewById(R.id.root).setOnClickListener(this);
        // Each icon is drawn 56dp square above its button's text.
        setSexIcon(R.drawable.bg_edit_sex_male, btnMale);
        setSexIcon(R.drawable.bg_edit_sex_female, btnFemale);
        setSexIcon(R.drawable.bg_edit_sex_other, btnOther);
        if (!TextUtils.isEmpty(avatarUrl)) {
            showAvatar(avatarUrl);
        }
        if (!TextUtils.isEmpty(nickname)) {
            //昵称超过16个字符时截断
            if (nickname.length()>16){
                nicknameEdit.setText(nickname.substring(0, 16));
            }else {
                nicknameEdit.setText(nickname);
            }


        }
        // The listeners are added after the initial setText, so filling in the bound nickname does
        // not trigger them.
        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.btn_male) {
                    sex = 1;
                } else if (checkedId == R.id.btn_female) {
                    sex = 2;
                } else {
                    sex = 0;
                }
                // The shown code only ever makes Next visible. Choosing the original sex again
                // does not hide it.
                if (!btnNext.isShown() && sex != originalSex) {
                    btnNext.setVisibility(View.VISIBLE);
                }
            }
        });
        nicknameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Compares against the bound nickname, so a bound name longer than 16 characters,
                // shown truncated, already differs on the first edit.
                if (!btnNext.isShown() && !nicknameEdit.getText().toString().equals(nickname)) {
                    btnNext.setVisibility(View.VISIBLE);
                }

                //输入昵称超过16个字符时，截断多余的输入
                if (nicknameEdit.getText().length() > 16) {
                    // This setText calls onTextChanged again with 16 characters, which fails the
                    // length check, so the nested call does not truncate again.
                    nicknameEdit.setText(nicknameEdit.getText().subSequence(0, 16));
                    nicknameEdit.setSelection(16);//光标移到末尾，防止跳到开头
                    ToastUtils.showToastFromRes(R.string.edit_profile_length_font);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
    }

    private void setSexIcon(int resId, RadioButton radioButton) {
        // The drawable needs explicit bounds for setCompoundDrawables to draw it.
        Drawable sexIcon = mContext.getResources().getDrawable(resId);
        sexIcon.setBounds(0, 0, DensityUtils.dp2px(56), DensityUtils.dp2px(56));
        radioButton.setCompoundDrawables(null, sexIcon, null, null);
    }

    @Override
    protected void bindArgs(Object... args) {
        super.bindArgs(args);
        // Expects args in order: String avatar URL, String nickname, Integer sex, boolean
        // fromLogin. A wrong type throws ClassCastException, and fewer than four args throws an
        // index error.
        avatarUrl = (String) args[0];
        nickname = (String) args[1];
        sex = (Integer) args[2];
        originalSex = (Integer) args[2];
        fromLogin = (boolean) args[3];
    }

    public void setAvatarFile(File file) {
        // Picking a file always shows Next, even if nothing else changed.
        ImageLoader.loadFile(mContext, file, avatarView);
        avatarFile = file;
        if (!btnNext.isShown()) {
            btnNext.setVisibility(View.VISIBLE);
        }
    }

    /*
     *   加载头像
     * */
    public void showAvatar(String avatarUrl) {
        ImageLoader.loadUrl(mContext, avatarUrl, avatarView);
        avatarPath = avatarUrl;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_next) {
            // Next, the avatar and skip act through the host only when it is RecommendActivity or
            // an Activity.
            if (mContext instanceof RecommendActivity) {
                ((RecommendActivity) mContext).uploadUserInfo(avatarFile, avatarPath, nicknameEdit.getText().toString(), sex);
            }
        } else if (id == R.id.img_camera) {
            if (mContext instanceof RecommendActivity) {
                ((RecommendActivity) mContext).showPickerDialog();
            }
        } else if (id == R.id.tv_drop) {
            returnToMain();
        } else if (id == R.id.root) {
            //关闭软键盘
            InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Tapping the root hides the keyboard opened for the nickname field.
            inputManager.hideSoftInputFromWindow(nicknameEdit.getWindowToken(), 0);
        }
    }

    private void returnToMain() {
        // The fromLogin flag is passed on, and the host activity is finished so going back does
        // not return here.
        MainActivity.startWithInvite(mContext, fromLogin);
        if (mContext != null && mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }

    }
}
