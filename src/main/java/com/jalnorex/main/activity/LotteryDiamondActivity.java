/*
 * Runs the diamond lottery screen. loadLotteryInfo fetches the prize pool, the two draw keys and
 * recent win messages, then fills the wheel view, the two key labels and a scrolling ticker. A
 * button press calls startLottery with one of the keys; the multi-draw button first asks for
 * confirmation. On success the wheel starts rolling, and a delayed handler message stops it 2400
 * ms later on the pool index of the prize won. The wheel's stop callback then opens a single-prize
 * dialog or a multi-prize dialog, and each dialog's callback starts the same kind of draw again.
 */
package com.jalnorex.main.activity;

import android.app.Dialog;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.common.custom.CenteredImageSpan;
import com.jalnorex.main.R;
import com.jalnorex.main.bean.LotteryMsgBean;
import com.jalnorex.main.bean.PrizeBean;
import com.jalnorex.main.custom.PrizeLuckyDrawView;
import com.jalnorex.main.dialog.LotteryDiamondPrizeDialogFragment;
import com.jalnorex.main.dialog.LotteryDiamondTenDialogFragment;
import com.jalnorex.main.api.MainApi;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path, so other modules can open the screen by its route
 * string.
 */
@Route(path = "/main/activity/LotteryDiamondActivity")
public class LotteryDiamondActivity extends AbsActivity implements View.OnClickListener {

    private TextView prizeTv;
    private PrizeLuckyDrawView luckyDrawView;
    private TextView freeTv;
    private TextView coinTv;
    private TextView recordTv;
    /**
     * Key sent for the single draw and shown in freeTv. It stays empty until loadLotteryInfo sees
     * diamond_1, and while it is empty onClick reloads the info instead of drawing.
     */
    private String freeDrawKey = "";
    /**
     * Key for the multi draw, read from diamond_2 and shown in coinTv. It follows the same
     * empty-means-reload rule in onClick.
     */
    private String tenDrawKey = "";
    /**
     * Result list of the latest draw, of any size. startLottery clears it at the start of each
     * call, and the stop callback reads it to fill the multi-prize dialog.
     */
    private List<PrizeBean> tenDrawPrizes;
    /**
     * Set only by the single-draw handler message and reset by the view's start callback. When it
     * is non-null at stop, the single-prize dialog is shown instead of the multi-prize one.
     */
    private PrizeBean winningPrize;//中奖的幸运奖
    /**
     * Decremented once per handler message 18; when it reaches zero the handler reloads the
     * lottery info instead of posting again.
     */
    private long countdownSeconds = 0L;//倒计时的秒数
    /**
     * Split of countdownSeconds, recomputed on each tick of message 18.
     */
    private int hours, minutes = 0, seconds;
    private boolean drawing;//正在抽奖

    /**
     * Pool shown on the wheel. Positions in this list are the indexes passed to stopAt, so draw
     * results are mapped back to it by id through indexOfPrize.
     */
    private List<PrizeBean> prizeBeans = new ArrayList<>();//奖池
    /**
     * Recent-win messages that initView joins into the ticker text.
     */
    private List<LotteryMsgBean> lotteryMsgs = new ArrayList<>();

    /**
     * Main-thread handler for three message kinds: 18 is a countdown tick, 17 stops the wheel
     * after a single draw, and 272 stops it after a multi draw. For 17 and 272, obj carries the
     * pool index.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 18://倒计时
                    if (countdownSeconds > 0) {
                        countdownSeconds--;

                        //计算分钟
                        minutes = (int) (countdownSeconds / 60);
                        // Example: countdownSeconds 3724 gives minutes 62, so the else branch runs
                        // with hours 1, minutes 124/60 = 2 and seconds 124%60 = 4. Below 3600
                        // seconds only minutes and seconds are set.
                        if (minutes < 60) {//秒
                            seconds = (int) (countdownSeconds % 60);
                        } else {//时 分 秒
                            hours = (int) (countdownSeconds / 60 / 60);
                            minutes = (int) (countdownSeconds % 3600 / 60);
                            seconds = (int) (countdownSeconds % 3600 % 60);
                        }
                        // Reposts itself a second later, so the tick repeats until the count
                        // reaches zero.
                        handler.sendEmptyMessageDelayed(18, 1000);
                    } else {
                        // At zero the pool and keys are fetched again rather than ticking further.
                        loadLotteryInfo();
                    }
                    break;
                case 17://单抽结果
                    int index = (int) msg.obj;
                    luckyDrawView.stopAt(index);
                    // Records the pool entry so the stop callback shows the single-prize dialog.
                    // The 272 branch leaves winningPrize null, so the multi-prize dialog is chosen
                    // instead.
                    winningPrize = prizeBeans.get(index);
                    break;

                case 272://十连抽结果
                    int tenDrawIndex = (int) msg.obj;
                    luckyDrawView.stopAt(tenDrawIndex);
                    break;
            }
        }
    };


    /**
     * Builds the ticker from lotteryMsgs in two passes. The first pass joins every formatted
     * message, each followed by nine spaces. The second pass lays a diamond icon over the first
     * space after each message. Runs after every successful info load, and also underlines the
     * record link.
     */
    private void initView() {
        //设置跑马灯效果
        if (lotteryMsgs != null && lotteryMsgs.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (LotteryMsgBean lotteryMsg : lotteryMsgs) {
                String user_nicename = lotteryMsg.getUser_nicename();
                if (user_nicename.contains("\u05D9")) {
                    user_nicename = user_nicename.replaceAll("\\\u05D9", "");
                }
                stringBuilder.append(String.format(StringResources.getString(R.string.diamond_lottery_msg), user_nicename, lotteryMsg.getDiamond()));
                stringBuilder.append("         ");
            }

            SpannableString spannableString = new SpannableString(stringBuilder.toString());
            int index = 0;//图片插入位置，每条消息后跟9个空格

            for (LotteryMsgBean lotteryMsg : lotteryMsgs) {

                String user_nicename = lotteryMsg.getUser_nicename();
                if (user_nicename.contains("\u05D9")) {
                    user_nicename = user_nicename.replaceAll("\\\u05D9", "");
                }

                // Stops placing icons at the first message with no diamond value. Icons already
                // placed stay, and the messages after it get none.
                if (TextUtils.isEmpty(lotteryMsg.getDiamond())) {//没有钻石 就不发
                    break;
                }


                String format = String.format(StringResources.getString(R.string.diamond_lottery_msg), user_nicename,
                        lotteryMsg.getDiamond());


                Drawable drawable1 = ContextCompat.getDrawable(activityContext, R.mipmap.icon_diamonds);
                // Icon bounds are 32 by 26 pixels.
                drawable1.setBounds(0, 0, 32, 26);
                // Example: if the first message formats to 20 characters, its icon covers
                // characters 20 to 21, the first of its nine spaces, and index becomes 29. A
                // second message of 15 characters then gets characters 44 to 45.
                spannableString.setSpan(new CenteredImageSpan(drawable1), format.length() + index, format.length() + index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = index + format.length() + 9;
            }
            prizeTv.setText(spannableString);
            // Requests focus, which a marquee TextView needs before it scrolls.
            prizeTv.requestFocus();
        }
        recordTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
    }

    /**
     * Fetches the pool, the ticker messages and both keys. A code other than 0, empty info or a
     * parse error leaves the screen as it was, and errors are only logged. Called at start, when a
     * button is pressed while its key is still empty, and when the countdown ends.
     */
    private void loadLotteryInfo() {
        MainApi.enterDiaDraw(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    if (info != null && info.length > 0 && !TextUtils.isEmpty(info[0])) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(info[0]);
                            //设置奖池的奖品
                            prizeBeans = JSON.parseArray(jsonObject.getString("lottery"), PrizeBean.class);
                            luckyDrawView.setPrizeBeans(prizeBeans);
                            lotteryMsgs = JSON.parseArray(jsonObject.getString("reword_msg"), LotteryMsgBean.class);

                            // Both keys are read only when diamond_1 is present.
                            if (jsonObject.containsKey("diamond_1")) {
                                freeDrawKey = jsonObject.getString("diamond_1");
                                tenDrawKey = jsonObject.getString("diamond_2");

                                //文字大小处理
                                String format = String.format(getString(R.string.prize_free_num), freeDrawKey + "/");
                                SpannableString composingSpanString = new SpannableString(format);

                                // Example: freeDrawKey "3" gives the prefix "3/" of length 2, so
                                // characters 0 to 2 are bold and the rest of the formatted string
                                // is half size. This relies on the format putting its argument
                                // first.
                                final int start = (freeDrawKey + "/").length();
                                composingSpanString.setSpan(new StyleSpan(Typeface.BOLD), 0,
                                        start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                composingSpanString.setSpan(new RelativeSizeSpan(0.5f), start,
                                        format.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                freeTv.setText(composingSpanString);

                                //十连抽文字大小处理
                                String tenDrawFormat = String.format(getString(R.string.prize_free_num), tenDrawKey + "/10");
                                SpannableString spanString = new SpannableString(tenDrawFormat);

                                // Example: tenDrawKey "30" gives "30/10", of length 5, which is
                                // bolded the same way.
                                final int tenDrawStart = (tenDrawKey + "/10").length();
                                spanString.setSpan(new StyleSpan(Typeface.BOLD), 0,
                                        tenDrawStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                spanString.setSpan(new RelativeSizeSpan(0.5f), tenDrawStart,
                                        tenDrawFormat.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                coinTv.setText(spanString);
                            }

                            // Sits inside the try, so a failure while building the ticker is
                            // logged like a parse error.
                            initView();
                        } catch (Exception e) {
                            DebugLog.logError("LotteryAct", e.toString());
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends one draw with the given key and animates its result. A result list of one entry is
     * handled as a single draw (message 17), and more than one as a multi draw (message 272).
     * Either way the last entry's id is looked up in the pool, and the wheel rolls for 2400 ms
     * before stopping there. If the id is not in the pool, nothing animates and no dialog follows.
     */
    private void startLottery(String drawKey) {

        // Cleared first, so a failed or empty result leaves no stale list for the stop callback.
        tenDrawPrizes = null;

        //中奖的名单
        MainApi.enterDrawLottery(drawKey, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info != null && info.length > 0 && !TextUtils.isEmpty(info[0])) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(info[0]);

                        //抽奖结果
                        tenDrawPrizes = JSON.parseArray(jsonObject.getString("list"), PrizeBean.class);

                        if (tenDrawPrizes.size() > 0) {
                            // Only the last result decides where the wheel stops; the other
                            // entries appear only in the multi-prize dialog.
                            PrizeBean prizeBean = tenDrawPrizes.get(tenDrawPrizes.size() - 1);//只需要找最后一个

                            if (tenDrawPrizes.size() > 1) {
                                if (prizeBeans != null && prizeBeans.size() > 0) {
                                    int indexOf = indexOfPrize(prizeBeans, prizeBean.getId());
                                    if (indexOf != -1) {
                                        // Copies the pool image onto the result entry, which the
                                        // multi-prize dialog receives through tenDrawPrizes.
                                        prizeBean.setLottery_img(prizeBeans.get(indexOf).getLottery_img());
                                        luckyDrawView.reset();
                                        luckyDrawView.startRolling();
                                        // Drops any earlier pending stop, so two quick results
                                        // cannot stop the wheel twice.
                                        handler.removeMessages(272);
                                        Message message = new Message();
                                        message.what = 272;
                                        message.obj = indexOf;
                                        // The 2400 ms delay is how long the wheel rolls before
                                        // stopAt is called.
                                        handler.sendMessageDelayed(message, 2400);
                                    }
                                }
                            } else {//单抽 注意区别消息类型
                                if (prizeBeans != null && prizeBeans.size() > 0) {
                                    int indexOf = indexOfPrize(prizeBeans, prizeBean.getId());
                                    if (indexOf != -1) {
                                        prizeBean.setLottery_img(prizeBeans.get(indexOf).getLottery_img());

                                        luckyDrawView.reset();
                                        luckyDrawView.startRolling();
                                        // Same guard as the multi-draw branch, but on message 17,
                                        // so the handler also records winningPrize.
                                        handler.removeMessages(17);
                                        Message message = new Message();
                                        message.what = 17;
                                        message.obj = indexOf;
                                        handler.sendMessageDelayed(message, 2400);

                                    }
                                }
                            }

                        }
                    } catch (Exception e) {
                        DebugLog.logError("LotteryAct", e.toString());
                    }

                } else if (code == 1002) { //钻石不足
                    // The dialog's confirm button only dismisses it.
                    DialogUtils.showDiamondLotteryDialog(activityContext, StringResources.getString(R.string.terribly_sorry), StringResources.getString(R.string.tip_diamond_not_enough), "", StringResources.getString(R.string.i_know),
                            new DialogUtils.CancelListener() {
                                @Override
                                public void onConfirm(Dialog dialog, String number) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCancel() {
                                }
                            });

                } else {
                    // Any other code shows the server message as a toast, and only when it is not
                    // empty.
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showToast(msg);
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lottery_demand;
    }

    @Override
    protected void afterInit() {

        prizeTv = findViewById(R.id.lottery_prize_tv);
        luckyDrawView = findViewById(R.id.lottery_rv);
        freeTv = findViewById(R.id.lottery_free_tv);
        coinTv = findViewById(R.id.lottery_coin_tv);
        recordTv = findViewById(R.id.lottery_record);
        findViewById(R.id.lottery_coin_btn).setOnClickListener(this);
        findViewById(R.id.lottery_free_btn).setOnClickListener(this);
        recordTv.setOnClickListener(this);

        luckyDrawView.setPrizeBackgroudResource(R.drawable.bg_lottery_diamond_select);
        luckyDrawView.setOnLuckyDrawListener(new PrizeLuckyDrawView.OnLuckyDrawListener() {//因为这里有两种类型，因此需要区分类型处理
            @Override
            public void start() {
                // drawing stays true from the view's start callback to its stop callback; onClick
                // checks it.
                drawing = true;
                winningPrize = null;
            }

            @Override
            public void stop() {
                drawing = false;
                // A single draw sets winningPrize before stop, so it takes this branch. Multi
                // draws leave it null and fall through to the list branch.
                if (winningPrize != null) {//只单独弹中奖信息
                    LotteryDiamondPrizeDialogFragment lotteryPrizeDiamondDialogFragment = new LotteryDiamondPrizeDialogFragment();
                    lotteryPrizeDiamondDialogFragment.setPrize(winningPrize);
                    // The dialog's next action runs another draw with freeDrawKey.
                    lotteryPrizeDiamondDialogFragment.setNextCallback(() -> {//重新开启抽奖
                        startFreeDraw();
                    });
                    lotteryPrizeDiamondDialogFragment.show(getSupportFragmentManager(), "lotteryPrizeDialogFragment");
                } else if (tenDrawPrizes != null && tenDrawPrizes.size() > 0) {
                    LotteryDiamondTenDialogFragment lotteryPrizeDiamondDialogFragment = new LotteryDiamondTenDialogFragment();
                    lotteryPrizeDiamondDialogFragment.setPrizes(tenDrawPrizes);
                    // The dialog's callback repeats a draw with tenDrawKey, without the price
                    // confirmation that onClick shows.
                    lotteryPrizeDiamondDialogFragment.setCallback(() -> {//重新开启抽奖
                        startTenDraw();
                    });
                    lotteryPrizeDiamondDialogFragment.show(getSupportFragmentManager(), "lotteryPrizeDialogFragment");
                }
            }

            private void startFreeDraw() {
                startLottery(freeDrawKey);
            }

            private void startTenDraw() {
                startLottery(tenDrawKey);
            }
        });
        loadLotteryInfo();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lottery_free_btn) {
            if (drawing) {
                return;
            }

            if (TextUtils.isEmpty(freeDrawKey)) {
                loadLotteryInfo();
                return;
            }
            startLottery(freeDrawKey);
        } else if (id == R.id.lottery_coin_btn) {
            if (drawing) {
                return;
            }
            if (TextUtils.isEmpty(tenDrawKey)) {
                loadLotteryInfo();
                return;
            }

            // Example: a price text P and key "30" give "P30 ". The trailing space is the
            // character that the 22 by 22 diamond icon covers.
            String tip = MessageFormat.format("{0}{1} ", StringResources.getString(R.string.diamond_ten_price), tenDrawKey);
            SpannableString spannableString = new SpannableString(tip);
            Drawable drawable = ContextCompat.getDrawable(activityContext, R.mipmap.icon_diamonds);
            drawable.setBounds(0, 0, 22, 22);
            spannableString.setSpan(new CenteredImageSpan(drawable), tip.length() - 1, tip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            DialogUtils.showDiamondLotteryDialog(activityContext, StringResources.getString(R.string.note), spannableString, StringResources.getString(R.string.think_again), StringResources.getString(R.string.want_lottery),
                    new DialogUtils.CancelListener() {
                        @Override
                        public void onConfirm(Dialog dialog, String number) {
                            // The draw starts only on confirm; cancel does nothing.
                            startLottery(tenDrawKey);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        } else if (id == R.id.lottery_record) {
            LotteryDiamondRecordActivity.start(activityContext);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending stop and countdown messages, so none of them run against this activity's
        // views after destroy.
        handler.removeCallbacksAndMessages(null);
        // Cancels the requests under these two tags.
        MainApi.cancelRequest("lotteryEnter");
        MainApi.cancelRequest("getLottery");
    }

    /**
     * Returns the first position in prizeBeans whose id equals id, or -1 when none matches. A null
     * id instead matches the first null entry. Example: ids a, b, c and id b give 1.
     */
    public int indexOfPrize(List<PrizeBean> prizeBeans, String id) {
        int index = -1;

        if (id == null) {
            for (int i = 0; i < prizeBeans.size(); i++) {
                if (prizeBeans.get(i) == null) {
                    index = i;
                    break;
                }
            }
        } else {
            for (int i = 0; i < prizeBeans.size(); i++) {
                if (id.equals(prizeBeans.get(i).getId())) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }


}
