/*
 * Shows a user's ID in one of two styles. Plain IDs appear as a label string plus the number, in
 * normal color and size with no background. Special names appear as white text in a bundled italic
 * typeface over a background image. bindUser picks the font size from a requested size, applies
 * setData, and for special names scales the background and text box with resizeViews.
 * resetTextLayout undoes that sizing for plain IDs.
 */
package com.jalnorex.common.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.R;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.StringResources;

public class LianghaoView extends AbsFrameLayout<UserBean> {
    /**
     * Text size for special names, chosen in bindUser and read in setData, so bindUser must set it
     * before calling setData.
     */
    private int fontSize = 12;
    private TextView idView;
    private ImageView bgView;
    /**
     * Static, so one typeface loaded from assets is shared by all instances. It is created lazily
     * on first use.
     */
    private static Typeface typeface;
    private float normalTextSize = 12;
    private int normalTextColor = 0xff666666;

    public LianghaoView(Context context) {
        super(context);
    }

    public LianghaoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LianghaoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        idView = findViewById(R.id.tv_id);
        bgView = findViewById(R.id.iv_bg);
        // Starts with the background hidden and no text until data is bound.
        bgView.setVisibility(GONE);
        idView.setText("");
    }
    
    /**
     * The argument goes through dp2px, so it sizes the view in pixels, not in sp. At density 2, 24
     * gives a height of 48 and a width of 48*360/93 = 185. The margins are 185*100/429 = 43 and
     * 185*20/429 = 8, which leaves a text width of 134.
     */
    public void resizeViews(int textSizeSp){
        int dpH = DensityUtils.dp2px(textSizeSp);
        int dpW = dpH * 360 / 93;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bgView.getLayoutParams();
        params.width = dpW;
        params.height = dpH;
        bgView.setLayoutParams(params);

        int textMarginStart = dpW * 100 / 429;
        int textMarginEnd = dpW * 20 / 429;
        params = (FrameLayout.LayoutParams) idView.getLayoutParams();
        params.setMarginStart(textMarginStart);
        params.setMarginEnd(textMarginEnd);
        params.width = dpW - textMarginStart - textMarginEnd;
        idView.setLayoutParams(params);
    }
    
    /**
     * Returns the ID text to wrap-content with no margins, undoing resizeViews for the plain
     * style.
     */
    public void resetTextLayout(){
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) idView.getLayoutParams();
        params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        params.setMarginStart(0);
        params.setMarginEnd(0);
        idView.setLayoutParams(params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_lianghao;
    }
    
    public void bindUser(UserBean userBean, int textSizeSp){
        if(userBean == null)return;
        // Zero or negative sizes fall back to 24. The size then maps to a font size: 20 or less
        // gives 12, 21 to 24 gives 14, and above 24 gives 15.
        if(textSizeSp <= 0)textSizeSp = 24;
        if(textSizeSp <= 20){
            fontSize = 12;
        }else if(textSizeSp <= 24){
            fontSize = 14;
        }else{
            fontSize = 15;
        }
        DebugLog.logError("lianghao","用户靓号信息:" + JSON.toJSONString(userBean.getLiang()));
        setData(userBean);
        // Only special names (present, non-null and not "0") are resized; plain IDs keep the wrap
        // layout that setData restored.
        if(userBean.getLiang() != null && userBean.getLiang().getName() != null && !"0".equals(userBean.getLiang().getName())){
            //还原靓号view的属性;
            resizeViews(textSizeSp);
        }
    }

    public void setTextWithSize(String text,int textSizeSp){
        // Null text is shown as empty. This path always shows the background and special typeface,
        // whatever the user data is.
        if(TextUtils.isEmpty(text))text = "";
        if(textSizeSp <= 0)textSizeSp = 24;
        bgView.setVisibility(VISIBLE);
        if(typeface == null){
            typeface = Typeface.createFromAsset(CommonAppContext.instance.getAssets(),"Ubuntu-BI.ttf");
        }
        idView.setTypeface(typeface);
        idView.setText(text);
        resizeViews(textSizeSp);
    }
    
    public void setNormalTextColor(@ColorInt int color){
        normalTextColor = color;
    }
    /**
     * Applies the special typeface and white color at a fixed 18 sp and appends a space. It does
     * not change background visibility or layout.
     */
    public void setSpecialText(String text){
        if(typeface == null){
            typeface = Typeface.createFromAsset(CommonAppContext.instance.getAssets(),"Ubuntu-BI.ttf");
        }
        idView.setTypeface(typeface);
        idView.setTextColor(0xffffffff);
        idView.setText(text + " ");
        idView.setTextSize(18);
        
    }
    
    
    @Override
    public void setData(UserBean bean) {
        if(bean == null)return;
        // A missing special entry, a null name or "0" all count as plain.
        if(bean.getLiang() == null ||
                bean.getLiang().getName() == null || "0".equals(bean.getLiang().getName())){
            idView.setTextSize(normalTextSize);
            idView.setTypeface(null);
            bgView.setVisibility(GONE);
            idView.setTextColor(normalTextColor);
            // Plain text is the resource label, a space, then the user's number.
            idView.setText(StringResources.getString(R.string.ya_ya_name) + " " + bean.getGoodnum());
            resetTextLayout();
            return;
        }
        if(typeface == null){
            typeface = Typeface.createFromAsset(CommonAppContext.instance.getAssets(),"Ubuntu-BI.ttf");
        }
        bgView.setVisibility(VISIBLE);
        idView.setTypeface(typeface);
        idView.setTextColor(0xffffffff);
        // Uses fontSize from the last bindUser; without one it stays at the initial 12.
        idView.setTextSize(fontSize);
        idView.setText(bean.getLiang().getName());
    }
}
