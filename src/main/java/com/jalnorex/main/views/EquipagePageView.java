/*
 * Shows one equipment-centre category as a two-column grid where the user picks an item and then
 * uses, stops or buys it. initView wires a CommonRefreshView whose helper fetches pages with
 * MainApi.getEquCenter and parses the "list" array. After each refresh it selects the first item
 * and sets the bottom button from that item's status. Tapping an item moves the selection and
 * relabels the button. The bottom button and the per-item use and stop actions both go through
 * changeEquipage, which reloads the list when the server answers with code 0. The adapter's
 * selected item and the button's current text are the state that onClick reads back.
 */
package com.jalnorex.main.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.common.views.KeyboardAwarePresenter;
import com.jalnorex.main.R;
import com.jalnorex.main.activity.ShoppingCarBuyActivity;
import com.jalnorex.main.activity.ShoppingPreActivity;
import com.jalnorex.main.adapter.EquipageAdapter;
import com.jalnorex.main.api.MainApi;
import com.jalnorex.main.bean.EquipageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 装备中心 车 房间
 */

public class EquipagePageView extends KeyboardAwarePresenter implements EquipageAdapter.OnEquipageClickListener, View.OnClickListener, ItemClickListener<EquipageBean> {

    /**
     * Category chosen by the caller, handled as 0, 1 or 2; it picks the category code sent to the
     * server and where a purchase leads.
     */
    private int pageType;
    private CommonRefreshView refreshView;
    private TextView bottomButton;
    private EquipageAdapter adapter;

    public EquipagePageView(Context context, ViewGroup parentView, int pageType) {
        super(context, parentView);
        this.pageType = pageType;
    }

    /**
     * Sends a use (action 1) or stop (action 2) request for the item. The server message is
     * toasted whatever the code, and only code 0 triggers a reload so the statuses on screen match
     * the server.
     */
    private void changeEquipage(int type, String id, int action) {
        MainApi.changeEquipment(type, id, action, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                ToastUtils.showToast( msg);
                if (code == 0){
                    refreshList();
                }
            }
        });
    }

    /**
     * A null bean hides the button. Status "0" shows the use label, "1" shows the stop label and
     * "2" hides it. Any other status leaves the button as it was. onClick later reads this label
     * back to decide the action.
     */
    private void updateBottomButton(EquipageBean bean) {
        if (bean == null) {
            bottomButton.setVisibility(View.GONE);
        } else {
            String statusStr = bean.getStatus();
            switch (statusStr) {
                case "0"://前往使用
                    bottomButton.setVisibility(View.VISIBLE);
                    bottomButton.setText(StringResources.getString(R.string.equipage_use));
                    break;
                case "1"://停止使用
                    bottomButton.setVisibility(View.VISIBLE);
                    bottomButton.setText(StringResources.getString(R.string.equipage_stop));
                    break;
                case "2":
                    bottomButton.setVisibility(View.GONE);
                    break;
            }

        }
    }

    @Override
    public void onItemClick(View view, int position, EquipageBean item, int type) {
        // type is the action code of the tapped control: 0 for use, 1 for stop, 2 for buy.
        switch (type) {
            case 0://点击使用
                changeEquipage(item.getType(), item.getId(), 1);
                break;
            case 1://点击停止
                changeEquipage(item.getType(), item.getId(), 2);
                break;
            case 2://点击购买
                // Items with mold "1" are bought through the noble page at the item's noble level
                // instead of through the shop.
                if (!TextUtils.isEmpty(item.getMold()) && item.getMold().equals("1")){
                    RouteNavigator.openOpenNoble(context,item.getNoble_level(),null);
                }else {
                    // pageType 0 buys directly with the item's price, name and swf. pageType 1
                    // opens the shop at tab 1 and pageType 2 at tab 2.
                    switch (pageType) {
                        case 0:
                            ShoppingCarBuyActivity.start(context, item.getPrice(), item.getName(), item.getSwf());
                            break;
                        case 1:
                            ShoppingPreActivity.startAtIndex(context, 1);
                            break;
                        case 2:
                            ShoppingPreActivity.startAtIndex(context, pageType);
                            break;
                    }
                }

                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_page_equipage;
    }

    @Override
    public void initView() {
        refreshView = findViewById(R.id.item_page_equipage_rv);
        bottomButton = findViewById(R.id.equipage_bottom_tv);
        bottomButton.setOnClickListener(this::onClick);
        // Two columns; the empty layout replaces the grid when a load returns no items.
        refreshView.setLayoutManager(new GridLayoutManager(context, 2));
        refreshView.setEmptyLayoutId(R.layout.layout_no_data_default);
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<EquipageBean>() {
            @Override
            public RefreshAdapter<EquipageBean> getAdapter() {
                // The adapter is created once and kept across calls, so its selected position
                // survives; the two listeners are set again on each call.
                if (adapter == null) {
                    adapter = new EquipageAdapter(context);

                }
                // Use, stop and buy buttons go to onItemClick. A tap on the item itself goes to
                // onItemClick, which changes the selection.
                adapter.setItemClickListener(EquipagePageView.this::onItemClick);
                adapter.setListener(EquipagePageView.this);
                return adapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // Maps pageType to the server's category code: 0 sends 2, 1 sends 1, and any other
                // value sends 3.
                MainApi.getEquCenter(pageType == 0 ? 2 : (pageType == 1 ? 1 : 3), p, callback);
            }

            @Override
            public List<EquipageBean> processData(String[] info) {
                List<EquipageBean> list = new ArrayList<>();
                // A null or empty response yields an empty list rather than an error; otherwise
                // the objects under the "list" key of the first info entry are parsed.
                if (null != info && info.length > 0 && null != info[0]) {
                    list.addAll(JSON.parseArray(JSON.parseObject(info[0]).getString("list"), EquipageBean.class));
                }
                return list;
            }

            @Override
            public void onLoadMoreSuccess(List<EquipageBean> list, int p) {

            }

            @Override
            public void onRefreshSuccess(List<EquipageBean> list, int p) {
                // An empty refresh touches neither the selection nor the button, so both keep
                // their earlier state.
                if (list != null && list.size() > 0) {
                    //默认选中第一个
                    if (adapter != null) {
                        adapter.setSelectedPosition(0);
                        updateBottomButton(list.get(0));
                    }
                }
            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
    }

    @Override
    public void onEnter() {
        // consumeFirstRun lets initData run only once. refreshList resets firstRun to allow one
        // more load.
        if (consumeFirstRun()) {
            if (refreshView != null)
                refreshView.initData();
        }
    }

    @Override
    public void onItemClick(EquipageBean bean, int position) {
        if (adapter != null){
            adapter.setSelectedPosition(position);
            updateBottomButton(bean);
        }
    }

    /**
     * 刷新数据
     */
    public void refreshList() {
        // Resetting firstRun makes the next consumeFirstRun call in onEnter succeed, so initData
        // runs again even though the page was already entered.
        firstRun = true;
        onEnter();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.equipage_bottom_tv) {
            if (adapter != null && adapter.getSelectedItem() != null) {
                EquipageBean bean = adapter.getSelectedItem();
                // The action is chosen by comparing the button's text with the two labels set in
                // updateBottomButton, so those strings must stay the only labels the button shows.
                if (StringResources.getString(R.string.equipage_use).equals(bottomButton.getText().toString())) {//前往使用
                    changeEquipage(bean.getType(), bean.getId(), 1);
                } else if (StringResources.getString(R.string.equipage_stop).equals(bottomButton.getText().toString())) {//停止使用
                    changeEquipage(bean.getType(), bean.getId(), 2);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both request tags are cancelled, covering a list load still running and a use or stop
        // change still in flight.
        MainApi.cancelRequest("getEquCenter");
        MainApi.cancelRequest("changeEqu");
    }
}
