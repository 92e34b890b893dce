/*
 * Runs a prize-wheel lottery screen where the user spends a free chance or coins on a draw,
 * watches the wheel stop on the prize the server returns, and sees a countdown, recharge progress
 * and a line of recent winners. Handler message 18 drives the screen: with no time left it calls
 * loadLotteryInfo, whose response fills the prize list, costs and countdown and then calls
 * refreshViews, which redraws the labels and posts the next tick. A draw goes from onClick to
 * drawLottery and the server. On success it starts the wheel and posts a delayed message 17
 * carrying the prize index. The wheel listener's start and stop callbacks share the drawing flag
 * and selectedPrize with that message, and stop() opens the result dialog only when message 17 has
 * already set selectedPrize.
 */
package com.jalnorex.main.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.custom.CenteredImageSpan;
import com.jalnorex.main.R;
import com.jalnorex.main.api.MainApi;
import com.jalnorex.main.bean.LotteryMsgBean;
import com.jalnorex.main.bean.PrizeBean;
import com.jalnorex.main.custom.PrizeLuckyDrawView;
import com.jalnorex.main.dialog.LotteryPrizeDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Both recharge paths finish this activity with RESULT_OK, which a caller receives under request
 * code 17 when it started the screen through launch from an Activity.
 */
public class LotteryActivity extends AbsActivity implements View.OnClickListener {
    private TextView prizeTv;
    private PrizeLuckyDrawView luckyDrawView;
    private TextView freeTv;
    private TextView coinTv;
    private TextView titleTv;
    private TextView hourTv;
    private TextView minuteTv;
    private TextView secondTv;
    private TextView rechargeTv;
    private TextView rechargeNowTv;
    private TextView recordTv;
    private int freeChance = 0;//免费抽奖次数
    private int userCoin;//用户的金币数
    /**
     * Coins charged per paid draw, set from the "coin" field of the enter response; it is shown on
     * coinTv and compared with userCoin before a paid draw.
     */
    private int coinCost = 0;
    private List<PrizeBean> prizeList = new ArrayList<>();
    private List<LotteryMsgBean> msgList = new ArrayList<>();
    /**
     * Recharge target from bottom_info.next_charge; it appears in the title and as the denominator
     * of the recharge progress text.
     */
    private int nextCharge = 0;
    /**
     * Amount recharged so far from bottom_info.day_charge; it is the numerator of the progress
     * text.
     */
    private int dayCharge = 0;
    /**
     * Seconds left on the countdown, from bottom_info.last_time; each tick lowers it by one, and
     * zero triggers a reload.
     */
    private long lastTime = 0;
    /**
     * Last computed countdown parts, kept between ticks so a tick at zero shows the previous
     * values again, which are 00:00:00 before the first load.
     */
    private int hours = 0;
    private int minutes = 0;
    private int seconds = 0;
    /**
     * Guards both draw buttons: it is set before the draw request, cleared on the reply, set again
     * by the wheel's start() and cleared by stop().
     */
    private boolean drawing;//是否抽奖中
    /**
     * Prize the wheel is stopping on; start() clears it, handler message 17 sets it, and stop()
     * reads it to open the result dialog.
     */
    private PrizeBean selectedPrize;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lottery;
    }

    /**
     * Binds views and listeners, then refreshViews("") draws the empty state and posts the first
     * tick; because lastTime is still 0, that tick calls loadLotteryInfo for the real data.
     */
    @Override
    protected void afterInit() {
        prizeTv = findViewById(R.id.lottery_prize_tv);
        luckyDrawView = findViewById(R.id.lottery_rv);
        freeTv = findViewById(R.id.lottery_free_tv);
        coinTv = findViewById(R.id.lottery_coin_tv);
        titleTv = findViewById(R.id.lottery_title_tv);
        hourTv = findViewById(R.id.lottery_time_hour);
        minuteTv = findViewById(R.id.lottery_time_minute);
        secondTv = findViewById(R.id.lottery_time_second);
        rechargeTv = findViewById(R.id.lottery_recharge_tv);
        rechargeNowTv = findViewById(R.id.lottery_recharge_now);
        recordTv = findViewById(R.id.lottery_record);
        freeTv.setOnClickListener(this);
        coinTv.setOnClickListener(this);
        rechargeNowTv.setOnClickListener(this);
        recordTv.setOnClickListener(this);
        luckyDrawView.setPrizeBackgroudResource(R.drawable.bg_prize);
        // Starting balance until a draw response replaces it; the stored coin must be integer text
        // or parseInt throws NumberFormatException here.
        userCoin = Integer.parseInt(CommonAppConfig.getInstance().getUser().getCoin());
        setTitle(StringResources.getString(R.string.lottery_top_title));
        // start() clears any earlier prize so a stale one cannot open the dialog; stop() opens
        // LotteryPrizeDialogFragment only if message 17 has set selectedPrize.
        luckyDrawView.setOnLuckyDrawListener(new PrizeLuckyDrawView.LuckyDrawListener() {
            @Override
            public void start() {
                drawing = true;
                selectedPrize = null;
            }

            @Override
            public void stop() {
                drawing = false;
                if (selectedPrize != null) {
                    LotteryPrizeDialogFragment fragment = new LotteryPrizeDialogFragment();
                    fragment.setPrize(selectedPrize);
                    fragment.show(getSupportFragmentManager(), "lotteryPrizeDialogFragment");
                }
            }
        });
        //加载基本抽奖信息
        refreshViews("");
    }


    /**
     * Free and coin clicks are ignored while drawing is true. A free draw needs freeChance above
     * zero, otherwise a notice dialog appears; a coin draw first asks for confirmation showing
     * coinCost, and only its confirm button calls drawLottery(true).
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.lottery_free_tv) {//免费抽奖
            if (drawing) {
                return;
            }
            if (freeChance > 0) {
                drawLottery(false);
            } else {
                DialogUtils.showLotteryDialog(activityContext, StringResources.getString(R.string.sorry_title),
                        StringResources.getString(R.string.free_sorry_title), "", StringResources.getString(R.string.i_know), new DialogUtils.CancelListener() {
                            @Override
                            public void onConfirm(Dialog dialog, String content) {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });

            }
        } else if (id == R.id.lottery_coin_tv) {//金币抽奖
            if (drawing) {
                return;
            }
            DialogUtils.showLotteryDialog(activityContext, StringResources.getString(R.string.note),
                    String.format(StringResources.getString(R.string.coin_prize), String.valueOf(coinCost)),
                    StringResources.getString(R.string.think_again), StringResources.getString(R.string.want_lottery), new DialogUtils.CancelListener() {
                        @Override
                        public void onConfirm(Dialog dialog, String content) {
                            drawLottery(true);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

        } else if (id == R.id.lottery_recharge_now) {
            // Returns RESULT_OK to the caller and closes, the same result the insufficient-coin
            // dialog gives.
            setResult(Activity.RESULT_OK);
            finish();
        } else if (id == R.id.lottery_record) {
            LotteryRecordActivity.start(activityContext);
        }
    }

    /**
     * 抽奖
     *
     * @param isFree true金币抽奖，false免费抽奖
     */
    private void drawLottery(boolean isFree) {
        if (isFree) {//金币抽奖时判断是否支付得起
            // Example: coinCost 50 with userCoin 30 stops here with a dialog whose confirm returns
            // RESULT_OK, as the recharge button does; no request is sent.
            if (coinCost > userCoin) {
                DialogUtils.showLotteryDialog(activityContext, "",
                        StringResources.getString(R.string.coin_need_to_pay), StringResources.getString(R.string.cancel),
                        StringResources.getString(R.string.confirm), new DialogUtils.CancelListener() {
                            @Override
                            public void onConfirm(Dialog dialog, String content) {
                                LotteryActivity.this.setResult(Activity.RESULT_OK);
                                LotteryActivity.this.finish();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                return;
            }
        }
        // Set before the request so repeated taps do not send a second draw while the reply is
        // pending; onError clears it so the user can try again.
        drawing = true;
        MainApi.getLottery(isFree, new HttpCallback() {
            @Override
            public void onError() {
                drawing = false;
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Set again by start() when the wheel spins for this result.
                drawing = false;
                // Only code 0 with a non-empty first info entry is parsed; any other reply leaves
                // the balance, chances and wheel as they were.
                if (code == 0) {
                    if (info != null && info.length > 0 && !TextUtils.isEmpty(info[0])) {
                        try {
                            JSONObject obj = JSON.parseObject(info[0]);
                            String userCoins = obj.getString("coin");//用户最新金币数
                            String getId = obj.getString("get_id");//中奖奖品id
                            // getInteger returns an Integer, so a missing field throws on
                            // unboxing; the catch below logs it and skips the rest of the update.
                            freeChance = obj.getInteger("last_chance");//免费次数
                            userCoin = Integer.parseInt(userCoins);

                            // Rebuilds the free-draw label the same way refreshViews does, so the
                            // new remaining count shows at once; coinTv is left alone because it
                            // shows the cost, not the balance.
                            String freeNum = String.format(StringResources.getString(R.string.prize_free_num), String.valueOf(freeChance));
                            String freeStr = StringResources.getString(R.string.free_lottery) + "\n" + freeNum;
                            SpannableString spanString = new SpannableString(freeStr);
                            //使用sp
                            AbsoluteSizeSpan freeSpan = new AbsoluteSizeSpan(DensityUtils.sp2px(15));
                            // The 15sp span covers only the count line at the end; its start is
                            // the total length minus freeNum's length.
                            spanString.setSpan(freeSpan, freeStr.length() - freeNum.length(), freeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            freeTv.setText(spanString);

                            if (prizeList != null && prizeList.size() > 0) {
                                // An id not found among the wheel's prizes gives -1, and then the
                                // wheel neither spins nor shows a dialog.
                                final int index = findPrizeIndex(prizeList,getId);
                                if (index != -1) {
                                    luckyDrawView.reset();
                                    luckyDrawView.startDraw();
                                    // Drops a stop still pending from an earlier draw so only this
                                    // result lands on the wheel.
                                    handler.removeMessages(17);
                                    Message message = new Message();
                                    message.what = 17;
                                    // The index travels as msg.obj; after 600 * 4 = 2400 ms the
                                    // handler calls stopAt with it, so the wheel spins for that
                                    // long first.
                                    message.obj = index;
                                    //延时指定抽奖结果
                                    handler.sendMessageDelayed(message, 600 * 4);
                                }
                            }

                        } catch (Exception e) {
                            DebugLog.logError("LotteryAct", e.toString());
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns the position of the first prize whose getId equals givenPrizeId, or -1 when none
     * matches; a null id instead matches the first null entry. Example: ids "3", "7", "9" with "7"
     * give 1, and "5" gives -1.
     */
    public int findPrizeIndex(List<PrizeBean> lotteryList, String givenPrizeId) {
        int givenPrizeIndex = -1;
        if (givenPrizeId == null) {
            for (int i = 0; i < lotteryList.size(); i++) {
                PrizeBean prize = lotteryList.get(i);
                if (prize == null) {
                    givenPrizeIndex = i;
                    break;
                }
            }
        } else {
            for (int i = 0; i < lotteryList.size(); i++) {
                PrizeBean prize = lotteryList.get(i);
                if (givenPrizeId.equals(prize.getId())) {
                    givenPrizeIndex = i;
                    break;
                }
            }
        }
        return givenPrizeIndex;
    }


    /**
     * From an Activity it starts for a result with request code 17, so that activity receives the
     * RESULT_OK set by the recharge paths; from any other Context no result comes back.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, LotteryActivity.class);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 17);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 进入界面刷新信息
     */
    private void refreshViews(String unit) {
        // The free label has two lines, the fixed text and then the formatted remaining count,
        // which is 0 before the first load.
        String freeNum = String.format(StringResources.getString(R.string.prize_free_num), String.valueOf(freeChance));
        String freeStr = StringResources.getString(R.string.free_lottery) + "\n" + freeNum;
        SpannableString spanString = new SpannableString(freeStr);
        //使用sp
        AbsoluteSizeSpan freeSpan = new AbsoluteSizeSpan(DensityUtils.sp2px(15));
        spanString.setSpan(freeSpan, freeStr.length() - freeNum.length(), freeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        freeTv.setText(spanString);

        // Example: coinCost 50 gives "50coin"; the 15sp span covers all six characters, and the
        // image span then covers the last four, the literal "coin", so the label reads 50 followed
        // by the coin icon. The -4 below depends on this suffix being exactly "coin".
        String coinStr = coinCost + "coin";
        String str = StringResources.getString(R.string.coin_lottery) + "\n" + coinStr;
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(str);
        AbsoluteSizeSpan lotterySpan = new AbsoluteSizeSpan(DensityUtils.sp2px(15));
        spanBuilder.setSpan(lotterySpan, str.length() - coinStr.length(), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Drawable drawable = CommonAppContext.instance.getResources().getDrawable(R.mipmap.icon_lottery_coin);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
        spanBuilder.setSpan(imageSpan, str.length() - 4, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        coinTv.setText(spanBuilder);

        String startWithStr = nextCharge + unit;
        String maxStr = StringResources.getString(R.string.lottery_title_p);
        String titleStr = String.format(StringResources.getString(R.string.lottery_title), String.valueOf(startWithStr));
        SpannableStringBuilder titleBuilder = new SpannableStringBuilder(titleStr);
        // Both indexOf results become span starts, so the formatted title must contain the target
        // amount and the lottery_title_p text; indexOf uses the first occurrence of each.
        int titleStart = titleStr.indexOf(startWithStr);
        AbsoluteSizeSpan titleSpan = new AbsoluteSizeSpan(DensityUtils.sp2px(19));
        titleBuilder.setSpan(titleSpan, titleStart, titleStart + startWithStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan titleColorSpan = new ForegroundColorSpan(Color.parseColor("#FFDE27"));
        titleBuilder.setSpan(titleColorSpan, titleStart, titleStart + startWithStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int titleMaxIndex = titleStr.indexOf(maxStr);
        AbsoluteSizeSpan maxSpan = new AbsoluteSizeSpan(DensityUtils.sp2px(14));
        titleBuilder.setSpan(maxSpan, titleMaxIndex, titleMaxIndex + maxStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan maxColorSpan = new ForegroundColorSpan(Color.parseColor("#FFDE27"));
        titleBuilder.setSpan(maxColorSpan, titleMaxIndex, titleMaxIndex + maxStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleTv.setText(titleBuilder);

        // Example: dayCharge 30, nextCharge 100 and unit "" give "30/100", and the colour span
        // covers the first two characters, the dayCharge digits.
        String rechargeStr = dayCharge + "/" + nextCharge + unit;
        SpannableString rechargeSpan = new SpannableString(rechargeStr);
        ForegroundColorSpan rechargeColorSpan = new ForegroundColorSpan(Color.parseColor("#F94C1D"));
        rechargeSpan.setSpan(rechargeColorSpan, 0, String.valueOf(dayCharge).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rechargeTv.setText(rechargeSpan);

        // A null or empty message list leaves prizeTv with its previous text.
        if (msgList != null && msgList.size() > 0) {
            StringBuilder prizeStr = new StringBuilder();
            for (LotteryMsgBean bean : msgList) {
                String userName = bean.getUser_nicename();
                // Removes every occurrence of this character from the nickname before formatting;
                // the second loop repeats the same step so the entry lengths match.
                if (userName.contains("\u05d9")) {
                    userName = userName.replaceAll("\\\u05d9", "");
                }
                String entry = String.format(StringResources.getString(R.string.lottery_msg_title), userName, bean.getLottery_name(), bean.getLottery_price());
                prizeStr.append(entry);
                prizeStr.append("   ");
            }
            SpannableString msgSpan = new SpannableString(prizeStr.toString());
            // index is where the current entry starts in the joined text; each entry is rebuilt
            // exactly as in the first loop so the offsets line up.
            int index = 0;
            for (int i = 0; i < msgList.size(); i++) {
                LotteryMsgBean bean = msgList.get(i);
                String userName = bean.getUser_nicename();
                if (userName.contains("\u05d9")) {
                    userName = userName.replaceAll("\\\u05d9", "");
                }
                String entry = String.format(StringResources.getString(R.string.lottery_msg_title), userName, bean.getLottery_name(), bean.getLottery_price());
                // start and end are offsets inside one entry; adding index moves them into the
                // joined text.
                int start = entry.indexOf(bean.getLottery_name());
                int end = entry.lastIndexOf(bean.getLottery_price());
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F8ED35"));
                msgSpan.setSpan(colorSpan, index + start, index + start + bean.getLottery_name().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#F8ED35"));
                msgSpan.setSpan(colorSpan1, index + end, index + end + bean.getLottery_price().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Moves past this entry and its three-space separator; for example, an entry of 20
                // characters moves the next start from 0 to 23.
                index = index + entry.length() + 3;
            }
            prizeTv.setText(msgSpan);
            //设置prizeTv获取焦点
            prizeTv.requestFocus();
        }
        recordTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  //设置下划线
        //啟動定时器
        handler.sendEmptyMessage(18);
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the activity and can update views directly. Message 17 stops the wheel on a prize index, and
     * message 18 is the one-second countdown tick.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 17:
                    // The Integer from drawLottery unboxes to a position that is valid in both
                    // prizeList and the wheel, because loadLotteryInfo gave the wheel the same
                    // list.
                    int orderId = (int) msg.obj;
                    //message传来的orderId就是prizes数组里面的下标
                    luckyDrawView.stopAt(orderId);
                    selectedPrize = prizeList.get(orderId);
                    break;
                case 18:
                    // A positive count ticks down and reschedules itself after 1000 ms; at zero no
                    // tick is scheduled, and loadLotteryInfo fetches fresh data whose refreshViews
                    // posts the next tick.
                    if (lastTime > 0) {
                        lastTime--;
                        // Example: lastTime 125 becomes 124, giving 2 minutes and 4 seconds with
                        // hours set to 0.
                        minutes = (int) (lastTime / 60);
                        if (minutes < 60) {
                            hours = 0;
                            seconds = (int) (lastTime % 60);
                        } else {
                            // Example: lastTime 3725 becomes 3724, and minutes is first 62, so
                            // this branch runs; 3724 % 3600 is 124, which gives 1 hour, 2 minutes
                            // and 4 seconds, shown as 01:02:04.
                            hours = (int) (lastTime / 3600);
                            minutes = ((int) (lastTime % 3600)) / 60;
                            seconds = ((int) (lastTime % 3600)) % 60;
                        }
                        handler.sendEmptyMessageDelayed(18, 1000);
                    } else {
                        loadLotteryInfo();
                    }
                    // Runs on both branches, so at zero the last values stay on screen until the
                    // reload.
                    hourTv.setText(formatTwoDigits(hours));
                    minuteTv.setText(formatTwoDigits(minutes));
                    secondTv.setText(formatTwoDigits(seconds));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 加载当前抽奖状态数据
     */
    private void loadLotteryInfo() {
        // On code 0 it fills the free chances, the paid cost, the prize list (also handed to the
        // wheel), the recent winners and the countdown data, then redraws through refreshViews. A
        // parse exception is logged, and any fields set before it keep their new values.
        MainApi.enterChargeLottery(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    if (info != null && info.length > 0 && !TextUtils.isEmpty(info[0])) {
                        try {
                            JSONObject obj = JSON.parseObject(info[0]);
                            freeChance = obj.getInteger("num");//免费抽奖次数
                            coinCost = obj.getInteger("coin");//付费抽奖消耗的金币数
                            String listStr = obj.getString("lottery");
                            // The wheel gets the same list instance that findPrizeIndex and
                            // message 17 index into, so wheel positions and list positions agree.
                            prizeList = JSON.parseArray(listStr, PrizeBean.class);
                            luckyDrawView.setPrizeBeans(prizeList);
                            int newChance = obj.getInteger("new_chance");
                            // A positive new_chance opens a congratulation dialog that shows the
                            // total freeChance, not the number added, with a null listener.
                            if (newChance > 0) {
                                DialogUtils.showLotteryDialog(activityContext, StringResources.getString(R.string.prize_congratulations),
                                        String.format(StringResources.getString(R.string.free_num_title), String.valueOf(freeChance)), "",
                                        StringResources.getString(R.string.confirm), null);
                            }

                            String msgStr = obj.getString("msg");
                            msgList = JSON.parseArray(msgStr, LotteryMsgBean.class);
                            JSONObject infoObj = obj.getJSONObject("bottom_info");
                            nextCharge = infoObj.getInteger("next_charge");
                            dayCharge = infoObj.getInteger("day_charge");
                            lastTime = infoObj.getLong("last_time");
                            String unit = infoObj.getString("unit");
                            // Without this, a missing unit would be joined as the text "null" into
                            // the title and progress labels, e.g. "100null".
                            if (TextUtils.isEmpty(unit)) {
                                refreshViews("");
                            } else {
                                refreshViews(unit);
                            }

                        } catch (Exception e) {
                            DebugLog.logError("LotteryAct", e.toString());
                        }

                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes both pending message kinds, which stops the countdown and any queued wheel stop
        // so nothing touches the views after destruction; then requests under the two tags are
        // cancelled.
        handler.removeCallbacksAndMessages(null);
        MainApi.cancelRequest("lotteryEnter");
        MainApi.cancelRequest("getLottery");
    }

    /**
     * Pads 0 to 9 to two digits, e.g. 7 gives "07"; 10 and above, and negatives, come back
     * unpadded, e.g. 12 gives "12".
     */
    public String formatTwoDigits(int number) {
        if (number >= 0 && number < 10) {
            return "0" + Integer.toString(number);
        } else {
            return "" + number;
        }

    }
}
