/*
 * Shows a one-to-one IM chat as a bottom-anchored dialog over a LiveActivity, built on the Tencent
 * chat UI layout. Each resume reads the conversation from the arguments, either a serialized
 * ChatInfo or a UserBean turned into a single-chat ChatInfo. The first such resume builds the
 * views and the ChatLayoutHelper. Every such resume then asks the server for blacklist and follow
 * state, which fills isBlack, isAttention and the subtitle. The title bar's right action opens an
 * action list whose follow, blacklist and report callbacks come back here. A blacklist change goes
 * to the server first, and its reply then drives the IM SDK's local blacklist.
 */
package com.jalnorex.live.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.ReportBean;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.callback2.ResultCallback2;
import com.jalnorex.common.custom.TitleBarLayout;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.dialog.ChatActionListDialogFragment;
import com.jalnorex.common.dialog.HistoryDeleteDialogFragment;
import com.jalnorex.common.dialog.ReportListDialogFragment;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.MediaPicker;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveActivity;
import com.jalnorex.live.utils.ImBlacklistHelper;
import com.jalnorex.tx_im.utils.KeyboardHeightHelper;
import com.jalnorex.tx_im.helper.ChatLayoutHelper;
import com.jalnorex.tx_im.helper.CustomMessageRenderer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

/**
 * 聊天
 */
public class LiveChatRoomDialogFragment extends AbsDialogFragment implements ChatActionListDialogFragment.ChatActionListener, ReportListDialogFragment.OnReportSelectedListener, ChatLayoutHelper.ChatCustomActionListener {

    private ChatLayout chatLayout;
    private InputLayout inputLayout;
    private  TitleBarLayout titleBar;
    private ChatInfo chatInfo;
    private int dialogHeight;
    private MediaPicker chatListener;
    /**
     * Whether the peer is blacklisted, taken from the server's "isblack" field and cleared by the
     * chat layout's reset listener; onBlackClick branches on it to either unblock at once or
     * confirm a new block.
     */
    private boolean isBlack;
    /**
     * Follow state from the server's "isattent" field, set to true after a successful follow, and
     * passed to the action list when it opens.
     */
    private boolean isAttention;
    /**
     * Besides wiring custom actions, a non-null value marks that initView has already run, so
     * onResume builds the views only once.
     */
    ChatLayoutHelper chatLayoutHelper;

    /**
     * Renders the peer's profile card into a custom message view. The first call fetches the
     * user-home JSON and caches it in userHome, and later calls reuse the cache without a request.
     * A non-zero code or empty info leaves the view unchanged, and rendering errors are only
     * logged.
     */
    private void sendProfileCard(ICustomMessageViewGroup messageViewGroup) {
        if (!TextUtils.isEmpty(userHome)) {
            CustomMessageRenderer.addUserCard(getContext(), messageViewGroup, userHome);
        } else {
            CommonHttpUtil.getUserHome(chatInfo.getId(), new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (code == 0) {
                        if (info != null && info.length > 0 && info[0] != null) {
                            try {
                                userHome = info[0];
                                CustomMessageRenderer.addUserCard(getContext(), messageViewGroup, info[0]);
                            } catch (Exception e) {
                                DebugLog.log(e.getMessage());
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Invoked by ChatLayoutHelper for custom message views; only the "ProfileCard" key is handled,
     * and any other key does nothing.
     */
    @Override
    public void onCustomAction(ICustomMessageViewGroup messageViewGroup, String actionKey) {
        switch (actionKey){
            case "ProfileCard":
                sendProfileCard(messageViewGroup);
                break;
        }
    }

    /**
     * Returns Unit so that it can be passed as a Kotlin function reference to ImBlacklistHelper;
     * the toast depends on isBlack at the moment the helper invokes it.
     */
    private Unit showBlackResult() {
        if (isBlack) {
            ToastUtils.showToastFromRes(R.string.black_1);
        } else {
            ToastUtils.showToastFromRes(R.string.black_ing_1);
        }
        return Unit.INSTANCE;
    }

    /**
     * Needs chatInfo to be set first, because the title-bar actions and the hidden-input check
     * both read its type and id.
     */
    private void initView() {
        chatLayout = findView(R.id.chat_layout);

        inputLayout = chatLayout.getInputLayout();
        inputLayout.setFragmentManager(getChildFragmentManager());
        inputLayout.disableAudioInput(true);
        chatLayout.initDefault();
        chatLayout.setChatInfo(chatInfo);

        titleBar = chatLayout.getTitleBar();
        titleBar.getLeftGroup().setVisibility(View.GONE);
        titleBar.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_main_bottom));
        ViewGroup.LayoutParams para = titleBar.getLayoutParams();
        // The title bar sizes to its content.
        para.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        titleBar.setLayoutParams(para);

        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // single chat
        if(chatInfo.getType() == 1){
            titleBar.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The null check keeps repeated taps from stacking a second action list. The
                    // dismiss listener resets the field, so the next tap opens a fresh list with
                    // the current block and follow flags.
                    if(actionListDialog == null) {
                        actionListDialog = new ChatActionListDialogFragment();
                        actionListDialog.setUserId(chatInfo.getId());
                        actionListDialog.setBlacked(isBlack);
                        actionListDialog.setFollowed(isAttention);
                        actionListDialog.setActionListener(LiveChatRoomDialogFragment.this);
                        actionListDialog.setDismissListener(() -> clearActionList());
                        actionListDialog.show(getChildFragmentManager(), "ChatActionListDialogFragment");
                    }
                }

                private void clearActionList() {
                    actionListDialog = null;
                }
            });
        }

        chatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                chatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                if (messageInfo == null) return;
                // Opens the home page of the conversation peer (chatInfo id), whichever message's
                // icon was tapped.
                RouteNavigator.openUserHome(getContext(), chatInfo.getId());
            }

            @Override
            public void onMessageClick(View view, int position, MessageInfo info) {
                if(info == null || info.getDataPath() == null){
                    return;
                }

                // The message's data path acts as a route key for custom messages; each of the
                // three known keys opens a page through ARouter, and any other value does nothing.
                switch (info.getDataPath()){
                    case "GfitPack":
                        ARouter.getInstance().build("/main/BlankActivity").navigation();
                        break;
                    case "LevelPage":
                        ARouter.getInstance().build("/main/GradeActivity").navigation();
                        break;
                    case "MissionPage":
                        ARouter.getInstance().build("/main/MissionCenterActivity").navigation();
                        break;
                }
            }
        });

        final View containView = findView(R.id.ll_contain);
        KeyboardHeightHelper keyboardHeightHelper = new KeyboardHeightHelper();
        // While the keyboard is shown, the container gets bottom padding equal to the keyboard
        // height plus the system soft keys, so the input stays visible above them; hiding the
        // keyboard resets the padding to zero.
        keyboardHeightHelper.observe(containView, new KeyboardHeightHelper.KeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight, int keyboardHeightIncludedSoftTool) {
                if(isShow) {
                    containView.setPadding(0,0,0,keyboardHeightIncludedSoftTool);
                }else{
                    containView.setPadding(0,0,0,0);
                }
            }
        });

        // Keeps isBlack in step when the chat layout itself resets the blacklist state, so the
        // next onBlackClick takes the block path again.
        chatLayout.setResetBlackListener(new AbsChatLayout.ResetBlackListener() {
            @Override
            public void reset() {
                isBlack = false;
            }
        });

        containView.requestFocus();

        // these ids get no title actions and no input
        if("99".equals(chatInfo.getId()) || "11456".equals(chatInfo.getId())){
            // The same two ids are checked again in checkBlackStatus, so the subtitle stays hidden
            // after the server reply as well.
            titleBar.getRightGroup().setVisibility(View.GONE);
            titleBar.getLitterTitle().setVisibility(View.GONE);
            chatLayout.getInputLayout().setVisibility(View.GONE);
        }
    }

    /**
     * Splits the chat id on commas, so "12,34" gives two ids and a plain id gives a one-element
     * list, then adds them to the IM local blacklist. Success shows the block toast and failure is
     * ignored.
     */
    private void addBlacklistLocal() {
        String[] ids = chatInfo.getId().split(",");
        List<String> idList = new ArrayList();
        for(String s :ids){
            idList.add(s);
        }
        ImBlacklistHelper.addToBlackList(idList, this::showBlackResult, () -> {
            return Unit.INSTANCE;
        });
    }

    /**
     * Uses the same comma splitting as addBlacklistLocal, removes the ids from the IM local
     * blacklist, shows the unblock toast on success and ignores failure.
     */
    private void removeBlacklistLocal() {
        String[] ids = chatInfo.getId().split(",");
        List<String> idList = new ArrayList();
        for(String s :ids){
            idList.add(s);
        }
        ImBlacklistHelper.deleteFromBlackList(idList, () -> {
            ToastUtils.showToastFromRes(R.string.black_ing_1);
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE);
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_chat_room;
    }

    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim2);
        WindowManager.LayoutParams param = window.getAttributes();
        // The dialog spans the full width at the bottom.
        param.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is fixed in density-independent units; at a density of 3, 382 dp becomes 1146
        // px, which is also kept in dialogHeight.
        param.height = dialogHeight = DensityUtils.dp2px(382);
        param.gravity = Gravity.BOTTOM;
        window.setAttributes(param);
        // Resize mode lets the window shrink with the soft keyboard, working alongside the padding
        // set by the keyboard listener in initView.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void onReset() {

    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = new WeakReference<>(getActivity()).get();
        // Inflating with a null parent ignores the root's XML layout size, so the dialog's size
        // comes only from configureWindow.
        rootView = LayoutInflater.from(context).inflate(getLayoutResId(), null);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The teardown tells the host activity that the chat is closed, leaves the IM
        // conversation, and cancels the tagged requests. Cancelling keeps late blacklist or report
        // replies from reaching views that are already destroyed.
        if(chatListener != null){
            chatListener.setCallback(null);
        }
        chatListener = null;
        ((LiveActivity) context).setChatRoomOpened(null, false);
        super.onDestroy();
        if(chatLayout != null){
            chatLayout.exitChat();
        }
        CommonHttpUtil.cancel("setBlack");
        CommonHttpUtil.cancel("checkBlack");
        CommonHttpUtil.cancel("GetReportChat");
        CommonHttpUtil.cancel("setChatReport");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any voice message that is playing once the dialog leaves the foreground.
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((LiveActivity) context).setChatRoomOpened(this, true);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // Either key is enough to continue; when both are present, the UserBean wins and becomes a
        // type-1 ChatInfo holding the user's id and nickname.
        if (!bundle.containsKey("ChatInfo") && !bundle.containsKey("userBean")) {
            return;
        }
        UserBean userBean = bundle.getParcelable("userBean");
        if (userBean == null) {
            chatInfo = (ChatInfo) bundle.getSerializable("ChatInfo");
        } else {
            chatInfo = new ChatInfo();
            chatInfo.setType(1);
            chatInfo.setId(userBean.getId());
            chatInfo.setChatName(userBean.getUserNiceName());
        }
        // initView and the helper setup run only on the first resume that finds arguments.
        if (chatLayoutHelper == null) {
            // initView runs before the helper is created, because the helper is handed the
            // chatLayout that initView looks up.
            initView();

            chatLayoutHelper= new ChatLayoutHelper(getActivity());
            chatLayoutHelper.setChatLayout(chatLayout);
            chatLayoutHelper.setCustomActionListener(this);
        }
        //校验是否被拉黑
        checkBlackStatus();
    }

    /**
     * Expects info[0] to be a JSON object with "isblack" and "isattent" integers plus an "other"
     * object holding "distance" and "timeword". The result updates both flags, the input layout's
     * block state and the title bar subtitle. A non-zero code or empty info changes nothing.
     */
    private void checkBlackStatus() {
        CommonHttpUtil.checkBlack(chatInfo.getId(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                    try {
                        Log.e("chat", info.toString());
                        JSONObject result = JSON.parseObject(info[0]);
                        // fastjson's getIntValue returns 0 for a missing key, so an absent field
                        // means not blacklisted.
                        int isBlacked = result.getIntValue("isblack");
                        isAttention = result.getIntValue("isattent") == 1 ? true : false;
                        JSONObject other = result.getJSONObject("other");
                        String distance = other.getString("distance");
                        String lastTime = other.getString("timeword");
                        isBlack = (isBlacked == 1) ? true : false;
                        chatLayout.getInputLayout().setAddBlack(isBlack);

                        if("99".equals(chatInfo.getId()) || "11456".equals(chatInfo.getId())){
                            titleBar.getLitterTitle().setVisibility(View.GONE);
                        }else{
                            // For a distance of "1.2km" and a timeword of "just now" the subtitle
                            // is "1.2km · just now"; an empty distance or "-1" leaves only the
                            // timeword.
                            String content;
                            if (TextUtils.isEmpty(distance) || distance.equals("-1")) {
                                content = lastTime;
                            } else {
                                content = distance + " \u00b7 " + lastTime;
                            }
                            titleBar.setCenterLittleTitle(content);

                        }
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("LiveChatRoomDF:", e);
                    }
                }
            }
        });
    }

    @Override
    public void onFollowClick() {
        // The follow request's callback shows the tip and sets isAttention, which later action
        // lists use for their follow state.
        CommonHttpUtil.setAttention(chatInfo.getId(), new ResultCallback2<Integer>() {
            @Override
            public void onResult(Integer integer) {
                ToastUtils.showToastFromRes(R.string.im_follow_tip_2);
                isAttention = true;
            }
        });
    }

    /**
     * 拉黑 -- 请求拉黑数据
     */
    @Override
    public void onBlackClick(){
        // An existing block is lifted at once without confirmation; otherwise the block is sent
        // only after the user confirms in a dialog.
        if(isBlack){
            CommonHttpUtil.setBlack(chatInfo.getId(), new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                        try {
                            String isBlacked;
                            JSONObject result = JSON.parseObject(info[0]);
                            isBlacked = result.getString("blacklist");
                            // The reply's "blacklist" string replaces the app-wide blocked ids
                            // stored in CommonAppConfig.
                            CommonAppConfig.getInstance().setBlockedIds(isBlacked);
                            // The server's "isblack" value, not the local flag, decides whether
                            // the ids are added to or removed from the IM local blacklist.
                            if (result.getIntValue("isblack") == 1) {
                                addBlacklistLocal();
                            } else {
                                removeBlacklistLocal();
                            }
                            isBlack = false;
                            chatLayout.getInputLayout().setAddBlack(isBlack);
                        } catch (JSONException e) {
                            JsonLogger.logJsonError("LiveChatRoomDF:", e);
                        }
                    }
                }
            });
        }else{
            String tip = getString(R.string.im_add_black_tip);
            String sure = getString(R.string.add_black);
            // The confirmation dialog shows the block tip and confirm label, and its delete
            // listener sends the same setBlack request as the branch above.
            HistoryDeleteDialogFragment historyDeleteDialogFragment = new HistoryDeleteDialogFragment(tip, sure);
            historyDeleteDialogFragment.setDeleteListener(() ->
                CommonHttpUtil.setBlack(chatInfo.getId(), new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                            try {
                                String isBlacked;
                                JSONObject result = JSON.parseObject(info[0]);
                                isBlacked = result.getString("blacklist");
                                CommonAppConfig.getInstance().setBlockedIds(isBlacked);
                                if (result.getIntValue("isblack") == 1) {
                                    addBlacklistLocal();
                                } else {
                                    removeBlacklistLocal();
                                }
                                isBlack = true;
                                chatLayout.getInputLayout().setAddBlack(isBlack);
                            } catch (JSONException e) {
                                JsonLogger.logJsonError("LiveCharRoomDF:", e);
                            }
                        }
                    }
                })
            );
            historyDeleteDialogFragment.show(getChildFragmentManager(), "HistoryDeleteDialogFragment");
        }
    }

    /**
     * 举报聊天 --- 获取数据
     */
    @Override
    public void onReportClick() {
        // Fetches the report reasons. Each info element is one JSON object, and Arrays.toString
        // joins them into a JSON array, for example two elements {"id":1} and {"id":2} become
        // [{"id":1}, {"id":2}]. The parsed list opens a picker whose choice comes back through
        // onReportSelected.
        CommonHttpUtil.getReportChat(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info != null && info.length > 0) {
                    try {
                        List<ReportBean> list = JSON.parseArray(Arrays.toString(info), ReportBean.class);
                        ReportListDialogFragment reportListDialogFragment = new ReportListDialogFragment(list);
                        reportListDialogFragment.show(getChildFragmentManager(), "ReportListDialogFragment");
                        reportListDialogFragment.setListener(LiveChatRoomDialogFragment.this);
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("LiveCharRoomDF.reportChat:", e);
                    }
                }
            }
        });
    }

    /**
     * 举报聊天 --- 提交举报
     */
    @Override
    public void onReportSelected(int position, ReportBean bean) {
        // Sends the peer id with the chosen reason's id and name; the confirmation toast appears
        // only for code 0.
        CommonHttpUtil.reportChat(chatInfo.getId(), bean.getId(), bean.getName(), new HttpCallback(){
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    ToastUtils.showToastFromRes(R.string.video_report_tip_4);
                }
            }
        });
    }

    /**
     * Holds the action list while it is showing; it is null otherwise, so the right-click handler
     * can tell whether to open one.
     */
    ChatActionListDialogFragment actionListDialog;
    /**
     * Caches the peer's user-home JSON from the first successful getUserHome reply, so
     * sendProfileCard can reuse it.
     */
    private String userHome;

}
