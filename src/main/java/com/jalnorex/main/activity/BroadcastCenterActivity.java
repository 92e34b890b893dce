/*
 * Shows the anchor center screen: a header that fades in on scroll, the anchor's profile and daily
 * figures, and entry points to data, income, honor and broadcast pages. afterInit binds the views,
 * fills avatar, name and level from the locally cached user, then calls loadAnchorInfo to fetch
 * the rest. That request fills text fields and stores two URLs (honorUrl, h5Url) that onClick
 * reads later, so those entries do nothing useful until the response has arrived. Scroll events
 * drive updateTitleAlpha, which blends the title and back icon from white to dark grey. onDestroy
 * cancels the request by its tag.
 */
package com.jalnorex.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.activity.WebViewActivity;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.custom.GradeView;
import com.jalnorex.common.custom.ItemDecoration;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.common.utils.SignedUrlBuilder;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.main.R;
import com.jalnorex.main.api.MainApi;
import com.jalnorex.main.views.ObservableScrollView;

/**
 * 主播中心
 */

public class BroadcastCenterActivity extends AbsActivity implements View.OnClickListener {

    private TextView titleText;
    private TextView companyText;
    private ImageView backButton;
    /**
     * Overlay behind the title bar whose alpha follows the scroll offset, from 0 at the top to 1
     * once the threshold is passed.
     */
    private View bgView;//头部覆盖
    private LinearLayout broadcastLayout;
    private FrameAvatar avatarView;
    private TextView nameText;
    private GradeView gradeView;
    private TextView typeText;
    private TextView unionText;
    private LinearLayout dataLayout;
    private LinearLayout dataVoiceLayout;
    private TextView dailyDiamondText;
    private TextView dailyTimeText;
    private TextView dailyTimeVoiceText;
    private LinearLayout incomeLayout;
    private TextView myIncomeText;
    private LinearLayout honorLayout;
    private LinearLayout academyLayout;// 学院
    private RecyclerView academyRecycler;//学院列表
    /**
     * Set only from the server response; onClick shows a "not open" toast while it is empty or
     * null.
     */
    private String honorUrl;
    private ObservableScrollView scrollView;

    /**
     * ARGB components split by getArgbComponents; assigned in afterInit before the scroll listener
     * is registered, so updateTitleAlpha never reads them as null.
     */
    private int[] startColors;//渐变透明色
    private int[] endColors;
    /**
     * Pixel scroll distance over which the header goes from transparent to opaque; computed once
     * when the activity is constructed.
     */
    private final int scrollThreshold = DensityUtils.dp2px(45);//滚动多少开始改变透明度


    /**
     * Splits a packed color into {alpha, red, green, blue} so each channel can be interpolated
     * separately.
     */
    private int[] getArgbComponents(int color) {
        return new int[]{Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color)};
    }

    private void updateTitleAlpha(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
        // Scroll progress as a fraction of the threshold. Only values above 1 are clamped, so the
        // header stays fully opaque beyond the threshold.
        float alphaFloat = y * 1.0f / scrollThreshold;
        if (alphaFloat > 1.0f) {
            alphaFloat = 1.0f;
        }
        bgView.setAlpha(alphaFloat);

        // 颜色渐变
        int a = (int) (alphaFloat * endColors[0] + (1 - alphaFloat) * startColors[0]);
        int r = (int) (alphaFloat * endColors[1] + (1 - alphaFloat) * startColors[1]);
        int g = (int) (alphaFloat * endColors[2] + (1 - alphaFloat) * startColors[2]);
        int b = (int) (alphaFloat * endColors[3] + (1 - alphaFloat) * startColors[3]);
        int newColor = Color.argb(a, r, g, b);
        titleText.setTextColor(newColor);
        // The back icon is tinted with the same blended color so it stays in step with the title
        // text.
        backButton.setColorFilter(newColor);
    }//渐变头部

    /**
     * Broadcast page address from the server. While it is empty, tapping the broadcast entry does
     * nothing.
     */
    private String h5Url;

    private void loadAnchorInfo() {
        // Handles only responses with code 0 and a non-null first element, which is parsed as one
        // JSON object. Each key is optional and is applied independently. A missing key or an
        // empty string leaves the view as it was, except for the two URL fields, which are stored
        // as returned.
        MainApi.getLiveData(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    if (info != null && info.length > 0 && info[0] != null) {
                        try {
                            DebugLog.log("live data:主播信息 " + info[0]);
                            JSONObject jObj = JSON.parseObject(info[0]);
                            if (jObj != null) {
                                if (jObj.containsKey("anchor_type")) {//主播类型
                                    String anchorType = jObj.getString("anchor_type");
                                    if (!TextUtils.isEmpty(anchorType)) {
                                        typeText.setText(anchorType);
                                        typeText.setVisibility(View.VISIBLE);
                                    }

                                }
                                if (jObj.containsKey("family_name")) {//家族
                                    String familyName = jObj.getString("family_name");
                                    if (!TextUtils.isEmpty(familyName)) {
                                        unionText.setText(familyName);
                                        unionText.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (jObj.containsKey("today_votes")) {//今日钻石
                                    String dailyDiamond = jObj.getString("today_votes");
                                    if (!TextUtils.isEmpty(dailyDiamond)) {
                                        dailyDiamondText.setText(dailyDiamond);
                                    }
                                }
                                // The "unit" value is inserted into a formatted label for the
                                // company text, not shown on its own.
                                if (jObj.containsKey("unit")) {
                                    String permit = jObj.getString("unit");
                                    if (!TextUtils.isEmpty(permit)) {
                                        companyText.setText(StringResources.getFormattedString(R.string.broadcast_cumulative_income, permit));
                                    }
                                }
                                if (jObj.containsKey("today_times")) {//今日直播时长
                                    String dailyTime = jObj.getString("today_times");
                                    if (!TextUtils.isEmpty(dailyTime)) {
                                        dailyTimeText.setText(dailyTime);
                                    }
                                }
                                if(jObj.containsKey("today_radio_times")){//今日直播时长 语音电台
                                    String voiceTime = jObj.getString("today_radio_times");
                                    if(!TextUtils.isEmpty(voiceTime)){
                                        dailyTimeVoiceText.setText(voiceTime);
                                    }
                                }
                                // Stored even when empty or null. onClick checks for emptiness
                                // before opening the page.
                                if (jObj.containsKey("honor_center")) {//荣耀中心
                                    honorUrl = jObj.getString("honor_center");
                                }
                                if (jObj.containsKey("total_withdraw")) {//我的收益
                                    String myIncome = jObj.getString("total_withdraw");
                                    if (!TextUtils.isEmpty(myIncome)) {
                                        myIncomeText.setText(myIncome);
                                    }
                                }
                                if (jObj.containsKey("h5_url")) {//广播直播 地址
                                    h5Url = jObj.getString("h5_url");
                                }
                            }
                        } catch (JSONException e) {
                            JsonLogger.logJsonError("主播中心:",e);
                        }catch (Exception e){
                            DebugLog.log("主播中心:" + e.getMessage());
                        }
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_broadcast_center;
    }

    private void setupPlaceholder() {
    }

    @Override
    protected void afterInit() {

        scrollView = findViewById(R.id.sv_scroll);
        bgView = findViewById(R.id.v_bg);//渐变头部
        titleText = findViewById(R.id.iv_title);
        backButton = findViewById(R.id.btn_back);
        broadcastLayout = findViewById(R.id.ll_broadcast);//广播直播
        avatarView = findViewById(R.id.avatar);
        nameText = findViewById(R.id.tv_name);
        gradeView = findViewById(R.id.level);
        typeText = findViewById(R.id.tv_type);
        unionText = findViewById(R.id.tv_union);
        dataLayout = findViewById(R.id.ll_data);//数据
        dataVoiceLayout = findViewById(R.id.ll_data_voice);
        dailyDiamondText = findViewById(R.id.tv_daily_diamond);
        dailyTimeText = findViewById(R.id.tv_daily_time);
        dailyTimeVoiceText = findViewById(R.id.tv_daily_time_voice);
        incomeLayout = findViewById(R.id.ll_income);//收益
        myIncomeText = findViewById(R.id.tv_my_income);
        honorLayout = findViewById(R.id.ll_honor);
        academyLayout = findViewById(R.id.ll_academy);
        academyRecycler = findViewById(R.id.rv_academy);

        // The color arrays must exist before the scroll listener below can fire.
        startColors = getArgbComponents(Color.WHITE);//渐变透明色
        endColors = getArgbComponents(0xFF333333);
        companyText = findViewById(R.id.tv_company);

        LinearLayoutManager academyLayoutManager = new LinearLayoutManager(this);
        academyLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        academyRecycler.setLayoutManager(academyLayoutManager);
        // The recycler scrolls horizontally, with 12 dp spacing and edge spacing enabled. No
        // adapter is set here.
        ItemDecoration academyDecoration = new ItemDecoration(activityContext, 0, DensityUtils.dp2px(12), 20);
        academyDecoration.setDrawEdges(true);
        academyRecycler.addItemDecoration(academyDecoration);

        broadcastLayout.setOnClickListener(this);
        dataLayout.setOnClickListener(this);
        dataVoiceLayout.setOnClickListener(this);
        incomeLayout.setOnClickListener(this);
        honorLayout.setOnClickListener(this);
        academyLayout.setOnClickListener(this);
        scrollView.setOnScrollChangedListener((scrollView1, x, y, oldX, oldY) -> updateTitleAlpha(scrollView1, x, y, oldX, oldY));

        // Type and family labels start INVISIBLE, which keeps their layout space. They become
        // visible only if loadAnchorInfo receives non-empty values.
        typeText.setVisibility(View.INVISIBLE);
        unionText.setVisibility(View.INVISIBLE);
        //主播信息赋值
        UserBean userBean = CommonAppConfig.getInstance().getUser();
        if (userBean != null) {
            // Falls back to an empty frame thumbnail when the user has no header frame.
            avatarView.setAvatarAndFrame(userBean.getAvatar(), userBean.getHeader_frame() != null ? userBean.getHeader_frame().getThumb() : "");
            if (!TextUtils.isEmpty(userBean.getUserNiceName())) {
                nameText.setText(userBean.getUserNiceName());
            }
            // Cached user data is shown at once; the server request below fills the remaining
            // fields asynchronously.
            gradeView.setLiveGrade(userBean.getLevelAnchor());
        }
        loadAnchorInfo();
        setupPlaceholder();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_broadcast) {//电台信息
            if (!TextUtils.isEmpty(h5Url))
                WebViewActivity.startWebView(BroadcastCenterActivity.this, h5Url);
        } else if (id == R.id.ll_data) {//数据
            Intent intent = new Intent(BroadcastCenterActivity.this, LiveDataActivity.class);
            // Both data entries open the same LiveDataActivity and differ only in the
            // "anchor_type" extra: 0 here, 2 for the voice radio entry.
            intent.putExtra("anchor_type", 0);
            startActivity(intent);
        } else if(id==R.id.ll_data_voice){//电台数据
            Intent intent = new Intent(BroadcastCenterActivity.this, LiveDataActivity.class);
            intent.putExtra("anchor_type", 2);
            startActivity(intent);
        } else if (id == R.id.ll_income) {//收益
            UserBean userBean = CommonAppConfig.getInstance().getUser();
            // The income page needs the user's income URL, which is signed before opening. A user
            // without one gets a toast asking them to certify as an anchor.
            if (userBean != null && !TextUtils.isEmpty(userBean.getIncome())) {
                WebViewActivity.startWebView(activityContext, SignedUrlBuilder.signUrl(userBean.getIncome()));
                //标记币值变动
                PreferenceUtils.getInstance().putBooleanCommit("change_coin", true);
            } else {
                ToastUtils.showToastFromRes(R.string.please_certified_anchor);
            }
        } else if (id == R.id.ll_honor) {//荣耀中心
            if (TextUtils.isEmpty(honorUrl)) {
                ToastUtils.showToastFromRes(R.string.function_not_open);
                return;
            }
            WebViewActivity.startWebView(activityContext, honorUrl);
        } else if (id == R.id.ll_academy) {//学院
            ToastUtils.showToastFromRes(R.string.function_not_open);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending anchor-info request by tag, so its callback does not touch views
        // after the activity is gone.
        MainApi.cancelRequest("getLiveData");
    }
}
