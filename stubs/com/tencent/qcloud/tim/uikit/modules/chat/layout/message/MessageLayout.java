// Stand-in for the TUIKit message list (TUIKit not available here): a vertical list that asks for
// older messages when scrolled to its top, and offers copying a message's text on long press.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageLayout extends MessageLayoutUI {

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        void onMessageClick(View view, int position, MessageInfo messageInfo);
    }

    public interface OnLoadMoreHandler {
        void loadMore();
    }

    private OnItemClickListener onItemClickListener;
    private OnLoadMoreHandler loadMoreHandler;
    private IOnCustomMessageDrawListener customMessageDrawListener;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int state) {
                if (state == SCROLL_STATE_IDLE && !canScrollVertically(-1) && loadMoreHandler != null) {
                    loadMoreHandler.loadMore();
                }
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof MessageListAdapter) {
            ((MessageListAdapter) adapter).attach(this);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setLoadMoreMessageHandler(OnLoadMoreHandler handler) {
        loadMoreHandler = handler;
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        customMessageDrawListener = listener;
    }

    public IOnCustomMessageDrawListener getOnCustomMessageDrawListener() {
        return customMessageDrawListener;
    }

    /** Offers copying the text of messageInfo, anchored at view. */
    public void showItemPopMenu(int index, final MessageInfo messageInfo, View view) {
        if (messageInfo == null || messageInfo.getExtra() == null) {
            return;
        }
        // Only a copy action is offered, for any message whose extra is set; TUIKit's list offers
        // copy for text messages only, and also offers delete, and revoke for one's own messages.
        PopupMenu menu = new PopupMenu(getContext(), view);
        menu.getMenu().add(android.R.string.copy);
        menu.setOnMenuItemClickListener(item -> {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("message", messageInfo.getExtra().toString()));
            return true;
        });
        menu.show();
    }
}
