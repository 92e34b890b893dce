/*
 * Adapts a list of live categories to icon-and-name cells, picking one of two cell layouts from
 * the isLiveLayout flag given to the constructor. Clicks go to the caller's listener, which can
 * read the cell's position from the view tag set in bind.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.bean.HomeEntranceBean;
import com.jalnorex.common.bean.LiveClassBean;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.main.R;

import java.util.List;

public class MainHomeLiveClassAdapter extends RecyclerView.Adapter<MainHomeLiveClassAdapter.ClassViewHolder> {

    private Context context;
    /**
     * Must be non-null, because getItemCount calls size() on it directly.
     */
    private List<LiveClassBean> classList;
    private HomeEntranceBean entranceBean;
    private LayoutInflater inflater;
    private View.OnClickListener itemClickListener;
    private boolean isLiveLayout;

    public MainHomeLiveClassAdapter(Context context, List<LiveClassBean> classList, HomeEntranceBean entranceBean, boolean isLiveLayout, View.OnClickListener itemClickListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.classList = classList;
        this.entranceBean = entranceBean;
        this.isLiveLayout = isLiveLayout;
        this.itemClickListener = itemClickListener;
    }

    public int getItemCount() {
        return classList.size();
    }

    public void onBindViewHolder(@NonNull ClassViewHolder vh, int position) {
        vh.bind(classList.get(position), position);
    }


    @NonNull
    public ClassViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout;
        if (isLiveLayout) {
            layout = R.layout.item_main_home_live_class;
        } else {
            layout = R.layout.item_main_home_live_class_2;
        }
        return new ClassViewHolder(inflater.inflate(layout, parent, false));
    }

    class ClassViewHolder extends RecyclerView.ViewHolder {

        ImageView iconImage;
        TextView nameText;

        public ClassViewHolder(View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.img);
            nameText = itemView.findViewById(R.id.name);

            itemView.setOnClickListener(itemClickListener);
        }

        void bind(LiveClassBean bean, int position) {
            // The position tag is what the caller's click listener has to identify the cell.
            itemView.setTag(position);
            // The "all" entry only gets a fixed local icon. Its name text is not set here, so it
            // shows whatever the layout or a previous bind left.
            if (bean.isAll()) {
                iconImage.setImageResource(R.mipmap.icon_main_class_all);
            } else {
                // Position 4 is special. When an entrance bean exists, that slot shows the
                // entrance's image and title instead of the category's own. With no entrance bean,
                // the slot is left unbound.
                if (position != 4) {
                    ImageLoader.loadUrl(context, bean.getThumb(), iconImage);
                    nameText.setText(bean.getName());
                } else if (entranceBean != null) {
                    ImageLoader.loadUrl(context, entranceBean.getImg(), iconImage);
                    nameText.setText(entranceBean.getTitle());
                }
            }
        }
    }
}
