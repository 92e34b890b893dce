/*
 * Bottom-anchored comment box for an active item that switches between the soft keyboard and an
 * emoji panel shown in a ContentPopupWindow, then posts the comment through
 * MainApi.setActiveComment. The arguments Bundle decides whether the panel opens first, how tall
 * it is, and which comment is being replied to. The dialog window starts at the 48dp input-bar
 * height, grows by faceHeight while the panel is up, and shrinks back in onDismissed. A successful
 * send clears the field, hands a locally built comment to CommentAddedListener, posts
 * ActiveCommentEvent with the server's count and closes the dialog. The submitting flag keeps
 * repeated IME send actions from starting a second request.
 */
package com.jalnorex.main.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.dialog.ContentPopupWindow;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.SensitiveWordFilter;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.main.R;
import com.jalnorex.main.activity.ActiveDetailActivity;
import com.jalnorex.main.api.MainApi;
import com.jalnorex.main.bean.ActiveCommentBean;
import com.jalnorex.main.bean.DynamicListAdapterEntity;
import com.jalnorex.main.event.ActiveCommentEvent;
import com.jalnorex.video.media.TextSpans;

import org.greenrobot.eventbus.EventBus;

public class ActiveInputDialogFragment extends AbsDialogFragment
    implements View.OnClickListener, ContentPopupWindow.OnDismissCallback {

    private EditText inputEditText;
    private CheckBox faceCheckBox;
    private InputMethodManager inputMethodManager;
    /**
     * Input-bar height in pixels, set in configureWindow; setWindowHeight always adds to this
     * base.
     */
    private int inputHeight;
    private boolean faceOpen;
    private ActiveCommentBean replyComment;
    private Handler handler;
    private String videoId;
    private String targetUid;
    private CommentAddedListener commentListener;
    /**
     * True while a send is in flight; it is checked and set by the IME send listener.
     */
    private boolean submitting = false;
    /**
     * Emoji panel height from the arguments; at 0, the panel never opens and the window never
     * grows.
     */
    private int faceHeight;
    /**
     * The emoji popup currently shown, or null once it is dismissed; onDismissed clears it.
     */
    private ContentPopupWindow inputPopup;
    private View anchorView;

    /**
     * Runs when the text field is tapped; unchecking the box keeps it in step with the closed
     * panel, so the next face click reopens it.
     */
    private void hideFacePanel() {
        dismissPopup();
        if (faceCheckBox != null) {
            faceCheckBox.setChecked(false);
        }
    }

    private void dismissPopup() {
        if (inputPopup != null) {
            inputPopup.dismiss();
        }
    }

    private void hideKeyboard() {
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
        }
    }

    /**
     * Only called when context is an ActiveDetailActivity, because of the cast. The window grows
     * before the popup is placed. For example, with a 144px bar and a faceHeight of 600, the
     * window becomes 744px.
     */
    private void showPopupInActivity() {
        if (faceHeight > 0) {
            setWindowHeight(faceHeight);
            View contentView = ((ActiveDetailActivity) context).getFaceAnchorView();
            if (contentView != null) {
                inputPopup = new ContentPopupWindow(rootView, contentView, false, this);
                inputPopup.showAtAnchor();
            }
        }
    }

    /**
     * Same as showPopupInActivity but anchored to the view given by setAnchorView; if that view is
     * null, the window still grows but no popup appears.
     */
    private void showPopupAnchored(View view) {
        if (faceHeight > 0) {
            setWindowHeight(faceHeight);
            if (view != null) {
                inputPopup = new ContentPopupWindow(rootView, view, false, this);
                inputPopup.showAtAnchor();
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

    // Grows the dialog window by the given height on top of the input bar.
    private void setWindowHeight(int extraHeight) {
        Dialog dialog = getDialog();
        // Before the dialog exists, or after it is gone, resizing is skipped.
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = inputHeight + extraHeight;
        window.setAttributes(lp);
    }

    /**
     * The CheckBox has already flipped its state when onClick reaches here. When checked, the
     * keyboard is hidden and the panel is shown 200 ms later; when unchecked, the panel closes and
     * the keyboard returns.
     */
    private void toggleFace() {
        if (faceCheckBox.isChecked()) {
            hideKeyboard();
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context instanceof ActiveDetailActivity) {
                            showPopupInActivity();
                        } else {
                            showPopupAnchored(anchorView);
                        }
                    }
                }, 200);
            }
        } else {
            dismissPopup();
            showKeyboard();
        }
    }

    /**
     * Inserts the span built by TextSpans.buildIconText at the cursor, not at the end of the text.
     */
    public void insertEmoji(String emojiName, int emojiSize) {
        if (inputEditText != null) {
            inputEditText.getText().insert(inputEditText.getSelectionStart(), TextSpans.buildIconText(emojiName, emojiSize));
        }
    }


    // Deletes a whole "[...]" emoji tag when the cursor is right after its closing bracket.
    public void deleteLastChar() {
        if (inputEditText != null) {
            int index = inputEditText.getSelectionStart();
            String text = inputEditText.getText().toString();
            if (index > 0) {
                String lastChar = text.substring(index - 1, index);
                if ("]".equals(lastChar)) {
                    // Searching backward from the bracket: for "hi[smile]" with the cursor at 9,
                    // the ']' is at 8 and the '[' is at 2, so 2..9 is removed and "hi" remains.
                    // With no '[' before it, only the ']' is deleted.
                    int tagStart = text.lastIndexOf("[", index - 1);
                    if (tagStart >= 0) {
                        inputEditText.getText().delete(tagStart, index);
                        return;
                    }
                    inputEditText.getText().delete(index - 1, index);
                    return;
                }
                // Any other character before the cursor is removed alone; a cursor at 0 deletes
                // nothing.
                inputEditText.getText().delete(index - 1, index);
            }
        }
    }


    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_active_input;
    }

    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The 48dp bar height is converted to pixels once here and kept as the base for later
        // resizing.
        inputHeight = DensityUtils.dp2px(48);
        attrs.height = inputHeight;
        attrs.gravity = Gravity.BOTTOM;
        window.setAttributes(attrs);
    }

    public void setTargetInfo(String videoId, String uid) {
        this.videoId = videoId;
        this.targetUid = uid;
    }

    public void setAnchorView(View view) {
        this.anchorView = view;
    }

    @Override
    public void dismiss() {
        // Relies on onActivityCreated having set both inputMethodManager and inputEditText.
        inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
        super.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
        // Created on the current thread; it runs the 200 ms delayed panel and keyboard shows, and
        // onDestroy clears it.
        handler = new Handler();
        inputEditText = rootView.findViewById(R.id.input);
        inputEditText.setOnClickListener(this);
        faceCheckBox = rootView.findViewById(R.id.btn_face);
        faceCheckBox.setOnClickListener(this);
        submitting = false;
        // IME send calls sendComment at most once while a send is pending. submitting is reset on
        // empty input or a rejected comment.
        inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (!submitting) {
                        submitting = true;
                        sendComment();
                    }
                    return true;
                }
                return false;
            }
        });
        // These keys must match what the caller puts into the arguments, spelling included. When a
        // reply target with a user is passed, the hint becomes the reply prefix followed by that
        // user's nickname.
        Bundle bundle = getArguments();
        if (bundle != null) {
            faceOpen = bundle.getBoolean("videoOpenFace", false);
            faceHeight = bundle.getInt("videoFaceHeight", 0);
            replyComment = bundle.getParcelable("videoCommnetBean");
            if (replyComment != null) {
                UserBean userBean = replyComment.getUserBean();
                if (userBean != null) {
                    inputEditText.setHint(StringResources.getString(R.string.video_comment_reply_2) + userBean.getUserNiceName());
                }
            }
        }
        // With faceOpen but faceHeight 0, neither the panel nor the keyboard is shown; without
        // faceOpen, only the keyboard appears after 200 ms.
        if (faceOpen) {
            if (faceCheckBox != null) {
                faceCheckBox.setChecked(true);
            }
            if (faceHeight > 0) {
                setWindowHeight(faceHeight);
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (context instanceof ActiveDetailActivity) {
                                showPopupInActivity();
                            } else {
                                showPopupAnchored(anchorView);
                            }
                        }
                    }, 200);
                }
            }
        } else if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showKeyboard();
                }
            }, 200);
        }
    }

    @Override
    public void onClick(View view) {
        // allowClick comes from the base class; a false result drops the click entirely.
        if (!allowClick()) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.btn_face) {
            toggleFace();
        } else if (viewId == R.id.input) {
            hideFacePanel();
        }
    }

    public void sendComment() {
        if (inputEditText == null) {
            return;
        }
        // Content is trimmed first, so whitespace-only input counts as empty.
        String content = inputEditText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToastFromRes(R.string.content_empty);
            submitting = false;
            return;
        }
        String filteredContent = SensitiveWordFilter.getInstance().filter(content);
        // A top-level comment goes to targetUid with comment and reply ids "0"; a reply takes all
        // three from replyComment.
        String toUid = targetUid;
        String commentId = "0";
        String replyId = "0";
        if (replyComment != null) {
            toUid = replyComment.getUid();
            commentId = replyComment.getCommentId();
            replyId = replyComment.getId();
        }
        MainApi.setActiveComment(videoId, toUid, commentId, replyId, filteredContent, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The request counts as succeeded only with code 0 and a non-null info; an empty
                // info array returns without clearing, notifying or dismissing.
                if (code == 0 && info != null) {
                    if (info.length > 0) {
                        if (inputEditText != null) {
                            inputEditText.setText("");
                        }
                        String entityData = info[0];
                        // A null first entry returns after the field is cleared, without the event
                        // or the dismiss.
                        if (entityData == null) return;
                        try {
                            JSONObject object = JSON.parseObject(entityData);
                            if (commentListener != null) {
                                DynamicListAdapterEntity.Comments.CommentListBean mCommnetBean = new DynamicListAdapterEntity.Comments.CommentListBean();
                                // The local bean gets content, the trimmed text before filtering,
                                // along with the current user's avatar, id and nickname.
                                mCommnetBean.setContent(content);
                                DynamicListAdapterEntity.Comments.CommentListBean.CommentListBeanUserinfo commentListBeanUserinfo=new DynamicListAdapterEntity.Comments.CommentListBean.CommentListBeanUserinfo();
                                commentListBeanUserinfo.setAvatar(CommonAppConfig.getInstance().getUser().getAvatar());
                                // Integer.parseInt needs the stored user id to be numeric.
                                commentListBeanUserinfo.setId(Integer.parseInt(CommonAppConfig.getInstance().getUserId()));
                                commentListBeanUserinfo.setUser_nicename(CommonAppConfig.getInstance().getUser().getUserNiceName());
                                mCommnetBean.setUserinfo(commentListBeanUserinfo);
                                commentListener.onCommentAdded(mCommnetBean);
                            }
                            // The event carries the "comments" count from the response.
                            // fastjson's getIntValue yields 0 when the key is missing.
                            EventBus.getDefault().post(new ActiveCommentEvent(videoId, object.getIntValue("comments")));
                            ToastUtils.showToast(msg);
                            ActiveInputDialogFragment.this.dismiss();
                        } catch (JSONException e) {
                            JsonLogger.logJsonError("ActiveInputDF:", e);
                        }
                    }
                    return;
                }
                // Reached when the code is non-zero or info is null: the flag is reset so the user
                // can send again, and the server message is shown.
                submitting = false;
                ToastUtils.showToast(msg);
            }

            @Override
            public void onError() {
                submitting = false;
            }
        });
    }

    @Override
    public void onDestroy() {
        // Asks MainApi to cancel the request under the "activeComment" tag before the fragment
        // goes away.
        MainApi.cancelRequest("activeComment");
        if (handler != null) {
            // Pending delayed shows are dropped so they cannot resize or open a popup after
            // destroy.
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        if (inputPopup != null) {
            inputPopup.dismiss();
        }
        inputPopup = null;
        super.onDestroy();
    }

    @Override
    public void onDismissed() {
        setWindowHeight(0);
        inputPopup = null;
    }

    /**
     * Receives the locally built comment after a successful send, before the count event is
     * posted.
     */
    public interface CommentAddedListener {
        void onCommentAdded(DynamicListAdapterEntity.Comments.CommentListBean bean);
    }

}
