/*
 * Shows live chat beans one at a time, each for delayMillis (3000 ms), and holds any bean that
 * arrives mid-display in a FIFO queue. enqueue shows a bean at once when idle, or queues it while
 * busy. showBean marks the presenter busy, hands the bean to the listener and posts a delayed
 * message. When that message arrives, the handler clears the busy flag, reports onDisplayEnd and
 * pulls the next queued bean, so queued beans play back in arrival order.
 */
package com.jalnorex.live.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.jalnorex.common.bean.AccostBean;

import java.util.concurrent.ConcurrentLinkedQueue;

public class AccostPresenter {
    private final ConcurrentLinkedQueue<AccostBean.LiveChatBean> beanQueue;
    /**
     * True from showBean until its delayed message is handled; enqueue reads it to choose between
     * queuing and showing at once.
     */
    private boolean isBusy;
    private Listener listener;
    private Handler handler;
    private int nextMsgWhat = 17;
    private int delayMillis = 3000;

    public AccostPresenter(Context mContext) {
        beanQueue = new ConcurrentLinkedQueue<>();
        handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (msg.what == nextMsgWhat) {
                    isBusy = false;
                    if (listener != null) {
                        listener.onDisplayEnd();
                    }
                    // If the queue is empty, isBusy stays false, so the next enqueue shows its
                    // bean directly instead of waiting.
                    showNext();
                }
            }
        };
    }

    private void showBean(AccostBean.LiveChatBean bean) {
        if (listener != null) {
            // Busy is set only when a listener exists; with no listener the bean is dropped,
            // nothing is scheduled and the presenter stays idle.
            isBusy = true;
            listener.onChatShown(bean);
            if (handler != null) {
                handler.sendEmptyMessageDelayed(nextMsgWhat, delayMillis);//每3s显示下一个
            }
        }
    }

    private void showNext() {
        if (beanQueue != null && !beanQueue.isEmpty()) {
            AccostBean.LiveChatBean liveChatBean = beanQueue.poll();
            if (liveChatBean != null) {
                showBean(liveChatBean);
            }
        }
    }

    /**
     * Cancels the pending end-of-display message and discards queued beans; isBusy is left as it
     * was.
     */
    public void clear() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (beanQueue != null) {
            beanQueue.clear();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void enqueue(AccostBean.LiveChatBean liveChatBean) {
        if (liveChatBean == null) {
            return;
        }
        if (isBusy) {
            if (beanQueue != null) {
                beanQueue.offer(liveChatBean);
            }
        } else {
            showBean(liveChatBean);
        }
    }

    public interface Listener {
        void onChatShown(AccostBean.LiveChatBean liveChatBean);

        void onDisplayEnd();
    }
}
