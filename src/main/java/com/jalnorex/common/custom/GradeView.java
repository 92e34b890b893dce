/*
 * Shows a grade number as a badge in two styles. setUserGrade always shows the number as text over
 * a background picked by grade band. setLiveGrade shows the number over a background up to grade
 * 30; above 30 it hides the text and shows an image loaded into a separate ImageView. Both views
 * start hidden, so nothing appears until one setter runs, and each setter sets both visibilities
 * because the same view may switch styles.
 */
package com.jalnorex.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jalnorex.common.R;
import com.jalnorex.common.image.ImageLoader;

import java.text.MessageFormat;

/**
 * 等级
 */
public class GradeView extends FrameLayout {
    /**
     * Kept for loading drawables in both icon methods.
     */
    private Context context;
    private View rootView;
    private TextView gradeText;
    private ImageView bgImage;

    public GradeView(@NonNull Context context) {
        this(context, null);
    }

    public GradeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradeView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflated with no parent and then added as the only child, so the layout root's own
        // layout attributes are not applied.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_grade_item_live, null, false);
        gradeText = rootView.findViewById(R.id.tv_grade);
        bgImage = rootView.findViewById(R.id.bg);
        bgImage.setVisibility(GONE);
        gradeText.setVisibility(GONE);
        addView(rootView);
    }

    /**
     * Bands of ten up to 99, bands of twenty from 100 to 299, and one image from 300 up; grades
     * below 10 get the first image. Grade 125 gets icon_grade_bg_120_140.
     */
    private void setGradeIcon(int grade) {
        int drawRes;
        if (grade <= 9) {
            drawRes = R.mipmap.icon_grade_bg_1_10;
        } else if (grade <= 19) {
            drawRes = R.mipmap.icon_grade_bg_10_20;
        } else if (grade <= 29) {
            drawRes = R.mipmap.icon_grade_bg_20_30;
        } else if (grade <= 39) {
            drawRes = R.mipmap.icon_grade_bg_30_40;
        } else if (grade <= 49) {
            drawRes = R.mipmap.icon_grade_bg_40_50;
        } else if (grade <= 59) {
            drawRes = R.mipmap.icon_grade_bg_50_60;
        } else if (grade <= 69) {
            drawRes = R.mipmap.icon_grade_bg_60_70;
        } else if (grade <= 79) {
            drawRes = R.mipmap.icon_grade_bg_70_80;
        } else if (grade <= 89) {
            drawRes = R.mipmap.icon_grade_bg_80_90;
        } else if (grade <= 99) {
            drawRes = R.mipmap.icon_grade_bg_90_100;
        } else if (grade <= 119) {
            drawRes = R.mipmap.icon_grade_bg_100_120;
        } else if (grade <= 139) {
            drawRes = R.mipmap.icon_grade_bg_120_140;
        } else if (grade <= 159) {
            drawRes = R.mipmap.icon_grade_bg_140_160;
        } else if (grade <= 179) {
            drawRes = R.mipmap.icon_grade_bg_160_180;
        } else if (grade <= 199) {
            drawRes = R.mipmap.icon_grade_bg_180_199;
        } else if (grade <= 219) {
            drawRes = R.mipmap.icon_grade_bg_200;
        } else if (grade <= 239) {
            drawRes = R.mipmap.icon_grade_bg_220;
        } else if (grade <= 259) {
            drawRes = R.mipmap.icon_grade_bg_240;
        } else if (grade <= 279) {
            drawRes = R.mipmap.icon_grade_bg_260;
        } else if (grade <= 299) {
            drawRes = R.mipmap.icon_grade_bg_280;
        } else {
            drawRes = R.mipmap.icon_grade_bg_300;
        }
        if (gradeText != null) {
            // The band image replaces the text's background, and the number is drawn over it.
            gradeText.setBackground(ContextCompat.getDrawable(context, drawRes));
        }
    }

    /**
     * Bands of five up to 50, then one image from 51 up. Grade 5 and anything lower, including 0,
     * gets icon_grade_live_1_5, and grade 33 picks icon_grade_live_31_35.
     */
    private void setLiveGradeIcon(int grade) {
        int drawRes;
        if (grade <= 5) {
            drawRes = R.mipmap.icon_grade_live_1_5;
        } else if (grade <= 10) {
            drawRes = R.mipmap.icon_grade_live_6_10;
        } else if (grade <= 15) {
            drawRes = R.mipmap.icon_grade_live_11_15;
        } else if (grade <= 20) {
            drawRes = R.mipmap.icon_grade_live_16_20;
        } else if (grade <= 25) {
            drawRes = R.mipmap.icon_grade_live_21_25;
        } else if (grade <= 30) {
            drawRes = R.mipmap.icon_grade_live_26_30;
        } else if (grade <= 35) {
            drawRes = R.mipmap.icon_grade_live_31_35;
        } else if (grade <= 40) {
            drawRes = R.mipmap.icon_grade_live_36_40;
        } else if (grade <= 45) {
            drawRes = R.mipmap.icon_grade_live_41_45;
        } else if (grade <= 50) {
            drawRes = R.mipmap.icon_grade_live_46_50;
        } else {
            drawRes = R.mipmap.icon_grade_live_51;
        }

        // Up to 30 the image becomes the text background. Above 30, for example grade 33, it is
        // loaded into bgImage through ImageLoader. setLiveGrade uses the same 30 boundary for
        // visibility, so the two checks must change together.
        if (grade <= 30) {
            gradeText.setBackground(ContextCompat.getDrawable(context, drawRes));
        } else {
            ImageLoader.loadResource(context, drawRes, bgImage);
        }
    }

    public void setLiveGrade(int grade) {
        setLiveGradeIcon(grade);
        if (grade > 30) {
            gradeText.setVisibility(GONE);
            bgImage.setVisibility(VISIBLE);
        } else {
            gradeText.setVisibility(VISIBLE);
            bgImage.setVisibility(GONE);
            // MessageFormat formats the number with the default locale's grouping, so 1234 can
            // appear as 1,234.
            gradeText.setText(MessageFormat.format("{0}", grade));
        }
    }

    public void setUserGrade(int grade) {
        // Resets the live-style state first, since bgImage may still be visible from an earlier
        // setLiveGrade.
        bgImage.setVisibility(GONE);
        gradeText.setVisibility(VISIBLE);
        // Clears any earlier background before setGradeIcon sets the one for this grade, such as
        // icon_grade_bg_200 for grade 205.
        gradeText.setBackground(null);
        setGradeIcon(grade);
        gradeText.setText(MessageFormat.format("{0}", grade));
    }
}
