/*
 * A fixed-size centred dialog that shows one user's medal summary above a three-column grid of
 * that user's medals. The caller sets the target user id before the dialog is created.
 * onActivityCreated builds a MedalPresenter, attaches this dialog as its view and asks it to load
 * medals for that id. The presenter's result arrives in showUserMedal, which fills the header and
 * installs the grid adapter. The title reads "my medal" when the target is the signed-in user; for
 * anyone else it depends on the sex code in the result.
 */
package com.jalnorex.live.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.base.BaseDialogFragment;
import com.jalnorex.common.base.BasePresenter2;
import com.jalnorex.common.bean.BaseMedal;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.live.R;
import com.jalnorex.live.adapter.BaseMedalAdapter;
import com.jalnorex.live.bean.UserMedalBean;
import com.jalnorex.live.presenter.MedalPresenter;
import com.jalnorex.live.view.MedalListView;

import java.text.MessageFormat;
import java.util.List;

public class UserMedalDialogFragment extends BaseDialogFragment implements MedalListView {

    private ImageView closeView;
    private FrameAvatar avatarView;
    private TextView nameView;
    private TextView numView;
    private TextView titleView;
    private TextView valueView;
    private RecyclerView medalList;
    private MedalPresenter presenter;
    /**
     * Must be set before onActivityCreated, which both compares it with the signed-in user id and
     * passes it to the load request; a null value is treated as another user.
     */
    private String targetUid;
    private BaseMedalAdapter medalAdapter;

    @Override
    protected int getThemeResId() {
        return R.style.dialog4;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_user_medal;
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(R.style.dialogCenterAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        // Sizes are in dp and converted to pixels, 333 by 519 dp.
        params.width = DensityUtils.dp(333);
        params.height = DensityUtils.dp( 519);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public BasePresenter2 getPresenter() {
        // Null until onActivityCreated creates the presenter.
        return presenter;
    }

    public void setTargetUid(String targetUid) {
        this.targetUid = targetUid;
    }

    @Override
    public void showUserMedal(UserMedalBean data) {
        // A null result leaves every view as the layout defined it.
        if(data!=null){
            avatarView.setAvatarAndFrame(data.getAvatar(),null);
            nameView.setText(data.getNickname());
            // Yields "label:value"; if the count is numeric, MessageFormat groups it by locale, so
            // 12345 becomes "12,345".
            numView.setText(MessageFormat.format("{0}:{1}", StringResources.getString(R.string.medal_num),data.getCount()));
            valueView.setText(MessageFormat.format("{0}:{1}", StringResources.getString(R.string.fame_value),data.getFame()));
            // For another user, codes "0" and "2" both pick the "hers" title and "1" picks the
            // "his" title; any other code keeps the layout's default title.
            if (!CommonAppConfig.getInstance().getUserId().equals(targetUid)) {
                //不是自己的
                if ("0".equals(data.getSex())) {
                    titleView.setText(StringResources.getString(R.string.hers_medal));
                } else if ("1".equals(data.getSex())) {
                    titleView.setText(StringResources.getString(R.string.his_medal));
                } else if ("2".equals(data.getSex())) {
                    titleView.setText(StringResources.getString(R.string.hers_medal));
                }
            }
            List<BaseMedal> list = data.getList();
            // A null or empty list installs no adapter, so the grid stays empty or keeps any
            // earlier adapter.
            if(list!=null&&list.size()>0){
                medalAdapter = new BaseMedalAdapter(context,list);
                medalList.setAdapter(medalAdapter);
            }
        }
    }

    @Override
    public void showMedalList(List<BaseMedal> list, int count) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new MedalPresenter();
        presenter.setAttachedView(this);
        closeView = findView(R.id.dialog_user_medal_close);
        avatarView = findView(R.id.dailog_user_medal_avatar);
        nameView = findView(R.id.dialog_user_medal_name);
        numView = findView(R.id.dialog_user_medal_num);
        valueView= findView(R.id.dialog_user_medal_value);
        medalList = findView(R.id.dialog_user_medal_rv);
        titleView = findView(R.id.dialog_user_medal_title);

        // Three medals per row.
        medalList.setLayoutManager(new GridLayoutManager(context,3));
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Only the own-user title is set here; the title for another user waits for the sex code
        // in showUserMedal.
        if(CommonAppConfig.getInstance().getUserId().equals(targetUid)){
            titleView.setText(StringResources.getString(R.string.my_medal));
        }
        presenter.loadUserMedals(targetUid);
    }
}
