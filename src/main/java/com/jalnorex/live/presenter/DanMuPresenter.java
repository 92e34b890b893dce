/*
 * Shows danmaku in two lanes (slots), reusing DanmuItemView instances. showDanMu claims the first
 * free slot or, if none is free, queues the bean. It then reuses an idle view from activeViews or
 * creates one with this presenter as its listener, and shows the bean in the claimed slot. Views
 * call back onSlotReleased, which frees the slot and shows the next pending bean, and onDanmuEnd,
 * which retires the view only when nothing is waiting.
 */
package com.jalnorex.live.presenter;

import android.content.Context;
import android.view.ViewGroup;

import com.jalnorex.live.bean.LiveDanMuBean;
import com.jalnorex.live.views.DanmuItemView;

import java.util.concurrent.ConcurrentLinkedQueue;

public class DanMuPresenter implements DanmuItemView.DanmuListener {

    private Context context;
    private boolean[] slotFree;
    private ViewGroup container;
    private ConcurrentLinkedQueue<DanmuItemView> activeViews;
    private ConcurrentLinkedQueue<LiveDanMuBean> pendingDanMu;

    public DanMuPresenter(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
        // Two slots, both free at the start; the array length caps how many danmaku show at once.
        slotFree = new boolean[]{true, true};
        activeViews = new ConcurrentLinkedQueue<>();
        pendingDanMu = new ConcurrentLinkedQueue<>();
    }

    private void showPending() {
        LiveDanMuBean bean = pendingDanMu.poll();
        if (bean != null) {
            showDanMu(bean);
        }
    }

    @Override
    public void onSlotReleased(int slot) {
        // The slot is freed before showPending so the pending bean can claim it: with both slots
        // busy and bean C queued, releasing slot 1 sets it free and C is polled and shown in slot
        // 1.
        slotFree[slot] = true;
        showPending();
    }

    @Override
    public void onDanmuEnd(DanmuItemView danMuView) {
        // While beans are still pending, the finished view is kept in activeViews so a later
        // showDanMu can reuse it.
        if (pendingDanMu.size() == 0 && danMuView != null) {
            danMuView.release();
            if (activeViews != null) {
                activeViews.remove(danMuView);
            }
        }
    }

    public void clear() {
        if (activeViews != null) {
            for (DanmuItemView danmuItemView : activeViews) {
                danmuItemView.release();
            }
            activeViews.clear();
        }
        if (pendingDanMu != null) {
            pendingDanMu.clear();
        }
    }

    public void checkSlots() {
        if (slotFree != null) {
            for (int i = 0; i < slotFree.length; i++) {
            }
        }
    }

    public void showDanMu(LiveDanMuBean bean) {
        int freeIndex = -1;
        // Slots are scanned in index order, so slot 0 is preferred: with {false, true}, freeIndex
        // becomes 1 and that slot is marked taken.
        for (int i = 0; i < slotFree.length; i++) {
            if (slotFree[i]) {
                slotFree[i] = false;
                freeIndex = i;
                break;
            }
        }
        // 无空余槽位，放入等待队列
        if (freeIndex == -1) {
            pendingDanMu.offer(bean);
            return;
        }
        // 获取可用弹幕 View
        DanmuItemView danMuView = null;
        // The view is marked not idle as it is chosen, so a later call cannot pick the same view.
        for (DanmuItemView view : activeViews) {
            if (view.isIdle()) {
                view.setIdle(false);
                danMuView = view;
                break;
            }
        }
        if (danMuView == null) {
            danMuView = new DanmuItemView(context, container);
            danMuView.setListener(this);
            activeViews.offer(danMuView);
        }
        danMuView.show(bean, freeIndex);
    }
}
