// Stand-in for the TUIKit message list base (TUIKit not available here): the list view and the
// shared display properties.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public abstract class MessageLayoutUI extends RecyclerView {

    /** Display settings shared by every message list. */
    public static class Properties {
        private static final Properties INSTANCE = new Properties();
        private int isPinkVipOther;

        public static Properties getInstance() {
            return INSTANCE;
        }

        /** The chat partner's pink VIP level (0 = none). */
        public void setIsPinkVipOther(int level) {
            isPinkVipOther = level;
        }

        public int getIsPinkVipOther() {
            return isPinkVipOther;
        }
    }

    private Drawable leftBubble;

    public MessageLayoutUI(Context context) {
        super(context);
    }

    public MessageLayoutUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Background of messages from others. */
    public void setLeftBubble(Drawable bubble) {
        leftBubble = bubble;
    }

    public Drawable getLeftBubble() {
        return leftBubble;
    }
}
