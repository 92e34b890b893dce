/*
 * Shows a full-width bottom dialog for typing a video comment, letting the user switch between the
 * soft keyboard and an emoji panel supplied by the host AbsVideoCommentActivity. onActivityCreated
 * wires the views and reads the arguments, then after 200 ms opens either the emoji popup or the
 * keyboard. The face checkbox and taps on the text field switch between the two. adjustInputLayout
 * resizes the window and lifts the input bar by the panel height while the popup is shown.
 * sendComment posts the text as a top-level comment or a reply; setTarget must be called first or
 * sending silently does nothing.
 */
package com.jalnorex.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.dialog.ContentPopupWindow;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.video.R;
import com.jalnorex.video.activity.AbsVideoCommentActivity;
import com.jalnorex.video.bean.VideoCommentBean;
import com.jalnorex.video.http.MusicApi;
import com.jalnorex.video.event.CommentEvent;
import com.jalnorex.video.media.TextSpans;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click listener for the face checkbox and the text field, and as the popup's
 * dismiss callback so the layout can shrink back when the emoji panel closes.
 */
public class VideoInputDialogFragment extends AbsDialogFragment implements View.OnClickListener, ContentPopupWindow.OnDismissCallback {

    private String logTag = VideoInputDialogFragment.class.getSimpleName();
    private Handler handler;
    private LinearLayout inputLayout;
    private EditText inputEditText;
    private ImageView sendButton;
    private CheckBox faceCheckBox;
    private InputMethodManager inputMethodManager;
    private boolean openFaceOnStart;
    private ContentPopupWindow emojiPopup;
    /**
     * Emoji panel height in pixels, from the "videoFaceHeight" argument; when it is 0 or less the
     * emoji popup is never shown.
     */
    private int faceHeight;
    private int lastWindowFlag;
    private String videoId;
    private String targetUid;
    /**
     * Comment being replied to, or null for a top-level comment; it changes the hint and the ids
     * sent by sendComment.
     */
    private VideoCommentBean replyComment;

    /**
     * Lifts the input bar by faceHeight first, so the popup anchored to rootView does not cover
     * it. If the activity returns no face view, the layout stays lifted without a popup.
     */
    private void showEmojiPopup() {
        if (faceHeight > 0) {
            adjustInputLayout(faceHeight);
            View emojiView = ((AbsVideoCommentActivity) context).getFaceView();
            if (emojiView != null) {
                emojiPopup = new ContentPopupWindow(rootView, emojiView, false, this);
                emojiPopup.showAtAnchor();
            }
        }
    }

    private void showKeyboard() {
        if (inputEditText != null) {
            inputEditText.requestFocus();
        }
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(inputEditText, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Sets the window height to the panel height plus 52 dp for the input bar, and pushes the bar
     * up by the same bottom margin. For example, with deltaHeight 600 px and a density of 3, the
     * height is 600 + 156 = 756 px and the bar sits 600 px from the bottom. Passing 0 shrinks the
     * window to just the bar. It does nothing if the dialog or its window does not exist yet.
     */
    private void adjustInputLayout(int deltaHeight) {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();

        params.height = deltaHeight + DensityUtils.dp2px(52);
        DebugLog.logError(logTag, "deltaHeight = " + deltaHeight);
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) inputLayout.getLayoutParams();
        p.bottomMargin = deltaHeight;
        inputLayout.requestLayout();
         window.setAttributes(params);
    }

    /**
     * The checkbox state has already flipped when this runs. Checked means hide the keyboard and
     * show the emoji panel 200 ms later; unchecked means close the panel and bring the keyboard
     * back.
     */
    private void toggleEmojiPanel() {
        if (faceCheckBox.isChecked()) {
            hideKeyboard();
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showEmojiPopup();
                    }
                }, 200);
            }
        } else {
            dismissEmojiPopup();
            showKeyboard();
        }
    }

    /**
     * Called when the text field is tapped; unchecking the box keeps the next toggle consistent
     * with the panel being closed.
     */
    private void resetEmojiPanel() {
        dismissEmojiPopup();
        if (faceCheckBox != null) {
            faceCheckBox.setChecked(false);
        }
    }

    private void dismissEmojiPopup() {
        if (emojiPopup != null) {
            emojiPopup.dismiss();
        }
    }

    private void hideKeyboard() {
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
        }
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog;
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_video_input;
    }

    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Window starts full height at the bottom; adjustInputLayout later replaces the height
        // with an explicit pixel value.
        lastWindowFlag = -1;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void dismiss() {
        // Hides the keyboard before the dialog goes away, so it does not stay open over the
        // activity.
        inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
        super.dismiss();
    }

    /**
     * Popup dismiss callback: drops the extra height and forgets the popup, so a later
     * dismissEmojiPopup does not act on a closed window.
     */
    @Override
    public void onDismissed() {
        adjustInputLayout(0);
        emojiPopup = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        handler = new Handler();
        // Tapping the area above the input bar closes the whole dialog.
        rootView.findViewById(R.id.top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        inputLayout = rootView.findViewById(R.id.ll_input);
        inputEditText = rootView.findViewById(R.id.input);
        sendButton = rootView.findViewById(R.id.btn_send);
        inputEditText.setOnClickListener(this);

        faceCheckBox = rootView.findViewById(R.id.btn_face);
        faceCheckBox.setOnClickListener(this);
        inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // 4 is the value of EditorInfo.IME_ACTION_SEND, so the keyboard's send key submits
                // the same way as the send button.
                if (actionId == 4) {
                    sendComment();
                    return true;
                }
                return false;
            }
        });
        // Send starts disabled and is enabled by the text watcher below whenever the text is
        // non-empty. Whitespace-only text still enables it; sendComment trims the text and rejects
        // it with a toast.
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLog.logError(logTag, "onclick");
                sendComment();
            }
        });
        // Arguments are read before the open-on-start branch below, because that branch depends on
        // openFaceOnStart and faceHeight.
        Bundle bundle = getArguments();
        if (bundle != null) {
            openFaceOnStart = bundle.getBoolean("videoOpenFace", false);
            faceHeight = bundle.getInt("videoFaceHeight", 0);
            replyComment = bundle.getParcelable("videoCommnetBean");
            if (null != replyComment) {
                UserBean toUser = replyComment.getUserBean();
                if (null != toUser) {
                    inputEditText.setHint(StringResources.getString(R.string.video_comment_reply_2) + toUser.getUserNiceName());
                }
            }

        }
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() == 0) {
                    sendButton.setEnabled(false);
                } else {
                    sendButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Opening with the face panel lays out for the panel at once and shows the popup after 200
        // ms. If faceHeight is 0, the box is checked but no panel appears. Otherwise the keyboard
        // is requested after 200 ms.
        if (openFaceOnStart) {
            if (faceCheckBox != null) {
                faceCheckBox.setChecked(true);
            }
            if (faceHeight > 0) {
                adjustInputLayout(faceHeight);
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showEmojiPopup();
                        }
                    }, 200);
                }
            }
        } else {
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showKeyboard();
                    }
                }, 200);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped whenever allowClick() returns false.
        if (!allowClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.btn_face) {
            toggleEmojiPanel();

        } else if (i == R.id.input) {
            resetEmojiPanel();

        }
    }

    @Override
    public void onDestroy() {
        // Cancels the in-flight comment request, which is tagged "setComment", and removes pending
        // delayed showKeyboard/showEmojiPopup runnables so none of them run after destroy.
        MusicApi.cancel("setComment");
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // With handler null, later toggles still hide the keyboard but no longer post the delayed
        // popup.
        handler = null;
        if (emojiPopup != null) {
            emojiPopup.dismiss();
        }
        emojiPopup = null;
        super.onDestroy();
    }


    /**
     * 插入表情符
     */
    public void insertEmoji(String key, int resId) {
        if (inputEditText != null) {
            inputEditText.getText().insert(inputEditText.getSelectionStart(), TextSpans.buildIconText(key, resId));
        }
    }

    /**
     * Works like backspace, but an emoji token ending in "]" is removed whole. For example, with
     * text "hi[smile]" and the cursor at 9, the character before the cursor is "]" and the last
     * "[" before it is at 2, so 2..9 is deleted, leaving "hi". A "]" with no earlier "[" loses
     * only that character, and a cursor at 0 deletes nothing.
     */
    public void deleteLastEmoji() {
        if (inputEditText != null) {
            int index = inputEditText.getSelectionStart();
            String content = inputEditText.getText().toString();
            if (index > 0) {
                if ("]".equals(content.substring(index - 1, index))) {
                    int emojiStartIndex = content.lastIndexOf("[", index - 1);
                    if (emojiStartIndex >= 0) {
                        inputEditText.getText().delete(emojiStartIndex, index);
                    } else {
                        inputEditText.getText().delete(index - 1, index);
                    }
                } else {
                    inputEditText.getText().delete(index - 1, index);
                }
            }
        }
    }

    /**
     * Returns without feedback when the target is unset or the field is missing; only empty
     * trimmed text shows a toast.
     */
    public void sendComment() {
        DebugLog.logError(logTag, "sendComment");
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        if(TextUtils.isEmpty(targetUid)){
            return;
        }
        if (inputEditText == null) {
            return;
        }
        if (!allowClick()) {
            return;
        }
        String content = inputEditText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToastFromRes(R.string.content_empty);
            return;
        }
        // Top-level comments go to targetUid with comment and reply ids "0"; a reply instead uses
        // the replied comment's uid, comment id and id.
        String uToUid = targetUid;
        String replyCommentId = "0";
        String replyId = "0";
        if (replyComment != null) {
            uToUid = replyComment.getUid();
            replyCommentId = replyComment.getCommentId();
            replyId = replyComment.getId();
        }
        DebugLog.logError(logTag, "sendCommentHttp");
        MusicApi.setComment(uToUid, videoId, content, replyCommentId,  replyId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // On code 0 with data, the field is cleared, the "comments" value from info[0] is
                // broadcast with the video id as a CommentEvent, and then the dialog closes and
                // the activity shows its comment list. A non-zero code only shows the server
                // message.
                if (code == 0) {
                    if (info != null && info.length > 0) {
                        if (inputEditText != null) {
                            inputEditText.setText(""); //清空输入框
                        }
                        if (info[0] != null) {
                            try {
                                JSONObject obj = JSON.parseObject(info[0]);
                                String comment_zh = obj.getString("comments");
                                EventBus.getDefault().post(new CommentEvent(videoId, comment_zh));
                                ToastUtils.showToast(msg);
                                dismiss();
                                ((AbsVideoCommentActivity) context).showCommentList(true);
                            } catch (JSONException e) {
                                JsonLogger.logJsonError("VideoInputDF:", e);
                            }
                        }
                    }
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    /**
     * Must be called before sendComment; either value being empty makes sending a no-op.
     */
    public void setTarget(String videoId, String targetUid) {
        this.videoId = videoId;
        this.targetUid = targetUid;
    }

}
