/*
 * Builds the tool menu for a live room as a RecyclerView list and reports the ID of the tapped
 * entry, in the same way as the function menu. The constructor chooses the entries from the room
 * type and the hasMusic flag. Bind stores each entry's ID as the row tag, and one shared click
 * listener passes that tag to the ItemClickListener.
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

import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.live.LiveRoomType;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.LiveFunctionBean;

import java.util.ArrayList;
import java.util.List;

public class LiveFunctionToolAdapter extends RecyclerView.Adapter<LiveFunctionToolAdapter.ToolViewHolder> {
    private List<LiveFunctionBean> items = new ArrayList<>();
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    private ItemClickListener<Integer> listener;

    public LiveFunctionToolAdapter(Context context,boolean hasMusic, LiveRoomType type) {
        // This entry and 2018 are added for every room type; the rest depend on the type and on
        // hasMusic.
        items.add(new LiveFunctionBean(2007, R.mipmap.icon_live_func_rp, R.string.live_red_pack));
        // PARTY rooms skip both PK and the hasMusic entry. For example, PARTY with hasMusic true
        // yields 2007, 2018, 2020, while GAME with hasMusic true yields 2007, 2006, 2018, 2020.
        if (type != LiveRoomType.PARTY) {
            if (type != LiveRoomType.RADIO_STATION && type!=LiveRoomType.GAME && type != LiveRoomType.MULTI) {
                items.add(new LiveFunctionBean(2010, R.mipmap.icon_live_func_pk, R.string.pk));
            }
            if (hasMusic) {
                items.add(new LiveFunctionBean(2006, R.mipmap.icon_live_func_game, R.string.live_game));
            }
        }
        items.add(new LiveFunctionBean(2018, R.mipmap.icon_live_func_wish, R.string.live_wish));
        // The 2020 entry is left out only for RADIO_STATION and MULTI, so PARTY and GAME rooms
        // still get it.
        if (type != LiveRoomType.RADIO_STATION && type != LiveRoomType.MULTI) {
            items.add(new LiveFunctionBean(2020, R.drawable.ic_turntable_small, R.string.live_draw));
        }
        this.inflater = LayoutInflater.from(context);
        this.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object o = v.getTag();
                if (o != null) {
                    // Clicks on a row that was never bound, or before setListener is called, are
                    // dropped. The second argument passed to onItemClick is always 0.
                    int i = (int) o;
                    if (listener != null) {
                        listener.onItemClick(i, 0);
                    }
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ToolViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public ToolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ToolViewHolder(inflater.inflate(R.layout.item_live_function, parent, false));
    }

    public void setListener(ItemClickListener<Integer> listener) {
        this.listener = listener;
    }


    class ToolViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        public ToolViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);

            itemView.setOnClickListener(clickListener);
        }

        void bind(LiveFunctionBean bean) {
            // Rewritten on every bind so that a recycled row reports the ID of its current entry.
            itemView.setTag(bean.getID());
            icon.setImageResource(bean.getIcon());
            name.setText(bean.getName());
        }
    }
}
