/*
 * Previews a car item before purchase: it plays the car's MP4 animation in a loop, lists its
 * prices in a horizontal strip and buys the selected price. The animation comes from
 * GiftDownloadManager. A file already on disk plays at once; otherwise the queue listener
 * registered in onCreate plays it when the download completes. Each time playback ends the gift is
 * loaded again, which repeats it. Buying checks the user's coin balance against the price before
 * calling the purchase API. onDestroy stops the player, unregisters the listener and cancels
 * pending requests.
 */
package com.jalnorex.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.ScaleType;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.GiftDownloadManager;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.live.custom.videoview.VideoGiftView;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.ShopCarPriceAdapter;
import com.jalnorex.main.api.MallApi;
import com.jalnorex.main.bean.PriceBean;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ShoppingCarBuyActivity extends AbsActivity {

    private final String TAG = ShoppingCarBuyActivity.class.getSimpleName();
    private TextView finishButton;
    private TextView titleText;
    private TextView carNameView;
    private RelativeLayout dialogLayout;
    private VideoGiftView giftView;
    private ShopCarPriceAdapter priceAdapter;
    private RecyclerView recyclerView;
    private String carName;
    private String carSwfUrl;
    private List<PriceBean> priceList;
    private TextView confirmButton;
    private GiftDownloadManager.DownloadListener downloadListener;

    /**
     * Both amounts are parsed as integers. With a balance of "500" and a price of "300", 500 ≥ 300
     * opens the purchase confirmation, while a price of "800" opens the prompt to top up coins
     * instead. A non-integer value on either side lands in the catch and nothing is shown.
     */
    private void confirmBuy() {
        final PriceBean price = priceAdapter.getSelectedPrice();
        try {
            String userCoin = CommonAppConfig.getInstance().getUser().getCoin();
            if (Integer.parseInt(userCoin) >= Integer.parseInt(price.getCoin())){
                DialogUtils.showBoldTitleDialog(activityContext, StringResources.getString(R.string.sure_buy), StringResources.getString(R.string.cancel),
                        StringResources.getString(R.string.sure), false, new DialogUtils.CancelListener() {
                    @Override
                    public void onConfirm(Dialog dialog, String content) {
                        MallApi.setCars(price.getCarid(), price.getId(), new HttpCallback() {
                            @Override
                            public void onSuccess(int code, String msg, String[] info) {
                                // Code 0 reveals the success panel; any other code shows the
                                // server message.
                                if (code == 0){
                                    dialogLayout.setVisibility(View.VISIBLE);
                                }else {
                                    ToastUtils.showToast(msg);
                                }
                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
            else{
                DialogUtils.showConfirmDialog(this, activityContext.getString(com.jalnorex.live.R.string.coin_need_to_pay), new DialogUtils.ConfirmListener() {
                    @Override
                    public void onConfirm(Dialog dialog, String content) {
                        // Sends the user to the coin screen to top up.
                        RouteNavigator.openMyCoin(ShoppingCarBuyActivity.this);
                    }
                });
            }
        }catch (NumberFormatException e){
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_car_buy;
    }


    /**
     * The price list is put into the intent as Serializable, so the list passed in must actually
     * implement it, as ArrayList does.
     */
    public static void start(Context context, List<PriceBean> priceList, String carName, String carSwfUrl) {
        Intent intent = new Intent(context, ShoppingCarBuyActivity.class);
        intent.putExtra("carprice", (Serializable) priceList);
        intent.putExtra("carname", carName);
        intent.putExtra("carswf", carSwfUrl);
        context.startActivity(intent);
    }

    private void loadGift(String giftSwfUrl) {
        // downloadWithCar either reports a finished file or leaves the download to the queue. In
        // the second case, onComplete of downloadListener plays it later.
        GiftDownloadManager.DownloadTask downloadTask = GiftDownloadManager.getInstance().downloadWithCar(giftSwfUrl, true);
        // 3 表示已下载完成
        if (downloadTask.getStatus() == 3) {
            String filePath = downloadTask.getFilePath();
            playGift(giftSwfUrl, filePath);
        }
    }

    private void playGift(String swfUrl, String localPath) {
        File file = new File(localPath);
        // Plays only an existing, non-empty file, and only for URLs ending in ".mp4"; anything
        // else is ignored. The player is reset before each start.
        if (file.exists() && file.isFile() && file.length() > 0) {
            if (swfUrl.endsWith(".mp4")) {
                giftView.resetPlayer();
                giftView.startVideoGift(file.getParent(), file.getName());
            }
        }
    }


    public void releaseResources() {
        // Cancels the download by its request tag, clears the manager's car flags and stops
        // playback; releaseAndUnregister also calls this.
        CommonHttpUtil.cancel("downloadGif");
        GiftDownloadManager.getInstance().clearCarFlags();
        if (giftView != null) {
            giftView.stopPlayer();
        }
    }


    public void startGiftPlayback() {
        // endAction reloads the same URL. Once the file is on disk, loadGift sees the task as
        // finished and plays it again straight away, which makes the preview loop.
        giftView.initPlayer(activityContext, ShoppingCarBuyActivity.this, new IPlayerAction() {
            @Override
            public void endAction() {
                DebugLog.logError(TAG, "endAction");
                if (giftView != null) {
                    loadGift(carSwfUrl);
                }
            }

            @Override
            public void startAction() {
                DebugLog.logError(TAG, "startAction");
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

    public void releaseAndUnregister() {
        releaseResources();
        // Removing the queue callback stops downloads that finish later from calling playGift on
        // this activity.
        GiftDownloadManager.getInstance().removeQueueCallback(downloadListener);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        priceList = new ArrayList<>();
        ImageView mQuitView =findViewById(R.id.iv_bg);
        // Expects the "carprice" extra that start puts in. The list is copied into a fresh
        // ArrayList before it is given to the adapter.
        priceList.addAll((List<PriceBean>)getIntent().getSerializableExtra("carprice"));
        carName = getIntent().getStringExtra("carname");
        carSwfUrl = getIntent().getStringExtra("carswf");
        confirmButton = findViewById(R.id.tv_confirm);
        recyclerView = findViewById(R.id.recycler);
        priceAdapter = new ShopCarPriceAdapter(this);
        priceAdapter.setPriceList(priceList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activityContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(priceAdapter);
        finishButton = findViewById(R.id.tv_finish);
        dialogLayout = findViewById(R.id.rl_dialog);
        titleText = findViewById(R.id.titleView);
        titleText.setText(getResources().getString(R.string.commodity_preview));
        giftView = findViewById(R.id.video_car_view);
        carNameView = findViewById(R.id.tv_carname);
        carNameView.setText(carName);
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmBuy();
            }
        });
        ScrollView scrollView = findViewById(R.id.scrollView);
        // The listener is registered before loadGift so that a download queued by that call
        // reports its completion here.
        downloadListener = new GiftDownloadManager.DownloadListener() {
            @Override
            public void onProgress(String url, int progress) {

            }

            @Override
            public void onFailure(String url, String msg) {
                DebugLog.logError(TAG, "onFail");
            }

            @Override
            public void onComplete(String url, String localPath) {
                playGift(url, localPath);
                DebugLog.logError(TAG, "onSuccess ");
            }
        };
        GiftDownloadManager.getInstance().addQueueCallback(downloadListener);

        // The player is initialised before loadGift because loadGift plays a file already on disk
        // synchronously.
        startGiftPlayback();
        loadGift(carSwfUrl);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release runs after super.onDestroy. releaseResources stops the player first, and
        // releasePlayer then frees it.
        this.releaseAndUnregister();
        MallApi.cancelRequest("setCars");
        if (giftView != null) {
            giftView.releasePlayer();
        }
    }

}
