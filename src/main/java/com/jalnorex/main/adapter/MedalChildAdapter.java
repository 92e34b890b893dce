/*
 * Lists child medals as rows, each showing the medal's name above its "exp/exp_limit" progress,
 * its icon and a "new" badge. onBindViewHolder hands each BaseMedalBean and its index to
 * ChildViewHolder.bind. bind picks the badge visibility and the image-loading call from the bean's
 * status, then wires a row tap to the optional listener set through setOnItemClickListener.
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

import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.main.R;
import com.jalnorex.main.bean.BaseMedalBean;

import java.text.MessageFormat;
import java.util.List;

public class MedalChildAdapter extends RecyclerView.Adapter<com.jalnorex.main.adapter.MedalChildAdapter.ChildViewHolder> {
    private Context context;
    private ItemClickListener<BaseMedalBean> listener;

    private List<BaseMedalBean> items;
    private LayoutInflater inflater;

    public MedalChildAdapter(Context context, List<BaseMedalBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MedalChildAdapter.ChildViewHolder childViewHolder, int i) {
         childViewHolder.bind(items.get(i),i);
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        ImageView newBadge;
        TextView name;

        public ChildViewHolder(@NonNull View itemView) {
            super(itemView);
            icon=itemView.findViewById(R.id.item_medal_child_iv);
            name=itemView.findViewById(R.id.item_medal_child_tv);
            newBadge=itemView.findViewById(R.id.item_medal_child_new);
        }
        void bind(BaseMedalBean bean,int i){
            // Builds "exp/exp_limit" in that order. For example, exp 30 and exp_limit 100 give
            // "30/100".
            String progress=MessageFormat.format("{0}/{1}",bean.getExp(),bean.getExp_limit());
            // The name and the progress share one TextView, on two lines.
            name.setText(bean.getName()+"\n"+progress);
            // Status -1 hides the badge and loads the icon with loadTransformedUrl, 0 shows the
            // badge with the same transformed load, and 1 hides the badge and loads the plain
            // image with loadUrl; any other status changes neither the badge nor the icon.
            if (bean.getStatus()==-1) {
                newBadge.setVisibility(View.GONE);
                ImageLoader.loadTransformedUrl(context,bean.getImg(),icon);
            } else if(bean.getStatus()==0) {
                newBadge.setVisibility(View.VISIBLE);
                ImageLoader.loadTransformedUrl(context,bean.getImg(),icon);
            }else if(bean.getStatus()==1) {
                newBadge.setVisibility(View.GONE);
                ImageLoader.loadUrl(context,bean.getImg(),icon);
            }
            // The listener is read when the tap happens, so setting it after binding still works;
            // the index is the one captured at bind time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                       listener.onItemClick(bean,i);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public MedalChildAdapter.ChildViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MedalChildAdapter.ChildViewHolder(inflater.inflate(R.layout.item_medal_cild, null, false));
    }

    public void setOnItemClickListener(ItemClickListener<BaseMedalBean> listener) {
        this.listener = listener;
    }
}
