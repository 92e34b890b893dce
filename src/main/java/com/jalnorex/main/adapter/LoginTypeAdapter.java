/*
 * Shows MobBean entries as icon-only rows; each bind sets the icon from getIcon1() and stores the
 * position in the item tag for the shared click listener. The item count, view creation and
 * holders read the items, inflater and clickListener fields, which must be set before RecyclerView
 * uses the adapter.
 */
package com.jalnorex.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.almetro.share.mob.MobBean;

import com.jalnorex.main.R;

import java.util.List;

public class LoginTypeAdapter extends RecyclerView.Adapter<LoginTypeAdapter.TypeViewHolder> {

    private List<MobBean> items;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TypeViewHolder viewHolder, int i) {
        // The adapter position is passed through so the tag matches the row's index in items.
        viewHolder.bind(items.get(i),i);
    }

    @Override
    @NonNull
    public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new TypeViewHolder(inflater.inflate(R.layout.item_login_type,viewGroup,false));
    }

    class TypeViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;

        public TypeViewHolder(View view) {
            super(view);
            iconView=view.findViewById(R.id.img);
            // The listener reference is read once, when the holder is created; later changes to
            // the field do not reach existing holders.
            view.setOnClickListener(clickListener);
        }

        void bind(MobBean bean,int position) {
            itemView.setTag(position);
            // getIcon1() supplies a drawable resource id for the row's only image.
            iconView.setImageResource(bean.getIcon1());
        }
    }
}
