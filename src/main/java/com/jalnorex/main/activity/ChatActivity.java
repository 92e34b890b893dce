/*
 * Hosts a one-to-one chat: a chat fragment, a gift panel and a transparent video player for gift
 * animations. handleIntent builds the chat target from a push payload, a serialized ChatInfo or a
 * bare "sender" extra, and finishes the activity when none is present. Choosing a gift sends a
 * custom "Gift" message through the fragment and, for MP4 gifts, plays the animation locally.
 * playOrCacheVideo plays a file that is already downloaded or starts a download, and the download
 * listener plays MP4 files on completion. The isPlaying flag, set by the player's start and end
 * callbacks, decides whether a new path plays now or is queued.
 */
package com.jalnorex.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.ScaleType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.jalnorex.common.bean.LiveGiftBean;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.GiftDownloadManager;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.live.LiveRoomType;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.callback.GiftSelectListener;
import com.jalnorex.live.custom.videoview.VideoGiftView;
import com.jalnorex.live.views.LiveGiftPanel;
import com.jalnorex.main.R;
import com.jalnorex.main.utils.ChatGiftHelper;
import com.jalnorex.tx_im.chat.ChatFragment;
import com.jalnorex.tx_im.thirdpush.OfflineMessageParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.jetbrains.annotations.NotNull;

public class ChatActivity extends com.jalnorex.tx_im.BaseActivity {

    private String TAG = ChatActivity.class.getCanonicalName();
    private ChatFragment chatFragment;
    /**
     * Receives gift paths that arrive while an animation is playing.
     */
    private ConcurrentLinkedQueue<String> pendingQueue;//播放队列
    private GiftDownloadManager.DownloadListener downloadListener;

    private LiveGiftPanel giftDialog;//礼物
    /**
     * Holds the single value "999", passed to the gift panel as its class id filter.
     */
    private List<String> giftNumbers;
    private VideoGiftView giftView;

    /**
     * Toggled only by the player's startAction and endAction callbacks.
     */
    private boolean isPlaying;//播放动画
    /**
     * Set once the gift view has been attached by the first playOrCacheVideo call.
     */
    private boolean isPlayerReady;//播放器init


    private void handleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            finish();
            return;
        }
        // jump is true unless the chat was opened with chatFrom "live".
        boolean from = !"live".equals(intent.getStringExtra("chatFrom"));
        OfflineMessageBean bean = OfflineMessageParser.parse(intent);
        ChatInfo chatInfo = null;
        // A push payload takes priority. Its chat type and sender become a new ChatInfo, written
        // back into the extras so the fragment arguments carry it.
        if (bean != null) {//第三方推送会返回一个OfflineMessageBean 数据结构所以做下特殊处理
            chatInfo = new ChatInfo();
            chatInfo.setType(bean.chatType);
            chatInfo.setId(bean.sender);
            extras.putSerializable("chatInfo", chatInfo);
        } else {
            chatInfo = (ChatInfo) extras.getSerializable("chatInfo");
            // Last fallback: a plain "sender" id. Without one, there is no chat target and the
            // activity finishes.
            if (chatInfo == null) {//再次处理其他特殊情况
                    String peer = intent.getStringExtra("sender");
                    if (TextUtils.isEmpty(peer)) {
                        finish();
                        return;
                    }
                    chatInfo = new ChatInfo();
                    chatInfo.setId(peer);
                    extras.putSerializable("chatInfo", chatInfo);
            }
        }
        chatInfo.setJump(from);
        final ChatInfo finalChatInfo = chatInfo;
        chatFragment = new ChatFragment();
        chatFragment.setArguments(extras);
        chatFragment.setGiftListener(new ChatFragment.GiftListener() {
            @Override
            public void onGiftViewClick() {
                DebugLog.logError(TAG, "giftReceiverRecordClick");
                // The gift-record entry and the gift panel capture this conversation's ChatInfo,
                // which is why a new intent must rebuild the panel.
                GiftReceiverActivity.launch (ChatActivity.this, finalChatInfo.getChatName(), finalChatInfo.getId());
            }

            @Override
            public void playGiftAnimation(String path) {
                playOrCacheVideo(path);
            }

            @Override
            public void giftClick() {
                ViewGroup viewGroup = getWindow().getDecorView().findViewById(android.R.id.content);
                // The panel is built once per conversation and added to the content view. Later
                // taps only show it again and reload its state.
                if (giftDialog == null) {
                    giftDialog = new LiveGiftPanel(activityContext,viewGroup);
                    giftDialog.addToParent();
                    giftDialog.disablePk();//关闭pk
                    giftDialog.setClassIdFilter(giftNumbers);
                    giftDialog.setSource(1);//1 会话页
                    giftDialog.setLiveInfo(finalChatInfo.getId(), "", "", LiveRoomType.NORMAL);
                    giftDialog.setGiftListener(new GiftSelectListener() {
                        @Override
                        public void onGiftSelected(LiveGiftBean bean, String giftCount) {
                            // An MP4 gift plays locally for the sender before the message goes
                            // out. Other formats are only sent.
                            if(bean.getSwf().endsWith(".mp4")){
                                playOrCacheVideo(bean.getSwf());
                            }
                            JSONObject jsonObject = buildGiftObject(bean, giftCount);
                            chatFragment.sendCustomMessage(jsonObject, "Gift", "[" + StringResources.getString(com.tencent.qcloud.tim.demo.R.string.live_send_gift) + "]");

                        }
                    });
                }

                //显示弹窗
                giftDialog.show();
                giftDialog.loadExp();
                giftDialog.hideLuckyTip();

                ChatGiftHelper.onGiftPanelShown(ChatActivity.this);
            }


        });
        // Runs after the new fragment's listener is set. It drops the panel bound to the previous
        // chat, so the next gift tap on a reused activity rebuilds it for the new target.
        if (giftDialog != null) {
            giftDialog.release();//释放旧会话的礼物面板
            giftDialog = null;
        }
        // commitNow swaps the fragment synchronously, so chatFragment is attached when this method
        // returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, chatFragment).commitNow();
    }

    /**
     * 组装发送礼物会话消息所需的数据
     */
    private JSONObject buildGiftObject(LiveGiftBean giftBean, String giftCount) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("giftName", giftBean.getName());
        jsonObject.put("giftPrice", giftBean.getPrice());//礼物价格
        jsonObject.put("giftNum", giftCount);//礼物数量
        // The animation address is included only for MP4 gifts. For example, a ".svga" gift sends
        // name, price, count and icon only.
        if (giftBean.getSwf().endsWith(".mp4")) {
            jsonObject.put("giftAnimation", giftBean.getSwf());//礼物动画地址
        }
        jsonObject.put("giftIcon", giftBean.getIcon());//接收方展示icon地址
        return jsonObject;
    }

    /**
     * 会话页 视频播放初始化
     */
    public void initGiftPlayer() {
        // The player callbacks only maintain isPlaying; size and monitor callbacks are ignored.
        giftView.initPlayer(activityContext, this, new IPlayerAction() {
            @Override
            public void endAction() {
                DebugLog.logError(TAG, "endAction");
                isPlaying = false;
            }

            @Override
            public void startAction() {
                DebugLog.logError(TAG, "startAction");
                isPlaying = true;
            }

            @Override
            public void onVideoSizeChanged(int videoWidth, int videoHeight, @NotNull ScaleType scaleType) {

            }
        }, new IMonitor() {
            @Override
            public void monitor(boolean result, @NotNull String playType, int what, int extra, @NotNull String errorInfo) {

            }
        });
    }

    /**
     * 发送礼物结束，清空操作
     */
    public void sendGiftFinish() {
        // Also removes the download listener, so completed downloads no longer trigger playback
        // after this call.
        releaseGiftResources();//释放播放器
        LiveHttpApi.cancelRequest("sendGift");//取消发礼物请求
        GiftDownloadManager.getInstance().removeFileCallback(downloadListener);//移除下载监听
    }

    /**
     * 释放播放器
     */
    public void releaseGiftResources() {
        // Cancels any in-flight "downloadGif" request and clears the download manager's car flags
        // before releasing the view.
        CommonHttpUtil.cancel("downloadGif");
        GiftDownloadManager.getInstance().clearCarFlags();
        if (giftView != null) {
            giftView.release();
        }
    }

    /**
     * 记录或者播放视频
     */
    private void playOrCacheVideo(String path) {
        // The view is attached on the first call, even when the path turns out to be empty.
        if (!isPlayerReady) {
            giftView.attachView();
            isPlayerReady = true;
        }
        if (TextUtils.isEmpty(path)) return;
        if (!isPlaying) {//不在播放，则直接播放或下载
            // When idle, only MP4 paths are handled. downloadWithPlay returns a task; status 3
            // leads to a check of the file at the task's path. A non-empty regular file plays at
            // once; otherwise the status is set to 4 and the download is requested again, and the
            // listener plays the file when it completes. Idle GIF or SVGA paths are ignored.
            if (path.endsWith(".mp4")) {
                GiftDownloadManager.DownloadTask task = GiftDownloadManager.getInstance()
                        .downloadWithPlay(path, true);
                if (task.getStatus() == 3) {
                    File file = new File(task.getFilePath());
                    if (file.exists() && file.isFile() && file.length() > 0) {
                        if (file.getParent() != null)
                            giftView.play(file.getParent(), file.getName());
                    } else {
                        task.setStatus(4);
                        GiftDownloadManager.getInstance()
                                .downloadWithPlay(path, true);
                    }
                }
            }
        } else {//有在播放的则记录加入等待队列
            // While busy, known animation formats are pre-downloaded, and every path is added to
            // the queue.
            if (path.endsWith(".mp4") || path.endsWith(".gif") || path.endsWith(".svga")) {
                GiftDownloadManager.getInstance()
                        .download(path);
            }
            if (pendingQueue != null) pendingQueue.offer(path);
        }
    }

    /**
     * 下载完成后播放视频礼物
     */
    private void removeCachedFile(String type, String result) {
        // Called from the download listener: plays the finished file only when the tag ends with
        // ".mp4" and the file exists with content.
        String localPath = result;
        File file = new File(localPath);
        if (file.exists() && file.isFile() && file.length() > 0) {
            if (type.endsWith(".mp4")) {
                giftView.play(file.getParent(),
                        file.getName());
            }
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle saveState) {
        super.onCreate(saveState);
        handleIntent(getIntent());
        isPlaying=false;
        isPlayerReady = false;
        giftView = findViewById(R.id.video_view_chat);
        // The queue and listener are created after handleIntent runs. The fragment and panel do
        // not use them until the user acts.
        pendingQueue = new ConcurrentLinkedQueue<>();

        giftNumbers = new ArrayList<>();
        giftNumbers.add("999");

        downloadListener = new GiftDownloadManager.DownloadListener() {
            @Override
            public void onComplete(String tag, String path) {
                removeCachedFile(tag, path);

                DebugLog.logError(TAG, "onSuccess ");
            }

            @Override
            public void onProgress(String url, int percentage) {

            }


            @Override
            public void onFailure(String type, String msg) {
                DebugLog.logError(TAG, "onFail");
            }
        };
        // Registered once per activity instance and removed in sendGiftFinish.
        GiftDownloadManager.getInstance().addFileCallback(downloadListener);
        initGiftPlayer();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the gift request, releases the player and unregisters the download listener,
        // then releases the panel and the gift view.
        sendGiftFinish();//取消礼物网络请求/释放播放器/移除监听
        if (giftDialog != null) {
            giftDialog.release();//释放礼物面板
        }
        giftView.release();//全部释放
        DebugLog.log("chat--> ChatActivity destroy");
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.KEYCODE_BACK) {
            finishAffinity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused activity gets a new fragment and a rebuilt gift panel for the new chat target.
        handleIntent(intent);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_chat;
    }





}
