/*
 * Shows a header, a list of report reasons with single-choice selection, and a footer with a text
 * box and a report button. Taps on reason rows go through one shared click listener, which moves
 * the check mark and remembers the chosen bean. The footer button reads the trimmed text and hands
 * it, with that bean, to the registered ReportSubmitListener. Because of the header, adapter
 * positions are offset by one from the bean list, so position p maps to beans[p - 1].
 */
package com.jalnorex.video.adapter;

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

import com.jalnorex.video.R;
import com.jalnorex.video.bean.VideoReportBean;

import java.util.List;

public class VideoReportAdapter extends RecyclerView.Adapter {
    
    public interface ReportSubmitListener {
        void onReportSubmit(VideoReportBean bean, String message);
    }
    
    /**
     * Drawable for the selected row; every other reason row gets uncheckedIcon.
     */
    private Drawable checkedIcon;
    private Drawable uncheckedIcon;
    private LayoutInflater inflater;
    private View.OnClickListener itemClickListener;
    private View.OnClickListener footClickListener;
    private List<VideoReportBean> beans;
    
    private VideoReportBean selectedBean;
    /**
     * Adapter position of the selected row, or -1 when none is selected; kept in step with
     * selectedBean.
     */
    private int selectedPosition;
    private ReportSubmitListener reportListener;
    /**
     * Created once and reused, so the footer click listener can reach its EditText when
     * submitting.
     */
    private FootHolder footHolder;
    
    public VideoReportAdapter(Context context, List<VideoReportBean> beans) {
        this.beans = beans;
        inflater = LayoutInflater.from(context);
        
        checkedIcon = ContextCompat.getDrawable(context, R.mipmap.icon_video_next);
        uncheckedIcon = ContextCompat.getDrawable(context, R.mipmap.icon_cash_radio_0);
        
        selectedPosition = -1;
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object object = v.getTag();
                if (object == null) {
                    return;
                }
                // The tag is the adapter position set in ItemHolder.bind. Tapping the selected row
                // unchecks it, and tapping another row clears the old one first. Example: with row
                // 1 selected, tapping row 3 unchecks beans[0], refreshes position 1, checks
                // beans[2], refreshes position 3 and sets selectedPosition to 3.
                int position = (int) object;
                VideoReportBean reportBean = beans.get(position - 1);
                if (selectedPosition == position) {
                    reportBean.setChecked(false);
                    notifyItemChanged(position, "payload");
                    selectedPosition = -1;
                    selectedBean = null;
                } else {
                    if (selectedPosition >= 0) {
                        beans.get(selectedPosition - 1).setChecked(false);
                        notifyItemChanged(selectedPosition, "payload");
                    }
                    reportBean.setChecked(true);
                    notifyItemChanged(position, "payload");
                    selectedPosition = position;
                    selectedBean = reportBean;
                }
            }
        };
        footClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (footHolder != null) {
                    footHolder.submit();
                }
            }
        };
    };
    
    @Override
    public int getItemCount() {
        // One header plus one footer around the beans, so an empty list still yields two rows.
        return beans.size() + 2;
    }
    
    // Position 0 is the header, the last position is the footer
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return -1;
        }
        if (position == beans.size() + 1) {
            return -2;
        }
        // Position beans.size() is the last reason row, which uses the second item layout.
        // Example: with 5 beans, position 5 is beans[4] and gets type 1, and position 6 is the
        // footer.
        if (position == beans.size()) {
            return 1;
        }
        return 0;
    }
    
    /**
     * Left empty because RecyclerView calls the payload overload below, which does all the
     * binding.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Only the first payload is looked at, and an empty list means a full bind. Header and
        // footer holders get no binding.
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.bind(beans.get(position - 1), position, payload);
        }
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == -1) {
            return new HeadHolder(inflater.inflate(R.layout.item_video_report_head, parent, false));
        }
        if (viewType == -2) {
            // Only one footer row exists, so the holder is cached on first creation and that
            // instance is returned afterwards.
            if (footHolder == null) {
                footHolder = new FootHolder(inflater.inflate(R.layout.item_video_report_foot, parent, false));
            }
            return footHolder;
        }
        if (viewType == 1) {
            return new ItemHolder(inflater.inflate(R.layout.item_video_report_2, parent, false));
        }
        return new ItemHolder(inflater.inflate(R.layout.item_video_report, parent, false));
    }
    
    class ItemHolder extends RecyclerView.ViewHolder {
        TextView label;
        ImageView icon;
        
        public ItemHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img);
            label = itemView.findViewById(R.id.text);
            itemView.setOnClickListener(itemClickListener);
        }
        
        void bind(VideoReportBean bean, int position, Object payload) {
            // A full bind sets the position tag and label. The "payload" notifies from the click
            // listener only swap the icon to match isChecked.
            if (payload == null) {
                itemView.setTag(position);
                label.setText(bean.getName());
            }
            icon.setImageDrawable(bean.isChecked() ? checkedIcon : uncheckedIcon);
        }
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
            View btn = itemView.findViewById(R.id.btn_report);
            btn.setOnClickListener(footClickListener);
        }
        
        void submit() {
            // selectedBean is null when no reason is picked, and the text may be empty; both are
            // passed on as they are.
            String textValue = editText.getText().toString().trim();
            if (reportListener != null) {
                reportListener.onReportSubmit(selectedBean, textValue);
            }
        }
    }
    
    public void setReportListener(ReportSubmitListener reportListener) {
        this.reportListener = reportListener;
    }
    
}
