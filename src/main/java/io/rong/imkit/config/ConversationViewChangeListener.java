/*
 * Callbacks that report keyboard height changes, together with the previous height, and changes in
 * whether the panel container is shown.
 */
package io.rong.imkit.config;

public interface ConversationViewChangeListener {
    /**
     * 键盘高度改变时回调
     */
    void onKeyboardHeightChanged(int keyboardHeight, int prevKeyboardHeight, boolean isShowKeyboard, int keyboardType);

    /**
     * 面板状态改变时回调
     */
    void onBoardContainerChanged(boolean isShowBoard, int displayState);
}
