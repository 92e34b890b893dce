/*
 * Shows the user's chat conversations in a bottom sheet over the live screen. conversationLayout
 * loads the conversation list, and a successful load triggers an HTTP fetch of system messages,
 * which are then handed back to the same layout. Tapping a row opens the system-notification
 * screen for type 3 and a chat screen for anything else. Long-pressing a row deletes that
 * conversation behind a loading dialog and refreshes the list on success. The title bar's right
 * icon opens contacts, and a LiveActivity host can block that.
 */
package com.jalnorex.live.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.jalnorex.common.custom.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.bean.SystemMsgBean;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DensityUtil;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.ErrorLogger;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveActivity;
import com.jalnorex.tx_im.utils.ChatIntentFactory;
import com.jalnorex.tx_im.chat.SystemNotificationActivity;
import com.jalnorex.tx_im.contact.ContactsActivity;
import com.jalnorex.tx_im.view.ConversationLayout2;
import com.jalnorex.tx_im.view.ConversationListLayout2;

import java.util.List;

public class LiveChatListDialogFragment extends AbsDialogFragment {

    /**
     * Assigned in onActivityCreated and shared by the HTTP callback and every listener below; the
     * callback checks it for null before use.
     */
    private ConversationLayout2 conversationLayout;


    /**
     * Expects info[0] to be a JSON object whose "list" field holds an array of SystemMsgBean. A
     * JSON parse error is logged and nothing is set. Only onSuccess is overridden here, so the
     * layout keeps whatever it already had when the request fails.
     */
    private void loadSystemMessages(){
        CommonHttpUtil.getSystemMsg(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // 绑定数据
                if(info != null && info.length > 0 && info[0] != null){
                    try{
                        // Example: info[0] = {"list":[{...},{...}]} yields two beans. The null
                        // check on systemMsgs below covers a parse that produces no list.
                        List<SystemMsgBean> systemMsgs = JSON.parseArray(JSON.parseObject(info[0]).getString("list"), SystemMsgBean.class);

                        if(conversationLayout != null && systemMsgs != null){
                            conversationLayout.setSystemMessages(systemMsgs);
                        }
                    } catch (JSONException e){
                       ErrorLogger.log("LiveChatListDF:", e);
                    }

                }
            }
        });
    }

    /**
     * Builds a ChatInfo from the conversation, with type 2 for a group and 1 otherwise, and starts
     * the chat screen through CommonAppContext.context rather than the host activity.
     */
    private void openChat(ConversationInfo info){
        ChatInfo chatInfo = new ChatInfo();
        // 2 = group chat, 1 = one-to-one chat
        chatInfo.setType(info.isGroup() ? 2 : 1);
        chatInfo.setId(info.getId());
        chatInfo.setChatName(info.getTitle());

        Intent intent = ChatIntentFactory.create(CommonAppContext.context);
        intent.putExtra("chatInfo",chatInfo);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Tells the receiving chat screen that it was opened from the live room.
        intent.putExtra("chatFrom", "live");
        CommonAppContext.context.startActivity(intent);
    }

    /**
     * Makes the sheet full width and 300dp tall, pins it to the bottom and slides it up with
     * bottomToTopAnim.
     */
    @Override
    protected void setupWindow(Window window) {
        // 设置窗口弹出动画
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px( 300);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        conversationLayout = (ConversationLayout2) findViewById(R.id.conversation_layout);
        conversationLayout.initDefault();
        // The system-message fetch is chained after a successful conversation load rather than run
        // in parallel with it.
        conversationLayout.setLoadMsgSuccessListener(new ConversationLayout2.OnLoadMsgSuccessListener() {
            @Override
            public void onLoadMsgSuccess() {
                loadSystemMessages();
            }
        });


        conversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout2.OnItemClickListener(){
            @Override
            public void onItemLongClick(View view, int position, ConversationInfo conversationInfo) {
                // 长按时 删除会话
                Log.e("chat  ", "delete" +conversationInfo.getId());
                // The dialog is created before the delete call so that both callbacks can dismiss
                // it, whichever one fires.
                final Dialog deleteDialog = DialogUtils.createLoadingDialog(activity, activity.getString(R.string.delete)+ "...", false);

                // On success the list is re-read with refresh(); on error only a toast is shown
                // and the row stays.
                conversationLayout.deleteConversation(position, conversationInfo, new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        deleteDialog.dismiss();
                        ToastUtils.showToastFromRes(R.string.delete_fail);
                    }

                    @Override
                    public void onSuccess() {
                        deleteDialog.dismiss();
                        conversationLayout.refresh();
                    }
                });
            }

            @Override
            public void onItemClick(View view, int position, ConversationInfo iteminfo) {
                // 点击时 打开对应会话窗口
                // 系统通知会话页面单独处理 (type 3)

                if(iteminfo.getType() == 3) {
                    // System notifications always go out as type 1, whatever the conversation is.
                    // They open SystemNotificationActivity with the last message's extra as a
                    // string and, if present, the first icon URL as the avatar.
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(1);
                    chatInfo.setId(iteminfo.getId());
                    chatInfo.setChatName(iteminfo.getTitle());

                    Intent intent = new Intent(CommonAppContext.context, SystemNotificationActivity.class);

                    intent.putExtra("chatInfo", chatInfo);
                    intent.putExtra("extra", iteminfo.getLastMessage().getExtra().toString());

                    if (iteminfo.getIconUrlList()!=null && iteminfo.getIconUrlList().size() > 0) {
                        intent.putExtra("avatar", iteminfo.getIconUrlList().get(0).toString());
                    }

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    CommonAppContext.context.startActivity(intent);
                }else{
                    // Every type other than 3 goes through the normal chat screen.
                    openChat(iteminfo);
                }
            }
        });


        // The left icon is hidden because this sheet has no back navigation. The right icon
        // becomes the contacts button.
        conversationLayout.getTitleBar().setTitle(getString(R.string.messenger), ITitleBarLayout.POSITION.LEFT);
        conversationLayout.loadConversations();


        conversationLayout.getTitleBar().setRightIcon(R.drawable.icon_contact_list);
        conversationLayout.getTitleBar().getLeftIcon().setVisibility(View.GONE);
        conversationLayout.getTitleBar().setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When hosted by LiveActivity, the host can veto opening contacts through
                // canOpenContacts(). Any other host opens contacts directly.
                if (activity instanceof LiveActivity) {
                    LiveActivity liveActivity = (LiveActivity) activity;
                    if (!liveActivity.canOpenContacts()) {
                        return;
                    }
                    ContactsActivity.launchContacts(activity, 0);
                } else {
                    ContactsActivity.launchContacts(activity, 0);
                }
            }
        });

        if(conversationLayout != null){
            // initLayout runs last, after the listeners are attached and loading has been
            // requested.
            conversationLayout.initLayout();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending "getSystemMsg" request so that its callback does not touch the
        // layout after the fragment is gone.
        CommonHttpUtil.cancel("getSystemMsg");
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.live_chat_conversation_fragment;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        // Tapping outside the sheet dismisses it.
        return true;
    }
}
