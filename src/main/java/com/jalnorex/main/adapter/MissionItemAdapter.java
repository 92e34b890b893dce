/*
 * Shows MissionItem rows with an icon, a title, a reward line and a state button reading finish or
 * go. Only taps on the state button are handled. Every holder shares the clickListener field, and
 * bind stores the row position as the button's tag. The listener then looks that item up in data
 * and passes it to the inherited listener. The reward line joins experience and coin strings built
 * from string resources.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.main.R;
import com.jalnorex.main.bean.MissionItem;

import java.util.List;

public class MissionItemAdapter extends RefreshAdapter<MissionItem> {
    /**
     * Clicks are dropped unless allowClick() returns true and the button carries a position tag.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!allowClick()) {
                return;
            }
            final Object tag = view.getTag();
            if (tag == null) {
                return;
            }
            // The tag is the Integer set in bind, so it unboxes to the row index used to read
            // data.
            int i = (int) tag;

            MissionItem missionItem = data.get(i);
            if (listener != null) {
                listener.onItemClick(missionItem, i);
            }
        }
    };

    public MissionItemAdapter(Context mContext, List<MissionItem> missionItem) {
        super(mContext, missionItem);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        MissionItemViewHolder missionViewHolder = (MissionItemViewHolder) viewHolder;
        missionViewHolder.bind(data.get(i), i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MissionItemAdapter.MissionItemViewHolder(inflater.inflate(R.layout.item_mission_view, viewGroup, false));
    }

    class MissionItemViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView icon;
        TextView stateButton;
        TextView title;
        TextView description;

        public MissionItemViewHolder(@NonNull View item) {
            super(item);
            this.rootView = item;
            icon = item.findViewById(R.id.iv_icon);
            title = item.findViewById(R.id.iv_title);
            description = item.findViewById(R.id.tv_description);
            stateButton = item.findViewById(R.id.tv_state);
            // Attached once per holder; the row it acts on comes from the tag that every bind
            // refreshes.
            stateButton.setOnClickListener(clickListener);
        }

        public void bind(MissionItem model, int i) {
            stateButton.setTag(i);
            // With an empty icon URL no load happens, so the ImageView keeps whatever image it
            // already had.
            if (!TextUtils.isEmpty(model.getIcon())) {
                ImageLoader.loadUrl(context, model.getIcon(), icon);
            }
            DebugLog.logError("s", "taskTitle:" + model.getTaskTitle());
            title.setText(model.getTitle());
            StringBuilder stringBuilder = new StringBuilder();

            // Each part appears only when its amount is positive and is joined by "/" when both
            // are; e.g. reward 10 and coin 5 give the experience text for 10, a slash, then the
            // coin text for 5, while both at zero give an empty line.
            if (model.getReward() > 0) {
                String s = String.format(context.getString(R.string.mission_experience), model.getReward());
                stringBuilder.append(s);
            }
            if (model.getCoin() > 0) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append("/");
                }
                stringBuilder.append(String.format(context.getString(R.string.mission_coin), model.getCoin()));
            }
            if (stringBuilder.length() > 0) {
                description.setText(stringBuilder.toString());
            } else {
                // Clearing explicitly keeps a recycled row from showing an earlier item's rewards.
                description.setText("");
            }
            // Only status 1 gets the gray finished look; every other value, including 0 or a
            // negative, shows the go button.
            if (model.getStatus() == 1) {
                stateButton.setBackgroundResource(R.drawable.bg_round_gray);
                stateButton.setText(R.string.finish);
            } else {
                stateButton.setBackgroundResource(R.mipmap.ic_sign_btn);
                stateButton.setText(R.string.go);
            }
        }
    }
}
