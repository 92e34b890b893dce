/*
 * Shows the gifts that arrive in a live room through several channels: banner views in a top and a
 * bottom slot, an alpha-video player for .mp4 gift effects, a combo view that scatters the gift
 * icon for counts of 10, 99, 188 or 999, and timed stickers handed to an anchor activity. addGift
 * routes each bean to these channels. Banner entries that find both slots busy wait in
 * pendingItems, and full-screen effects that arrive while isPlaying is set wait in pendingGifts.
 * One Handler drives both queues: message -1 plays the next queued effect, while messages 1 and 2
 * refill or recheck the top and bottom slot. Download callbacks, the video end action, the combo
 * listener and the sticker timer clear the busy state or post -1, which is how the effect queue
 * advances. stop clears queues and views between sessions, and destroy also unregisters the
 * download listeners and releases the cached banner views.
 */
package com.jalnorex.live.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.ScaleType;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.bean.GiftConbinBean;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.BundleUtils;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.GiftDownloadManager;
import com.jalnorex.common.views.GiftConbinView;
import com.jalnorex.live.R;
import com.jalnorex.live.StreamIdTracker;
import com.jalnorex.live.activity.LiveActivity;
import com.jalnorex.live.activity.LiveAnchorActivity;
import com.jalnorex.live.bean.LiveGiftAnimationItem;
import com.jalnorex.live.bean.LiveReceiveGiftBean;
import com.jalnorex.live.custom.videoview.VideoGiftView;
import com.jalnorex.live.views.LiveGiftLuckyView;
import com.jalnorex.live.views.LiveGiftNormalView;
import com.jalnorex.live.views.LiveGiftView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.jetbrains.annotations.NotNull;

/**
 * 直播间礼物展示动画
 */
public class LiveGiftAnimPresenter implements LiveGiftView.RemoveListener {
    /**
     * Top banner slot, found by id gift_group_2 and addressed as position 1 in handler messages,
     * init calls and onRemove.
     */
    private final FrameLayout groupTop;
    /**
     * Bottom banner slot, found by id gift_group_1 and addressed as position 2.
     */
    private final FrameLayout groupBottom;
    /**
     * Banner entries waiting for a free slot; each groups the beans of one key so they play in one
     * banner.
     */
    private final ConcurrentLinkedQueue<LiveGiftAnimationItem> pendingItems;
    /**
     * Full-screen effects (videos, stickers, combos) that arrived while another was playing;
     * message -1 polls them one at a time.
     */
    private final ConcurrentLinkedQueue<LiveReceiveGiftBean> pendingGifts;
    private Handler handler;
    private final Context context;
    private final UserBean user;
    /**
     * Set while a video, sticker timer or combo animation owns the screen; new full-screen effects
     * are queued instead of started while it is true.
     */
    private boolean isPlaying;
    private final VideoGiftView videoGiftView;
    /**
     * Whether videoGiftView.attachView has run since the last resetState, so the view is attached
     * once per session.
     */
    private boolean videoStarted = false;
    private final GiftConbinView giftConbinView;
    /**
     * Resource id of the combo layout array, set by playCombin and read later when the icon
     * finishes loading in combinTarget.
     */
    private int combinArrayRes;
    /**
     * Glide target built in initAnimation; it receives the combo icon and starts giftConbinView
     * with positions from combinArrayRes.
     */
    private SimpleTarget<Drawable> combinTarget;
    /**
     * Banner views cached per slot and kind, created on first need, reused for later banners and
     * released in destroy.
     */
    private LiveGiftNormalView normalViewTop;
    private LiveGiftNormalView normalViewBottom;
    private LiveGiftLuckyView luckyViewTop;
    private LiveGiftLuckyView luckyViewBottom;
    /**
     * Sticker beans keyed by download URL so stickerListener can find the bean when its download
     * completes; an entry is removed once a completed download is handled without error.
     */
    private Map<String, LiveReceiveGiftBean> giftsByUrl = new HashMap<>();

    private CountDownTimer playTimer;  //贴纸的播放时长

    @SuppressLint({"HandlerLeak", "CutPasteId"})
    public LiveGiftAnimPresenter(Context context, View view, VideoGiftView videoGiftView, GiftConbinView giftConbinView) {
        this.context = context;
        this.user = CommonAppConfig.getInstance().getUser();
        this.videoGiftView = videoGiftView;
        this.giftConbinView = giftConbinView;
        groupTop = view.findViewById(R.id.gift_group_2);
        groupBottom = view.findViewById(R.id.gift_group_1);
        // isLandscape as defined here returns false, so this portrait sizing runs unless a
        // subclass overrides it: both slots become 65 dp high, the top at 250 dp and the bottom at
        // 310 dp. The casts need the slots' parent to be a ConstraintLayout, or they throw.
        boolean isLandscape = isLandscape();
        if (!isLandscape) {
            ConstraintLayout.LayoutParams paramsTop = (ConstraintLayout.LayoutParams) groupTop.getLayoutParams();
            paramsTop.height = DensityUtils.dp2px(65);
            paramsTop.topMargin = DensityUtils.dp2px(250);
            groupTop.setLayoutParams(paramsTop);

            ConstraintLayout.LayoutParams paramsBottom = (ConstraintLayout.LayoutParams) groupBottom.getLayoutParams();
            paramsBottom.height = DensityUtils.dp2px(65);
            paramsBottom.topMargin = DensityUtils.dp2px(310);
            groupBottom.setLayoutParams(paramsBottom);
        }
        pendingItems = new ConcurrentLinkedQueue<>();
        pendingGifts = new ConcurrentLinkedQueue<>();
        // Handler bound to the constructing thread's looper; message -1 serves pendingGifts and
        // any other what value is a slot position (1 or 2) serving pendingItems.
        handler = new Handler() {
            @Override
            public void handleMessage(@NotNull Message msg) {
                if (msg.what == -1) {
                    //当特效消失的时候走该方法，判断是否有特效要显示
                    if (!CommonAppConfig.getInstance().isGiftAnimationOn()) {    //如果是false不播放
                        // With animations off, queued effects are dropped and nothing is played.
                        if (pendingGifts != null && !pendingGifts.isEmpty()) {
                            pendingGifts.clear();
                        }
                        return;
                    }
                    // The busy flag is cleared before dispatch so playGif and playSticker start
                    // the polled bean now instead of queuing it again.
                    isPlaying = false;
                    LiveReceiveGiftBean bean = pendingGifts.poll();
                    // Stickers are checked first. A gif bean plays as video when its count is not
                    // a combo count or an equal bean is still queued; otherwise a combo count
                    // plays the combo. For example, a gif bean with count 99 arriving while busy
                    // is queued twice, by playGif and by addGift: at the first -1 the equal copy
                    // is still queued so the video plays, and at the next -1 the combo plays.
                    if (bean != null && bean.getIsSticker()) {
                        // 贴纸
                        playSticker(bean);
                    } else if (bean != null && bean.getGif() == 1 && (!isComboCount(bean.getGiftCount()) || pendingGifts.contains(bean))) {
                        // gif礼物
                        playGif(bean);
                    } else if (bean != null && isComboCount(bean.getGiftCount())) {
                        // 连击动画
                        playCombin(bean);
                    }
                } else {
                    // Both slots occupied: this position is rechecked in 5 seconds instead of
                    // polling now.
                    if (groupTop.getChildCount() > 0 && groupBottom.getChildCount() > 0) {
                        //没有位置播放
                        DebugLog.log("live gift--> 没有位置播放，等待下次播放");
                        scheduleCheck(msg.what);
                    } else {
                        // The free slot is chosen below by child count, not by msg.what.
                        LiveGiftAnimationItem item = pendingItems.poll();
                        DebugLog.log("live gift--> 待播放的数量:" + pendingItems.size());
                        // An empty entry is skipped: if the queue is now empty, messages for this
                        // position stop; otherwise the same message is sent again at once to try
                        // the next entry.
                        if (item == null || item.getItems() == null || item.getItems().isEmpty()) {
                            if (item == null && pendingItems.isEmpty()) {
                                removeMessages(msg.what);
                            } else {
                                removeMessages(msg.what);
                                sendEmptyMessage(msg.what);
                            }
                            return;
                        }
                        List<LiveReceiveGiftBean> items = item.getItems();
                        // Only the first bean decides between lucky and normal view; the whole
                        // list is handed to init.
                        LiveReceiveGiftBean bean = items.get(0);
                        if (bean != null) {
                            FrameLayout group = null;
                            LiveGiftView present = null;
                            // The top slot is preferred; mark 3 selects the lucky view and any
                            // other mark the normal view, each created once per slot and reused.
                            if (groupTop.getChildCount() == 0) {
                                group = groupTop;
                                if (bean.getMark() == 3) {
                                    if (luckyViewTop == null) {
                                        luckyViewTop = new LiveGiftLuckyView(LiveGiftAnimPresenter.this.context, isLandscape());
                                    }
                                    present = luckyViewTop;
                                } else {
                                    if (normalViewTop == null) {
                                        normalViewTop = new LiveGiftNormalView(LiveGiftAnimPresenter.this.context, isLandscape());
                                    }
                                    present = normalViewTop;
                                }
                            } else if (groupBottom.getChildCount() == 0) {
                                group = groupBottom;
                                if (bean.getMark() == 3) {
                                    if (luckyViewBottom == null) {
                                        luckyViewBottom = new LiveGiftLuckyView(LiveGiftAnimPresenter.this.context, isLandscape());
                                    }
                                    present = luckyViewBottom;
                                } else {
                                    if (normalViewBottom == null) {
                                        normalViewBottom = new LiveGiftNormalView(LiveGiftAnimPresenter.this.context, isLandscape());
                                    }
                                    present = normalViewBottom;
                                }
                            }
                            if (present != null)
                                present.setOnRemoveListener(LiveGiftAnimPresenter.this);
                            // Order: init with the entry's beans, the message's position and key,
                            // attach the content, play the entrance, then add the view to its slot
                            // and schedule a 5 second recheck of that position.
                            if (group != null) {
                                present.init(item.getItems(), msg.what, item.getKey());
                                present.attachContent(group);
                                present.playEntrance();
                                group.addView(present);
                                scheduleCheck(msg.what);
                            }
                        } else {
                            // A null first bean: the next entry is tried straight away.
                            removeMessages(msg.what);
                            sendEmptyMessage(msg.what);
                        }
                    }
                }
            }
        };

        // Plays an .mp4 as soon as its file is downloaded; registered with addFileCallback at the
        // end of the constructor and removed in destroy.
        gifListener = new GiftDownloadManager.DownloadListener() {
            @Override
            public void onComplete(String url, String filePath) {
                File file = new File(filePath);
                // An empty or missing file cannot be played, so the presenter goes idle and moves
                // on to the next queued effect.
                if (!file.exists() || !file.isFile() || file.length() <= 0) {
                    isPlaying = false;
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(-1, 4000);
                    }
                    return;
                }

                // Only .mp4 URLs start the video player; with animations on, isPlaying stays set
                // until the player's endAction posts -1.
                if (url.endsWith(".mp4")) {
                    DebugLog.log("video-->主播礼物首次播放");
                    if (file.getParent() != null) {
                        if (CommonAppConfig.getInstance().isGiftAnimationOn()) {
                            videoGiftView.startVideoGift(file.getParent(), file.getName());
                            isPlaying = true;
                        }
                        // Runs whether or not the video was started, so the gift id is tracked
                        // even with animations off.
                        StreamIdTracker.getInstance().addShownGiftIdByUrl(url);
                    }
                }
            }

            @Override
            public void onProgress(String url, int progress) {
            }

            @Override
            public void onFailure(String url, String error) {
                // A failed download frees the screen and tries the next queued effect after 4
                // seconds.
                isPlaying = false;
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(-1, 4000);
                }
            }
        };

        // Handles finished sticker bundles: the bean is looked up in giftsByUrl, its bundle
        // extracted unless already extracted, and for an anchor activity with animations on the
        // play timer starts and the activity receives the gift.
        stickerListener = new GiftDownloadManager.DownloadListener() {
            @Override
            public void onComplete(String url, String filePath) {
                try {
                    if (!BundleUtils.isBundleExtracted(context,
                            giftsByUrl.get(url).getGifUrl())) {
                        BundleUtils.extractBundle(context, filePath);
                    }
                    if (context instanceof LiveAnchorActivity) {
                        if (CommonAppConfig.getInstance().isGiftAnimationOn()) {
                            startPlayTimer(giftsByUrl.get(url).getPlayTime());
                            ((LiveAnchorActivity) context).onReceiveGift(giftsByUrl.get(url));
                        }
                    }
                    giftsByUrl.remove(url);
                } catch (Exception e) {
                    // Any exception thrown while handling, such as from a URL with no giftsByUrl
                    // entry, only clears isPlaying and leaves the map entry in place.
                    isPlaying = false;
                }
            }

            @Override
            public void onProgress(String url, int progress) {
            }

            @Override
            public void onFailure(String url, String error) {
                isPlaying = false;
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(-1, 4000);
                }
            }
        };

        // Stickers arrive through the global callback list and videos through the file callback
        // list; both registrations stay until destroy removes them.
        GiftDownloadManager.getInstance().addGlobalCallback(stickerListener);
        GiftDownloadManager.getInstance().addFileCallback(gifListener);
        // initAnimation casts context to LiveActivity, so the presenter must be built with one.
        initAnimation();
    }

    /**
     * Assigned in the constructor; the same instance must be passed to removeFileCallback in
     * destroy.
     */
    private final GiftDownloadManager.DownloadListener gifListener;

    private final GiftDownloadManager.DownloadListener stickerListener;

    /**
     * A slot is reset and emptied only when it holds exactly one child, and that child must be a
     * LiveGiftView or the cast fails.
     */
    private void clearGiftViews() {
        int childCount = groupTop.getChildCount();
        if (childCount == 1) {
            View child = groupTop.getChildAt(0);
            ((LiveGiftView) child).reset(false);
            groupTop.removeAllViews();
        }

        int childCount1 = groupBottom.getChildCount();
        if (childCount1 == 1) {
            View child = groupBottom.getChildAt(0);
            ((LiveGiftView) child).reset(false);
            groupBottom.removeAllViews();
        }
    }

    /**
     * Shared by stop and destroy: cancels requests tagged downloadGif, resets the download
     * manager, drops every pending handler message, empties both queues, detaches the video view
     * and releases the combo view. Because videoStarted is cleared, the next playGif attaches the
     * video view again.
     */
    private void resetState() {
        CommonHttpUtil.cancel("downloadGif");
        GiftDownloadManager.getInstance().reset();
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        if (pendingItems != null) {
            pendingItems.clear();
        }
        if (pendingGifts != null) {
            pendingGifts.clear();
        }
        if (videoGiftView != null) {
            videoStarted = false;
            videoGiftView.detachView();
        }
        if (giftConbinView != null) {
            giftConbinView.release();
        }
    }

    /**
     * Turns an "x,y" entry of a combo array into screen pixels, dividing x by 375 and y by 667,
     * then multiplying by the screen width and height. For "75,133" on a 1080 by 1920 screen: 75 /
     * 375 * 1080 = 216 and 133 / 667 * 1920 ≈ 382.9, truncated to 382. Fewer than two parts or
     * non-numbers throw.
     */
    private int[] parsePosition(String positionArray) {
        String[] position = positionArray.split(",");
        int ax = Integer.parseInt(position[0]);
        int ay = Integer.parseInt(position[1]);
        return new int[]{
                (int) (ax * 1.0 / 375.0 * DensityUtils.getScreenWidth(context)),
                (int) (ay * 1.0 / 667.0 * DensityUtils.getScreenHeight(context))
        };
    }

    /**
     * Replaces any pending message for the position with one due in 5 seconds, so repeated calls
     * for a slot keep a single recheck instead of stacking them.
     */
    private void scheduleCheck(int position) {
        if (this.handler != null) {
            this.handler.removeMessages(position);
            this.handler.sendEmptyMessageDelayed(position, 5000);
        }
    }

    /**
     * Runs from stop before the queues are cleared: for each waiting banner entry whose uid
     * matches the current user, sums the counts of its non-null beans and shows one tip with the
     * icon and name of the last of them. Beans with counts 1, 5 and 10 give a tip of "16". The
     * cast needs context to be a LiveActivity.
     */
    private void showUnplayedGifts() {
        DebugLog.log("unPlay gift-->未播放的礼物");
        if (pendingItems.isEmpty()) {
            DebugLog.log("unPlay gift-->没有未播放的礼物");
            return;
        }
        for (LiveGiftAnimationItem item : pendingItems) {
            if (user != null && item != null && item.getUid().equals(user.getId())) {
                int sum = 0;
                List<LiveReceiveGiftBean> items = item.getItems();
                if (items != null && !items.isEmpty()) {
                    LiveReceiveGiftBean bean = null;
                    for (LiveReceiveGiftBean gift : items) {
                        if (gift != null) {
                            sum += gift.getGiftCount();
                            bean = gift;
                        }
                    }
                    if (sum > 0 && bean != null)
                        ((LiveActivity) context)
                                .showGiftTip(String.valueOf(sum),
                                        false,
                                        bean.getGiftIcon(),
                                        bean.getGiftName(), false);
                }
            }
        }
    }

    //礼物队列动画
    private void playGif(LiveReceiveGiftBean bean) {
        // The video view is attached on first use since the last reset, even for a bean whose URL
        // then turns out to be empty.
        String gifUrl = bean.getGifUrl();
        if (!videoStarted) {
            videoGiftView.attachView();
            videoStarted = true;
        }
        DebugLog.log("gif礼物----->" + bean.getGiftName() + "----->" + gifUrl + "showGif = " + isPlaying);
        if (TextUtils.isEmpty(gifUrl)) return; //gif地址为空

        // While busy, .mp4, .gif and .svga files are fetched ahead and the bean waits in
        // pendingGifts; any other ending is queued without fetching.
        if (isPlaying) {
            if (gifUrl.endsWith(".mp4") || gifUrl.endsWith(".gif") || gifUrl.endsWith(".svga")) {
                GiftDownloadManager.getInstance().download(gifUrl);
            }
            if (pendingGifts != null)
                pendingGifts.offer(bean);
        } else {
            if (gifUrl.endsWith(".mp4")) {
                // A task with status 3 has its cached file checked here; any other status gets no
                // further step in this method.
                GiftDownloadManager.DownloadTask task = GiftDownloadManager.getInstance().downloadWithPlay(gifUrl, true);

                if (task.getStatus() == 3) {
                    File file = new File(task.getFilePath());
                    //文件已缓存过直接播放
                    if (file.exists() && file.isFile() && file.length() > 0) {
                        if (file.getParent() != null) {
                            if (CommonAppConfig.getInstance().isGiftAnimationOn()) {
                                videoGiftView.startVideoGift(file.getParent(), file.getName());
                                isPlaying = true;
                            }
                            // The gift id is recorded even when animations are off, as in
                            // gifListener.
                            StreamIdTracker.getInstance().addShownGiftId(bean.getGiftId());
                        }
                    } else {
                        //缓存文件无效，重新下载
                        task.setStatus(4);
                        GiftDownloadManager.getInstance().downloadWithPlay(gifUrl, true);
                        // Links the URL to the gift id so gifListener can record the gift id by
                        // URL once the download completes.
                        StreamIdTracker.getInstance().putGiftIdForUrl(bean.getGifUrl(), bean.getGiftId());
                    }
                }
            } else if (handler != null && !pendingGifts.isEmpty()) {
                // Only .mp4 files are played here, so the next queued effect goes on.
                handler.sendEmptyMessage(-1);
            }
        }

    }

    /**
     * Maps a combo count to its layout array; 10, 99, 188 and 999 each have one, and any other
     * count returns without showing anything. The array is kept in combinArrayRes rather than
     * passed on because combinTarget reads it when the icon loads.
     */
    private void playCombin(LiveReceiveGiftBean bean) {
        if (bean.getGiftCount() == 10) {
            combinArrayRes = R.array.gift_combin_10;
            DebugLog.logError("LiveGiftAnimPresenter", "10");
        } else if (bean.getGiftCount() == 99) {
            combinArrayRes = R.array.gift_combin_99;
            DebugLog.logError("LiveGiftAnimPresenter", "99");
        } else if (bean.getGiftCount() == 188) {
            combinArrayRes = R.array.gift_combin_188;
            DebugLog.logError("LiveGiftAnimPresenter", "188");
        } else if (bean.getGiftCount() == 999) {
            combinArrayRes = R.array.gift_combin_999;
            DebugLog.logError("LiveGiftAnimPresenter", "999");
        } else {
            return;
        }
        showGiftCombin(bean);
    }

    /**
     * 展示礼物
     *
     * @param bean 接收到的礼物
     */
    private void showGift(LiveReceiveGiftBean bean) {
        // The slot is chosen by key, the bean's key and sender uid joined with "_". Order: top
        // free (reuse a bottom banner with the same key, else open top), top showing the same key,
        // bottom free, bottom showing the same key, otherwise queue. For example, key "k_u" while
        // both slots show other keys goes to pendingItems.
        DebugLog.log("live gift-->:显示礼物");
        LiveGiftView present;
        // Beans without key or uid are not shown in a banner.
        if (bean == null || bean.getKey() == null || bean.getUid() == null) {
            return;
        }
        String key = bean.getKey() + "_" + bean.getUid();
        DebugLog.log("gift count--->:" + key);
        if (groupTop.getChildCount() == 0) {
            FrameLayout group = null;
            // Even with the top free, a bottom banner already showing this key takes the bean, so
            // one sender's streak stays in one slot.
            if (groupBottom.getChildCount() == 1 && groupBottom.getChildAt(0) instanceof LiveGiftView && key.equals(((LiveGiftView) groupBottom.getChildAt(0)).getKey())) {
                View child = groupBottom.getChildAt(0);
                ((LiveGiftView) child).addGift(bean);
                DebugLog.log("live gift-->:!!复用位置2:" + key);
                scheduleCheck(2);
            } else {
                if (bean.getMark() == 3) {
                    if (luckyViewTop == null)
                        luckyViewTop = new LiveGiftLuckyView(context, isLandscape());
                    present = luckyViewTop;
                } else {
                    if (normalViewTop == null)
                        normalViewTop = new LiveGiftNormalView(context, isLandscape());
                    present = normalViewTop;
                }
                // The cached view may still sit in a slot from an earlier banner; clearing that
                // parent detaches it, since a view can have only one parent.
                if (present.getParent() != null)
                    ((ViewGroup) present.getParent()).removeAllViews();
                List<LiveReceiveGiftBean> data = new ArrayList<>();
                data.add(bean);
                group = groupTop;
                present.setOnRemoveListener(this);
                present.init(data, 1, key);
                present.attachContent(group);
                present.playEntrance();
                group.addView(present);
                DebugLog.log("live gift-->:@@使用位置1:" + key);
                scheduleCheck(1);
            }
        } else if (groupTop.getChildCount() == 1 && groupTop.getChildAt(0) instanceof LiveGiftView && key.equals(((LiveGiftView) groupTop.getChildAt(0)).getKey())) {
            View child = groupTop.getChildAt(0);
            ((LiveGiftView) child).addGift(bean);
            DebugLog.log("live gift-->:!!复用位置1:" + key);
            scheduleCheck(1);
        } else if (groupBottom.getChildCount() == 0) {
            FrameLayout group = null;
            if (bean.getMark() == 3) {
                if (luckyViewBottom == null)
                    luckyViewBottom = new LiveGiftLuckyView(context, isLandscape());
                present = luckyViewBottom;
            } else {
                if (normalViewBottom == null)
                    normalViewBottom = new LiveGiftNormalView(context, isLandscape());
                present = normalViewBottom;
            }
            if (present.getParent() != null)
                ((ViewGroup) present.getParent()).removeAllViews();
            List<LiveReceiveGiftBean> data = new ArrayList<>();
            data.add(bean);
            group = groupBottom;
            present.setOnRemoveListener(this);
            present.init(data, 2, key);
            present.attachContent(group);
            present.playEntrance();
            group.addView(present);
            DebugLog.log("live gift-->:@@使用位置2:" + key);
        } else if (groupBottom.getChildCount() == 1 && groupBottom.getChildAt(0) instanceof LiveGiftView && key.equals(((LiveGiftView) groupBottom.getChildAt(0)).getKey())) {
            View child = groupBottom.getChildAt(0);
            ((LiveGiftView) child).addGift(bean);
            scheduleCheck(2);
            DebugLog.log("live gift-->:!!复用位置2:" + key);
        } else {
            // Both slots show other keys. The last queued entry with this key takes the bean if it
            // was touched within 5000 ms, and its time is refreshed; otherwise a new entry is
            // queued. Beans 3 s apart join one entry, beans 6 s apart make two.
            LiveGiftAnimationItem temp = null;
            if (pendingItems.size() > 0) {
                for (LiveGiftAnimationItem liveGiftAnimationItem : pendingItems) {
                    if (liveGiftAnimationItem != null && key.equals(liveGiftAnimationItem.getKey())) {
                        temp = liveGiftAnimationItem;
                    }
                }
                if (temp != null && (System.currentTimeMillis() - temp.getLastTime() <= 5000)) {
                    temp.getItems().add(bean);
                    temp.setLastTime(System.currentTimeMillis());
                    return;
                }
            }
            temp = new LiveGiftAnimationItem();
            temp.setKey(key);
            temp.setUid(bean.getUid());
            temp.setLastTime(System.currentTimeMillis());
            List<LiveReceiveGiftBean> items = new ArrayList<>();
            items.add(bean);
            temp.setItems(items);
            pendingItems.offer(temp);
            DebugLog.log("live gift-->:" + key + ",放入缓存");
        }
    }

    /**
     * Acts only on stickers with an anchor activity: the bean is stored in giftsByUrl for
     * stickerListener. While busy, a .zip is fetched ahead and the bean queued; when idle, a .zip
     * task with status 3 is extracted if needed and played now.
     */
    private void playSticker(LiveReceiveGiftBean bean) {
        if (bean.getIsSticker()) {
            if (context instanceof LiveAnchorActivity) {
                String gifUrl = bean.getGifUrl();
                giftsByUrl.put(bean.getGifUrl(), bean);
                if (isPlaying) {
                    if (gifUrl.endsWith(".zip")) {
                        GiftDownloadManager.getInstance().download(gifUrl);
                    }
                    if (pendingGifts != null)
                        pendingGifts.offer(bean);
                } else {
                    if (gifUrl.endsWith(".zip")) {
                        GiftDownloadManager.DownloadTask task = GiftDownloadManager.getInstance().downloadWithExtraFlags(gifUrl, true, false);
                        if (task.getStatus() == 3) {
                            if (!BundleUtils.isBundleExtracted(context, bean.getGifUrl())) {
                                BundleUtils.extractBundle(context, task.getFilePath());
                            }
                            if (context instanceof LiveAnchorActivity) {
                                if (CommonAppConfig.getInstance().isGiftAnimationOn()) {
                                    // isPlaying is set before startPlayTimer, which clears it
                                    // again when playTime is zero or less.
                                    isPlaying = true;
                                    startPlayTimer(bean.getPlayTime());
                                    ((LiveAnchorActivity) context).onReceiveGift(bean);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 展示连击礼物动画
     */
    private void showGiftCombin(LiveReceiveGiftBean bean) {
        // Loads the gift icon into combinTarget; the combo starts only when the load succeeds, and
        // a failed load posts -1 after 200 ms.
        if (bean == null || bean.getKey() == null || bean.getUid() == null) {
            return;
        }
        DebugLog.logError("LiveGiftAnimPresenter", "showGiftCombin");
        ImageLoader.loadIntoTarget(CommonAppContext.instance, bean.getGiftIcon(), combinTarget);
    }

    /**
     * Order matters: tips for the user's waiting banners are shown before resetState empties
     * pendingItems, then the flag, both slots and any icon request are cleared. Cached banner
     * views and download listeners are kept, so the presenter can run again.
     */
    public void stop() {
        showUnplayedGifts();
        resetState();
        isPlaying = false;
        clearGiftViews();
        if (combinTarget != null && combinTarget.getRequest() != null) {
            combinTarget.getRequest().clear();
        }
    }

    /**
     * Returns the queue object itself, so callers see and change the same pending effects.
     */
    public ConcurrentLinkedQueue<LiveReceiveGiftBean> getGiftQueue() {
        return pendingGifts;
    }

    /**
     * Runs from the constructor and wires the video player actions, the combo icon target and the
     * combo view listener, each of which posts -1 to move the effect queue when its effect ends or
     * fails.
     */
    public void initAnimation() {

        videoGiftView.initPlayerController(context, (LiveActivity) context, new IPlayerAction() {
            @Override
            public void startAction() {
                DebugLog.logError("LiveGiftAnimPresenter", "startAction");
                videoGiftView.setVisibility(View.VISIBLE);
            }

            @Override
            public void endAction() {
                DebugLog.logError("LiveGiftAnimPresenter", "endAction");
                isPlaying = false;
                videoGiftView.setVisibility(View.GONE);
                // The next effect is tried 4 seconds after a video ends.
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(-1, 4000);
                }
            }

            @Override
            public void onVideoSizeChanged(int videoWidth, int videoHeight, @NotNull ScaleType scaleType) {
            }
        }, (success, errMsg, code, module, extra) -> {

        });
        combinTarget = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                // A load that completes while combinArrayRes holds none of the four combo arrays,
                // such as its initial 0, starts nothing.
                if (combinArrayRes == R.array.gift_combin_99 ||
                        combinArrayRes == R.array.gift_combin_10 ||
                        combinArrayRes == R.array.gift_combin_188 ||
                        combinArrayRes == R.array.gift_combin_999) {
                    String[] combinArray = context.getResources().getStringArray(combinArrayRes);
                    List<GiftConbinBean> list = new ArrayList<>();
                    // Each array entry becomes one icon position through parsePosition.
                    for (int i = 0; i < combinArray.length; i++) {
                        String combin = combinArray[i];
                        int[] position = parsePosition(combin);
                        list.add(new GiftConbinBean(position[0], position[1]));
                    }
                    giftConbinView.start(drawable, list);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                DebugLog.logError("LiveGiftAnimPresenter", "onLoadFailed");
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(-1, 200);
                }
            }
        };

        giftConbinView.setListener(new GiftConbinView.AnimationListener() {
            @Override
            public void onStart() {
                // The combo view sets the busy flag itself, so videos and stickers arriving during
                // a combo are queued.
                isPlaying = true;
                DebugLog.logError("LiveGiftAnimPresenter", "giftCombin = " + isPlaying);
            }

            @Override
            public void onEnd() {
                DebugLog.logError("LiveGiftAnimPresenter", "giftCombin = " + isPlaying);
                // The next effect is tried 200 ms after a combo ends.
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(-1, 200);
                }
                isPlaying = false;
            }
        });

    }

    /**
     * Full teardown: resetState, release of any banner shown in a slot, removal of both download
     * listeners, cancelling the sticker timer and release of the cached views. handler becomes
     * null, so callbacks that check it post nothing afterwards.
     */
    public void destroy() {
        resetState();
        if (groupTop.getChildCount() == 1) {
            View child = groupTop.getChildAt(0);
            ((LiveGiftView) child).release();
        }
        if (groupBottom.getChildCount() == 1) {
            View child = groupBottom.getChildAt(0);
            ((LiveGiftView) child).release();
        }
        GiftDownloadManager.getInstance().removeFileCallback(gifListener);
        GiftDownloadManager.getInstance().removeGlobalCallback(stickerListener);
        handler = null;

        if (playTimer != null) {
            playTimer.cancel();
            playTimer = null;
        }

        if (normalViewTop != null) {
            normalViewTop.release();
            normalViewTop = null;
        }
        if (normalViewBottom != null) {
            normalViewBottom.release();
            normalViewBottom = null;
        }
        if (luckyViewTop != null) {
            luckyViewTop.release();
            luckyViewTop = null;
        }
        if (luckyViewBottom != null) {
            luckyViewBottom.release();
            luckyViewBottom = null;
        }
    }

    /**
     * Entry point for each received gift; one bean can reach several channels. A gif bean (gif 1)
     * goes to playGif, every bean to playSticker, which acts only on stickers, every bean with key
     * and uid to a banner, and a combo count plays now or waits in pendingGifts. The gift id is
     * recorded last.
     */
    public void addGift(LiveReceiveGiftBean bean) {
        if (bean.getGif() == 1) {
            playGif(bean);
        }
        playSticker(bean);
        showGift(bean);
        if (isComboCount(bean.getGiftCount())) {
            if (!isPlaying) {
                playCombin(bean);
            } else {
                if (pendingGifts != null)
                    pendingGifts.offer(bean);
            }
        }
        StreamIdTracker.getInstance().addShownGiftId(bean.getGiftId());

    }

    /**
     * Fixed to false here; the constructor's portrait slot sizing and the banner views'
     * orientation argument depend on it.
     */
    protected boolean isLandscape() {
        return false;
    }

    /**
     * 开始播放计时器
     *
     * @param playTime 播放时长（秒）
     */
    public void startPlayTimer(Float playTime) {
        if (playTime > 0) {
            if (playTimer != null) {
                playTimer.cancel();
                isPlaying = false;
            }
            playTimer = new CountDownTimer((long) (playTime * 1000), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // 每隔1秒执行
                    Log.e("TAG======", "onTick: " + millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    if (!CommonAppConfig.getInstance().isGiftAnimationOn()) {    //如果是false不播放
                        if (pendingGifts != null && !pendingGifts.isEmpty()) {
                            pendingGifts.clear();
                        }
                    }
                    isPlaying = false;
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(-1, 1000);
                    }
                    // The anchor preview is refreshed when nothing is queued or the next queued
                    // bean is not a sticker; when the next one is a sticker, no refresh happens
                    // here.
                    if (pendingGifts.peek() == null) {
                        if (context instanceof LiveAnchorActivity) {
                            ((LiveAnchorActivity) context).refreshPreview();
                        }
                    } else {
                        if (!pendingGifts.peek().getIsSticker()) {
                            if (context instanceof LiveAnchorActivity) {
                                //下一个不是贴纸，结束贴纸效果
                                ((LiveAnchorActivity) context).refreshPreview();
                            }
                        }
                    }
                }
            };
            isPlaying = true;
            playTimer.start();
        } else {
            isPlaying = false;
        }
    }

    @Override
    public void onRemove(int position) {
        DebugLog.log("live gift-->:remove view:" + position);
        if (position == 1) {
            groupTop.removeAllViews();
            if (pendingItems.size() > 0)
                handler.sendEmptyMessage(position);
        } else if (position == 2) {
            groupBottom.removeAllViews();
            if (pendingItems.size() > 0)
                handler.sendEmptyMessage(position);
        }
    }

    /**
     * The four counts that have combo layouts in playCombin.
     */
    private boolean isComboCount(int count) {
        return count == 10 || count == 99 || count == 188 || count == 999;
    }
}
