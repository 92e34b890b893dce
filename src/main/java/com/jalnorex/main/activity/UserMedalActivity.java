/*
 * Shows a user's medal page: profile header, three wear slots and a three-column grid of all owned
 * medals, filled from the MedalPresenter result delivered to showUserMedal. Tapping a slot passes
 * its current medal, the owned list and the slot index to the presenter, and showMedalList opens a
 * single selection dialog whose choice returns through onMedalSelect. onMedalSelect writes the
 * choice into the slot, swaps out any duplicate of that medal from another slot, then asks the
 * presenter to save all slots. The slot row is only made visible when toUid matches the signed-in
 * user's id.
 */
package com.jalnorex.main.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.WebViewActivity;
import com.jalnorex.common.base.BaseMvpActivity;
import com.jalnorex.common.base.BasePresenter2;
import com.jalnorex.common.bean.BaseMedal;
import com.jalnorex.common.bean.MedalWearBean;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.live.adapter.BaseMedalAdapter;
import com.jalnorex.live.bean.UserMedalBean;
import com.jalnorex.live.custom.MedalSelectView;
import com.jalnorex.live.presenter.MedalPresenter;
import com.jalnorex.live.view.MedalListView;
import com.jalnorex.main.R;
import com.jalnorex.main.dialog.MedalSelectDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 勋章
 */
@Route(path = "/main/UserMedalActivity")
public class UserMedalActivity extends BaseMvpActivity implements View.OnClickListener, MedalListView, MedalSelectDialogFragment.OnMedalSelectListener {

    private ImageView helpButton;
    private FrameAvatar avatarView;
    private TextView nameView;
    private TextView titleView;
    private LinearLayout onlineLayout;
    private Group onlineGroup;
    private TextView allMedalsTextView;
    private RecyclerView allMedalsRecyclerView;
    /**
     * Created only when showUserMedal receives a non-empty medal list, so it stays null for a user
     * without medals.
     */
    private BaseMedalAdapter adapter;
    private String toUid;
    private MedalPresenter presenter;
    /**
     * Starts as an empty list and is replaced by the list from showUserMedal, which may be null;
     * it is handed to the presenter on every slot click.
     */
    private List<BaseMedal> medals;
    /**
     * One view per wear slot. Slot index 0..2 is the position passed to the presenter and to
     * onMedalSelect.
     */
    private MedalSelectView[] medalViews = new MedalSelectView[3];
    /**
     * Set from the loaded data; onClick ignores the help button while it is empty or null.
     */
    private String helpUrl;
    /**
     * Non-null while a selection dialog is open; showMedalList uses it to avoid opening a second
     * dialog.
     */
    private MedalSelectDialogFragment selectDialogFragment;

    /**
     * Run from the dialog's dismiss listener so the next slot tap can open a fresh dialog.
     */
    private void clearSelectDialogFragment() {
        selectDialogFragment = null;
    }

    /**
     * The slot's data may be null when nothing is worn there yet.
     */
    private void onMedalSlotClick(MedalSelectView view, int index, View v) {
        // 当前点击的勋章槽位
        MedalWearBean medalWearBean = view.getData();
        presenter.updateMedalList(medalWearBean, medals, index);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_medal;
    }

    @Override
    protected void afterInit() {
        toUid = getIntent().getStringExtra("toUid");
        presenter = new MedalPresenter();
        presenter.setAttachedView(this);
        helpButton = findViewById(R.id.medal_user_help);
        avatarView = findViewById(R.id.medal_user_avatar);
        nameView = findViewById(R.id.medal_user_name);
        titleView = findViewById(R.id.medal_user_title);
        onlineLayout = findViewById(R.id.medal_user_online_ll);
        onlineGroup = findViewById(R.id.medal_user_online_group);
        allMedalsTextView = findViewById(R.id.medal_user_all_tv);
        allMedalsRecyclerView = findViewById(R.id.medal_user_all_rv);
        medals = new ArrayList<>();
        helpButton.setOnClickListener(this);
        allMedalsRecyclerView.setLayoutManager(new GridLayoutManager(activityContext, 3));
        // The slot row only shows when viewing one's own medals; slots are still created for other
        // users but stay hidden.
        if (CommonAppConfig.getInstance().getUserId().equals(toUid)) {
            onlineGroup.setVisibility(View.VISIBLE);
        } else {
            onlineGroup.setVisibility(View.GONE);
        }
        // Builds the three slot views in code, each with weight 1 so they share the row's width
        // equally.
        for (int i = 0; i < medalViews.length; i++) {
            final MedalSelectView view = new MedalSelectView(activityContext);
            view.setTag(i);
            final int finalI = i;
            // finalI captures the loop index for the lambda, so each slot reports its own position
            // 0, 1 or 2.
            view.setOnClickListener(v -> onMedalSlotClick(view, finalI, v));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            onlineLayout.setOrientation(LinearLayout.HORIZONTAL);
            layoutParams.weight = 1;
            view.setLayoutParams(layoutParams);
            medalViews[i] = view;
            onlineLayout.addView(view);
        }
        // Runs last so the slot views exist before showUserMedal tries to fill them.
        presenter.loadUserMedals(toUid);
    }

    @Override
    public BasePresenter2 getPresenter() {
        return presenter;
    }

    @Override
    public void onMedalSelect(BaseMedal medal, int position) {
        // Positions at or beyond the slot count are ignored and nothing is saved.
        if (position < medalViews.length) {
            // Keeps the medal that was in the target slot so it can move to the slot the new medal
            // came from.
            MedalWearBean tempWearBean = medalViews[position].getData();
            MedalWearBean newWearBean = new MedalWearBean();
            // fit_out is 1-based: slot index 0 becomes fit_out 1.
            newWearBean.setFit_out(position + 1);
            newWearBean.setId(medal.getId());
            newWearBean.setImg(medal.getImg());
            newWearBean.setName(medal.getName());
            medalViews[position].setData(newWearBean);

            if (medalViews != null) {
                for (int i = 0; i < medalViews.length; i++) {
                    if (medal == null) {
                        return;
                    }
                    // Swap rule: if another slot already held the chosen medal, that slot receives
                    // the target slot's former medal with its own fit_out. Example: slots A, B, C
                    // and B chosen for slot 0 give B, A, C, with A's fit_out set to 2.
                    if (i != position && medalViews[i].getData() != null && medalViews[i].getData().getId().equals(medal.getId())) {
                        // 更新之前的勋章位置
                        medalViews[i].reset();
                        if (tempWearBean != null) {
                            tempWearBean.setFit_out(i + 1);
                        }
                        // When the target slot was empty, tempWearBean is null and the other slot
                        // ends up empty after reset.
                        medalViews[i].setData(tempWearBean);
                    }
                }
            }
            // All slots are sent together, so the saved state reflects the swap as well as the new
            // choice.
            presenter.saveMedals(medalViews);
        }
    }


    @Override
    public void showUserMedal(UserMedalBean data) {
        if (data != null) {
            helpUrl = data.getHelp_h5_url();
            avatarView.setAvatarAndFrame(data.getAvatar(), null);
            nameView.setText(data.getNickname());
            titleView.setText(String.format(StringResources.getString(R.string.get_medal_title), data.getCount()));
            // For other users the heading depends on sex: "0", "1" and "2" each pick a different
            // string resource, and any other value leaves both texts unchanged.
            if (!CommonAppConfig.getInstance().getUserId().equals(toUid)) {
                if ("0".equals(data.getSex())) {
                    allMedalsTextView.setText(StringResources.getString(R.string.three_medal));
                    setTitle(StringResources.getString(R.string.three_medal));
                } else if ("1".equals(data.getSex())) {
                    setTitle(StringResources.getString(R.string.his_medal));
                    allMedalsTextView.setText(StringResources.getString(R.string.his_medal));
                } else if ("2".equals(data.getSex())) {
                    setTitle(StringResources.getString(R.string.hers_medal));
                    allMedalsTextView.setText(StringResources.getString(R.string.hers_medal));
                }
            } else {
                setTitle(StringResources.getString(R.string.my_medal));
            }
            List<MedalWearBean> wear = data.getWear();
            if (wear != null && wear.size() > 0) {
                for (int i = 0; i < wear.size(); i++) {
                    MedalWearBean medal = wear.get(i);
                    // Maps the 1-based fit_out to a slot index, e.g. fit_out 3 fills slot 2;
                    // values above 3 are skipped.
                    if (medal.getFit_out() - 1 < medalViews.length && medalViews[medal.getFit_out() - 1] != null) {
                        medalViews[medal.getFit_out() - 1].setData(medal);
                    }
                }
            }
            medals = data.getList();
            // With a null or empty list no adapter is set and the grid stays empty.
            if (medals != null && medals.size() > 0) {
                adapter = new BaseMedalAdapter(activityContext, medals);
                allMedalsRecyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void showMedalList(List<BaseMedal> list, int index) {
        if (selectDialogFragment == null) {
            selectDialogFragment = new MedalSelectDialogFragment();
            selectDialogFragment.setMedals(list, index);
            selectDialogFragment.setOnMedalSelectListener(this);
            selectDialogFragment.show(getSupportFragmentManager(), "selectDialogFragment");
            // The dismiss listener is attached after show and clears the field on dismissal.
            selectDialogFragment.setDismissListener(() -> clearSelectDialogFragment());
        }
    }

    @Override
    public void onClick(View v) {
        // The help page opens only when the loaded data supplied a non-empty URL.
        if (v.getId() == R.id.medal_user_help && !TextUtils.isEmpty(helpUrl)) {
            WebViewActivity.startWebView(activityContext, helpUrl);
        }
    }

}
