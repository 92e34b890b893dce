// Stand-in for the TUIKit conversation avatar (TUIKit not available here): an image view with
// rounded corners of the given radius; it keeps the conversation it shows.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

public class ConversationIconView extends ImageView {

    private ConversationInfo conversation;

    public ConversationIconView(Context context) {
        super(context);
    }

    public ConversationIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(final int radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(radius > 0);
    }

    public void setConversation(ConversationInfo conversation) {
        this.conversation = conversation;
        setContentDescription(conversation.getTitle());
    }

    public ConversationInfo getConversation() {
        return conversation;
    }
}
