/*
 * Shows world announcement banners (gifts, lucky gifts, red packs, red-pack claims, game wins,
 * noble openings and new-game wins) one at a time inside the fl_global_holder container. Each
 * public show method either displays its banner at once and sets the shared playing flag, or wraps
 * the data in a LiveGiftRed and adds it to pendingQueue. When a view finishes, its hide callback
 * clears the flag and calls playNext, which takes one item off the queue and sends it back through
 * the matching show method. Five of the seven show methods queue through reorderQueue, so a newer
 * banner replaces the other banners still waiting. Red-pack claims and new-game wins are appended
 * instead. When the broadcast-animation setting is off, any show call empties the queue and
 * displays nothing.
 */
package com.jalnorex.live.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.AccostBean;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveAudienceActivity;
import com.jalnorex.live.bean.GlobalGameBean;
import com.jalnorex.live.bean.GlobalGiftBean;
import com.jalnorex.live.bean.GlobalNobleBean;
import com.jalnorex.live.bean.GlobalRedPack;
import com.jalnorex.live.bean.GlobalRoomInfo;
import com.jalnorex.live.bean.LiveGiftRed;
import com.jalnorex.live.bean.LiveReceiveGiftBean;
import com.jalnorex.live.bean.game.GlobalGameNewBean;
import com.jalnorex.live.views.GlobalGameNewView;
import com.jalnorex.live.views.GlobalGameView;
import com.jalnorex.live.views.GlobalGiftView;
import com.jalnorex.live.views.GlobalLuckGiftView;
import com.jalnorex.live.views.GlobalNobleView;
import com.jalnorex.live.views.GlobalRedPackView;
import com.jalnorex.live.views.RedRecivedView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 世界公告支持礼物，幸运礼物，红包领取，世界游戏，贵族开通
 */
public class GlobalAnnouncePresenter {
    private final Context context;
    /**
     * The one container that all banner views share, so only one banner is visible at a time.
     */
    private final FrameLayout holder;
    /**
     * True while a banner is on screen. The show methods set it before displaying, and every
     * view's hide callback clears it, so it decides whether new data plays now or is queued.
     */
    private boolean playing;
    private final GlobalGiftView giftView;
    private final GlobalLuckGiftView luckGiftView;
    private final GlobalRedPackView redPackView;
    private final GlobalGameView gameView;
    private final RedRecivedView redReceivedView;
    private final GlobalNobleView nobleView;

    private final GlobalGameNewView gameNewView;

    @SuppressLint("HandlerLeak")
    public GlobalAnnouncePresenter(Context context, View rootView) {
        this.context = context;
        this.holder = rootView.findViewById(R.id.fl_global_holder);
        //普通世界礼物
        this.giftView = new GlobalGiftView(context);
        this.giftView.setOnHideListener(new GlobalGiftView.GlobalGiftListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onHide() {
                // The flag is cleared before playNext so the show method it calls displays the
                // dequeued item; if the flag were still true, the item would go straight back into
                // the queue.
                playing = false;
                DebugLog.logError("global red", "播放完毕，检查是否有下一个待播放:" + pendingQueue.size());
                playNext();
            }

            @Override
            public void onClick3(GlobalRoomInfo globalRoomInfo) {
                // Jumping needs a non-empty room id and a host that is an audience activity; in
                // any other case the click does nothing.
                if (globalRoomInfo != null && !TextUtils.isEmpty(globalRoomInfo.getRoomId())
                        && GlobalAnnouncePresenter.this.context instanceof LiveAudienceActivity) {
                    ((LiveAudienceActivity) GlobalAnnouncePresenter.this.context).confirmJumpToRoom(globalRoomInfo);
                }
            }
        });
        //幸运礼物世界公告
        this.luckGiftView = new GlobalLuckGiftView(context);
        this.luckGiftView.setOnHideListener(new GlobalLuckGiftView.GiftHideListener() {
            @Override
            public void onShowStart() {

            }

            @Override
            public void onHide() {
                playing = false;
                DebugLog.logError("global red", "播放完毕，检查是否有下一个待播放:" + pendingQueue.size());
                playNext();
            }

            @Override
            public void onGiftClick(GlobalRoomInfo globalRoomInfo) {
                // Opens the lucky-gift dialog without looking at the room info.
                if (GlobalAnnouncePresenter.this.context instanceof LiveAudienceActivity) {
                    ((LiveAudienceActivity) GlobalAnnouncePresenter.this.context).showLuckyGiftDialog();
                }
            }
        });
        //世界红包
        this.redPackView = new GlobalRedPackView(context);
        this.redPackView.setOnHideListener(new GlobalRedPackView.RedPackListener() {
            @Override
            public void onRedPackClick(GlobalRoomInfo globalRoomInfo) {
                if (globalRoomInfo != null && !TextUtils.isEmpty(globalRoomInfo.getRoomId()) && GlobalAnnouncePresenter.this.context instanceof LiveAudienceActivity) {
                    ((LiveAudienceActivity) GlobalAnnouncePresenter.this.context).confirmJumpToRoom(globalRoomInfo);
                }
            }

            @Override
            public void onHide() {
                playing = false;
                DebugLog.logError("global red", "播放完毕，检查是否有下一个待播放的世界红包:" + pendingQueue.size());
                playNext();
            }
        });

        //世界游戏消息
        this.gameView = new GlobalGameView(context);
        this.gameView.setOnHideListener(new GlobalGameView.GlobalGameListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onClick2(GlobalRoomInfo roomInfo) {
                // Any click on this game banner goes to the game center route, whatever roomInfo
                // holds.
                RouteNavigator.openRoute("/main/GameCenterActivity");
            }

            @Override
            public void onHide() {
                playing = false;
                playNext();
            }
        });
        //世界红包领取
        this.redReceivedView = new RedRecivedView(context);
        this.redReceivedView.setOnHideListener(new RedRecivedView.OnHideListener() {
            @Override
            public void onHide() {
                playing = false;
                DebugLog.logError("global red", "播放完毕，检查是否有下一个待播放的红包领取信息:" + pendingQueue.size());
                playNext();
            }
        });
        //贵族开通世界消息
        this.nobleView = new GlobalNobleView(context);
        this.nobleView.setOnHideListener(new GlobalNobleView.NobleHideListener() {

            @Override
            public void onUidClick(String uid) {
                // Opens the profile page for the uid that the noble view reports.
                RouteNavigator.openUserHome(GlobalAnnouncePresenter.this.context, uid);
            }

            @Override
            public void onHide() {
                playing = false;
                DebugLog.logError("global noble", "播放完毕，检查是否有下一个待播放信息:" + pendingQueue.size());
                playNext();
            }
        });
        //新游戏中奖世界消息
        this.gameNewView = new GlobalGameNewView(context);
        this.gameNewView.setOnHideListener(new GlobalGameNewView.OnGameEventListener() {
            @Override
            public void onHide() {
                playing = false;
                DebugLog.logError("global_game_guess_size", "播放完毕，检查是否有下一个待播放的世界游戏:" + pendingQueue.size());
                playNext();
            }

            @Override
            public void onGameClick(GlobalRoomInfo roomInfo) {
                // roomInfo is passed on without a null check, and the activity decides what to do
                // with it.
                if (GlobalAnnouncePresenter.this.context instanceof LiveAudienceActivity) {
                    ((LiveAudienceActivity) GlobalAnnouncePresenter.this.context).onGlobalRoomInfo(roomInfo);
                }
            }
        });

        // Assigned last, but the listeners above only read it when a hide callback fires, which
        // happens after construction.
        this.pendingQueue = new ConcurrentLinkedQueue<>();

    }

    private void clearQueue() {
        if (pendingQueue != null) {
            pendingQueue.clear();
        }
    }

    /**
     * 重新排序队列：
     * 1. 只保留红包领取信息，按原始顺序存放，其他待播放项被丢弃
     * 2. 新动画插入到第一个红包领取信息之前。如果队列中没有红包领取信息，则插入到队列头部
     */
    private void reorderQueue(LiveGiftRed otherAnim) {
        // Sized for the drained items plus the new one. Example: pending [gift A, claim 1, noble
        // B, claim 2] with a new red pack R becomes [R, claim 1, claim 2]. Pending [gift A] with R
        // becomes just [R].
        List<LiveGiftRed> reorderedList = new ArrayList<>(pendingQueue.size() + 1);
        LiveGiftRed item;
        // Polling empties the queue completely, so items of other types are thrown away simply by
        // not being added back.
        while ((item = pendingQueue.poll()) != null) {
            if (item.getType() == LiveGiftRed.LIVE_CHAT) { // 红包领取信息
                // 在第一个红包领取信息之前插入新动画
                if (otherAnim != null) {
                    reorderedList.add(otherAnim);
                    // Set to null so the new item is inserted only once, ahead of the first claim.
                    otherAnim = null;
                }
                reorderedList.add(item);
            }
        }
        // 队列中没有红包领取信息时，新动画放在队列头部
        if (otherAnim != null) {
            reorderedList.add(otherAnim);
        }
        // 重新加入队列
        for (LiveGiftRed gift : reorderedList) {
            pendingQueue.offer(gift);
        }
    }

    /**
     * Empties the holder, then replays one queued item through its show method. That method sees
     * playing as false and displays the item. If the broadcast setting is off, the show method
     * clears the queue instead, so playback stops there.
     */
    private void playNext() {
        holder.removeAllViews();
        if (!pendingQueue.isEmpty()) {
            LiveGiftRed item = pendingQueue.poll();
            while (item == null && !pendingQueue.isEmpty()) {
                item = pendingQueue.poll();
            }
            if (item != null) {
                int type = item.getType();
                switch (type) {
                    case LiveGiftRed.GLOBAL_GIFT:
                        showGlobalGift(item.getGlobalGiftBean());
                        break;
                    case LiveGiftRed.GLOBAL_RED_PACK:
                        showRedPack(item.getGlobalRedPack());
                        break;
                    // Any type with no case of its own, including LIVE_CHAT claims, is shown as a
                    // red-pack claim. A default placed in the middle still only matches unlisted
                    // types, and its break stops fall-through.
                    default:
                        showRedReceived(item.getLiveChatBean());
                        break;
                    case LiveGiftRed.LIVE_LUCK_GIFT:
                        LiveReceiveGiftBean giftBean = item.getGlobalLuckGiftBean();
                        // Multipliers below 150 play without the extra animation: 149 passes
                        // false, while 150 or 200 pass true. The bean is non-null because
                        // showLuckGift only queues non-null beans.
                        if (giftBean.getMultiple() < 150) {
                            showLuckGift(giftBean, false);
                        } else {
                            showLuckGift(giftBean, true);
                        }
                        break;
                    case LiveGiftRed.LIVE_GAME:
                        showGameGlobal(item.getGameGlobalBean());
                        break;
                    case LiveGiftRed.LIVE_GLOBAL_NOBLE:
                        showNoble(item.getGlobalNobleBean());
                        break;
                    case LiveGiftRed.LIVE_GLOBAL_GAME_GUESS_SIZE:
                        showGameNew(item.getGlobalGameNewBean());
                        break;
                }
            }
        } else {
            // The holder was already emptied above, so nothing stays on screen once the queue runs
            // dry.
            DebugLog.logError("global red", "红包领取信息播放完毕，没有待播放的红包领取信息");
        }
    }

    /**
     * Full teardown: empties the queue and resets playing so the next show call plays at once. It
     * then resets every view and empties the holder.
     */
    public void release() {
        clearQueue();
        playing = false;
        if (redPackView != null) {
            redPackView.hideRedPack();
        }
        if (redReceivedView != null) {
            redReceivedView.resetAnimation();
        }
        if (giftView != null) {
            giftView.release();
        }
        if (gameView != null) {
            gameView.release();
        }
        if (luckGiftView != null) {
            luckGiftView.reset();
        }
        if (nobleView != null) {
            nobleView.resetView();
        }

        if (gameNewView != null) {
            gameNewView.resetState();
        }
        holder.removeAllViews();
    }

    /**
     * Empties the queue and stops each view's animation. Unlike release, it leaves playing and the
     * holder's children as they are.
     */
    public void pause() {
        clearQueue();
        if (redPackView != null) {
            redPackView.resetAnimations();
        }
        if (redReceivedView != null) {
            redReceivedView.stopAnimation();
        }
        if (giftView != null) {
            giftView.resetState();
        }
        if (gameView != null) {
            gameView.resetState();
        }
        if (luckGiftView != null) {
            luckGiftView.stopAndHide();
        }

        if (nobleView != null) {
            nobleView.hideView();
        }

        if (gameNewView != null) {
            gameNewView.stopAndHide();
        }
    }

    private final ConcurrentLinkedQueue<LiveGiftRed> pendingQueue;

    /**
     * 世界游戏公告显示
     */
    public void showGameGlobal(GlobalGameBean gameGlobalBean) {
        // With broadcast animations disabled, anything pending is dropped and nothing is shown.
        // The playing flag is left untouched here.
        if (!CommonAppConfig.getInstance().isBroadcastAnimationOn()) {
            if (pendingQueue != null && !pendingQueue.isEmpty()) {
                pendingQueue.clear();
            }
            return;
        }
        if (playing) {
            DebugLog.logError("global red", "正在播放世界游戏中奖，等待..");
            if (pendingQueue != null && gameGlobalBean != null) {
                LiveGiftRed p = new LiveGiftRed();
                p.setType(LiveGiftRed.LIVE_GAME);
                p.setGameGlobalBean(gameGlobalBean);
                // An empty queue simply takes the item. Otherwise reorderQueue drops the other
                // waiting banners and puts this one ahead of the queued claims.
                if (pendingQueue.isEmpty()) {
                    pendingQueue.offer(p);
                } else {
                    reorderQueue(p);
                }
            }
        } else {
            DebugLog.logError("global red", "正在播放世界游戏 bean = " + (gameGlobalBean != null ? gameGlobalBean.getAvatar() : null));
            playing = true;
            if (gameGlobalBean != null) {
                gameView.setData(gameGlobalBean);
                // The holder is emptied before adding, so the reused view never sits next to
                // another banner.
                holder.removeAllViews();
                holder.addView(gameView);
                gameView.playEnterAnimation();
            } else {
                // A null bean frees the slot again and moves straight on to the next queued item.
                playing = false;
                playNext();
            }
        }
    }

    /**
     * Unlike the other banner types, a busy slot appends this item without reordering, so it waits
     * behind everything pending. A later reorderQueue call will discard it.
     */
    public void showGameNew(GlobalGameNewBean gameNewBean) {
        if (!CommonAppConfig.getInstance().isBroadcastAnimationOn()) {
            if (pendingQueue != null && !pendingQueue.isEmpty()) {
                pendingQueue.clear();
            }
            return;
        }
        if (playing) {
            DebugLog.logError("global_game_guess_size", "正在播放游戏中奖世界消息，等待...");
            if (pendingQueue != null && gameNewBean != null) {
                LiveGiftRed p = new LiveGiftRed();
                p.setType(LiveGiftRed.LIVE_GLOBAL_GAME_GUESS_SIZE);
                p.setGlobalGameNewBean(gameNewBean);
                // Appended at the tail in arrival order.
                pendingQueue.offer(p);
            }
        } else {
            DebugLog.logError("global_game_guess_size", "正在播放游戏中奖世界消息，播放动画");
            playing = true;
            if (gameNewBean != null) {
                gameNewView.setData(gameNewBean);
                holder.removeAllViews();
                holder.addView(gameNewView);
                gameNewView.playSlideInAndOut();
            } else {
                playing = false;
                playNext();
            }
        }

    }


    /**
     * 世界公告礼物显示
     */
    public void showGlobalGift(GlobalGiftBean globalGiftBean) {
        if (!CommonAppConfig.getInstance().isBroadcastAnimationOn()) {
            if (pendingQueue != null && !pendingQueue.isEmpty()) {
                pendingQueue.clear();
            }
            return;
        }
        if (playing) {
            DebugLog.logError("global red", "正在播放世界礼物，等待..");
            if (pendingQueue != null && globalGiftBean != null) {
                LiveGiftRed p = new LiveGiftRed();
                p.setType(LiveGiftRed.GLOBAL_GIFT);
                p.setGlobalGiftBean(globalGiftBean);
                if (pendingQueue.isEmpty()) {
                    // 队列为空时，直接加入
                    pendingQueue.offer(p);
                } else {
                    // 队列不为空时，重新排序后加入
                    reorderQueue(p);
                }
            }
        } else {
            DebugLog.logError("global red", "未播放世界礼物，播放世界礼物");
            playing = true;
            if (globalGiftBean != null) {
                giftView.setData(globalGiftBean);
                holder.removeAllViews();
                holder.addView(giftView);
                giftView.playEnterAnimation();
            } else {
                playing = false;
                playNext();
            }
        }
    }

    /**
     * hasAni is passed straight to showGift. playNext derives it from the multiplier, while
     * callers from outside choose it themselves.
     */
    public void showLuckGift(LiveReceiveGiftBean giftBean, boolean hasAni) {
        if (!CommonAppConfig.getInstance().isBroadcastAnimationOn()) {
            if (pendingQueue != null && !pendingQueue.isEmpty()) {
                pendingQueue.clear();
            }
            return;
        }
        if (playing) {
            DebugLog.logError("global red", "正在播放世界幸运礼物，等待..");
            if (pendingQueue != null && giftBean != null) {
                LiveGiftRed p = new LiveGiftRed();
                p.setType(LiveGiftRed.LIVE_LUCK_GIFT);
                p.setGlobalLuckGiftBean(giftBean);
                if (pendingQueue.isEmpty()) {
                    // 队列为空时，直接加入
                    pendingQueue.offer(p);
                } else {
                    // 队列不为空时，重新排序后加入
                    reorderQueue(p);
                }
            }
        } else {
            DebugLog.logError("global red", "正在播放世界幸运礼物，播放世界礼物");
            playing = true;
            if (giftBean != null) {
                luckGiftView.setData(giftBean);
                holder.removeAllViews();
                holder.addView(luckGiftView);
                luckGiftView.showGift(hasAni);
            } else {
                playing = false;
                playNext();
            }
        }
    }

    /**
     * 贵族开通世界消息显示
     */
    public void showNoble(GlobalNobleBean globalNobleBean) {
        if (!CommonAppConfig.getInstance().isBroadcastAnimationOn()) {
            if (pendingQueue != null && !pendingQueue.isEmpty()) {
                pendingQueue.clear();
            }
            return;
        }
        if (playing) {
            DebugLog.logError("global  noble", "正在播放贵族开通世界消息，等待...");
            if (pendingQueue != null && globalNobleBean != null) {
                LiveGiftRed p = new LiveGiftRed();
                p.setType(LiveGiftRed.LIVE_GLOBAL_NOBLE);
                p.setGlobalNobleBean(globalNobleBean);
                if (pendingQueue.isEmpty()) {
                    // 队列为空时，直接加入
                    pendingQueue.offer(p);
                } else {
                    // 队列不为空时，重新排序后加入
                    reorderQueue(p);
                }
            }
        } else {
            DebugLog.logError("global red", "正在播放贵族开通世界消息，播放动画");
            playing = true;
            if (globalNobleBean != null) {
                nobleView.setData(globalNobleBean);
                holder.removeAllViews();
                holder.addView(nobleView);
                nobleView.show();
            } else {
                playing = false;
                playNext();
            }
        }
    }

    /**
     * 世界红包显示
     */
    public void showRedPack(GlobalRedPack globalRedPack) {
        if (!CommonAppConfig.getInstance().isBroadcastAnimationOn()) {
            if (pendingQueue != null && !pendingQueue.isEmpty()) {
                pendingQueue.clear();
            }
            return;
        }
        if (playing) {
            DebugLog.logError("global red", "正在播放世界红包，等待...");
            if (pendingQueue != null && globalRedPack != null) {
                LiveGiftRed p = new LiveGiftRed();
                p.setType(LiveGiftRed.GLOBAL_RED_PACK);
                p.setGlobalRedPack(globalRedPack);
                if (pendingQueue.isEmpty()) {
                    // 队列为空时，直接加入
                    pendingQueue.offer(p);
                } else {
                    // 队列不为空时，重新排序后加入
                    reorderQueue(p);
                }
            }
        } else {
            DebugLog.logError("global red", "为播放世界红包，播放世界红包");
            playing = true;
            if (globalRedPack != null) {
                redPackView.setData(globalRedPack);
                holder.removeAllViews();
                holder.addView(redPackView);
                redPackView.playSlideIn();
            } else {
                playing = false;
                playNext();
            }
        }
    }

    /**
     * 普通红包领取显示
     */
    public void showRedReceived(AccostBean.LiveChatBean chatBean) {
        // Claims that arrive while busy are appended in arrival order. They are the only entries
        // that reorderQueue keeps, so they survive later reordering and play after any banner
        // inserted ahead of them.
        if (!CommonAppConfig.getInstance().isBroadcastAnimationOn()) {
            if (pendingQueue != null && !pendingQueue.isEmpty()) {
                pendingQueue.clear();
            }
            return;
        }
        if (playing) {
            DebugLog.logError("global red", "正在播放红包领取信息，等待...");
            if (pendingQueue != null && chatBean != null) {
                LiveGiftRed p = new LiveGiftRed();
                p.setType(LiveGiftRed.LIVE_CHAT);
                p.setLiveChatBean(chatBean);
                pendingQueue.offer(p);
            }
        } else {
            DebugLog.logError("global red", "未播放红包领取信息，播放红包领取信息");
            playing = true;
            if (chatBean != null) {
                redReceivedView.setData(chatBean);
                holder.removeAllViews();
                holder.addView(redReceivedView);
                redReceivedView.playAnimation();
            } else {
                playing = false;
                playNext();
            }
        }
    }
}
