/*
 * Shows a paged contribution ranking list with a pinned row for the current user. A
 * CommonRefreshView drives the paging. Its data helper picks one of three request calls, builds a
 * single ContributeListAdapter and reuses it, and parses each response into list rows. While
 * parsing, it also fills the self row and the total label. refreshData starts the first load only
 * once, page changes go to an optional ContributePageListener, and onDestroy cancels pending
 * requests by tag.
 */
package com.jalnorex.live.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.custom.GradeView;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.SexIconUtils;
import com.jalnorex.common.views.BaseView;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.live.R;
import com.jalnorex.live.adapter.ContributeListAdapter;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.LiveContributeListBean;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class ContributeListView extends BaseView implements ItemClickListener<LiveContributeListBean> {

    protected CommonRefreshView refreshView;
    protected ContributeListAdapter adapter;
    private String userId;
    private String targetId;
    private TextView totalText;
    /**
     * True until consumeFirstLoad first runs, so refreshData can start the initial load just once.
     */
    protected boolean firstLoad = true;
    private View selfLayout;
    private TextView orderText;
    private TextView rankText;
    private FrameAvatar avatar;
    private TextView nameText;
    private TextView votesText;
    private ImageView sexIcon;
    private GradeView gradeView;
    /**
     * Optional; when null, page changes are only recorded in page.
     */
    private ContributePageListener listener;

    /**
     * Last page number reported by the refresh view; starts at 1 before any page change.
     */
    private int page = 1;
    private String listType;
    private String source;
    /**
     * parseArgs has already set these fields from the same arguments during the base constructor,
     * and they have no initializers, so the assignments below store the same values again.
     */
    public ContributeListView(Context context, ViewGroup parentView, String userId, String targetId, TextView totalText, String listType, String source) {
        super(context, parentView, userId, targetId, totalText, listType, source);
        this.userId = userId;
        this.targetId = targetId;
        this.totalText = totalText;
        this.listType = listType;
        this.source = source;
    }

    /**
     * The base constructor builds the views, whose data helper reads these fields at once.
     */
    @Override
    protected void parseArgs(Object... args) {
        userId = (String) args[0];
        targetId = (String) args[1];
        totalText = (TextView) args[2];
        listType = (String) args[3];
        source = (String) args[4];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_list_page;
    }

    @Override
    public void initViews() {
        selfLayout = findViewById(R.id.rl_self);
        orderText = findViewById(R.id.order);
        rankText = findViewById(R.id.tv_rank);
        avatar = findViewById(R.id.iv_head);
        nameText = findViewById(R.id.name);
        votesText = findViewById(R.id.votes);
        sexIcon = findViewById(R.id.sex);
        gradeView = findViewById(R.id.level);

        refreshView = findViewById(R.id.refreshView);
        refreshView.setHeaderLayout(R.layout.item_contribute_list_head, 48);
        refreshView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<LiveContributeListBean>() {
            @Override
            public void requestData(int p, HttpCallback callback) {
                if (!userId.isEmpty()){
                    if (source.equals("contributeFromUserHome")) {
                        LiveHttpApi.getUserHomeContribute(userId, targetId, p,callback);
                    } else if (listType.equals("contributeAnchor")) {
                        CommonHttpUtil.getContribute("2",userId, targetId, p, callback);
                    } else {
                        CommonHttpUtil.getContribute("1",userId, targetId, p, callback);
                    }
                }
            }

            @Override
            public RefreshAdapter<LiveContributeListBean> getAdapter() {
                // The adapter is built once and reused. listType maps to a type:
                // "contributeAnchor" gives 2, "contributeRich" gives 1, anything else gives 0. The
                // second constructor argument is 0 only for the user-home source.
                if (adapter == null) {
                    int contributeType;
                    if (listType.equals("contributeAnchor")){
                        contributeType = 2;
                    } else if (listType.equals("contributeRich")) {
                        contributeType = 1;
                    } else {
                        contributeType = 0;
                    }
                    adapter = new ContributeListAdapter(context, !source.equals("contributeFromUserHome") ? 1 : 0, contributeType,false);
                    adapter.setListener(ContributeListView.this);
                }
                return adapter;
            }

            @Override
            public List<LiveContributeListBean> parseData(String[] info) {
                if (info != null && info.length > 0 && info[0] != null) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(info[0]);

                        List<LiveContributeListBean> list = JSON.parseArray(jsonObject.getString("list"), LiveContributeListBean.class);
                        LiveContributeListBean data = JSON.parseObject(jsonObject.getString("self"), LiveContributeListBean.class);
                        // getLongValue gives 0 when the key is missing, so the label would then
                        // show a total of 0.
                        long total = jsonObject.getLongValue("allTotalcoin");

                        if (totalText != null) {
                            // The total label is written only when userId is exactly "day"; in
                            // every other case it keeps its previous text.
                            if (userId.equals("day")) {
                                totalText.setText(MessageFormat.format("{0} {1} ", context.getString(R.string.total), total));
                            }
                        }

                        if (data != null) {
                            // A self record without a nickname counts as absent, and the self row
                            // is left as it was.
                            if (!TextUtils.isEmpty(data.getUserNiceName())) {
                                ContributeListView.this.showSelf(data);
                            }
                        }

                        Log.e("log_result",list.toString());
                        return list;
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("LiveListContributeVH:", e);
                    }
                }
                return new ArrayList<>();
            }

            @Override
            public void onRefreshStart() {

            }

            @Override
            public void onDataLoaded(List<LiveContributeListBean> list, int p) {

            }


            @Override
            public void onPageChanged(List<LiveContributeListBean> list, int p) {
                page = p;
                if (listener != null) {
                    listener.onPageSelected2(p);
                }
            }

            @Override
            public void onRefreshEnd() {

            }
        });
    }

    public int getPage() {
        return page;
    }

    /**
     * Returns true on the first call only and false afterwards, so one-time work runs exactly
     * once.
     */
    protected boolean consumeFirstLoad() {
        if (firstLoad) {
            firstLoad = false;
            return true;
        }
        return false;
    }

    /**
     * 榜单 显示 贡献榜单
     */
    private void showSelf(LiveContributeListBean self) {
        selfLayout.setVisibility(View.VISIBLE);
        // Ranking is parsed as an integer: "3" shows the order badge with 3, while "0" hides it.
        // The rank line depends on getIsranking instead.
        if (Integer.parseInt(self.getRanking()) > 0) {
            orderText.setVisibility(View.VISIBLE);
        } else {
            orderText.setVisibility(View.GONE);
        }
        orderText.setText(String.valueOf(self.getRanking()));
        if (self.getIsranking()==1){
            rankText.setText(String.format(context.getString(R.string.rank_self), self.getRanking()));
        }else {
            rankText.setText(context.getString(R.string.not_on_list));
        }
        // A missing header frame passes an empty frame URL, so only the avatar is set.
        avatar.setAvatarAndFrame(self.getAvatarThumb(), self.getHeader_frame()!=null?self.getHeader_frame().getThumb():"");
        nameText.setText(self.getUserNiceName());
        votesText.setText(self.getTotalCoinFormat());
        // Anchor lists show votes with a diamond icon; every other list type uses the coin icon.
        if (listType.equals("contributeAnchor")){
            Drawable drawable = context.getDrawable(R.mipmap.icon_diamond_draw);
            votesText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        } else{
            Drawable drawable = context.getDrawable(R.mipmap.rank_coin);
            votesText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        }

        sexIcon.setImageResource(SexIconUtils.getSexIcon(self.getSex()));
        gradeView.setUserGrade(self.getLevel());

        // Nothing here sets the grade and sex icons visible again, so once hidden they stay hidden
        // for later self rows in this view.
        if(self.isList_invisible()) {
            gradeView.setVisibility(View.GONE);
            sexIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // After the base cleanup, requests still pending under these two tags are cancelled.
        super.onDestroy();
        LiveHttpApi.cancel("liveConsumeList");
        CommonHttpUtil.cancel("getContribute");
    }

    /**
     * Returns true only when this call started the initial load. It needs a non-empty targetId and
     * an unused first-load flag. The flag is consumed before the refreshView check, so a null
     * refreshView on the first call makes every later call return false too.
     */
    public boolean refreshData() {
        if (!TextUtils.isEmpty(targetId)) {
            if (consumeFirstLoad()) {
                if (refreshView != null) {
                    refreshView.initData();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Passes a follow-state change to the adapter; before getAdapter has built it, the call is
     * ignored.
     */
    public void updateContribute(String id, int is_attention) {
        if (adapter != null) {
            adapter.updateAttention(id, is_attention);
        }
    }

    @Override
    public void onItemClick(LiveContributeListBean bean, int position) {
        // Tapping a row opens that user's home page by uid.
        RouteNavigator.openUserHome(context, bean.getUid());
    }

    public void setListener(ContributeListView.ContributePageListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the page owner to receive each page number the refresh view reports.
     */
    public interface ContributePageListener { void onPageSelected2(int position); }
}
