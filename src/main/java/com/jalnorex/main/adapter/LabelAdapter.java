/*
 * Shows groups of impression labels, one row per LabelBean, each laid out in a wrapping flexbox
 * list driven by a fresh LabelChildAdapter. Row 0 is the user's own group: it is editable, shows a
 * count out of 10, and becomes currentPosition when bound. Picking a label in another row calls
 * addLabel, which appends it to row 0, records its id in selectedIds and remembers the source row
 * by name in labelCounts. Removing a label from row 0 calls removeLabel, which reverses those
 * steps and rebinds the source row; both end by calling OnLabelChangeListener.
 */
package com.jalnorex.main.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.bean.ImpressBean;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.live.bean.LabelBean;
import com.jalnorex.main.R;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LabelAdapter extends RefreshAdapter<LabelBean> {
    /**
     * Ids of the labels in row 0, in insertion order; seeded once by initIds, then kept in step by
     * addId and removeId.
     */
    private LinkedList<Integer> selectedIds = new LinkedList<>();
    private OnLabelChangeListener listener;
    /**
     * Maps a label name to the row it was picked from, created on the first add; a second label
     * with the same name overwrites the earlier entry.
     */
    private Map<String, Integer> labelCounts;
    private int currentPosition;

    protected LabelAdapter() {
        super(null);
    }

    public void setOnLabelChangeListener(OnLabelChangeListener listener) {
        this.listener = listener;
    }

    private void initIds(List<ImpressBean> labels) {
        // Seeding only while selectedIds is empty keeps later binds of row 0 from adding the same
        // ids twice.
        if (labels == null || labels.size() == 0 || selectedIds.size() > 0) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            selectedIds.add(labels.get(i).getId());
        }
    }

    /**
     * Left empty because the payload overload below does the binding, and RecyclerView calls that
     * overload.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Only the first payload is taken, or null when there is none.
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        ((LabelViewHolder) holder).bind(data.get(position), position, payload);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LabelViewHolder(inflater.inflate(R.layout.item_label, parent, false));
    }


    private boolean addLabel(ImpressBean bean, int position) {
        // Fails when currentPosition does not index an existing row, for example with an empty
        // data list, so the child row leaves the tapped label as it was.
        if (currentPosition == -1 || data == null || data.size() <= currentPosition) {
            return false;
        }
        List<ImpressBean> children = data.get(currentPosition).getLabel_list();
        int count = children.size();
        // Row 0 holds at most 10 labels: with 10 already there a toast is shown and false is
        // returned, so the child row does not restyle the tapped label.
        if (count >= 10) {
            ToastUtils.showToastFromRes(R.string.most_label_tip);
            return false;
        }
        bean.setCheck(1);
        children.add(bean);
        addId(bean.getId());
        // Rebinding row 0 rebuilds its child list and updates its n/10 count.
        notifyItemChanged(currentPosition);
        if (labelCounts == null) {
            labelCounts = new HashMap<>();
        }
        // Remembers the source row so removeLabel can refresh it later.
        labelCounts.put(bean.getName(), position);
        if (listener != null) {
            listener.onChanged();
        }
        return true;
    }

    private void removeLabel(ImpressBean bean, int position) {
        if (currentPosition == -1 || data == null || data.size() <= currentPosition) {
            return;
        }
        List<ImpressBean> children = data.get(currentPosition).getLabel_list();
        // Clearing the check lets the label show as unselected and be picked again once its source
        // row rebinds.
        bean.setCheck(0);
        removeId(bean.getId());
        children.remove(bean);
        notifyItemChanged(currentPosition);
        Integer updatePosition = null;
        if (labelCounts != null) {
            updatePosition = labelCounts.get(bean.getName());
            labelCounts.remove(bean.getName());
        }
        if (updatePosition != null) {
            // The source row is rebound so the label there becomes tappable again.
            notifyItemChanged(updatePosition);
        }
        if (listener != null) {
            listener.onChanged();
        }
    }

    private void addId(int id) {
        selectedIds.add(id);
    }

    /**
     * Finds the first matching id and removes it by index; the int argument selects
     * LinkedList.remove(int index), not removal of an equal Integer.
     */
    private void removeId(int id) {
        int removePosition = -1;
        for (int i = 0, count = selectedIds.size(); i < count; i++) {
            if (id == selectedIds.get(i)) {
                removePosition = i;
                break;
            }
        }
        if (removePosition != -1) {
            selectedIds.remove(removePosition);
        }
    }

    class LabelViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView countText;
        RecyclerView recyclerView;

        public LabelViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_name);
            countText = itemView.findViewById(R.id.tv_label_count);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }

        void bind(LabelBean bean, int position, Object payload) {
            String title = bean.getLabel_title();
            // Position 0 is always treated as the user's own group.
            boolean mine = (position == 0);
            titleText.setText(title);
            countText.setVisibility(mine ? View.VISIBLE : View.GONE);
            List<ImpressBean> children = bean.getLabel_list();
            // 我的标签列表特殊处理
            if (mine) {
                currentPosition = position;
                initIds(children);
                // For example, 3 labels show as "3/10".
                countText.setText(MessageFormat.format("{0}/{1}", children.size(), "10"));
            }
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
            //设置主轴排列方式
            layoutManager.setFlexDirection(FlexDirection.ROW);
            //设置是否换行
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            layoutManager.setAlignItems(AlignItems.STRETCH);
            recyclerView.setLayoutManager(layoutManager);
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            // A new layout manager and child adapter are made on every bind, so the listener below
            // always carries this bind's position.
            LabelChildAdapter adapter = new LabelChildAdapter(context, mine);
            recyclerView.setAdapter(adapter);
            adapter.resetData(children);
            adapter.setListener(new LabelChildAdapter.OnLabelActionListener() {
                @Override
                public boolean onLabelSelect(ImpressBean label, boolean editable) {
                    // position is this row's index; addLabel stores it so a later removal can
                    // refresh this row.
                    return addLabel(label, position);
                }

                @Override
                public void onLabelRemove(ImpressBean label, boolean editable) {
                    removeLabel(label, position);
                }
            });
        }
    }

    public interface OnLabelChangeListener {

        void onChanged();

    }
}
