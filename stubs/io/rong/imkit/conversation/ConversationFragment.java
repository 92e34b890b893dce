// Stand-in for the RongCloud IMKit chat screen (IM kit not available here). It lists the stored
// messages of one conversation (targetId and ConversationType from the arguments, else from the
// activity's intent), drawn by the registered message item providers or as plain text, and sends
// typed text through RongIM. A gift button and a gift-receiver button call the action listener; the
// gift view given to the constructor lies over the list.
package io.rong.imkit.conversation;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.rong.imkit.IMCenter;
import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.ConversationMessageCanSendListener;
import io.rong.imkit.config.ConversationMessageDetectListener;
import io.rong.imkit.config.ConversationViewChangeListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment {

    /** Calls from the chat's own buttons. */
    public interface ActionListener {
        void showGiftPop(boolean show);

        void GiftReceiver();
    }

    /** Told when the text input gains (true) or loses (false) the keyboard. */
    public interface SoftInputModeListener {
        void onSoftInputChanged(boolean shown);
    }

    private static final int TYPE_TEXT = -1;

    private final View giftView;
    private final List<UiMessage> localItems = new ArrayList<>();
    private final List<UiMessage> items = new ArrayList<>();
    private ActionListener actionListener;
    private SoftInputModeListener softInputModeListener;
    private Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
    private String targetId;
    private RecyclerView list;
    private MessageAdapter adapter;
    private boolean giftShown;
    private final RongCoreClient.StoreListener storeListener = message -> reload();

    public ConversationFragment() {
        this(null);
    }

    public ConversationFragment(View giftView) {
        this.giftView = giftView;
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    public void setSoftInputModeListener(SoftInputModeListener listener) {
        softInputModeListener = listener;
    }

    /** Shows item in the list without storing or sending it. */
    public void addChatItem(UiMessage item) {
        localItems.add(item);
        reload();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        readTarget();
        // The chat screen is built in code with one plain text field and three icon buttons,
        // without the inflated layout of the real IMKit screen with its voice, emoji and plugin
        // inputs.
        FrameLayout root = new FrameLayout(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MessageAdapter();
        list.setAdapter(adapter);
        column.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        final EditText input = new EditText(context);
        input.setHint(R.string.live_say_something);
        input.setOnFocusChangeListener((v, hasFocus) -> {
            if (softInputModeListener != null) {
                softInputModeListener.onSoftInputChanged(hasFocus);
            }
        });
        inputRow.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        inputRow.addView(button(context, android.R.drawable.ic_menu_myplaces, v -> {
            if (actionListener != null) {
                actionListener.GiftReceiver();
            }
        }));
        inputRow.addView(button(context, android.R.drawable.ic_menu_add, v -> toggleGift()));
        inputRow.addView(button(context, android.R.drawable.ic_menu_send, v -> {
            if (send(input.getText().toString())) {
                input.setText("");
            }
        }));
        column.addView(inputRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (giftView != null) {
            if (giftView.getParent() != null) {
                ((ViewGroup) giftView.getParent()).removeView(giftView);
            }
            root.addView(giftView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RongCoreClient.getInstance().addStoreListener(storeListener);
        reload();
    }

    @Override
    public void onDestroyView() {
        RongCoreClient.getInstance().removeStoreListener(storeListener);
        super.onDestroyView();
    }

    private void readTarget() {
        Bundle args = getArguments();
        if ((args == null || args.getString("targetId") == null) && getActivity() != null) {
            args = getActivity().getIntent().getExtras();
        }
        if (args != null) {
            targetId = args.getString("targetId");
            Conversation.ConversationType parsed = Conversation.ConversationType.fromName(args.getString("ConversationType"));
            if (parsed != null) {
                type = parsed;
            }
        }
    }

    private static ImageButton button(Context context, int icon, View.OnClickListener listener) {
        ImageButton button = new ImageButton(context);
        button.setImageResource(icon);
        button.setOnClickListener(listener);
        return button;
    }

    private void toggleGift() {
        giftShown = !giftShown;
        if (actionListener != null) {
            actionListener.showGiftPop(giftShown);
        }
        ConversationViewChangeListener listener = RongConfigCenter.conversationConfig().getConversationViewChangeListener();
        if (listener != null) {
            listener.onBoardContainerChanged(giftShown, giftShown ? 1 : 0);
        }
    }

    /** Sends text unless the app forbids sending or its detector empties the text. */
    private boolean send(String text) {
        if (TextUtils.isEmpty(text.trim()) || targetId == null) {
            return false;
        }
        ConversationMessageCanSendListener canSend = IMCenter.getInstance().getConversationMessageCanSendListener();
        if (canSend != null && !canSend.isCanSendMessage()) {
            return false;
        }
        ConversationMessageDetectListener detect = IMCenter.getInstance().getConversationMessageDetectListener();
        if (detect != null) {
            text = detect.detectMessage(text);
        }
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // Only text can be sent from this screen; there is no way to send images, voice or other
        // message types as the real input bar allows.
        RongIM.getInstance().sendMessage(type, targetId, TextMessage.obtain(text), null, null, null);
        return true;
    }

    private void reload() {
        if (adapter == null || targetId == null) {
            return;
        }
        RongCoreClient core = RongCoreClient.getInstance();
        items.clear();
        // Every store change rebuilds the whole list from all stored messages of the conversation,
        // while the real chat screen loads history in pages as the user scrolls.
        for (Message message : core.getMessages(type, targetId)) {
            items.add(new UiMessage(message));
        }
        items.addAll(localItems);
        Collections.sort(items, (a, b) -> Long.compare(a.getMessage().getSentTime(), b.getMessage().getSentTime()));
        adapter.notifyDataSetChanged();
        if (!items.isEmpty()) {
            list.scrollToPosition(items.size() - 1);
        }
        if (isResumed()) {
            core.clearUnread(type, targetId);
        }
    }

    private static BaseMessageItemProvider<?> provider(int viewType) {
        List<BaseMessageItemProvider<?>> providers = RongConfigCenter.conversationConfig().getMessageProviders();
        return viewType >= 0 && viewType < providers.size() ? providers.get(viewType) : null;
    }

    private class MessageAdapter extends RecyclerView.Adapter<ViewHolder> implements IViewProviderListener<UiMessage> {

        @Override
        public int getItemViewType(int position) {
            MessageContent content = items.get(position).getMessage().getContent();
            List<BaseMessageItemProvider<?>> providers = RongConfigCenter.conversationConfig().getMessageProviders();
            for (int i = 0; i < providers.size(); i++) {
                if (content != null && providers.get(i).isItemViewType(content)) {
                    return i;
                }
            }
            return TYPE_TEXT;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout row = new FrameLayout(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            BaseMessageItemProvider<?> provider = provider(viewType);
            ViewHolder content = provider != null ? provider.onCreateViewHolder(row, viewType)
                    : new ViewHolder(parent.getContext(), new TextView(parent.getContext()));
            row.addView(content.getConvertView());
            row.setTag(content);
            return new ViewHolder(parent.getContext(), row);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            final UiMessage item = items.get(position);
            final ViewHolder content = (ViewHolder) holder.getConvertView().getTag();
            final BaseMessageItemProvider<?> provider = provider(getItemViewType(position));
            // Rows hold only the message content, aligned by direction or centred by the
            // provider's config, with no portrait, name or time as the real message list draws
            // them.
            boolean center = provider != null && provider.getConfig().centerInHorizontal;
            boolean sent = item.getMessage().getMessageDirection() == Message.MessageDirection.SEND;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, center ? Gravity.CENTER_HORIZONTAL : (sent ? Gravity.END : Gravity.START));
            content.getConvertView().setLayoutParams(params);
            if (provider != null) {
                provider.bindViewHolder(content, holder, item, position, items, this);
            } else {
                ((TextView) content.getConvertView()).setText(text(item.getMessage().getContent()));
            }
            holder.getConvertView().setOnClickListener(v -> {
                ConversationClickListener listener = IMCenter.getInstance().getConversationClickListener();
                if (listener != null && listener.onMessageClick(v.getContext(), v, item.getMessage())) {
                    return;
                }
                if (provider != null) {
                    provider.click(content, item, holder.getAdapterPosition(), items, this);
                }
            });
            holder.getConvertView().setOnLongClickListener(v -> {
                ConversationClickListener listener = IMCenter.getInstance().getConversationClickListener();
                if (listener != null && listener.onMessageLongClick(v.getContext(), v, item.getMessage())) {
                    return true;
                }
                return provider != null && provider.longClick(content, item, holder.getAdapterPosition(), items, this);
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Clicks that providers report here are dropped, so
         * ConversationClickListener.onUserPortraitClick and its long-click form are never called
         * by this stub, while the real chat screen calls them when a portrait is tapped.
         */
        @Override
        public void onViewClick(int clickType, UiMessage data) {
        }

        @Override
        public boolean onViewLongClick(int clickType, UiMessage data) {
            return false;
        }

        private CharSequence text(MessageContent content) {
            if (content instanceof TextMessage) {
                return ((TextMessage) content).getContent();
            }
            MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
            return "[" + (tag != null ? tag.value() : "") + "]";
        }
    }
}
