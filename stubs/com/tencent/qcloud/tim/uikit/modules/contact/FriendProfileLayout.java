// Stand-in for the TUIKit friend profile (TUIKit not available here): the contact's name and id
// with a button to start a chat.
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FriendProfileLayout extends LinearLayout {

    public interface OnButtonClickListener {
        void onStartConversationClick(ContactItemBean info);

        void onDeleteFriendClick(String id);
    }

    private final TextView nameView;
    private ContactItemBean contact;
    private OnButtonClickListener listener;

    public FriendProfileLayout(Context context) {
        this(context, null);
    }

    public FriendProfileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        nameView = new TextView(context);
        addView(nameView);
        // Only a chat button is added, so onDeleteFriendClick is never called in this stub, unlike
        // TUIKit, whose friend profile also has a delete-friend button that reports the contact's
        // id.
        ImageButton chat = new ImageButton(context);
        chat.setImageResource(android.R.drawable.sym_action_chat);
        chat.setOnClickListener(v -> {
            if (listener != null && contact != null) {
                listener.onStartConversationClick(contact);
            }
        });
        addView(chat);
    }

    /** Shows data when it is a ContactItemBean. */
    public void initData(Object data) {
        if (!(data instanceof ContactItemBean)) {
            return;
        }
        contact = (ContactItemBean) data;
        String name = !TextUtils.isEmpty(contact.getRemark()) ? contact.getRemark()
                : !TextUtils.isEmpty(contact.getNickname()) ? contact.getNickname() : contact.getId();
        nameView.setText(name + "\n" + contact.getId());
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }
}
