/*
 * Lists share targets before going live and keeps at most one of them selected; checkedPosition
 * tracks it, with -1 meaning none. The targets come from the app config's share type when a config
 * exists, and the list stays empty otherwise. Tapping a row toggles its selection and refreshes
 * only the rows it affects. getSelectedType returns the selected target's type, or null.
 */
package com.jalnorex.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.almetro.share.mob.MobBean;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.ConfigBean;
import com.jalnorex.live.R;

import java.util.ArrayList;
import java.util.List;

public class LiveReadyShareAdapter extends RecyclerView.Adapter<LiveReadyShareAdapter.ShareViewHolder> {
    private LayoutInflater inflater;
    private List<MobBean> shares = new ArrayList<>();
    private View.OnClickListener itemClickListener;
    /**
     * Index into shares of the single checked item, or -1 when nothing is selected.
     */
    private int checkedPosition = -1;


    public LiveReadyShareAdapter(Context context) {
        ConfigBean configBean = CommonAppConfig.getInstance().getConfig();
        if (configBean != null) {
            shares.addAll(MobBean.getLiveReadyShareTypeList(configBean.getShareType()));
        }
        inflater = LayoutInflater.from(context);
        this.itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object object = v.getTag();
                if (object != null) {
                    int position = (int) object;
                    // Tapping the checked item unchecks it and clears the selection. Example: with
                    // item 1 checked, tapping 3 unchecks 1 and checks 3, and tapping 3 again
                    // leaves nothing checked.
                    if (position == checkedPosition) {
                        shares.get(position).setChecked(false);
                        notifyItemChanged(position);
                        checkedPosition = -1;
                    } else {
                        // The bounds check skips unchecking when nothing was selected (-1).
                        if (checkedPosition >= 0 && checkedPosition < shares.size()) {
                            shares.get(checkedPosition).setChecked(false);
                            notifyItemChanged(checkedPosition);
                        }
                        shares.get(position).setChecked(true);
                        notifyItemChanged(position);
                        checkedPosition = position;
                    }
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return shares.size();
    }

    /**
     * 获取当前选择的类型 可能没有选中 就会是null
     */
    public String getSelectedType() {
        // Uses the same bounds check as the click handler, so -1 or an index past the end yields
        // null.
        if (checkedPosition >= 0 && checkedPosition < shares.size()) {
            return shares.get(checkedPosition).getType();
        }
        return null;
    }

    @NonNull
    @Override
    public ShareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShareViewHolder(inflater.inflate(R.layout.item_live_ready_share, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShareViewHolder holder, int position) {
        holder.bind(shares.get(position), position);
    }

    class ShareViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;

        public ShareViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.img);
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(MobBean type, int position) {
            // The tag is the position, which the click listener reads back to index shares.
            itemView.setTag(position);
            // icon1 is drawn for the checked state and icon2 otherwise.
            if (type.isChecked()) {
                iconView.setImageResource(type.getIcon1());
            } else {
                iconView.setImageResource(type.getIcon2());
            }
        }
    }

}
