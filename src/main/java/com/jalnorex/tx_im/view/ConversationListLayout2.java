/*
 * A vertical RecyclerView for conversations that keeps a typed reference to its
 * ConversationListAdapter2. Every display and listener setter forwards to that adapter, so
 * setAdapter must be called first, or those calls fail on a null reference. init runs from each
 * constructor and sets no view cache, a fixed size and a CustomLinearLayoutManager.
 */
package com.jalnorex.tx_im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.component.CustomLinearLayoutManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;

public class ConversationListLayout2 extends RecyclerView {

    private ConversationListAdapter2 adapter;


    public ConversationListLayout2(Context context) {
        super(context);
        init();
    }

    public ConversationListLayout2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ConversationListLayout2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public void init() {
        this.setLayoutFrozen(false);
        // With a cache size of 0, rows leaving the screen go straight to the recycled pool, so
        // each row scrolled back into view is rebound.
        setItemViewCacheSize(0);
        // A fixed size tells the RecyclerView that adapter changes do not change its own
        // dimensions.
        setHasFixedSize(true);
        setFocusableInTouchMode(false);
        LinearLayoutManager layoutManager = new CustomLinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.setLayoutManager(layoutManager);

    }

    public void setAdapter(IConversationAdapter adapter) {
        super.setAdapter(adapter);
        // The parent setAdapter runs before the cast, so passing any other IConversationAdapter
        // attaches it and then throws ClassCastException.
        this.adapter = (ConversationListAdapter2) adapter;
    }

    public void setBackground(int resId) {
        this.setBackgroundColor(resId);
    }

    /**
     * Before setAdapter, adapter is null and this call throws. The same applies to the other
     * forwarding setters.
     */
    public void setItemAvatarRadius(int radius) {
        adapter.setItemAvatarRadius(radius);
    }

    public void setItemBottomTextSize(int size) {
        adapter.setItemBottomTextSize(size);
    }

    public void setItemDateTextSize(int size) {
        adapter.setItemDateTextSize(size);
    }

    public void setItemTopTextSize(int size) {
        adapter.setItemTopTextSize(size);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        adapter.setOnItemLongClickListener(listener);
    }

    @Override
    public ConversationListAdapter2 getAdapter() {
        return adapter;
    }

    public ConversationListLayout2 getListLayout() {
        return ConversationListLayout2.this;
    }


    /**
     * Both callbacks receive the position and conversation from the row's last bind. The adapter
     * limits each to one call per 500 ms.
     */
    public interface OnItemClickListener {
        void onDeleteClick(View view, int position, ConversationInfo conversation);

        void onItemClick(View view, int position, ConversationInfo conversation);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo conversation);
    }

}
