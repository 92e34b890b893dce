// Stand-in for the RongCloud IMKit list notice (IM kit not available here).
package io.rong.imkit.model;

public class NoticeContent {
    private final boolean showNotice;
    private final String content;
    private final int iconResId;

    public NoticeContent(boolean showNotice, String content, int iconResId) {
        this.showNotice = showNotice;
        this.content = content;
        this.iconResId = iconResId;
    }

    public boolean isShowNotice() {
        return showNotice;
    }

    public String getContent() {
        return content;
    }

    public int getIconResId() {
        return iconResId;
    }
}
