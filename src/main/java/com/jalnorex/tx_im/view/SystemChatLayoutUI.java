/*
 * Shows a read-only chat screen of official notices, reusing the shared chat layout with the input
 * bar, gift icon and right title group hidden. After construction, a caller must call
 * initMessageList. It sets up the adapter, ties load-more to loadSystemMessages, requests the
 * first page and routes item clicks by each message's data path. loadSystemMessages fetches the
 * page numbered by pageNum, turns the JSON response into MessageInfo items and appends them to the
 * adapter. pageNum is the only state shared between calls. addTextMessage appends a single locally
 * built incoming text message to the same adapter.
 */
package com.jalnorex.tx_im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.uikit.component.NoticeLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.WebViewActivity;
import com.jalnorex.common.bean.SystemMsgBean;
import com.jalnorex.common.custom.ITitleBarLayout;
import com.jalnorex.common.custom.TitleBarLayout;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Extends LinearLayout so that inflating chat_layout into this attaches the whole chat screen as
 * its children.
 */
public class SystemChatLayoutUI extends LinearLayout {

    private TitleBarLayout titleBar;
    private MessageLayout messageLayout;
    private NoticeLayout noticeLayout;
    private InputLayout inputLayout;
    protected View voiceRecordingView;
    /**
     * One-based page index sent to getSystemMsg. It advances only after a response parses, so an
     * error, a non-zero code or an empty page leaves it unchanged and the next load-more asks for
     * the same page again.
     */
    private int pageNum = 1;

    private ImageView giftIcon;
    /**
     * Stays null until initMessageList assigns it, and every add path checks for null, so messages
     * added before then are dropped.
     */
    protected MessageListAdapter messageListAdapter;
    public SystemChatLayoutUI(Context context) {
        super(context);
        initViews();
    }

    public SystemChatLayoutUI(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SystemChatLayoutUI(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // 加载布局
        LayoutInflater.from(getContext()).inflate(R.layout.chat_layout, this);
        // 关联视图
        titleBar = findViewById(R.id.chat_title_bar);
        messageLayout = findViewById(R.id.chat_message_layout);
        inputLayout = findViewById(R.id.chat_input_layout);
        voiceRecordingView = findViewById(R.id.voice_recording_view);
        ImageView recordingIcon = findViewById(R.id.recording_icon);
        TextView recordingTips = findViewById(R.id.recording_tips);
        NoticeLayout groupApplyLayout = findViewById(R.id.chat_group_apply_layout);
        noticeLayout = findViewById(R.id.chat_notice_layout);
        // The id comes from the uikit R class rather than the app's R, because the gift icon
        // belongs to the inflated uikit layout.
        giftIcon = findViewById(com.tencent.qcloud.tim.uikit.R.id.iv_gift_receiver);
        // Runs last because setupDefaults dereferences titleBar, inputLayout, messageLayout and
        // giftIcon, which are only set by the lookups above.
        setupDefaults();
    }

    /**
     * Builds an incoming message (setSelf false) from info's id. Only a String message yields an
     * item; for any other type, an empty list still reaches addDataSource. The title travels as
     * local custom data, and the local custom int -200 is the same marker loadSystemMessages sets
     * through setCustomInt.
     */
    public void addTextMessage(ChatInfo info, Object message,String title) {
        List<MessageInfo> msgInfoList = new ArrayList<>();
        MessageInfo newMsg = new MessageInfo();
        newMsg.setMsgType(MessageInfo.MSG_TYPE_TEXT);
        newMsg.setMsgTime(CommonAppConfig.getSystemTimeOffset());
        newMsg.setFromUser(info.getId());
        newMsg.setSelf(false);


        if (message instanceof String) {
            newMsg.setExtra(message);
            // Unlike the items built in loadSystemMessages, this V2TIMMessage is created through
            // the message manager, so it carries the text itself as well as the extra.
            V2TIMMessage msg = V2TIMManager.getMessageManager().createTextMessage((String) message);
            msg.setLocalCustomData(title);
            msg.setLocalCustomInt(-200);
            newMsg.setTimMessage(msg);
            msgInfoList.add(newMsg);
        }
        if(messageListAdapter != null){
            messageListAdapter.addDataSource(msgInfoList);
        }
    }

    /**
     * Protected so a subclass can change the look, but any override must run with the view fields
     * already assigned.
     */
    protected void setupDefaults() {
        giftIcon.setVisibility(View.GONE);
        titleBar.setTitle(getContext().getString(R.string.official_notice), ITitleBarLayout.POSITION.MIDDLE);
        titleBar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        titleBar.getRightGroup().setVisibility(View.GONE);
        // Hiding the input makes the screen view-only; notices are received here, never sent.
        inputLayout.setVisibility(View.GONE);
        messageLayout.setLeftBubble(ContextCompat.getDrawable(getContext(), R.drawable.bg_chat_left));
    }

    /**
     * 初始化聊天信息
     */
    public void initMessageList() {

        getInputLayout().clearCustomActionList();
        // Reuses an adapter already attached to the message layout. In that case the field is not
        // reassigned here.
        if (getMessageLayout().getAdapter() == null) {
            messageListAdapter = new MessageListAdapter();
            getMessageLayout().setAdapter(messageListAdapter);
        }
        // Each load-more request fetches the next page, because pageNum has already moved past the
        // last parsed page.
        getMessageLayout().setLoadMoreMessageHandler(new MessageLayout.OnLoadMoreHandler() {
            @Override
            public void loadMore() {
                loadSystemMessages();
            }
        });
        // Starts the first request right after the handler is set. The result arrives
        // asynchronously in the HttpCallback.
        loadSystemMessages();
        messageListAdapter.setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageClick(View view, int position, MessageInfo messageInfo) {
                // Only items with a data path react to clicks. loadSystemMessages sets "report" on
                // report items, and values without a case fall through and do nothing.
                if(messageInfo==null || messageInfo.getDataPath()==null) {
                    return;
                }
                switch (messageInfo.getDataPath()){
                    case "LevelPage":
                        ARouter.getInstance().build("/main/GradeActivity").navigation();
                        break;
                    case "GfitPack":
                        ARouter.getInstance().build("/main/BlankActivity").navigation();
                        break;
                    case "MissionPage":
                        ARouter.getInstance().build("/main/MissionCenterActivity").navigation();
                        break;
                    case "report":
                        // Report items open the user agreement page in WebViewActivity.
                        WebViewActivity.startWebView(getContext(), "https://cdn.example/agreements/user_agreement.html");
                        break;
                }
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {

            }

            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {

            }
        });
    }
    /**
     * 加载系统消息
     */
    public void loadSystemMessages() {
        CommonHttpUtil.getSystemMsg(pageNum, new HttpCallback() {
            @Override
            public void onError() {
                super.onError();
                if(messageListAdapter!=null) {
                    // Errors still reach the adapter, as a null data source, whereas the non-zero
                    // code and empty-info branches below return without touching it.
                    messageListAdapter.addDataSource(null);
                }
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code != 0) {
                    return;
                }
                if (info == null || info.length <= 0) {
                    return;
                }
                try {
                    // info holds one JSON object string per entry. Arrays.toString joins them as
                    // "[a, b]", which is JSON array text. For example,
                    // {"{\"title\":\"secretary\"}"} becomes [{"title":"secretary"}] and parses to
                    // a single SystemMsgBean.
                    List<SystemMsgBean> list = JSON.parseArray(Arrays.toString(info), SystemMsgBean.class);
                    // Incremented right after a successful parse, before any items are built. A
                    // JSONException from parseArray therefore leaves the page number where it was.
                    pageNum++;
                    List<MessageInfo> msgInfoList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        // Entries whose data is null produce no item at all.
                        if (list.get(i).getData() != null) {
                            MessageInfo newInfo = new MessageInfo();
                            newInfo.setMsgType(MessageInfo.MSG_TYPE_TEXT);
                            // Gets a blank V2TIMMessage, so the visible text comes only from the
                            // extra set below. Titles other than the two handled leave the extra
                            // unset.
                            newInfo.setTimMessage(new V2TIMMessage());
                            // data only marks a notice; its text comes from the title, as on the
                            // official notices screen.
                            if ("sys_info".equals(list.get(i).getTitle())) {
                                // The welcome text is followed by the stored "line" preference, or
                                // by the given default when that preference is absent.
                                newInfo.setExtra(getContext().getString(R.string.welcome_live)
                                        + PreferenceUtils.getInstance().getStringWithDefault("line", "@demoaccount."));
                            } else if ("secretary".equals(list.get(i).getTitle())) {
                                newInfo.setExtra(getContext().getString(R.string.welcome_live_secretary));
                            }
                            newInfo.setCustomInt(-200);
                            msgInfoList.add(newInfo);
                        }
                    }
                    // Report entries are read only from the first parsed element. With no reports,
                    // the notices built so far are added and the method ends.
                    if(list.get(0)==null || list.get(0).getReportList()==null || list.get(0).getReportList().isEmpty()){
                        if(messageListAdapter!=null){
                            messageListAdapter.addDataSource(msgInfoList);
                        }
                        return;
                    }
                    List<SystemMsgBean.Report> reports =  list.get(0).getReportList();
                    for (int i = 0; i < reports.size(); i++) {
                        MessageInfo newInfo = new MessageInfo();
                        // Report items use type 128 instead of MSG_TYPE_TEXT, and data path
                        // "report", which makes a click open the agreement page.
                        newInfo.setMsgType(128);
                        V2TIMMessage timMsg = new V2TIMMessage();
                        newInfo.setDataPath("report");
                        newInfo.setTimMessage(timMsg);
                        SystemMsgBean.Report report = reports.get(i);
                        // The order of the arguments must match the placeholders in report_tip:
                        // target user name first, then to_goodnum.
                        newInfo.setExtra(String.format(getMessageLayout().getContext().getString(R.string.report_tip),
                                report.getTo_username(),
                                report.getTo_goodnum()));
                        newInfo.setCustomInt(-200);
                        msgInfoList.add(newInfo);
                    }
                    // Notices come first and reports follow, delivered to the adapter in one
                    // addDataSource call.
                    if(messageListAdapter!=null){
                        messageListAdapter.addDataSource(msgInfoList);
                    }
                } catch (JSONException e) {
                    // Parse failures are only logged, so the adapter gets nothing for this page.
                    JsonLogger.logJsonError("LiveOpenRemindA:", e);
                }

            }
        });

    }


    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public NoticeLayout getNoticeLayout() {
        return noticeLayout;
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }
}
