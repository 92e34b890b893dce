/*
 * Shows a two-column grid of shop goods whose source and purchase flow depend on goodsType: 0 uses
 * the car endpoints, 1 the Liang endpoints, and any other value the frame endpoints. The data
 * helper loads each page and parses it into CarBean items for a single reused ShopItemAdapter. A
 * buy tap for type 0 hands off to ShoppingCarBuyActivity. For the other types the tap checks the
 * item, compares the user's coin balance with the first price, then shows either a purchase
 * confirmation or a prompt to open the coin page. A successful purchase reloads the grid, and
 * onDestroy cancels the requests by tag.
 */
package com.jalnorex.main.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.common.views.KeyboardAwarePresenter;
import com.jalnorex.main.R;
import com.jalnorex.main.activity.ShoppingCarBuyActivity;
import com.jalnorex.main.adapter.ShopItemAdapter;
import com.jalnorex.main.api.MallApi;
import com.jalnorex.main.bean.CarBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城商品列表
 */
public class ShopGoodsView extends KeyboardAwarePresenter implements ShopItemAdapter.OnBuyClickListener {

    private CommonRefreshView refreshView;
    private ShopItemAdapter shopAdapter;
    /**
     * The contacts layout is reused, so initView hides its top bar.
     */
    private View llTop;
    /**
     * Fixed at construction; chooses the list request, the adapter flag, the buy flow and the tags
     * cancelled on destroy.
     */
    private int goodsType;

    public ShopGoodsView(Context context, ViewGroup parentView, int goodsType) {
        super(context, parentView);
        this.goodsType = goodsType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_contacts_friend;
    }

    @Override
    public void initView() {
        llTop = findViewById(R.id.ll_top);
        llTop.setVisibility(View.GONE);
        refreshView = findViewById(R.id.refreshView);
        refreshView.setEmptyLayoutId(R.layout.view_no_contacts);
        // Two items per row.
        refreshView.setLayoutManager(new GridLayoutManager(context, 2));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<CarBean>() {

            @Override
            public void onRefreshFailure() {
            }

            @Override
            public RefreshAdapter<CarBean> getAdapter() {
                if (shopAdapter == null) {
                    // The adapter's flag is true only for goodsType 1.
                    shopAdapter = new ShopItemAdapter(context, goodsType == 1);
                    shopAdapter.setListener(ShopGoodsView.this);
                }
                return shopAdapter;
            }

            @Override
            public void onRefreshSuccess(List<CarBean> list, int count) {

            }

            @Override
            public void onLoadMoreSuccess(List<CarBean> list, int count) {

            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // p is the page index from the refresh view; any type other than 0 or 1 falls
                // through to the frame list.
                if (goodsType == 0) {
                    MallApi.getCarsList(p, callback);
                } else if (goodsType == 1) {
                    MallApi.getLiangList(p, callback);
                } else {
                    MallApi.getFrameList(p, callback);
                }
            }

            @Override
            public List<CarBean> processData(String[] obj) {
                List<CarBean> list = new ArrayList<>();
                if (obj != null && obj.length > 0) {
                    try {
                        // Unlike the contacts views, the whole array arrives in obj[0] and is
                        // parsed directly.
                        list = JSON.parseArray(obj[0], CarBean.class);
                    } catch (JSONException e) {
                        // On a parse error the error is logged and the page yields the empty list
                        // created above.
                        JsonLogger.logJsonError("ContactsFansVH:", e);
                    }
                }
                return list;
            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
    }

    @Override
    public void onBuyClick(View v, final CarBean carBean) {
        if (goodsType == 0) {
            // Type 0 passes the item's full price list, name and swf to the buy screen, with no
            // status or balance check here.
            ShoppingCarBuyActivity.start(context, carBean.getPrice(), carBean.getName(), carBean.getSwf());
        } else if (goodsType == 1) {
            // A status of "1", a missing or empty price list, or a null first-price coin each end
            // the tap with no feedback.
            if (carBean.getStatus().equals("1")) {
                return;
            }
            if (carBean.getPrice() == null || carBean.getPrice().size() <= 0) {
                return;
            }
            if (carBean.getPrice().get(0).getCoin() == null) {
                return;
            }
            // Only the first price counts. With a balance of "500" and a coin of "300" the
            // confirmation opens; with "200" against "300" the coin prompt opens. A non-numeric
            // value ends the tap silently in the empty catch.
            try {
                int myCoin = Integer.parseInt(CommonAppConfig.getInstance().getUser().getCoin());
                int coin = Integer.parseInt(carBean.getPrice().get(0).getCoin());
                if (myCoin >= coin) {
                    DialogUtils.showBoldTitleDialog(context, StringResources.getString(com.jalnorex.main.R.string.sure_buy),
                            StringResources.getString(com.jalnorex.main.R.string.cancel),
                            StringResources.getString(com.jalnorex.main.R.string.sure), false, new DialogUtils.CancelListener() {
                                @Override
                                public void onConfirm(Dialog dialog, String tip) {
                                    // Buys the item at its first price; code 0 reloads the grid
                                    // and shows the success toast, while any other code shows the
                                    // server's message.
                                    MallApi.setLiangList(carBean.getId(), carBean.getPrice().get(0).getId(), new HttpCallback() {
                                        @Override
                                        public void onSuccess(int code, String msg, String[] info) {
                                            if (code == 0) {
                                                refreshView.refresh();
                                                ToastUtils.showToastFromRes(R.string.buy_success);
                                            } else {
                                                ToastUtils.showToast(msg);
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                } else {
                    // Insufficient balance: confirming only opens the coin page, and nothing is
                    // bought.
                    DialogUtils.showConfirmDialog(context, context.getString(com.jalnorex.live.R.string.coin_need_to_pay), new DialogUtils.ConfirmListener() {
                        @Override
                        public void onConfirm(Dialog dialog, String tip) {
                            RouteNavigator.openMyCoin(context);
                        }
                    });
                }
            } catch (NumberFormatException e) {

            }
        } else {
            // Same checks and balance comparison as type 1; a confirmed purchase goes through
            // buyGoods.
            if (carBean.getStatus().equals("1")) {
                return;
            }
            if (carBean.getPrice() == null || carBean.getPrice().size() <= 0) {
                return;
            }
            if (carBean.getPrice().get(0).getCoin() == null) {
                return;
            }
            try {
                int myCoin = Integer.parseInt(CommonAppConfig.getInstance().getUser().getCoin());
                int coin = Integer.parseInt(carBean.getPrice().get(0).getCoin());
                if (myCoin >= coin) {
                    DialogUtils.showBoldTitleDialog(context, StringResources.getString(com.jalnorex.main.R.string.sure_buy),
                            StringResources.getString(com.jalnorex.main.R.string.cancel),
                            StringResources.getString(com.jalnorex.main.R.string.sure), false, new DialogUtils.CancelListener() {
                                @Override
                                public void onConfirm(Dialog dialog, String tip) {
                                    buyGoods(carBean.getId(), carBean.getPrice().get(0).getId());
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                } else {
                    DialogUtils.showConfirmDialog(context, context.getString(com.jalnorex.live.R.string.coin_need_to_pay), new DialogUtils.ConfirmListener() {
                        @Override
                        public void onConfirm(Dialog dialog, String tip) {
                            RouteNavigator.openMyCoin(context);
                        }
                    });
                }
            } catch (NumberFormatException e) {

            }
        }
    }

    /**
     * Buys through setFrame. Only code 0 with a non-empty info array continues: it calls onEnter,
     * which reloads only while the view is attached, then shows the success toast. Any other
     * response returns without a message.
     */
    private void buyGoods(String id, String priceId) {
        MallApi.setFrame(id, priceId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code != 0 || info == null || info.length <= 0) {
                    return;
                }
                if (code == 0) {
                    onEnter();
                    ToastUtils.showToastFromRes(R.string.buy_success);
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    @Override
    public void onEnter() {
        // No refresh happens until the view has been added to its page.
        if (contentView == null || contentView.getParent() == null) {
            return;
        }
        // Guards against onEnter running before initView has created the list.
        if (refreshView != null) {
            refreshView.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only the tags for the requests this goodsType can issue.
        if (goodsType == 0) {
            MallApi.cancelRequest("getCarsList");
        } else if (goodsType == 1) {
            MallApi.cancelRequest("getLiangList");
            MallApi.cancelRequest("setLiangList");
        } else {
            MallApi.cancelRequest("getFrameList");
            MallApi.cancelRequest("setFrame");
        }

    }
}
