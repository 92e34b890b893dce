/*
 * Shows a history of strings as clickable text chips in horizontal rows inside a holder
 * LinearLayout, which setupViews takes from the layout. data keeps the entries in order, newest
 * first. addHistory, moveToFront and setData change it, then clear holder and rebuild all rows
 * through layoutRows, which stops once maxLines rows are full. Methods that touch holder need
 * setupViews to have run first, and clicking a chip passes its text to the listener set with
 * setClickListener.
 */
package com.jalnorex.common.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalnorex.common.R;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.views.AbsLinearView;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

//搜索历史记录
public class HistoryLayout extends AbsLinearView<List<String>> {

    private LinearLayout holder;
    private List<String> data;
    private OnItemClickListener listener;
    private int maxLines = 2;
    private Context context;
    /**
     * Width a row may use before the next chip starts a new row. It defaults to the screen width
     * less 20 dp and can be replaced by setMaxWidth.
     */
    private int maxWidth;

    public HistoryLayout(Context context) {
        super(context);
        DensityUtils.dpToPx(20);
        this.context = context;
        maxWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(20);
    }

    public HistoryLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        DensityUtils.dpToPx(20);
        this.context = context;
        maxWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(20);
    }

    public HistoryLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DensityUtils.dpToPx(20);
        this.context = context;
        maxWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(20);
    }

    /**
     * Fills rows in data order. Each chip's width counts 20 extra for its 10-pixel left and right
     * margins. When the running total reaches maxWidth, the chip starts a new row, unless maxLines
     * rows already exist; then it and all later entries are left out. With maxWidth 1000 and chips
     * measuring 300, the totals are 320, 640 and 960, then 1280 opens row two, whose total
     * restarts at 320.
     */
    private void layoutRows() {
        int currentWith = 0;
        int currentLines = 1;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        row.setLayoutParams(params);
        // The first row is added before the loop, so holder gets one row even if every entry is
        // skipped.
        holder.addView(row);

        for (final String str : data) {
            if (TextUtils.isEmpty(str)) {
                continue;
            }
            final TextView item = new TextView(context);
            item.setBackground(getResources().getDrawable(R.drawable.bg_search_sign));
            item.setText(str);
            item.setGravity(Gravity.CENTER);
            item.setLines(1);
            item.setTextColor(getResources().getColor(R.color.text_color_657));
            item.setEllipsize(TextUtils.TruncateAt.END);
            item.setGravity(Gravity.CENTER);
            item.setPadding(10, 5,  10, 5);
            item.setTextSize(13.0f);
            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 8, 10, 8);
            item.setLayoutParams(params);
            //先测量，以便获取宽度
            item.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int measuredWidth = item.getMeasuredWidth(); //获取View控件宽度
            measuredWidth += 20;
            currentWith += measuredWidth;
            DebugLog.log("history-->:current width " + currentWith + " maxWidth:" + maxWidth + " currentLines:" + currentLines);
            if (currentWith >= maxWidth) {
                if (currentLines >= maxLines) break;
                currentWith = measuredWidth;
                currentLines += 1;
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams params2 = new LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                row.setLayoutParams(params2);
                holder.addView(row);
            }
            // The listener field is read at click time, so a listener set after the rows are built
            // still receives clicks.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(str);
                    }
                }
            });

            row.addView(item);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_history_layout;
    }

    @Override
    protected void setupViews() {
        holder = findView(R.id.ll_holder);
    }

    public void addHistory(String text) {
        holder.removeAllViews();
        if (data == null) {
            data = new LinkedList<>();
        }

        // Empty text and text already present are ignored, so a repeated entry does not move to
        // the front; moveToFront does that. New text goes to index 0.
        if (!TextUtils.isEmpty(text) && !data.contains(text)) {
            DebugLog.log("history-->包含内容，直接返回：" + data.size());
            if (!TextUtils.isEmpty(text)) {
                if (data.isEmpty())
                    data.add(text);
                else
                    data.add(0, text);
            }
        }

        DebugLog.log("history-->:" + data.size());

        layoutRows();
    }

    public void moveToFront(String text) {
        if (TextUtils.isEmpty(text) || data == null || data.isEmpty()) {
            return;
        }

        // Index 0 is already first and -1 means not found. In both cases the order stays the same
        // and the rows are only rebuilt.
        int index = data.indexOf(text);
        if (index > 0 && index < data.size()) {
            data.remove(index);
            data.add(0, text);
        }

        holder.removeAllViews();
        layoutRows();
    }

    public void initList(List<String> list) {
        setData(list);
        DebugLog.log("history--> init list");
    }

    public void initArray(String[] list) {
        if (list == null) {
            setData(null);
        } else {
            List<String> data = new LinkedList<>(Arrays.asList(list));
            initList(data);
        }
        DebugLog.log("history--> init[]");
    }

    public void clearHistory() {
        DebugLog.log("history-->清除数据");
        if (data != null) {
            // The list instance is kept, so a reference taken from getData sees it empty.
            data.clear();
        }
        holder.removeAllViews();
    }

    /**
     * Applies at the next rebuild.
     */
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }


    /**
     * Returns the live list, not a copy. Changes a caller makes appear only when the rows are next
     * rebuilt.
     */
    public List<String> getData() {
        if (data == null) {
            data = new LinkedList<>();
        }
        return data;
    }

    public interface OnItemClickListener {
        void onItemClick(String str);
    }

    public void setClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setData(List<String> list) {
        holder.removeAllViews();
        // A null or empty list only clears the chips; data keeps whatever it held, which is also
        // what initArray(null) ends in.
        if (list == null || list.isEmpty()) {
            return;
        }
        if (data == null) {
            data = new LinkedList<>();
        }
        // Copies the entries of any other list, so later changes to the caller's list do not reach this view.
        if (list != data) {
            data.clear();
            data.addAll(list);
        }
        layoutRows();
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }
}
