/*
 * Verification-code input that shows each digit of a code in its own box. The constructor reads
 * defaults and styled attributes, then builds a horizontal row of codeLength TextViews and lays an
 * invisible, numeric, length-limited EditText over it. The EditText holds the real text. Its
 * TextWatcher copies each character into the matching box, moves the focus background to the next
 * empty box, and reports each change to the listener as either complete or in progress. The row
 * and boxes are built once in init, so codeLength and the styles take effect only through the
 * constructor.
 */
package com.jalnorex.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnorex.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 验证码View
 */

public class VerificationCodeView extends RelativeLayout {

    /**
     * This is both the number of boxes and the maximum number of digits accepted; the
     * vCodeDataLength attribute overrides the default of 6.
     */
    private int codeLength = 6;//验证码的长度
    private EditText codeInput;
    private List<TextView> codeViews = new ArrayList<>();
    private OnCodeInputListener listener;
    /**
     * Holds the last non-empty text of the input; the empty-text branch leaves it unchanged.
     */
    private String currentCode;
    private int normalBackground;
    private int focusBackground;
    private int itemMargin;
    private int itemWidth;
    private int itemHeight;
    private float textSize;
    private int textColor;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        normalBackground = R.drawable.verification_code_et_bg_normal;
        focusBackground = R.drawable.verification_code_et_bg_focus;
        // Defaults are converted from dp or sp to pixels using the current display metrics. For
        // example, at density 3.0, 10 dp gives a 30 px margin and 45 dp gives 135 px boxes.
        itemMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        itemWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics());
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics());
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
        textColor = Color.BLACK;
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VerificationCodeView, defStyleAttr, 0);
        // Only attributes actually set in the XML or style appear in the index list, so any
        // attribute not given keeps the default assigned above.
        int n = ta.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = ta.getIndex(i);
            if (attr == R.styleable.VerificationCodeView_vCodeDataLength) {
                codeLength = ta.getInteger(attr, 6);
            } else if (attr == R.styleable.VerificationCodeView_vCodeTextColor) {
                textColor = ta.getColor(attr, Color.BLACK);
            } else if (attr == R.styleable.VerificationCodeView_vCodeTextSize) {
                textSize = ta.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics()));// 默认设置为8sp，TypeValue也可用于由其它单位转换为px
            } else if (attr == R.styleable.VerificationCodeView_vCodeWidth) {
                itemWidth = ta.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics()));// 默认设置为45dp
            } else if (attr == R.styleable.VerificationCodeView_vCodeHeight) {
                itemHeight = ta.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics()));// 默认设置为45dp
            } else if (attr == R.styleable.VerificationCodeView_vCodeMargin) {
                itemMargin = ta.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));// 默认设置为10dp
            } else if (attr == R.styleable.VerificationCodeView_vCodeBackgroundNormal) {
                normalBackground = ta.getResourceId(attr, R.drawable.verification_code_et_bg_normal);
            } else if (attr == R.styleable.VerificationCodeView_vCodeBackgroundFocus) {
                focusBackground = ta.getResourceId(attr, R.drawable.verification_code_et_bg_focus);
            }
        }
        // Every value has already been copied into fields, which init reads, so the TypedArray can
        // be recycled first.
        ta.recycle();
        init();
    }

    /**
     * Order matters. The boxes are added first, so the EditText added after them sits on top in
     * the RelativeLayout, and codeViews must be filled before focusItem(0) indexes it.
     */
    private void init() {
        //创建布局
        setupBoxes();
        //创建输入的edittext
        setupInput();
        //让第一个获得焦点
        focusItem(0);
    }

    private void setupInput() {
        //创建输入的et
        codeInput = new EditText(getContext());
        addView(codeInput);
        // addView has already given the EditText default RelativeLayout params, so they can be
        // cast and changed in place. The height matches the boxes so the input covers the row.
        LayoutParams params = (LayoutParams) codeInput.getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = itemHeight;
        codeInput.setLayoutParams(params);
        //调整键盘
        codeInput.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN);
        //隐藏光标
        codeInput.setCursorVisible(false);
        //设置最大输入长度
        codeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
        //设置输入类型
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        //设置字体尺寸
        codeInput.setTextSize(0);
        //设置，主要是修改背景顏色，因为默认有下划线
        codeInput.setBackgroundResource(0);
        //监听输入变化,完成等操作
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text means all digits were deleted, so the first box gets the focus
                // background and every box is cleared.
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    //如果长度为空，是删除操作
                    focusItem(0);
                    for (int i = 0; i < codeLength; i++) {
                        codeViews.get(i).setText("");
                    }
                } else {
                    currentCode = s.toString();
                    //控制方框的邊框选择
                    if (currentCode.length() == codeLength) {
                        focusItem(codeLength - 1);
                    } else {
                        focusItem(currentCode.length());
                    }
                    //获取数字设置到方框上
                    for (int i = 0; i < currentCode.length(); i++) {
                        codeViews.get(i).setText(currentCode.substring(i, i + 1));
                    }
                    // Boxes past the current length are cleared so that a deleted digit disappears
                    // from its box. For example, going from "1234" to "123" empties index 3.
                    for (int i = currentCode.length(); i < codeLength; i++) {
                        codeViews.get(i).setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    // onCodeComplete fires only when the text has exactly codeLength digits, which
                    // is the most the LengthFilter allows. onCodeChanged fires for every other
                    // length, including empty.
                    if (s.length() == codeLength) {
                        listener.onCodeComplete(s.toString());
                    } else {
                        listener.onCodeChanged(s.toString());
                    }
                }
            }
        });
    }

    private void setupBoxes() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        addView(linearLayout);
        LayoutParams params = (LayoutParams) linearLayout.getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
        linearLayout.setLayoutParams(params);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        // Every box except the last gets a right margin, so n boxes take n*itemWidth +
        // (n-1)*itemMargin pixels. For example, 6 boxes of 135 px with 30 px margins need 960 px,
        // centred in the row.
        for (int i = 0; i < codeLength; i++) {
            TextView textView = new TextView(getContext());
            linearLayout.addView(textView);
            LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            itemParams.width = itemWidth;
            itemParams.height = itemHeight;
            //设置边距
            if (i == codeLength - 1) {
                itemParams.rightMargin = 0;
            } else {
                itemParams.rightMargin = itemMargin;
            }
            textView.setLayoutParams(itemParams);
            // Every box starts with the normal background; highlightItem later gives exactly one
            // box the focus background. textSize is already in pixels, which is why
            // COMPLEX_UNIT_PX is used below.
            textView.setBackgroundResource(normalBackground);
            //方框中的字居中
            textView.setGravity(Gravity.CENTER);
            //設置字體大小
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            //设置字体颜色
            textView.setTextColor(textColor);
            // A box's index in codeViews equals its position in the row and the index of the digit
            // it shows.
            codeViews.add(textView);
        }
    }

    /**
     * Highlights the box at index and gives the hidden EditText focus. Focusability is set first
     * because requestFocus has no effect on a view that is not focusable. index must be in
     * 0..codeLength-1.
     */
    private void focusItem(int index) {
        //改变第几个
        TextView textView = codeViews.get(index);
        //让对应的方框使用焦点背景
        highlightItem(textView);
        //让对应的edittext显示键盘
        codeInput.setFocusable(true);
        codeInput.setFocusableInTouchMode(true);
        codeInput.requestFocus();
    }

    /**
     * Every box is reset to the normal background first, so afterwards only the given box shows
     * the focus background.
     */
    private void highlightItem(TextView textView) {
        for (int i = 0; i < codeLength; i++) {
            codeViews.get(i).setBackgroundResource(normalBackground);
        }
        textView.setBackgroundResource(focusBackground);
    }

    /**
     * Replaces any earlier listener. Passing null stops callbacks, because afterTextChanged checks
     * for null.
     */
    public void setOnVerificationCodeCompleteListener(OnCodeInputListener listener) {
        this.listener = listener;
    }

    public interface OnCodeInputListener {
        void onCodeComplete(String code);

        void onCodeChanged(String code);
    }

}
