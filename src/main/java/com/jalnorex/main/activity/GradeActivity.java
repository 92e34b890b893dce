/*
 * Shows the level and privileges screen. afterInit fills the header from an optional UserBean
 * extra and sets up the list, then starts two independent requests. loadUserLevel sets the
 * progress bar, the distance-to-next-level text and the grade view. loadLevelData sets the
 * unlocked and locked counts and the privilege list. Tapping a privilege opens a GradeDialog, and
 * onDestroy cancels requests by tag.
 */
package com.jalnorex.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.custom.GradeView;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.SexIconUtils;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.live.dialog.GradeDialog;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.GradeAdapter;
import com.jalnorex.main.bean.PrivilegeBean;
import com.jalnorex.main.bean.PrivilegeItemBean;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class GradeActivity extends AbsActivity implements ItemClickListener<PrivilegeItemBean> {

    /**
     * Intent key under which the caller passes a Parcelable UserBean.
     */
    private static String userExtraKey = "user";
    private GradeAdapter gradeAdapter;
    private FrameAvatar avatar;
    private ImageView sexIcon;
    private GradeView gradeView;
    private TextView haveText;
    private TextView willText;
    private TextView nameText;
    private TextView gradeText;
    private TextView selfGradeText;
    private RecyclerView levelRecycler;
    private ProgressBar progressBar;


    private void loadLevelData() {
        CommonHttpUtil.getLevelData(new HttpCallback() {
            @SuppressLint("StringFormatMatches")
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only code 0 with a non-null info[0] is parsed, and any other response toasts the
                // server's msg. Only JSONException is caught here.
                if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                    try {
                        Log.d("GradeActivity", "用户等级特权结果:" + info[0]);
                        PrivilegeBean privilegeBean = JSON.parseObject(info[0], PrivilegeBean.class);
                        // A locked count of zero or less hides the "to be unlocked" line instead
                        // of showing a zero.
                        if (privilegeBean.getLockedCount() <= 0) {
                            willText.setVisibility(View.GONE);
                        } else {
                            willText.setText(String.format(activityContext.getString(R.string.unlock_item_to_be), privilegeBean.getLockedCount()));
                        }

                        // Negative unlocked counts are clamped to 0 before formatting.
                        int unlockCount = privilegeBean.getUnlockedCount() > 0 ? privilegeBean.getUnlockedCount() : 0;

                        haveText.setText(String.format(activityContext.getString(R.string.unlock_item), unlockCount));
                        // A null privilege list leaves the list without an adapter.
                        if (privilegeBean.getPrivilege() != null) {
                            showPrivileges(privilegeBean.getPrivilege());
                        }
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("GradeA.getLevelData:", e);
                    }
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    private void loadUserLevel() {
        CommonHttpUtil.getUserLevel(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {//请求成功
                    if (info != null && info.length > 0) {//结果有数据
                        if (!TextUtils.isEmpty(info[0])) {
                            try {
                                JSONObject jsonObject = JSON.parseObject(info[0]);
                                // Missing fields read as 0 through fastjson's getIntValue and
                                // getLongValue.
                                int level = jsonObject.getIntValue("level");
                                long exp = jsonObject.getLongValue("exp");
                                long level_up = jsonObject.getLongValue("level_up");
                                long exp_last = jsonObject.getLongValue("exp_last");
                                String format = getString(R.string.distance_upgrade);
                                // MessageFormat formats numbers by locale. For example, exp_last
                                // 1500 gives "<label>:1,500EXP" in an English locale.
                                String text = MessageFormat.format("{0}:{1}{2}", format, exp_last, "EXP");
                                selfGradeText.setText(text);
                                // Progress is a percentage computed in long arithmetic before the
                                // cast. For example, exp 350 and level_up 1000 give 35. The guard
                                // skips the division when level_up is 0.
                                if (level_up > 0) {
                                    long progress = exp * 100L / level_up;
                                    progressBar.setProgress((int) progress);
                                }
                                gradeView.setUserGrade(level);
                            }catch (JSONException e) {
                                JsonLogger.logJsonError("GradeA:", e);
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
        return R.layout.activity_user_grade;
    }

    @Override
    protected void afterInit() {
        setPageTitle(StringResources.getString(R.string.level_privilege));
        UserBean userBean = (UserBean) getIntent().getParcelableExtra(userExtraKey);
        levelRecycler = findViewById(R.id.refreshView);
        progressBar = findViewById(R.id.progressBar);
        selfGradeText = findViewById(R.id.tv_grade_self);
        avatar = findViewById(R.id.avatar);
        sexIcon = findViewById(R.id.sex);
        haveText = findViewById(R.id.tv_have);
        willText = findViewById(R.id.tv_will);
        nameText = findViewById(R.id.name);
        gradeView = findViewById(R.id.level);
        gradeText = findViewById(R.id.tv_grade);
        // Draws a 2dp ring around the avatar.
        avatar.setRoundeWidth(DensityUtils.dp2px(2));
        avatar.setRoundedColor(R.color.round_c6);
        if (userBean != null) {
            // With no header frame, an empty frame URL is passed.
            String frameUrl = "";
            if (userBean.getHeader_frame() != null) {
                frameUrl = userBean.getHeader_frame().getThumb();
            }
            avatar.setAvatarAndFrame(userBean.getAvatar(), frameUrl);
            int sexIconId = SexIconUtils.getSexIcon(userBean.getSex());
            ImageLoader.loadResourceCopy(activityContext, sexIconId, sexIcon);
            nameText.setText(userBean.getUserNiceName());
            gradeText.setText(MessageFormat.format("Lv.{0} ", userBean.getLevel()));
        }
        levelRecycler.setLayoutManager(new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false));
        // The adapter is created once here but attached to the list only in showPrivileges.
        if (gradeAdapter == null) {
            gradeAdapter = new GradeAdapter(activityContext);
            gradeAdapter.setListener(this);
        }
        findViewById(R.id.tv_up_grade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GradeActivity.this, AboutGradeLevelActivity.class);
                startActivity(intent);
            }
        });
        // Count labels start blank until loadLevelData fills them.
        willText.setText("");
        haveText.setText("");
        loadUserLevel();
        loadLevelData();
    }

    private void showPrivileges(List<PrivilegeItemBean> items) {
        if (items == null) items = new ArrayList<>();
        gradeAdapter.resetData(items);
        // The adapter is set again on each result after its data is reset.
        levelRecycler.setAdapter(gradeAdapter);
    }

    @Override
    public void onItemClick(PrivilegeItemBean item, int i) {
        // Items with no icon show a "function not open" toast instead of the dialog.
        if (item == null || TextUtils.isEmpty(item.getIcon())) {
            ToastUtils.showToastFromRes(R.string.function_not_open);
            return;
        }
        GradeDialog gradeDialog = new GradeDialog();
        gradeDialog.setImageUrl(item.getThumb());
        // The dialog's vip flag is true for any unlocked value other than 1.
        gradeDialog.setVip(item.getUnlocked() != 1);
        gradeDialog.show(getSupportFragmentManager(), "dialog");
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any requests still pending in CommonHttpUtil under these two tags.
        CommonHttpUtil.cancel("getLevel");
        CommonHttpUtil.cancel("GetPrivilege");
    }
}
