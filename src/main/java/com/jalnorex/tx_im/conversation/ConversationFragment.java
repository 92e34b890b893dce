/*
 * Shows the conversation list inflated from R.layout.conversation_fragment and wires its
 * interactions in initView: tapping a row opens a chat screen, long-pressing a row shows a popup
 * menu, and the title bar's right button toggles a ContactMenu. The popup's rows come from
 * menuActions, which buildPopMenuActions fills with a pin action and a delete action. Each action
 * forwards the long-pressed row's position and ConversationInfo to ConversationLayout2.
 * showPopMenu relabels the pin action to match the conversation's pinned state and dismisses the
 * popup on its own after a delay.
 */
package com.jalnorex.tx_im.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;

import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;
import com.jalnorex.common.CommonAppContext;
import com.jalnorex.tx_im.utils.ChatIntentFactory;
import com.jalnorex.tx_im.menu.ContactMenu;
import com.jalnorex.tx_im.view.ConversationLayout2;
import com.jalnorex.tx_im.view.ConversationListLayout2;

import java.util.ArrayList;
import java.util.List;

public class ConversationFragment extends BaseFragment {

    /**
     * Root of the inflated layout; it also anchors each popup and runs the delayed popup
     * dismissal.
     */
    private View rootView;
    private ConversationLayout2 conversationLayout;
    private ContactMenu titleBarMenu;

    /**
     * Shared by buildPopMenuActions and showPopMenu; the popup adapter is given this same list, so
     * a clicked row's index is also its index here.
     */
    private List<PopMenuAction> menuActions = new ArrayList<>();

    private ListView popMenuList;
    private PopDialogAdapter popAdapter;
    private PopupWindow popupWindow;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle obj) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.conversation_fragment, container, false);
        initView();
        return rootView;
    }

    /**
     * Adds pin first and delete second, which fixes the order of the popup rows; clearing
     * menuActions before refilling stops the list from doubling if the view is created again.
     */
    private void buildPopMenuActions() {
        List<PopMenuAction> moreActions = new ArrayList<>();
        PopMenuAction pinAction = new PopMenuAction();
        pinAction.setActionName(getResources().getString(R.string.chat_top));
        pinAction.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                // position and data are the values showPopMenu captured for the long-pressed row.
                conversationLayout.setConversationTop(position, (ConversationInfo) data);
            }
        });
        moreActions.add(pinAction);

        PopMenuAction delAction = new PopMenuAction();
        delAction.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                conversationLayout.deleteConversation(position, (ConversationInfo) data);
            }
        });
        delAction.setActionName(getResources().getString(R.string.chat_delete));
        moreActions.add(delAction);

        menuActions.clear();
        menuActions.addAll(moreActions);
    }

    private void setTitleBarListener() {
        conversationLayout.getTitleBar().setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the menu: a second tap on the right button closes it.
                if (titleBarMenu.isShowing()) {
                    titleBarMenu.dismiss();
                } else {
                    titleBarMenu.show();
                }
            }
        });
    }

    private void showPopMenu(final int position, final ConversationInfo conversationInfo, float mXPos, float mYPos) {
        // Returns early while menuActions is still empty, i.e. before buildPopMenuActions has run.
        if (menuActions == null || menuActions.size() == 0) {
            return;
        }
        // A new popup view is inflated on every long press; the parent is null because the
        // PopupWindow hosts it.
        View itemPopView = LayoutInflater.from(getActivity()).inflate(com.tencent.qcloud.tim.uikit.R.layout.pop_menu_layout, null);
        popMenuList = itemPopView.findViewById(com.tencent.qcloud.tim.uikit.R.id.pop_menu_list);
        popMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // index matches menuActions because popAdapter uses that list as its data source.
                PopMenuAction action = menuActions.get(index);
                if (action.getActionClickListener() != null) {
                    action.getActionClickListener().onActionClick(position, conversationInfo);
                }
                // The popup closes after a click whether or not the action had a listener.
                popupWindow.dismiss();
            }
        });
        // Labels are changed in place on the shared action objects, so the pin label switches
        // between chat_top and quit_chat_top for each long press. For example, a pinned row shows
        // quit_chat_top, and a later long press on an unpinned row sets it back to chat_top.
        for (int i = 0; i < menuActions.size(); i++) {
            PopMenuAction action = menuActions.get(i);
            if (conversationInfo.isTop()){
                if (action.getActionName().equals(getResources().getString(R.string.chat_top))){
                    action.setActionName(getResources().getString(R.string.quit_chat_top));
                }
            }else {
                if (action.getActionName().equals(getResources().getString(R.string.quit_chat_top))){
                    action.setActionName(getResources().getString(R.string.chat_top));
                }
            }
        }
        // A new adapter is made for each popup and is bound to the same menuActions list.
        popAdapter = new PopDialogAdapter();
        popMenuList.setAdapter(popAdapter);
        popAdapter.setDataSource(menuActions);
        popupWindow = PopWindowUtil.popupWindow(itemPopView, rootView, (int) mXPos, (int) mYPos);

        //10s后自动消失
        final PopupWindow shownPopup = popupWindow;
        // The timer dismisses shownPopup rather than the popupWindow field, so a popup opened
        // later and stored in that field is not closed by an older timer.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                shownPopup.dismiss();
            }
        }, 10000);
    }

    private void startChat(ConversationInfo conversationInfo) {
        ChatInfo chatInfo = new ChatInfo();
        // 2: group chat, 1: one-to-one chat
        chatInfo.setType(conversationInfo.isGroup() ? 2 : 1);
        // The row's id and title become the chat's target id and display name.
        chatInfo.setId(conversationInfo.getId());
        chatInfo.setChatName(conversationInfo.getTitle());

        Intent intent = ChatIntentFactory.create(CommonAppContext.instance);
        intent.putExtra("chatInfo", chatInfo);
        // The activity is started from the application context instead of an Activity, so
        // FLAG_ACTIVITY_NEW_TASK is needed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CommonAppContext.instance.startActivity(intent);
    }

    private void showPopMenuForItem(View view, int i, ConversationInfo topInfo) {
        // Places the popup at the row's left edge and vertical middle; for a row at y=300 with
        // height 120, the y passed is 300 + 60 = 360.
        showPopMenu(i, topInfo, view.getX(), view.getY() + view.getHeight() / 2);
    }

    private void initView() {
        // 从布局文件中获取会话面板组件
        conversationLayout = (ConversationLayout2) rootView.findViewById(R.id.conversation_layout);
        titleBarMenu = new ContactMenu(getActivity(), conversationLayout.getTitleBar(), 2);

        // 初始化聊天面板
        conversationLayout.initDefault();

        //会话列表点击事件监听器
        conversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                // A tap on a row opens the chat for that conversation.
                startChat(conversationInfo);
            }

            @Override
            public void onDeleteClick(View view, int position, ConversationInfo conversationInfo) {

            }
        });
        //会话列表长按事件监听器
        conversationLayout.getConversationList().setOnItemLongClickListener(new ConversationListLayout2.OnItemLongClickListener(){
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo conversationInfo) {
                showPopMenuForItem(view, position, conversationInfo);
            }
        });

        // setTitleBarListener relies on titleBarMenu, which was created above.
        setTitleBarListener();
        // Builds the popup actions last; long presses before this would hit the empty-list guard
        // in showPopMenu.
        buildPopMenuActions();
    }


}
