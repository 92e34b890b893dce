/*
 * Shows a text sticker over a parent area and, when editable, lets the user drag it and reports
 * where it sits to the host activity. The parent's width and height are read once in the
 * constructor, and every ratio is converted against them. updateSticker places an existing sticker
 * from saved values. bindSticker lays out a sticker being edited at a given scale and then reports
 * its layout. Dragging moves the root view within margins, and lifting the finger reports the
 * final position. Reports go through LiveActivity.sendFloatingContent as the text, top-left
 * fractions, centre fractions, rotation, scale, a 0 flag and a type code tied to the background.
 */
package com.jalnorex.live.views;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.liteav.trtcaudiocalldemo.ui.audiolayout.Utils;
import com.jalnorex.common.utils.ClickThrottle;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.views.BaseView;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveActivity;
import com.jalnorex.live.activity.LiveAnchorActivity;

public class StickerTextView extends BaseView implements View.OnClickListener, View.OnTouchListener {

    private RelativeLayout centerLayout;
    private TextView textView;
    private Context hostContext;
    /**
     * The background drawable currently shown; a tap passes it back to the anchor's editor, and
     * updateSticker and bindSticker keep it current.
     */
    private Integer bgResId = R.drawable.ic_sticker_bg_1;
    /**
     * Read once from the parent in the constructor, so later changes to the parent's size are not
     * seen here.
     */
    private int parentHeight;
    private int parentWidth;
    private RelativeLayout allLayout;
    private float touchDownY;
    private float touchDownX;
    private float scale = 1.0f;

    private Boolean editable;
    /**
     * Drag limits in pixels: the top edge stays at least minTop down, and the bottom edge stays at
     * least bottomMargin above the parent's bottom.
     */
    private int minTop;
    private int bottomMargin;
    private float xRatio;
    private float yRatio;
    /**
     * Type code 1 to 6, set from the background in bindSticker and sent with every report; it is 0
     * until then.
     */
    private int stickerType;

    public StickerTextView(Context context, ViewGroup parent, Object... args) {
        super(context, parent, args);
        this.hostContext = context;
        parentWidth = parent.getWidth();
        parentHeight = parent.getHeight();
        // 5+90dp and 15+30dp, which give 285px and 135px at density 3.
        minTop = DensityUtils.dp2px(5 + 90);
        bottomMargin = DensityUtils.dp2px(15 + 30);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.item_text_announce;
    }

    @Override
    public void initViews() {
        centerLayout = (RelativeLayout) findView(R.id.rl_center);
        textView = (TextView) findView(R.id.tv_text);
        allLayout = (RelativeLayout) findView(R.id.rl_all);
        // editable comes from parseArgs, which must have run before initViews; a sticker that is
        // not editable gets no touch or click handling.
        if (editable) {
            centerLayout.setOnTouchListener(this);
            textView.setOnClickListener(view -> onTextClicked(view));
        }
    }

    @Override
    protected void parseArgs(Object... args) {
        super.parseArgs(args);
        // args[0] is cast to Boolean and later unboxed in initViews, so it must be a non-null
        // Boolean.
        editable = (Boolean) args[0];
    }

    private void onTextClicked(View v) {
        // ClickThrottle limits repeat taps, and only the anchor activity opens the editor.
        if (ClickThrottle.allowClick()) {
            if (hostContext instanceof LiveAnchorActivity) {
                ((LiveAnchorActivity) hostContext).showAnnounce(true, bgResId, textView.getText().toString());
            }
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    public void release() {

    }


    /**
     * 用于显示已存在的贴纸
     */
    public void updateSticker(String text, float y, float x, float yRatio, float xRatio, float rotation, float scale, int flag, int type) {

        textView.setText(text);
        allLayout.setScaleX(scale);
        allLayout.setScaleY(scale);
        allLayout.setRotation(rotation);
        // A ratio of -1 means no ratio. Otherwise the 243x80dp box is centred on the ratio point
        // using its unscaled size. Example at density 2 with a 1080px parent: xRatio 0.5 gives 540
        // - 486/2 = 297px.
        if (xRatio != -1 && yRatio != -1) {
            allLayout.setTranslationX(xRatio * parentWidth - Utils.dip2px(context, 243) / 2);
            allLayout.setTranslationY(yRatio * parentHeight - Utils.dip2px(context, 80) / 2);
        } else {
            // Without ratios, x is a fraction of the parent width and is applied to both the inner
            // layout and the root view.
            allLayout.setTranslationX(x * parentWidth);
            rootView.setTranslationX(x * parentWidth);
        }

        // This step applies only when no ratio is given. A y of 0 is
        // treated as unset and falls back to a 113dp offset.
        if (xRatio != -1 && yRatio != -1) {
            // Y was already set from yRatio above.
        } else if (y == 0) {
            allLayout.setTranslationY(DensityUtils.dp2px(113));
            rootView.setTranslationY(DensityUtils.dp2px(113));
        } else {
            rootView.setTranslationY(y * parentHeight);
            allLayout.setTranslationY(y * parentHeight);

        }

        // Types 1 to 6 set the matching background and remember it for the editor; any other type
        // keeps the current background.
        if (type == 1) {
            centerLayout.setBackgroundResource(R.drawable.ic_sticker_bg_1);
            bgResId = R.drawable.ic_sticker_bg_1;
        } else if (type == 2) {
            centerLayout.setBackgroundResource(R.drawable.ic_sticker_bg_2);
            bgResId = R.drawable.ic_sticker_bg_2;
        } else if (type == 3) {
            centerLayout.setBackgroundResource(R.drawable.ic_sticker_bg_3);
            bgResId = R.drawable.ic_sticker_bg_3;
        } else if (type == 4) {
            centerLayout.setBackgroundResource(R.drawable.ic_sticker_bg_4);
            bgResId = R.drawable.ic_sticker_bg_4;
        } else if (type == 5) {
            centerLayout.setBackgroundResource(R.drawable.ic_sticker_bg_5);
            bgResId = R.drawable.ic_sticker_bg_5;
        } else if (type == 6) {
            centerLayout.setBackgroundResource(R.drawable.ic_sticker_bg_6);
            bgResId = R.drawable.ic_sticker_bg_6;
        }


    }

    /**
     * 用于编辑状态贴纸
     */
    public void bindSticker(int bgResId, float scale, float rotation,
                            float yRatio, float xRatio, String text) {
        // Every size below grows from its 100% value by scale; for example the box at scale 1.5
        // and density 2 is 486x160px times 1.5, which is 729x240px.
        this.scale = scale;
        textView.setText(text);
        centerLayout.setBackgroundResource(bgResId);
        // 布局控件缩放
        //这个尺寸对应100%情况
        int w = (int) (Utils.dip2px(context, 243) * scale);
        int h = (int) (Utils.dip2px(context, 80) * scale);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
        centerLayout.setLayoutParams(params);
        //文字缩放
        ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
        // The left and right text margins (65dp and 20dp) scale with the box, and the top and
        // bottom margins stay as they are.
        params1.setMargins((int) (DensityUtils.dp2px(65) * scale), params1.topMargin,
                (int) (DensityUtils.dp2px(20) * scale), params1.bottomMargin);
        textView.setLayoutParams(params1);
        //文字大小变化
        float textSize = 11 * scale;
        // setTextSize with one argument uses sp, so the text is 11sp at 100%.
        textView.setTextSize(textSize);

        // 大布局位置和旋转
        allLayout.setRotation(rotation);

        // The scaled size is used so the box centre lands on the ratio point; reportLayout
        // reverses this step.
        allLayout.setTranslationX(xRatio * parentWidth - Utils.dip2px(context, 243) * scale / 2);
        allLayout.setTranslationY(yRatio * parentHeight - Utils.dip2px(context, 80) * scale / 2);
        this.bgResId = bgResId;

        // A background outside the six keeps the previous stickerType. The layout is then reported
        // on the UI thread, which casts the context to LiveAnchorActivity, so bindSticker needs
        // that host.
        if (bgResId == R.drawable.ic_sticker_bg_1) {
            stickerType = 1;
        } else if (bgResId == R.drawable.ic_sticker_bg_2) {
            stickerType = 2;
        } else if (bgResId == R.drawable.ic_sticker_bg_3) {
            stickerType = 3;
        } else if (bgResId == R.drawable.ic_sticker_bg_4) {
            stickerType = 4;
        } else if (bgResId == R.drawable.ic_sticker_bg_5) {
            stickerType = 5;
        } else if (bgResId == R.drawable.ic_sticker_bg_6) {
            stickerType = 6;
        }
        ((LiveAnchorActivity) context).runOnUiThread(() -> reportLayout(rotation, scale));
    }

    private void reportLayout(float rotation, float scale) {
        // The centre is the translation plus half the scaled box size. It is sent to the host as a
        // fraction of the parent size.
        float centerYCenter = allLayout.getTranslationY() + Utils.dip2px(context, 80) * scale / 2;
        // Example at density 2, scale 1 and parent height 2000px: yRatio 0.4 gives translationY
        // 800 - 80 = 720, and the centre 720 + 80 = 800 is 0.4 again.
        float centerXCenter = allLayout.getTranslationX() + Utils.dip2px(context, 243) * scale / 2;
        ((LiveActivity) context).sendFloatingContent(textView.getText().toString(),
                allLayout.getTranslationY() / parentHeight, allLayout.getTranslationX() / parentWidth,
                centerYCenter / parentHeight, centerXCenter / parentWidth,
                rotation, scale, 0, stickerType);
    }

    @Override
    public void onClick(View view) {
        view.getId();

    }

    /**
     * 触摸此处移动位置
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // Raw screen coordinates keep the delta unaffected by the view's own movement during the
        // drag.
        float curTouchDownX = motionEvent.getRawX();
        float curTouchDownY = motionEvent.getRawY();
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:

                touchDownX = curTouchDownX;
                touchDownY = curTouchDownY;

                break;
            case MotionEvent.ACTION_MOVE:

                // Delta since the previous event, because touchDownX and touchDownY are reset
                // after every event below.
                float dx = curTouchDownX - touchDownX;
                float dy = curTouchDownY - touchDownY;
                if (dx != 0) {
                    float translationX = rootView.getTranslationX() + dx;
                    // Clamps to [0, parentWidth - width]. The upper bound is applied last, so if
                    // the view is wider than the parent it wins and the result is negative.
                    if (translationX < 0) {
                        translationX = 0;
                    }
                    float max = parentWidth - rootView.getWidth();
                    if (translationX > max) {
                        translationX = max;
                    }


                    rootView.setTranslationX(translationX);
                }

                if (dy != 0) {
                    float translationY = rootView.getTranslationY() + dy;
                    // Clamps vertically to [minTop, parentHeight - height - bottomMargin], and the
                    // upper bound wins if the two cross.
                    if (translationY < minTop) {
                        translationY = minTop;
                    }
                    float max = parentHeight - rootView.getHeight() - bottomMargin;
                    if (translationY > max) {
                        translationY = max;
                    }
                    rootView.setTranslationY(translationY);
                }

                break;
            case MotionEvent.ACTION_UP:
                // On release the top-left corner and the centre are reported as fractions of the
                // parent; the centre uses the root view's laid-out size with integer halves.
                xRatio = rootView.getTranslationX() / parentWidth;
                yRatio = rootView.getTranslationY() / parentHeight;
                float centerYCenter = rootView.getTranslationY() + rootView.getHeight() / 2;
                float centerXCenter = rootView.getTranslationX() + rootView.getWidth() / 2;

                ((LiveActivity) context).sendFloatingContent(textView.getText().toString(),
                        yRatio, xRatio, centerYCenter / parentHeight, centerXCenter / parentWidth,
                        allLayout.getRotation(), scale, 0, stickerType);
                break;
        }

        // Resetting after every event makes each MOVE delta incremental.
        touchDownX = curTouchDownX;
        touchDownY = curTouchDownY;

        // Every event is consumed, so the gesture's MOVE and UP events keep coming to this
        // listener.
        return true;
    }

}
