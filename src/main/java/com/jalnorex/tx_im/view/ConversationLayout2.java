/*
 * Hosts the conversation screen: a title bar, the ConversationListLayout2 and a no-data view
 * inflated from one layout. initDefault makes the title bar transparent and creates and attaches a
 * ConversationListAdapter2. The list's setter methods forward to that adapter, so initDefault must
 * run before them. Deleting and pinning conversations are passed straight to the
 * ConversationManagerKit singleton with the caller's position and conversation.
 */
package com.jalnorex.tx_im.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.uikit.base.ILayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.jalnorex.common.custom.TitleBarLayout;

/**
 * 最近联系人界面
 */
public class ConversationLayout2 extends RelativeLayout implements ILayout {

    private TitleBarLayout titleBar;
    private ConversationListLayout2 conversationList;
    private ConversationListAdapter2 adapter;
    private View noDataView;


    public ConversationLayout2(Context context) {
        super(context);
        initViews();
    }

    public ConversationLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ConversationLayout2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * All three constructors call this, so the child views exist as soon as the layout is built.
     * The layout is inflated with this view as its parent.
     */
    @SuppressLint("WrongViewCast")
    private void initViews() {
        inflate(getContext(), R.layout.conversation_layout2, this);
        titleBar = findViewById(R.id.conversation_title);
        conversationList = findViewById(R.id.conversation_list);
        noDataView=findViewById(R.id.tv_no_data);

    }

    /**
     * This view does not touch the list itself; any change to the adapter depends on
     * ConversationManagerKit.
     */
    public void deleteConversation(int pos, ConversationInfo conversationInfo) {
        ConversationManagerKit.getInstance().deleteConversation(pos, conversationInfo);
    }


    public ConversationListLayout2 getConversationList() {
        return conversationList;
    }


    @Override
    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    @Override
    public void setParentLayout(Object parent) {

    }

    public void initDefault() {
        titleBar.setBackgroundColor(ContextCompat.getColor(titleBar.getContext(), R.color.transparent));
        // This creates a new adapter on each call, replacing any earlier adapter and its listeners
        // and settings.
        adapter = new ConversationListAdapter2();
        conversationList.setAdapter(adapter);
    }

    /**
     * Like deleteConversation, this only forwards the index and conversation to the manager.
     */
    public void setConversationTop(int index, ConversationInfo conversationInfo) {
        ConversationManagerKit.getInstance().setConversationTop(index, conversationInfo);
    }

    public interface LoadMsgSuccessListener{

    }


    public void setLoadMsgSuccessListener(LoadMsgSuccessListener loadMsgSuccessListener){

    }

}
