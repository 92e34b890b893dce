/*
 * Drives a two-sided PK overlay: sliding score labels over a split progress bar, win-streak
 * badges, three top-gifter circles per side, a countdown label, a movable center effect and a
 * chained result animation. initView binds every view and builds the score slide animator, and
 * startAnimations later runs it. The setters (setScore, setPkInfo, showWinNum, setTopGifters,
 * updatePkCenterPosition) are pushed new data from outside and only touch views. showResult chains
 * a fade, a scale and an arc slide through the animators held in fields, and onDestroy cancels all
 * of them plus two pending HTTP tags. targetUid, set by setPkInfo, is shared by the follow,
 * broadcast and jump click paths.
 */
package com.jalnorex.live.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.anim.AnimatorFactory;
import com.jalnorex.common.anim.FrameAnimator;
import com.jalnorex.common.callback2.ResultCallback2;
import com.jalnorex.common.custom.AnimationImageView;
import com.jalnorex.common.custom.PkBlueCircleView;
import com.jalnorex.common.custom.PkProgressBar2;
import com.jalnorex.common.custom.PkRedCircleView;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.LiveChatSpans;
import com.jalnorex.common.utils.ResourceUtils;
import com.jalnorex.common.utils.ScreenMetrics;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.common.views.BaseView;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveActivity;
import com.jalnorex.live.activity.LiveAudienceActivity;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.live.bean.LiveUserGiftBean;
import com.jalnorex.live.custom.FrameImageView;
import com.jalnorex.live.custom.GradientTextView;
import com.jalnorex.live.custom.ProgressTextView;
import com.jalnorex.live.event.BooleanHolder;
import com.jalnorex.live.event.LiveBeanHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveLinkMicPkViewHolder extends BaseView {
    private FrameImageView frameImage;
    private PkProgressBar2 progressBar;
    private TextView leftScore;
    private TextView rightScore;
    private TextView userNameView;
    private AnimationImageView bottomCenterAnim;
    private ValueAnimator progressAnimator;
    private ValueAnimator timeAnimator;
    private ImageView followView;
    private RelativeLayout progressLayout;
    private RelativeLayout contentLayout;
    private TextView timeText;
    private int centerX;
    private List<PkBlueCircleView> blueCircles;
    private List<PkRedCircleView> redCircles;
    private ImageView resultWinIcon;
    private ImageView resultFailIcon;
    private ValueAnimator fadeAnimator;
    private ScaleAnimation resultScaleAnim;
    private View rightPkLayout;
    private ValueAnimator winAnimator;
    private ImageView jumpButton;
    private ValueAnimator failAnimator;
    private int iconOffsetX;
    private int iconOffsetY;
    private TextView leftWinText;
    private TextView rightWinText;
    private ImageView leftWinIcon;
    private ImageView rightWinIcon;
    private FrameAnimator leftWinEffect;
    private FrameAnimator rightWinEffect;
    private ProgressTextView waitProgress;
    private FrameAnimator centerEffect;
    private ImageView pkCenterIcon;
    private int leftWinCount;
    private int rightWinCount;
    private ImageView micPlayIcon;
    private boolean micPlaying = true;
    private GradientTextView pkScoreText ;
    /**
     * Bounds for the center icon in updatePkCenterPosition, fixed when the object is built: screen
     * center plus or minus 50dp. For example, a 1080px screen at density 3 gives 540 - 150 = 390
     * and 540 + 150 = 690.
     */
    int minPkX= ScreenMetrics.getInstance().getScreenWidth()/2-DensityUtils.dp2px(50);
    int maxPkX= ScreenMetrics.getInstance().getScreenWidth()/2+DensityUtils.dp2px(50);
    /**
     * Every score pulse started by showScoreAnimation is added here so onDestroy can cancel it.
     * The list grows with each call and is cleared and set to null only in onDestroy.
     */
    private List<AnimatorSet> animatorSets;
    /**
     * Uid of the opposing side, stored by setPkInfo and null until then. The click handlers skip
     * their action while it is null, and requestJumpRoom sends it to getLiveInfo.
     */
    private String targetUid;
    public LiveLinkMicPkViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }
    /**
     * Builds the 1500ms move for a result icon. colorType 0 only shifts the icon 5dp down. Any
     * other value moves it along an arc built from the container's current size, so the container
     * should already be laid out. showResult passes result for the win icon and -result for the
     * fail icon, so the two icons travel along mirror-image arcs.
     */
    private ValueAnimator createSlideAnimator(ImageView target, final int colorType) {
        final ValueAnimator mValueAnimator ;
        if(colorType == 0){
            mValueAnimator = ObjectAnimator.ofFloat(target,"translationY",DensityUtils.dp2px(5));
        }else{
            final int width = container.getWidth();
            final int height = container.getHeight()-DensityUtils.dp2px(133);

            Path path = new Path();
            path.lineTo(0, 0);
            path.moveTo(width / 2, height / 2);
            // The oval spans from 40dp in from the left to width minus 80dp, and from half the
            // height down. Start angle -90 is the top of the oval. Android sweeps positive angles
            // clockwise, so a positive colorType (sweep -90) curves toward the left side and a
            // negative one (sweep +90) toward the right. With forceMoveTo false, arcTo joins the
            // current point to the arc start with a straight line.
            path.arcTo(new RectF(DensityUtils.dp2px(40), height/2, width -DensityUtils.dp2px(40) * 2, height + height/2-DensityUtils.dp2px(110)),
                    -90, colorType>0?-90:90 );
            final PathMeasure measure = new PathMeasure(path, false);

            final float[] pos = new float[2];

            // The animated value is a distance along the measured path, not a coordinate, and
            // getPosTan turns it back into a point.
            mValueAnimator = ValueAnimator.ofFloat(0, measure.getLength());
            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    float value = (Float) animation.getAnimatedValue();
                    // 获取当前点坐标封装到pos
                    measure.getPosTan(value, pos, null);
                    // Subtracting half the icon size (75dp by 50dp, see iconOffsetX/Y) keeps the
                    // icon's center on the path point rather than its top-left corner.
                    target.setX(pos[0]-iconOffsetX);
                    target.setY(pos[1]-iconOffsetY);
                }
            });
        }

        mValueAnimator.setDuration(1500);
        return mValueAnimator;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_link_mic_pk;
    }

    @Override
    public void initView() {
        // Half the screen width. It serves as the off-screen offset the score labels slide in
        // from.
        centerX = ScreenMetrics.getInstance().getScreenWidth()/2;
        frameImage = (FrameImageView) findView(R.id.frame_img);
        progressBar =(PkProgressBar2) findView(R.id.progressbar);
        rightPkLayout = findView(R.id.rl_right_pk);
        pkScoreText = (GradientTextView) findView(R.id.gtv_pk);
        Typeface typeFace =Typeface.createFromAsset(CommonAppContext.instance.getAssets(),"Arial-Black.ttf");
        pkScoreText.setTypeface(typeFace);
        frameImage.setImageList(LiveChatSpans.LiveIconRes.getPkIcons());
        animatorSets = new ArrayList<>();
        leftScore = (TextView)findView(R.id.left);
        rightScore = (TextView) findView(R.id.right);
        blueCircles = new ArrayList<>();
        redCircles = new ArrayList<>();
        blueCircles.add((PkBlueCircleView) findView(R.id.blue_circle_1));
        blueCircles.add((PkBlueCircleView) findView(R.id.blue_circle_2));
        blueCircles.add((PkBlueCircleView) findView(R.id.blue_circle_3));
        redCircles.add((PkRedCircleView) findView(R.id.red_circle_1));
        redCircles.add((PkRedCircleView) findView(R.id.red_circle_2));
        redCircles.add((PkRedCircleView)findView(R.id.red_circle_3));
        bottomCenterAnim =(AnimationImageView) findView(R.id.bottom_center_iv);
        bottomCenterAnim.setMOneshot(-1);
        bottomCenterAnim.start();
        leftScore.setText("0");
        rightScore.setText("0");
        // The labels start pushed half a screen outward on each side. progressAnimator maps
        // distance 0 to offsets -centerX and +centerX, and distance centerX to 0 for both, so they
        // meet at their layout positions.
        leftScore.setTranslationX(-centerX);
        rightScore.setTranslationX(centerX);
        progressAnimator = ValueAnimator.ofFloat(0.0f, centerX);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float distance = (float) animation.getAnimatedValue();
                leftScore.setTranslationX(distance-centerX);
                rightScore.setTranslationX(centerX-distance);
            }
        });
        // When the slide ends, the progress bar is made visible and the label backgrounds are
        // dropped. resetPkView performs the same steps for a view that skips the slide.
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (progressBar != null && progressBar.getVisibility() != View.VISIBLE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                if (leftScore != null) {
                    leftScore.setBackground(null);
                }
                if (rightScore != null) {
                    rightScore.setBackground(null);
                }
            }
        });
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        progressAnimator.setDuration(400);

        timeAnimator = ValueAnimator.ofFloat(0.0f, 18.0f);
        timeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
            }
        });
        timeAnimator.setDuration(800);
        timeAnimator.setInterpolator(new LinearInterpolator());
        timeText = (TextView) findView(R.id.time);
        resultWinIcon = ((ImageView)findView(R.id.result_win));
        resultFailIcon = ((ImageView)findView(R.id.result_fail));
        // Half the result icon's 75dp by 50dp size, used by createSlideAnimator to center the icon
        // on the arc.
        iconOffsetX =  DensityUtils.dp2px(75)/2;
        iconOffsetY=  DensityUtils.dp2px(50)/2;
        waitProgress = (ProgressTextView)findView(R.id.pk_wait_progress);
        progressLayout = (RelativeLayout)findView(R.id.rl_pk_progress);
        micPlayIcon =(ImageView)findView(R.id.iv_mic_play);
        // micPlaying starts true. The first tap shows the stop icon and posts BooleanHolder(true),
        // and each tap posts the opposite value before flipping the flag. onDestroy sets the flag
        // back to true.
        micPlayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(micPlaying){
                    micPlayIcon.setImageResource(R.mipmap.icon_play_mic_stop);
                    EventBus.getDefault().post(new BooleanHolder(true));
                }else{
                    micPlayIcon.setImageResource(R.mipmap.icon_play_mic_play);
                    EventBus.getDefault().post(new BooleanHolder(false));
                }
                micPlaying = !micPlaying;
            }
        });
        userNameView = (TextView)findView(R.id.userName);
        userNameView.setText(CommonAppConfig.getInstance().getUser().getUserNiceName());
        followView =(ImageView)findView(R.id.iv_follow);
        contentLayout = (RelativeLayout) findView(R.id.rl_content);
        jumpButton = (ImageView) findView(R.id.iv_jump);
        // One listener instance serves all four views and branches on the clicked view's id.
        PkClickListener pkClickListener = new PkClickListener();
        followView.setOnClickListener(pkClickListener);
        rightPkLayout.setOnClickListener(pkClickListener);
        contentLayout.setOnClickListener(pkClickListener);
        jumpButton.setOnClickListener(pkClickListener);
        leftWinIcon = (ImageView) findView(R.id.iv_left);
        rightWinIcon = (ImageView) findView(R.id.iv_right);
        leftWinText = (TextView) findView(R.id.tv_left);
        rightWinText = (TextView) findView(R.id.tv_right);
        pkCenterIcon = (ImageView) findView(R.id.iv_show_pk_center);
        initWinEffects();
        // Only the audience screen shows the jump button. PkClickListener checks the same activity
        // type again before opening the dialog.
        if(context instanceof LiveAudienceActivity){
            jumpButton.setVisibility(View.VISIBLE);
        }else{
            jumpButton.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Sets the first badge images and builds non-looping frame animations from the pk_win_left and
     * pk_win_right arrays. showWinNum starts them when a side wins, and onDestroy stops them. Both
     * badge texts share the bundled Arial-Black face.
     */
    private void initWinEffects() {
        leftWinIcon.setImageResource(R.mipmap.icon_win_continue_1);
        rightWinIcon.setImageResource(R.mipmap.icon_win_continue_right_1);
        leftWinEffect = AnimatorFactory.getInstance().create(leftWinIcon, ResourceUtils.getResourceIds(context, R.array.pk_win_left),200);
        leftWinEffect.setLoop(false);
        Typeface typeFace =Typeface.createFromAsset(CommonAppContext.instance.getAssets(),"Arial-Black.ttf");
        leftWinText.setTypeface(typeFace);
        rightWinText.setTypeface(typeFace);
        rightWinEffect = AnimatorFactory.getInstance().create(rightWinIcon, ResourceUtils.getResourceIds(context, R.array.pk_win_right),200);
        rightWinEffect.setLoop(false);

    }

    /**
     * Result sequence: stop the center effect, shrink and fade frameImage from 1 to 0.2 over
     * 500ms, then scale the result icons in from 0.2 to full size around their centers over 500ms,
     * then slide them along arcs. A result of 0 shows only the win-slot icon with a different
     * image and hides the fail icon. Any nonzero result shows both icons, and its sign picks the
     * arc directions.
     */
    public void showResult(final int result){
        hideCenterEffect();
        if(resultWinIcon == null){
            return ;
        }
        if(resultFailIcon== null){
            return ;
        }

        // The animators are kept in fields so onDestroy can cancel them mid-sequence.
        fadeAnimator = ValueAnimator.ofFloat(1, 0.2f);
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                float value = (Float) animation.getAnimatedValue();
                frameImage.setScaleX(value);
                frameImage.setScaleY(value);
                frameImage.setAlpha(value);

            }
        });
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if(resultWinIcon == null){
                    return ;
                }
                // result 0 puts the icon_live_pk_result_ping image in the win slot. Any other
                // value puts in the win image and also starts the fail icon.
                resultWinIcon.setImageResource(result == 0 ? R.mipmap.icon_live_pk_result_ping:R.mipmap.icon_live_pk_result_win);
                resultWinIcon.startAnimation(resultScaleAnim);
                if(result != 0){
                    resultFailIcon.setImageResource(R.mipmap.icon_live_pk_result_fail);
                    resultFailIcon.startAnimation(resultScaleAnim);
                }
            }
        });


        // resultScaleAnim is assigned before fadeAnimator starts, so the fade's end listener
        // always finds it ready. One instance is started on both icons.
        resultScaleAnim = new ScaleAnimation(0.2f, 1f, 0.2f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        resultScaleAnim.setDuration(500);
        resultScaleAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The slide begins only after the scale-in finishes, so the icons move at full
                // size.
                winAnimator = createSlideAnimator(resultWinIcon,result);
                winAnimator.start();

                if(result != 0){
                    // Negating result sends the fail icon along the arc opposite to the win icon.
                    // For example, result 1 gives a sweep of -90 for the win icon and +90 for the
                    // fail icon.
                    failAnimator = createSlideAnimator(resultFailIcon,result*-1);
                    failAnimator.start();
                    resultFailIcon.setVisibility(View.VISIBLE);
                }else{
                    resultFailIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        fadeAnimator.start();
    }

    @Override
    public void onDestroy() {
        if(progressAnimator != null ){
            progressAnimator.cancel();
        }
        if(timeAnimator != null ){
            timeAnimator.cancel();
        }
        if(fadeAnimator != null){
            fadeAnimator.cancel();
        }
        if(resultScaleAnim != null){
            resultScaleAnim.cancel();
        }
        if(frameImage != null){
            frameImage.clearAnimation();
            frameImage.releaseBitmap();
        }
        if(winAnimator != null){
            winAnimator.cancel();
        }
        if(failAnimator != null){
            failAnimator.cancel();
        }
        if(progressBar != null) {
            progressBar.hideImages();
        }
        if(leftWinEffect != null){
            leftWinEffect.stop();
        }
        if(rightWinEffect != null){
            rightWinEffect.stop();
        }
        if(centerEffect != null){
            centerEffect.stop();
        }
        CommonHttpUtil.cancel("setAttention");
        LiveHttpApi.cancel("getLiveInfo");
        micPlaying = true;
        if(animatorSets!= null ){
            for(int i=0;i<animatorSets.size();i++){
                final AnimatorSet set =  animatorSets.get(i);
                set.cancel();
            }
            animatorSets.clear();
            animatorSets =null;
        }
    }

    /**
     * trim() removes the two padding spaces setScore adds, so callers receive only the digits.
     */
    public String getLeftScoreText(){
        return leftScore.getText().toString().trim();
    }
    public String getRightScoreText(){
        return rightScore.getText().toString().trim();
    }

    public void hidePkScore(){
        pkScoreText.setVisibility(View.INVISIBLE);
    }


    public void resetProgressBar(){
        progressBar.hideImages();
    }

    /**
     * Restores the static pk19 frame and puts both score labels at translation 0 with no
     * background. This gives the end state of the slide without running progressAnimator.
     */
    public void resetPkView(){
        if(frameImage != null){
            frameImage.setImageResource(R.mipmap.pk19);
        }
        if(progressBar != null && progressBar.getVisibility() != View.VISIBLE){
            progressBar.setVisibility(View.VISIBLE);
        }
        if (leftScore != null) {
            leftScore.setBackground(null);
            leftScore.setTranslationX(0);
        }
        if (rightScore != null) {
            rightScore.setBackground(null);
            rightScore.setTranslationX(0);
        }

    }

    /**
     * Fills at most three circles per side, in list order. Either list may be null or short, and
     * circles past its size keep their previous user. A missing header frame passes an empty thumb
     * string.
     */
    public void setTopGifters(List<LiveUserGiftBean> blue,List<LiveUserGiftBean> red){
        for(int i=0;i<3;i++){
            if(blue!=null && blue.size()>i) {
                if(blueCircles.size()>i && blue.size()>i) {
                    blueCircles.get(i).bindUser(blue.get(i).getAvatar(),blue.get(i).getHeader_frame()!=null?blue.get(i).getHeader_frame().getThumb():"",blue.get(i).getGuardLevel());
                }
            }
            if(red!=null && red.size()>i) {
                if(redCircles.size()>i && red.size()>i) {
                    redCircles.get(i).bindUser(red.get(i).getAvatar(),red.get(i).getHeader_frame()!=null?red.get(i).getHeader_frame().getThumb():"",red.get(i).getGuardLevel());
                }
            }
        }
    }

    /**
     * The bar gets the left share of the total. For example, 300 against 100 gives 300 / 400 =
     * 0.75. Equal scores, including 0 to 0, take the 0.5 branch, which avoids a 0/0 division. The
     * padding spaces sit on the inner side of each number.
     */
    public void setScore(long score1,long score2){
        //..获取比例
        leftScore.setText("  "+score1);
        rightScore.setText(score2+"  ");
        if(score1 == score2){
            progressBar.setProgress(0.5f);
        }else{
            progressBar.setProgress(score1*1f/(score2+score1));

        }
    }

    /**
     * leftUid and rightUid are stored as leftWinCount and rightWinCount and shown as "WIN X"
     * counts. A badge appears only for values above 1. Above 99 the icon is widened to 63dp and
     * above 999 to 73dp. For example, 1500 passes both checks and ends at 73dp, while 99 or less
     * keeps the current layout width. Text color goes back to pink on each call.
     */
    public void setPkInfo(String name,String uid,int leftUid,int rightUid){
        userNameView.setText(name);
        leftWinCount = leftUid;
        rightWinCount = rightUid;
        targetUid = uid;
        leftWinText.setTextColor(context.getResources().getColor(R.color.pink));
        rightWinText.setTextColor(context.getResources().getColor(R.color.pink));
        if(leftUid>1){
            ViewGroup.LayoutParams layoutParams = leftWinIcon.getLayoutParams();
            if(leftUid > 99){
                layoutParams.width = DensityUtils.dp2px(63);
            }
            if(leftUid > 999){
                layoutParams.width = DensityUtils.dp2px(73);
            }
            leftWinIcon.setLayoutParams(layoutParams);
            leftWinText.setText("WIN X"+leftUid);
            applySmallSpan(leftWinText);
            leftWinIcon.setVisibility(View.VISIBLE);
            leftWinText.setVisibility(View.VISIBLE);
        }else{
            leftWinIcon.setVisibility(View.GONE);
            leftWinText.setVisibility(View.GONE);
        }
        if(rightUid>1){
            ViewGroup.LayoutParams layoutParams = rightWinIcon.getLayoutParams();
            if(rightUid > 99){
                layoutParams.width = DensityUtils.dp2px(63);
            }
            if(rightUid > 999){
                layoutParams.width = DensityUtils.dp2px(73);
            }
            rightWinIcon.setLayoutParams(layoutParams);
            rightWinText.setText("WIN X"+rightUid);
            applySmallSpan(rightWinText);
            rightWinIcon.setVisibility(View.VISIBLE);
            rightWinText.setVisibility(View.VISIBLE);
        }else{
            rightWinIcon.setVisibility(View.GONE);
            rightWinText.setVisibility(View.GONE);
        }
    }



    /**
     * Compares the new counts with those stored by setPkInfo, and this method does not update the
     * stored values. A side whose count has grown and is at least 2 gets its badge text refreshed.
     * For example, stored 2 and win_num 3 shows "WIN X3". Otherwise win_uid -1 plays the left
     * effect and 1 plays the right one, but only if that badge is already visible. The played
     * side's text turns white.
     */
    public void showWinNum(int win_uid,int win_num,int lose_num) {
        DebugLog.logError("dealWinNum","winUid = "+win_uid+"winNum = "+win_num+" pkWinNum = "+lose_num+"this.winNum = "+leftWinCount);
        if (leftWinCount < win_num && win_num >=2) {
            leftWinText.setText("WIN X" + win_num);
            applySmallSpan(leftWinText);
            leftWinText.setVisibility(View.VISIBLE);
            leftWinIcon.setVisibility(View.VISIBLE);
        }else{
            if(win_uid == -1){
                if(leftWinText.getVisibility() == View.VISIBLE){
                    leftWinEffect.start();
                    leftWinText.setTextColor(context.getResources().getColor(R.color.white));
                }
            }
        }

        // The right side is driven by lose_num, compared against rightWinCount.
        if(rightWinCount < lose_num && lose_num>=2){
            rightWinText.setText("WIN X" + lose_num);
            rightWinText.setVisibility(View.VISIBLE);
            rightWinIcon.setVisibility(View.VISIBLE);
            applySmallSpan(rightWinText);
        }else{
            if(win_uid == 1){
                if(rightWinText.getVisibility() == View.VISIBLE){
                    rightWinEffect.start();
                    rightWinText.setTextColor(context.getResources().getColor(R.color.white));
                }
            }
        }
    }

    /**
     * Moves the progress block above bottom_rl and the time label above the progress block, with
     * the matching time background and an 11dp content top margin. layoutAbovePk undoes each rule
     * this adds.
     */
    public void layoutBelowProgress(){
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressLayout.getLayoutParams();
        params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ABOVE,findView(R.id.bottom_rl).getId());
        progressLayout.setLayoutParams(params);

        RelativeLayout.LayoutParams timeParams = (RelativeLayout.LayoutParams) timeText.getLayoutParams();
        timeParams.removeRule(RelativeLayout.BELOW);
        timeParams.addRule(RelativeLayout.ABOVE,findView(R.id.rl_pk_progress).getId());
        timeText.setBackground(context.getDrawable(R.mipmap.icon_pk_time));
        timeText.setLayoutParams(timeParams);

        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        contentParams.topMargin =  DensityUtils.dp2px(11);
        contentLayout.setLayoutParams(contentParams);
    }

    /**
     * Mirror of layoutBelowProgress: progress pinned to the parent top, time label below it with
     * the flipped background, and a 36dp content top margin.
     */
    public void layoutAbovePk(){
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressLayout.getLayoutParams();
        params.removeRule(RelativeLayout.ABOVE);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
        progressLayout.setLayoutParams(params);

        RelativeLayout.LayoutParams timeParams = (RelativeLayout.LayoutParams) timeText.getLayoutParams();
        timeParams.removeRule(RelativeLayout.ABOVE);
        timeParams.addRule(RelativeLayout.BELOW,findView(R.id.rl_pk_progress).getId());
        timeText.setBackground(context.getDrawable(R.mipmap.icon_pk_time_flip));
        timeText.setLayoutParams(timeParams);

        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        contentParams.topMargin =  DensityUtils.dp2px(36);
        contentLayout.setLayoutParams(contentParams);
    }

    /**
     * Shrinks everything from index 3 to the end to 8dip. For "WIN X12", "WIN" keeps its size and
     * " X12" becomes small. Each caller first sets text starting with "WIN X", so the text is at
     * least 5 characters long.
     */
    private void applySmallSpan(TextView textView){
        String text = textView.getText().toString();
        SpannableString spannableString = new SpannableString(text);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(8,true);
        spannableString.setSpan(sizeSpan,3,text.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    public void showTimeText(){
        if(timeText!= null){
             if(timeText.getVisibility()!=View.VISIBLE){
                 timeText.setVisibility(View.VISIBLE);
             }
        }
    }

    /**
     * Pulses the label through scales 1.5, 0.9, 1.1 and 1.0 over 800ms on both axes together. The
     * set is recorded for onDestroy. A negative value is still set as text, but the label ends up
     * invisible.
     */
    public void showScoreAnimation(int value){
        ObjectAnimator animatorX =ObjectAnimator.ofFloat(pkScoreText,"scaleX",1.5f,0.9f,1.1f,1.0f);
        ObjectAnimator animatorY =ObjectAnimator.ofFloat(pkScoreText,"scaleY",1.5f,0.9f,1.1f,1.0f);
        AnimatorSet animatorSet =  new AnimatorSet();
        animatorSet.play(animatorX).with(animatorY);
        animatorSet.setDuration(800);
        animatorSet.start();
        animatorSets.add(animatorSet);
        pkScoreText.setText(String.valueOf(value));
        pkScoreText.setVisibility(View.VISIBLE);
        if(value<0){
            pkScoreText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Visibility is changed only when it differs from the requested state. Hiding uses INVISIBLE,
     * so the view keeps its space.
     */
    public void setWaitProgressVisible(boolean visible){
        if(waitProgress!= null){
            if(visible){
                if(waitProgress.getVisibility() != View.VISIBLE){
                    waitProgress.setVisibility(View.VISIBLE);
                }
            }else{
                if(waitProgress.getVisibility() == View.VISIBLE){
                    waitProgress.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public void setTimeText(String text) {
        if(timeText!= null){
            timeText.setText(text);
        }
    }

    /**
     * Progress updates are dropped while the view is hidden, so the bar does not keep values from
     * a hidden period.
     */
    public void setWaitProgress(int pro){
        if(waitProgress!= null && waitProgress.getVisibility() == View.VISIBLE){
             waitProgress.setProgress(pro);
        }
    }

    /**
     * A new frame animation is created and assigned on each call, and frameImage is hidden while
     * the center effect plays.
     */
    public  void showPkCenter() {
        pkCenterIcon.setVisibility(View.VISIBLE);
        centerEffect = AnimatorFactory.getInstance().create(pkCenterIcon, ResourceUtils.getResourceIds(context, R.array.pk_stream_center),200);
        centerEffect.start();
        if(frameImage.getVisibility() == View.VISIBLE){
            frameImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The icon is hidden only if showPkCenter has created an effect at some point.
     */
    public void  hideCenterEffect(){
        if(centerEffect != null){
            centerEffect.stop();
            pkCenterIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Places the icon at the left side's share of the screen width, clamped to minPkX..maxPkX,
     * then shifted left by half of 57dp to center it. For example, on 1080px at density 3, gifts
     * 100 and 300 give 270, which clamps to 390, so the margin is 390 - 85 = 305. A zero total
     * returns early and leaves the icon where it is.
     */
    public void updatePkCenterPosition(long leftGift,long rightGift){
        DebugLog.logError("showPkCenterPostion", "left =" + leftGift + " rightGift = " + rightGift);
        long totalGift = leftGift + rightGift ;
        if(totalGift == 0){
            return;
        }
        RelativeLayout.LayoutParams pkCenterParams =(RelativeLayout.LayoutParams)pkCenterIcon.getLayoutParams();
        double leftMargin =  leftGift*1.0/totalGift * ScreenMetrics.getInstance().getScreenWidth();
        if(leftMargin < minPkX){
            leftMargin = minPkX;
            DebugLog.logError("LiveLinkMicPkViewHolder",  "min minWidth = "+minPkX);
        }else if(leftMargin > maxPkX){
            leftMargin = maxPkX;
            DebugLog.logError("LiveLinkMicPkViewHolder",  "max maxWidth = "+maxPkX);
        }
        pkCenterParams.leftMargin = ((int) leftMargin)-DensityUtils.dp2px(57)/2;
        // Removing CENTER_HORIZONTAL lets the left margin decide the position instead of the
        // centering rule.
        pkCenterParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        pkCenterIcon.setLayoutParams(pkCenterParams);

    }

    public void startAnimations(){
        if(progressAnimator != null){
            progressAnimator.start();
        }
        if(timeAnimator != null){
            timeAnimator.start();
        }
    }

    /**
     * The right-side block and the content area call setBroadcastText, which needs the context to
     * be a LiveActivity for the cast to work. Follow calls setAttention and shows the toast
     * whatever Integer comes back. Jump opens a confirm dialog whose confirm runs requestJumpRoom.
     */
    class PkClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if(id == R.id.rl_right_pk || id ==R.id.rl_content){
                if(targetUid != null){
                    ((LiveActivity)context).setBroadcastText(targetUid);
                }
            }else if(id == R.id.iv_follow){
                if(targetUid != null){
                    CommonHttpUtil.setAttention(targetUid, new ResultCallback2<Integer>() {
                        @Override
                        public void onResult(Integer info) {
                            ToastUtils.showToastFromRes(R.string.im_follow_tip_2);
                        }
                    });
                }
            }else if(id == R.id.iv_jump){
                if(context instanceof LiveAudienceActivity){
                    DialogUtils.showFullDialog(context, StringResources.getString(R.string.jump_live_room), "", StringResources.getString(R.string.cancel),
                            StringResources.getString(R.string.keep_2), false,
                            new DialogUtils.CancelListener() {
                                @Override
                                public void onConfirm(Dialog dialog, String apply) {
                                    requestJumpRoom();
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                }
            }
        }

    }


    /**
     * Disables the jump button until onFinish re-enables it, so repeat taps cannot send
     * overlapping requests. Only code 0 with a non-null first element is parsed into a LiveBean
     * and posted as a LiveBeanHolder with zero extra arguments. onDestroy cancels this request by
     * its getLiveInfo tag.
     */
    private void requestJumpRoom(){
        jumpButton.setEnabled(false);
        LiveHttpApi.getLiveInfo(targetUid, new HttpCallback(){
            @Override
            public void onFinish() {
                super.onFinish();
                jumpButton.setEnabled(true);
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                    LiveBean liveBean = JSON.parseObject(info[0], LiveBean.class);
                    EventBus.getDefault().post(new LiveBeanHolder(liveBean,0,0));
                }
            }
        });

    }

}
