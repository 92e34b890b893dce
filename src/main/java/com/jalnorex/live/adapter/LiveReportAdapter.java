/*
 * Shows a report form as one list: a head row, one selectable row per LiveReportBean, and a foot
 * row with a text field and report button. Adapter positions are offset by one from beans, so
 * position p shows beans.get(p - 1) and the foot sits at beans.size() + 1. Row taps keep at most
 * one bean checked, tracked by selectedPosition and selectedBean, and refresh only the check icons
 * through a payload. The foot's button calls OnReportListener.onReport with the selected bean and
 * the trimmed text.
 */
package com.jalnorex.live.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.bean.LiveReportBean;
import com.jalnorex.live.R;

import java.util.List;

public class LiveReportAdapter extends RecyclerView.Adapter {
    /**
     * Head and foot use negative type codes so they cannot clash with the two item layouts, 0 and
     * 1.
     */
    private static final int TYPE_HEAD = -1;
    private static final int TYPE_FOOT = -2;
    private static final int TYPE_ITEM_1 = 0;
    private static final int TYPE_ITEM_2 = 1;

    private List<LiveReportBean> beans;
    private LayoutInflater inflater;
    private OnReportListener reportListener;
    private View.OnClickListener itemClickListener;
    private View.OnClickListener submitClickListener;
    private Drawable uncheckedDrawable;
    private Drawable checkedDrawable;
    private FootHolder footHolder;
    /**
     * Adapter position of the checked row, -1 when none; because of the head row the bean index is
     * selectedPosition - 1.
     */
    private int selectedPosition;
    private LiveReportBean selectedBean;

    public LiveReportAdapter(Context context, List<LiveReportBean> beans) {
        this.beans = beans;
        inflater = LayoutInflater.from(context);
        checkedDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_cash_radio_1);
        uncheckedDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_cash_radio_0);
        selectedPosition = -1;

        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag == null) return;
                int position = (int) tag;
                // The tag is the adapter position, so one is subtracted to skip the head row.
                LiveReportBean itemBean = LiveReportAdapter.this.beans.get(position - 1);
                // Tapping the checked row unchecks it and clears the selection; tapping another
                // row first unchecks the previous one, then checks the new one. Each change is
                // sent with the "payload" marker so bind only swaps the icon and leaves text and
                // tag untouched.
                if (selectedPosition == position) {
                    itemBean.setChecked(false);
                    notifyItemChanged(position, "payload");
                    selectedPosition = -1;
                    selectedBean = null;
                } else {
                    if (selectedPosition >= 0) {
                        LiveReportAdapter.this.beans.get(selectedPosition - 1).setChecked(false);
                        notifyItemChanged(selectedPosition, "payload");
                    }

                    itemBean.setChecked(true);
                    notifyItemChanged(position, "payload");
                    selectedPosition = position;
                    selectedBean = itemBean;
                }
            }
        };

        submitClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The foot holder is cached in onCreateViewHolder, so submit goes through that
                // single instance and reads its EditText.
                if (footHolder != null) {
                    footHolder.submit();
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        // Two extra rows for head and foot; with 3 beans the count is 5.
        return beans.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Order matters: position 0 is tested first, then the foot, then the last bean. With 3
        // beans: 0 head, 1 and 2 TYPE_ITEM_1, 3 TYPE_ITEM_2, 4 foot. With no beans, 0 is the head
        // and 1 the foot, so neither item type occurs.
        if (position == 0) {
            return TYPE_HEAD;
        } else if (position == beans.size() + 1) {
            return TYPE_FOOT;
        } else if (position == beans.size()) {
            return TYPE_ITEM_2;
        } else {
            return TYPE_ITEM_1;
        }
    }

    /**
     * All binding happens in the payload overload below, which RecyclerView calls for both full
     * binds and partial updates.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
                                 @NonNull List payloads) {
        // Only the first payload is used; an empty list means a full bind and leaves payload null.
        Object payload = null;
        int payloadSize = payloads.size();
        if (payloadSize > 0) {
            payload = payloads.get(0);
        }
        // Head and foot holders need no binding.
        if (holder instanceof ReportItemHolder) {
            ((ReportItemHolder) holder).bind(beans.get(position - 1), position, payload);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            return new HeadHolder(inflater.inflate(R.layout.item_live_report_head, parent, false));
        } else if (viewType == TYPE_FOOT) {
            // The foot holder is created at most once and then reused, so submit always reads the
            // same EditText.
            if (footHolder == null) {
                footHolder = new FootHolder(inflater.inflate(R.layout.item_live_report_foot,
                        parent, false));
            }
            return footHolder;
        } else {
            if (viewType == TYPE_ITEM_2) {
                return new ReportItemHolder(inflater.inflate(R.layout.item_live_report_2,
                        parent, false));
            } else {
                return new ReportItemHolder(inflater.inflate(R.layout.item_live_report,
                        parent, false));
            }
        }
    }

    public void setReportListener(OnReportListener listener) {
        reportListener = listener;
    }

    public interface OnReportListener {
        void onReport(LiveReportBean bean, String text);
    }

    class HeadHolder extends RecyclerView.ViewHolder {

        public HeadHolder(View itemView) {
            super(itemView);
        }
    }

    class FootHolder extends RecyclerView.ViewHolder {
        EditText editText;

        public FootHolder(View itemView) {
            super(itemView);
            editText = itemView.findViewById(R.id.edit);
            itemView.findViewById(R.id.btn_report).setOnClickListener(submitClickListener);
        }

        /**
         * selectedBean is null when no row is checked; the listener receives that null together
         * with the text, which may be empty after trimming.
         */
        void submit() {
            String text = editText.getText().toString().trim();
            if (reportListener != null) {
                reportListener.onReport(selectedBean, text);
            }
        }
    }

    class ReportItemHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView textView;

        public ReportItemHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.img);
            textView = itemView.findViewById(R.id.text);
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(LiveReportBean bean, int position, Object payload) {
            // A full bind writes the position tag and the name; a payload bind, sent by the click
            // listener, only updates the icon from the bean's checked flag.
            if (payload == null) {
                itemView.setTag(position);
                textView.setText(bean.getName());
            }
            iconView.setImageDrawable(bean.isChecked() ? checkedDrawable : uncheckedDrawable);
        }
    }
}
