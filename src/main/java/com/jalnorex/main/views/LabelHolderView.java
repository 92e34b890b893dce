/*
 * Shows a set of labels as wrapping rows of chips and marks the ones whose ids the caller already
 * picked. It keeps the check marks in step as labels are removed, either through the adapter's
 * listener or through uncheckItem.
 */
package com.jalnorex.main.views;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.bean.ImpressBean;
import com.jalnorex.live.bean.LabelBean;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.LabelChildAdapter;

import java.util.LinkedList;
import java.util.List;

public class LabelHolderView extends MainHomeBaseView {

    
    private RecyclerView recyclerView;
    private LabelChildAdapter labelAdapter;


    public LabelHolderView(Context context, ViewGroup parentView){
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_label_holder;
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        
    }
    
    public void bindLabels(LabelBean data,LabelChildAdapter.OnLabelActionListener listener,LinkedList<Integer> labels){
        List<ImpressBean> label_list = data.getLabel_list();
        // Only sets check to 1 for ids found in labels; labels not in the list keep whatever check
        // value they already had.
        for (int i = 0; i < label_list.size(); i++) {
        	if(labels.contains(label_list.get(i).getId())){
        		label_list.get(i).setCheck(1);
        	}
        }
        final FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
        manager.setFlexDirection(FlexDirection.ROW); //排列方式
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setAlignItems(AlignItems.STRETCH);
        recyclerView.setLayoutManager(manager);
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Each bind makes a new adapter, replacing any earlier one and its data.
        labelAdapter = new LabelChildAdapter(context,false);
        recyclerView.setAdapter(labelAdapter);
        
        labelAdapter.resetData(label_list);
        
        labelAdapter.setListener(listener);
        labelAdapter.setListener(new LabelChildAdapter.OnLabelActionListener() {
            @Override
            public boolean onLabelSelect(ImpressBean item, boolean isSelf) {
                // Selection is left to the caller's listener, and its return value is passed back
                // to the adapter.
                return listener.onLabelSelect(item,isSelf);
            }

            @Override
            public void onLabelRemove(ImpressBean item, boolean isSelf) {
                listener.onLabelRemove(item,isSelf);
        				// After the caller handles the removal, the item is unchecked here and
        				// only its row is redrawn, found by its index in the adapter data.
        				item.setCheck(0);
        				LabelHolderView.this.labelAdapter.notifyItemChanged(LabelHolderView.this.labelAdapter.getData().indexOf(item));
            }
        });
    }

	// 根据删除的标签更新状态（备注选择标签）
	public void uncheckItem(ImpressBean item) {
		RefreshAdapter<ImpressBean> adapter = labelAdapter;
		// Does nothing until bindLabels has created the adapter. Otherwise only the first item
		// with a matching id is unchecked and redrawn.
		if(adapter == null) {
			return;
		}
		List<ImpressBean> data = adapter.getData();
		for (int j = 0; j < data.size(); j++) {
			if(data.get(j).getId() == item.getId()) {
				data.get(j).setCheck(0);
				labelAdapter.notifyItemChanged(j);
				break;
			}
		}
		
		
	}

}
