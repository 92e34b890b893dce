/*
 * Shows one medal's details. The medal is either passed as the "baseMedal" extra or, when that is
 * absent, loaded by the "medalId" extra, with the result arriving in showMedal. Both paths end in
 * initData, which fills the icon, name and a multi-line description. For any status other than -1,
 * it also starts an endless rotation of the background and a pulse on three star views. Those four
 * animators are kept in fields only so that onDestroy can cancel them.
 */
package com.jalnorex.main.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.jalnorex.common.base.BaseMvpActivity;
import com.jalnorex.common.base.BasePresenter2;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DateUtil;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.main.R;
import com.jalnorex.main.bean.BaseMedalBean;
import com.jalnorex.main.contract.MedalDetailsContract;
import com.jalnorex.main.presenter.MedalDetailsPresenter;

import java.text.MessageFormat;

public class MedalDetailsActivity extends BaseMvpActivity implements MedalDetailsContract {
    /**
     * Null until set from the intent or by showMedal; initData reads only this field.
     */
    private BaseMedalBean medal;
    private String medalId;
    private MedalDetailsPresenter presenter;
    private ImageView iconView;
    private TextView nameView;
    private TextView descView;
    private ImageView bgView;
    private ImageView star1View;
    private ImageView star2View;
    private ImageView star3View;
    private ObjectAnimator rotateAnimator;
    private AnimatorSet pulseSet1;
    private AnimatorSet pulseSet2;
    private AnimatorSet pulseSet3;
    private Group starGroup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medal_details;
    }

    @Override
    protected void afterInit() {
        medal = getIntent().getParcelableExtra("baseMedal");
        medalId = getIntent().getStringExtra("medalId");
        setTitle(getIntent().getStringExtra("medalName"));
        presenter = new MedalDetailsPresenter();
        presenter.setAttachedView(this);
        iconView = findViewById(R.id.medal_details_iv);
        nameView = findViewById(R.id.medal_details_name);
        descView = findViewById(R.id.medal_details_title);
        bgView = findViewById(R.id.medal_details_bg);
        star1View = findViewById(R.id.medal_details_star_iv1);
        star2View = findViewById(R.id.medal_details_star_iv2);
        star3View = findViewById(R.id.medal_details_star_iv3);
        starGroup = findViewById(R.id.medal_details_star_gp);
        if(medal!=null){
            initData();
        }else{
            // With no bean in the intent, the screen stays empty until showMedal delivers one.
            presenter.loadMedalDetails(medalId);
        }
    }

    @Override
    public BasePresenter2 getPresenter() {
        return presenter;
    }

    private void initData(){
        if(medal!=null){
            // status -1: medal not obtained, no glow or stars
            if(medal.getStatus()!=-1){
                starGroup.setVisibility(View.VISIBLE);
                // One turn every 5000ms, linear and repeated forever; ending at 359 rather than
                // 360 keeps the last frame from repeating the first angle on the next loop.
                rotateAnimator = ObjectAnimator.ofFloat(bgView,"rotation",0f,359f);
                rotateAnimator.setDuration(5000);
                rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
                rotateAnimator.setInterpolator(new LinearInterpolator());
                rotateAnimator.start();

                // Each star shrinks to half size and half opacity and back within 800ms; the
                // repeat count is set on every child animator, because the AnimatorSet itself does
                // not repeat.
                ObjectAnimator star1AnimatorX = ObjectAnimator.ofFloat(star1View, "scaleX", 1f, 0.5f, 1f);
                ObjectAnimator star1AnimatorY = ObjectAnimator.ofFloat(star1View, "scaleY", 1f, 0.5f, 1f);
                ObjectAnimator star1AnimatorA = ObjectAnimator.ofFloat(star1View, "alpha", 1f, 0.5f, 1f);
                star1AnimatorX.setRepeatCount(ObjectAnimator.INFINITE);
                star1AnimatorY.setRepeatCount(ObjectAnimator.INFINITE);
                star1AnimatorA.setRepeatCount(ObjectAnimator.INFINITE);
                pulseSet1= new AnimatorSet();
                pulseSet1.play(star1AnimatorX).with(star1AnimatorY).with(star1AnimatorA);
                // The set's duration overrides each child's, so all three properties of a star
                // stay in step.
                pulseSet1.setDuration(800);
                pulseSet1.start();

                ObjectAnimator star2AnimatorX = ObjectAnimator.ofFloat(star2View, "scaleX", 1f, 0.5f, 1f);
                ObjectAnimator star2AnimatorY = ObjectAnimator.ofFloat(star2View, "scaleY", 1f, 0.5f, 1f);
                ObjectAnimator star2AnimatorA = ObjectAnimator.ofFloat(star2View, "alpha", 1f, 0.5f, 1f);
                star2AnimatorX.setRepeatCount(ObjectAnimator.INFINITE);
                star2AnimatorY.setRepeatCount(ObjectAnimator.INFINITE);
                star2AnimatorA.setRepeatCount(ObjectAnimator.INFINITE);
                pulseSet2= new AnimatorSet();
                pulseSet2.play(star2AnimatorX).with(star2AnimatorY).with(star2AnimatorA);
                pulseSet2.setDuration(800);
                pulseSet2.start();

                ObjectAnimator star3AnimatorX = ObjectAnimator.ofFloat(star3View, "scaleX", 1f, 0.5f, 1f);
                ObjectAnimator star3AnimatorY = ObjectAnimator.ofFloat(star3View, "scaleY", 1f, 0.5f, 1f);
                ObjectAnimator star3AnimatorA = ObjectAnimator.ofFloat(star3View, "alpha", 1f, 0.5f, 1f);
                star3AnimatorX.setRepeatCount(ObjectAnimator.INFINITE);
                star3AnimatorY.setRepeatCount(ObjectAnimator.INFINITE);
                star3AnimatorA.setRepeatCount(ObjectAnimator.INFINITE);
                pulseSet3= new AnimatorSet();
                pulseSet3.play(star3AnimatorX).with(star3AnimatorY).with(star3AnimatorA);
                pulseSet3.setDuration(800);
                pulseSet3.start();
            }
            ImageLoader.loadUrl(activityContext,medal.getImg(),iconView);
            nameView.setText(medal.getName());
            // The first line is the fame label followed by "+" and the medal's fame, e.g.
            // "label+5"; the description and the time are appended on new lines only when present.
            String num = MessageFormat.format("{0}+{1}",StringResources.getString(R.string.fame_value),medal.getFame());
            String desc = medal.getDesc();
            StringBuilder builder = new StringBuilder();
            builder.append(num);
            if(!TextUtils.isEmpty(desc)){
                builder.append("\n").append(desc);
            }
            // The time line is added only for obtained medals, the same status -1 check that gates
            // the animations.
            if(medal.getStatus()!=-1){
                String addtime = "";
                // addtime is treated as seconds: only a non-empty, all-digit string is parsed and
                // multiplied by 1000 for DateUtil, e.g. "120" becomes 120000 ms; anything else
                // leaves the time line out.
                if(!TextUtils.isEmpty(medal.getAddtime())&&FormatUtil.isDigitsOnly(medal.getAddtime())){
                    addtime = DateUtil.formatDate(Long.parseLong(medal.getAddtime())*1000L);
                }
                if(!TextUtils.isEmpty(addtime)){
                    builder.append("\n").append(addtime);
                }
            }
            descView.setText(builder.toString());
        }
    }

    @Override
    public void showMedal(BaseMedalBean medal) {
        if(medal!=null){
            // Replaces the current bean so that initData renders the loaded medal; a null result
            // is ignored and the screen keeps what it showed.
            this.medal = medal;
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The animators repeat forever, so they are cancelled here; otherwise they would keep
        // running against the views of the destroyed activity.
        if(rotateAnimator!=null){
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        if(pulseSet1!=null){
            pulseSet1.cancel();
            pulseSet1 = null;
        }
        if(pulseSet2!=null){
            pulseSet2.cancel();
            pulseSet2 = null;
        }
        if(pulseSet3!=null){
            pulseSet3.cancel();
            pulseSet3 = null;
        }
    }
}
