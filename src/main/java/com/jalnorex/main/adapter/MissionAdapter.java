/*
 * Binds Mission rows that show an icon resource, a title and reward text, using the data list and
 * inflater inherited from RefreshAdapter. The one View.OnClickListener given at construction is
 * attached to every row view. bind stores the row's position as that view's tag, so the listener
 * can tell which row was tapped.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.main.R;
import com.jalnorex.main.bean.Mission;

public class MissionAdapter extends RefreshAdapter<Mission> {
    private View.OnClickListener clickListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        MissionViewHolder missionViewHolder = (MissionViewHolder) viewHolder;
        missionViewHolder.bind(data.get(i),i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MissionAdapter.MissionViewHolder(inflater.inflate(R.layout.item_mission, viewGroup, false));
    }

    /**
     * Protected, so only code in this package or a subclass can create it; the click listener has
     * to be passed here because holders attach it as soon as they are created.
     */
    protected MissionAdapter(Context context, View.OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    class MissionViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView icon;
        TextView description;
        TextView title;

        public MissionViewHolder(@NonNull View item) {
            super(item);
            rootView = item;
            icon = item.findViewById(R.id.iv_icon);
            title = item.findViewById(R.id.iv_title);
            description = item.findViewById(R.id.tv_description);
            item.setOnClickListener(clickListener);
        }

        public void bind(Mission model, int i) {
            // Reset on every bind so a recycled view reports its current position, e.g. Integer 3
            // for the fourth row.
            rootView.setTag(i);
            icon.setImageResource(model.getIconRes());
            title.setText(model.getTitle());
            description.setText(model.getReward());

        }
    }


}
