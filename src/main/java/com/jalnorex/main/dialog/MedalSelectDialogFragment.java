/*
 * Presents a cancelable, fixed-size dialog with a three-column grid of medals for the user to pick
 * from. setMedals supplies the list and a slot index before the dialog is shown. On an item click,
 * the chosen medal and that same slot index go to the OnMedalSelectListener and the dialog closes.
 * A null or empty list shows a placeholder text instead of the grid, and the close button just
 * dismisses.
 */
package com.jalnorex.main.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.base.BaseDialogFragment;
import com.jalnorex.common.base.BasePresenter2;
import com.jalnorex.common.bean.BaseMedal;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.live.adapter.BaseMedalAdapter;
import com.jalnorex.main.R;

import java.util.List;

public class MedalSelectDialogFragment extends BaseDialogFragment implements ItemClickListener<BaseMedal> {
    private ImageView closeButton;
    private RecyclerView medalList;
    private TextView emptyView;
    private List<BaseMedal> medals;
    private BaseMedalAdapter adapter;
    /**
     * Not a position in medals. It is the index given to setMedals and is passed back unchanged in
     * every onMedalSelect call.
     */
    private int selectedIndex;
    private OnMedalSelectListener listener;
    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_medal_select;
    }
    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(R.style.dialogCenterAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        // 333 by 373 dp, converted to pixels for the screen density.
        params.width = DensityUtils.dp2px( 333);
        params.height = DensityUtils.dp2px(373);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
    @Override
    protected boolean isCancelableDialog() {
        return true;
    }
    /**
     * This dialog uses no presenter.
     */
    @Override
    public BasePresenter2 getPresenter() {
        return null;
    }
    public void setMedals(List<BaseMedal> list,int index) {
        this.medals = list;
        selectedIndex=index;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        closeButton = findView(R.id.dialog_medal_select_close);
        medalList = findView(R.id.dialog_medal_select_rv);
        emptyView = findView(R.id.dialog_medal_select_tv);
        medalList.setLayoutManager(new GridLayoutManager(context,3));
        // Null and empty lists both take the placeholder branch and create no adapter, so item
        // clicks can only come from the else branch.
        if (medals == null|| medals.size()<=0){
            emptyView.setVisibility(View.VISIBLE);
            medalList.setVisibility(View.GONE);
        }else {
            emptyView.setVisibility(View.GONE);
            medalList.setVisibility(View.VISIBLE);
            // The adapter is given a gray text color and reports clicks back to this fragment.
            adapter = new BaseMedalAdapter(context, medals, Color.parseColor("#666666"));
            adapter.setOnItemClickListener(this);
            medalList.setAdapter(adapter);
        }
        closeButton.setOnClickListener(v -> onCloseClick(v));
    }
    private void onCloseClick(View v) {
        dismiss();
    }
    /**
     * The clicked position is ignored. With no listener set, a click does nothing and the dialog
     * stays open.
     */
    @Override
    public void onItemClick(BaseMedal bean, int position) {
        if (listener!=null){
            listener.onMedalSelect(bean,selectedIndex);
            dismiss();
        }
    }
    public void setOnMedalSelectListener(OnMedalSelectListener listener) {
        this.listener=listener;
    }

    /**
     * Gets the tapped medal plus the slot index passed to setMedals.
     */
    public interface OnMedalSelectListener {
        void onMedalSelect(BaseMedal medal, int index);
    }
}
