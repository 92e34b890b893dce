/*
 * Renders the live categories offered before going live, each with thumbnail, name, description
 * and a radio mark taken from the bean's checked flag. Row clicks go straight to the listener
 * passed to the constructor, with the row's category bean as the clicked view's tag. Changing
 * checked flags and refreshing the list are left to that caller.
 */
package com.jalnorex.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.bean.LiveClassBean;
import com.jalnorex.common.custom.MyRadioButton;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.live.R;

import java.util.List;

/**
 * @Description 开播前选择直播分类
 */
public class LiveReadyClassAdapter extends RecyclerView.Adapter<LiveReadyClassAdapter.ClassViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<LiveClassBean> classes;

    /**
     * Attached once per holder in its constructor; it gets the category from v.getTag().
     */
    private View.OnClickListener itemClickListener;

    @Override
    public int getItemCount() {
        return classes.size();
    }

    public LiveReadyClassAdapter(Context context, View.OnClickListener itemClickListener, List<LiveClassBean> classes) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.itemClickListener = itemClickListener;
        this.classes = classes;
    }

    @NonNull
    @Override
    public ClassViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClassViewHolder(inflater.inflate(R.layout.item_live_ready_class, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ClassViewHolder holder, int position) {
        holder.bind(classes.get(position));
    }

    class ClassViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbView;
        TextView nameView;
        TextView descriptionView;
        MyRadioButton radioView;

        public ClassViewHolder(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.thumb);
            nameView = itemView.findViewById(R.id.name);
            descriptionView = itemView.findViewById(R.id.des);
            radioView = itemView.findViewById(R.id.radioButton);
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(LiveClassBean bean) {
            // Set on every bind so a recycled row reports its current category rather than the one
            // it showed before.
            itemView.setTag(bean);
            ImageLoader.loadUrl(context, bean.getThumb(), thumbView);
            nameView.setText(bean.getName());
            descriptionView.setText(bean.getDes());
            // The checked state comes only from the bean; this adapter never toggles it.
            radioView.setCheckedState(bean.isChecked());
        }
    }
}
