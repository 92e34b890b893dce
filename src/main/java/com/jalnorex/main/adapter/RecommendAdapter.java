/*
 * Shows a list of recommended users, each with an avatar, a name and a check icon, and lets the
 * user toggle each one on or off. Tapping a row flips that bean's checked flag and asks for a
 * partial rebind with a payload, so only the check icon is redrawn and the avatar and name stay as
 * they were loaded. getCheckedIds reads the same beans to build a comma-joined id string of the
 * current selection.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.main.R;
import com.jalnorex.main.bean.RecommendBean;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<RecommendBean> items;
    private View.OnClickListener clickListener;
    /**
     * Both icons are loaded once in the constructor and shared by every row, rather than fetched
     * on each bind.
     */
    private Drawable checkedDrawable;
    private Drawable uncheckedDrawable;

    public RecommendAdapter(Context context, List<RecommendBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the adapter position stored in bind. A null tag means the row has
                // not been bound yet, so the tap is ignored.
                Object tag = v.getTag();
                if (tag != null) {
                    int position = (int) tag;
                    RecommendBean bean = items.get(position);
                    bean.toggleChecked();
                    // The non-null payload makes bind skip the avatar and name reload and only
                    // swap the check icon.
                    notifyItemChanged(position, "payload");
                }
            }
        };
        checkedDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_recommend);
        uncheckedDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_recommend_0);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public String getCheckedIds(){
        if (items == null || items.size() == 0) {
            return "";
        }
        // The builder stays null until the first checked bean, so when nothing is checked the
        // method returns the empty string below.
        StringBuilder sb = null;
        for (RecommendBean bean : items) {
            if (bean.isChecked()) {
                if(sb == null){
                    sb = new StringBuilder();
                }
                sb.append(bean.getId());
                sb.append(",");
            }
        }

        if (sb == null) {
            return "";
        }

        // Every id is followed by a comma, so the last character is dropped. For checked ids 3 and
        // 8 the builder holds "3,8," and the result is "3,8".
        String string = sb.toString();
        if(string.length() > 0){
            string = string.substring(0, string.length() - 1);
        }

        return string;
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendViewHolder holder, int position, @NonNull List<Object> payloads) {
        Object payload = null;
        if (payloads.size() > 0) {
            payload = payloads.get(0);
        }
        holder.bind(items.get(position), position, payload);
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendViewHolder holder, int position) {

    }

    @NonNull
    @Override
    public RecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecommendViewHolder(inflater.inflate(R.layout.item_recommend, parent, false));
    }

    class RecommendViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarView;
        TextView nameView;
        ImageView radioView;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            radioView = itemView.findViewById(R.id.radioButton);
            nameView = itemView.findViewById(R.id.name);
            TextView fansView = itemView.findViewById(R.id.fans);
            itemView.setOnClickListener(clickListener);
        }

        void bind(RecommendBean bean, int position, Object payload) {
            // The position is stored as the tag so the shared click listener can find the bean.
            itemView.setTag(position);
            if (payload == null) {
                ImageLoader.loadAvatar(context, bean.getAvatar(), avatarView);
                nameView.setText(bean.getUserNiceName());
            }

            radioView.setImageDrawable(bean.isChecked() ? checkedDrawable : uncheckedDrawable);
        }
    }
}
