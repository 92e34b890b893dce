/*
 * Renders a vertical timeline of day entries, one row per CopDayBean. Each row has an icon, a
 * connector line above and below it, and the day name. A row whose getHave() is 1 gets the lit
 * icon and a line_color_ffe top line. Its bottom line turns ffe only when the next row also has
 * it, so a run of such rows is joined by one coloured track. The first row's top line and the last
 * row's bottom line are hidden so the track is closed at both ends. The data list and context come
 * from RefreshAdapter.
 */
package com.jalnorex.main.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.main.R;
import com.jalnorex.main.bean.CopDayBean;

public class GradeCopAdapter extends RefreshAdapter<CopDayBean> {

    protected GradeCopAdapter() {
        super(null);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only CopViewHolder rows.
        CopViewHolder childHolder = (CopViewHolder) holder;
        childHolder.bind(data.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CopViewHolder(inflater.inflate(R.layout.item_grade_cop, parent, false));
    }


    class CopViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        View lineBottom;
        View lineTop;
        TextView dayText;

        public CopViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_cop);
            lineBottom = itemView.findViewById(R.id.view_line);
            lineTop = itemView.findViewById(R.id.view_line1);
            dayText = itemView.findViewById(R.id.tv_day);
        }

        void bind(CopDayBean bean, int position) {
            itemView.setTag(bean);
            // Example with getHave() values [1, 1, 0]: row 0 gets an ffe bottom line because row 1
            // also has it, row 1 gets e5e because row 2 does not, and row 2 takes the else branch
            // below.
            if (bean.getHave() == 1) {
                lineTop.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color_ffe));
                image.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_grade_cop));
                // Only rows before the last one look at the next row, so data.get(position + 1)
                // stays in range. The last row always gets the "ffe" bottom colour when this
                // row has it.
                if (position < (data.size() - 1)) {
                    if (data.get(position+1).getHave() == 1) {
                        lineBottom.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color_ffe));
                    } else {
                        lineBottom.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color_e5e));
                    }
                } else {
                    lineBottom.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color_ffe));
                }

            } else {
                lineBottom.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color_e5e));
                lineTop.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color_e5e));
                image.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_grade_cop_press));
            }
            // Both visibilities are set on every bind because holders are reused; a holder last
            // bound at the end of the list would otherwise keep its bottom line GONE in a middle
            // row.
            if (position == (data.size() - 1)) {
                lineBottom.setVisibility(View.GONE);
            }
            else {
                lineBottom.setVisibility(View.VISIBLE);
            }
            if (position == 0) {
                // INVISIBLE hides the line but still reserves its space in the layout, unlike the
                // GONE used for the last row's bottom line.
                lineTop.setVisibility(View.INVISIBLE);
            } else {
                lineTop.setVisibility(View.VISIBLE);
            }
            dayText.setText(bean.getName());
        }
    }

}
