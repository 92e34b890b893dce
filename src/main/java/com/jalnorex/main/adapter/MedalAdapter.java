/*
 * Shows medals in a RecyclerView where every row uses the one layout chosen by the viewType given
 * to the constructor. A viewType of 0 builds NormalViewHolder rows bound from MedalBaseBean, and
 * any other value builds ActivityViewHolder rows bound from MedalActivityBean. getItemViewType
 * hands that fixed value back, so the holder made in onCreateViewHolder and the instanceof check
 * in onBindViewHolder agree. The cast there needs the list items to be of the matching bean type.
 * Both holders load the image through ImageLoader, set the name and send row taps to the one
 * ItemClickListener, which may be set after construction.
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

import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.live.bean.MedalActivityBean;
import com.jalnorex.main.R;
import com.jalnorex.main.bean.MedalBaseBean;

import java.util.List;

public class MedalAdapter<T> extends  RecyclerView.Adapter {
    private Context context;
    private List<T>items;
    private ItemClickListener itemClickListener;
    private LayoutInflater inflater;
    /**
     * Fixed for the adapter's life; every position reports it as its view type.
     */
    private int viewType;
    public MedalAdapter(Context context,int viewType,List<T> items) {
        this.context = context;
        this.viewType=viewType;
        this.items=items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    @Override
    public int getItemCount() {
        // Reads the list kept from the constructor each time, so the caller's later changes to
        // that list show up once the adapter is notified.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof NormalViewHolder){
            ((NormalViewHolder) holder).bind((MedalBaseBean) items.get(position),position);
        }
        else  if (holder instanceof ActivityViewHolder){
            ((ActivityViewHolder) holder).bind((MedalActivityBean) items.get(position),position);
        }

    }

    class NormalViewHolder<T> extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        View redDot;
        public NormalViewHolder(@NonNull View itemView) {
            super(itemView);
            icon =itemView.findViewById(R.id.item_medal_nomarl_iv);
            name=itemView.findViewById(R.id.item_medal_nomarl_tv);
            redDot=itemView.findViewById(R.id.view_red);
        }
        public void bind(MedalBaseBean bean,int position) {
            ImageLoader.loadUrl(context,bean.getImg(),icon);
            name.setText(bean.getName());
            // The red dot shows only when new_status is positive; for example 1 shows it, while 0
            // or a negative value hides it.
            redDot.setVisibility(bean.getNew_status()>0?View.VISIBLE:View.GONE);
            // Each bind replaces the previous listener with one that captures this bean and the
            // bind-time position; a null itemClickListener at tap time makes the tap do nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(bean, position);
                    }
                }
            });
        }
    }
    class ActivityViewHolder<T> extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        public ActivityViewHolder(@NonNull View itemView) {
            super(itemView);
            icon =itemView.findViewById(R.id.item_medal_active_iv);
            name=itemView.findViewById(R.id.item_medal_active_tv);
        }

        public void bind(MedalActivityBean bean,int position) {
            ImageLoader.loadUrl(context,bean.getImg(),icon);
            name.setText(bean.getName());
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(bean, position);
                    }
                }
            });
        }

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Receives the constructor's viewType through getItemViewType: 0 gives the normal layout,
        // and any other value, such as 1, gives the activity layout.
        if (viewType == 0){
            return new MedalAdapter.NormalViewHolder(inflater.inflate(R.layout.item_medal_nomarl,parent,false));
        }
        else{
            return new MedalAdapter.ActivityViewHolder(inflater.inflate(R.layout.item_medal_activity,parent,false));
        }

    }
    /**
     * The tapped bean arrives as Object, so the receiver casts it to MedalBaseBean or
     * MedalActivityBean according to the adapter's viewType.
     */
    public interface ItemClickListener {
        void onItemClick(Object item, int position);
    }
}
