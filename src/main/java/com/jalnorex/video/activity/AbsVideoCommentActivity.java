/*
 * Base activity for video screens with comments. It opens the comment list fragment and the
 * comment input dialog, and provides an emoji panel for that dialog. The panel is built once, on
 * first need, and its measured height is passed to each new input dialog in the arguments Bundle.
 * Emoji taps, the delete key and the panel's send button are all forwarded to whichever input
 * dialog was shown last, and are ignored when none exists. release clears these references so that
 * later callbacks become no-ops.
 */
package com.jalnorex.video.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.adapter.ImChatFacePagerAdapter;
import com.jalnorex.common.callback2.ActivityPlayerCallback;
import com.jalnorex.common.utils.ProcessResultHelper;
import com.jalnorex.video.R;
import com.jalnorex.video.bean.VideoCommentBean;
import com.jalnorex.video.dialog.VideoCommentFragment;
import com.jalnorex.video.dialog.VideoInputDialogFragment;
import com.jalnorex.video.views.CommentPresenter;

/**
 * Receives emoji taps through the callback interface, since the face pager adapter gets this
 * activity as its listener, and receives the send button through OnClickListener.
 */
public abstract class AbsVideoCommentActivity extends AbsActivity implements View.OnClickListener, ActivityPlayerCallback {

    protected VideoCommentFragment commentFragment;
    protected VideoInputDialogFragment inputDialog;
    protected CommentPresenter chatFaceView;
    protected ProcessResultHelper commentHelper;

    private View faceLayout;
    /**
     * Stays 0 until createFaceView measures the panel. showInputDialog builds the panel first, so
     * the height it passes on is the measured one.
     */
    private int faceHeight;//表情布局的高度


    /**
     * 创建聊天表情布局
     */
    private View createFaceView() {
        LayoutInflater inflater = LayoutInflater.from(activityContext);
        View faceView = inflater.inflate(R.layout.view_chat_face, null);
        // measure(0, 0) passes UNSPECIFIED for both dimensions, giving the panel's natural height
        // before it is attached to any window.
        faceView.measure(0, 0);
        faceHeight = faceView.getMeasuredHeight();
        faceView.findViewById(R.id.btn_send).setOnClickListener(this);
        RadioGroup radioGroup = faceView.findViewById(R.id.radio_group);
        ViewPager viewPager = faceView.findViewById(R.id.viewPager);
        viewPager.setOffscreenPageLimit(10);
        ImChatFacePagerAdapter facePagerAdapter = new ImChatFacePagerAdapter(activityContext, this);
        viewPager.setAdapter(facePagerAdapter);
        // Keeps the indicator in step with the pager. Child index i matches page i because the
        // indicators below are added in page order.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                ((RadioButton) radioGroup.getChildAt(i)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        int count = facePagerAdapter.getCount();
        RadioButton radioButton;
        for (int i = 0; i < count; i++) {
            radioButton = (RadioButton) inflater.inflate(R.layout.view_chat_indicator, radioGroup, false);
            // Ids are offset by i so each indicator in the group has a distinct id, which
            // RadioGroup needs in order to track the checked button.
            radioButton.setId(10000 + i);
            if (i == 0) {
                radioButton.setChecked(true);
            }
            radioGroup.addView(radioButton);
        }
        return faceView;
    }


    @Override
    public void onFaceClick(String replyKill, int type) {
        if (inputDialog != null) {
            inputDialog.insertEmoji(replyKill, type);
        }
    }

    @Override
    protected void afterInit() {
        commentHelper = new ProcessResultHelper(this);
    }

    /**
     * 获取表情软键盘的view
     */
    public View getFaceView() {
        // Builds the panel on the first call only; later calls return the same view.
        if (faceLayout == null) {
            faceLayout = createFaceView();
        }
        return faceLayout;
    }

    /**
     * 刷新评论列表
     *
     * @param update 是否更新评论
     */
    public void showCommentList(boolean update) {
        if (commentFragment != null) {
            // Refreshes only when update is true and a comment fragment has been shown; otherwise
            // nothing happens.
            if (update) {
                commentFragment.refresh();
            }
        }
    }

    /**
     * 显示评论输入框
     */
    public void showInputDialog(boolean openFace, String toUid, String toUname, VideoCommentBean commentBean) {

        if (faceLayout == null) {
            faceLayout = createFaceView();
        }
        // A new dialog is built on every call and replaces inputDialog, so emoji and send events
        // go to the newest one. The bundle keys, including the spelling "videoCommnetBean", must
        // match what VideoInputDialogFragment reads.
        VideoInputDialogFragment f = new VideoInputDialogFragment();
        f.setTarget(toUid,toUname);
        Bundle bundle = new Bundle();
        bundle.putBoolean("videoOpenFace",openFace);
        bundle.putInt("videoFaceHeight",faceHeight);
        bundle.putParcelable("videoCommnetBean",commentBean);
        f.setArguments(bundle);
        inputDialog = f;
        f.show(getSupportFragmentManager(), "VideoInputDialogFragment");
    }

    /**
     * 显示评论列表
     *
     * @param videoId 视频id
     */
    public void showCommentFragment(String videoId,String videoUser) {
        // Each call creates a new fragment and replaces the previous reference. The fragment
        // manager is taken from activityContext cast to AbsActivity.
        commentFragment = new VideoCommentFragment();
        Bundle args = new Bundle();
        args.putString("videoId", videoId);
        args.putString("videoUser_", videoUser);
        commentFragment.setArguments(args);
        commentFragment.show(((AbsActivity) activityContext).getSupportFragmentManager(), "VideoCommentFragment");
    }

    /**
     * Releases the face view and the helper, then nulls every reference so the forwarding methods
     * below skip their work.
     */
    public void release() {
        if (chatFaceView != null) {
            chatFaceView.release();
        }
        if (commentHelper != null) {
            commentHelper.release();
        }
        chatFaceView = null;
        inputDialog = null;
        commentFragment = null;
        commentHelper = null;
    }


    @Override
    public void onFaceDeleteClick() {
        if (inputDialog != null) {
            inputDialog.deleteLastEmoji();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_send) {
            if (inputDialog != null) {
                inputDialog.sendComment();
            }
        }
    }
}
