/*
 * A paged contribution ranking for one target user, listing either likes received or coins
 * received, as chosen by the clickType argument. onCreateView reads the arguments and builds the
 * adapter once. It then configures a CommonRefreshView whose DataHelper requests each page from
 * the heart or consume endpoint and parses the response, and it starts the first load with
 * initData. Parsing has a side effect: when the response carries a "self" record with a nickname,
 * the viewer's own rank row is filled. onDestroy cancels a request tag chosen by the same
 * clickType test.
 */
package com.jalnorex.live.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.custom.GradeView;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.SexIconUtils;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.live.R;
import com.jalnorex.live.adapter.ContributeDialogListAdapter;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.LiveContributeListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看贡献榜
 */

public class ContributionFragment extends Fragment implements ItemClickListener<LiveContributeListBean> {

    protected CommonRefreshView refreshView;
    protected ContributeDialogListAdapter adapter;
    /**
     * Both values are passed to either request; streamId is passed only to the coin request.
     */
    private String type, toUid;
    /**
     * Any value other than 1 follows the coin path, including the 0 that getInt returns for a
     * missing key.
     */
    private int clickType;//点击类型：点赞1  金币赠送 0
    private String streamId;

    /**
     * Shows the rl_self row and fills it from the viewer's own record; parseData calls it with the
     * view this fragment inflated.
     */
    private void fillSelfRank(LiveContributeListBean item, View view) {
        View rlSelf = view.findViewById(R.id.rl_self);
        TextView rankIcon = view.findViewById(R.id.order);
        TextView rank = view.findViewById(R.id.tv_rank);
        FrameAvatar avatar = view.findViewById(R.id.avatar);
        TextView name = view.findViewById(R.id.name);
        TextView votes = view.findViewById(R.id.votes);
        ImageView sex = view.findViewById(R.id.sex);
        GradeView level = view.findViewById(R.id.level);
        rlSelf.setVisibility(View.VISIBLE);
        rankIcon.setText(String.valueOf(4));
        // Only isranking 1 shows a position, substituting the ranking into the rank_self format;
        // any other value shows the "not on list" text.
        if(item.getIsranking()==1){
            rank.setText(String.format(StringResources.getString(R.string.rank_self),item.getRanking()));
        }else{
            rank.setText(StringResources.getString(R.string.not_on_list));
        }

        // A missing header frame passes an empty frame thumb.
        avatar.setAvatarAndFrame(item.getAvatarThumb(), item.getHeader_frame() != null ? item.getHeader_frame().getThumb() : "");
        name.setText(item.getUserNiceName());
        // Likes show the heart total with a heart icon at the start; coins show the formatted coin
        // total and leave the icon unchanged.
        if (clickType == 1) {
            votes.setText(String.valueOf(item.getHeartTotal()));
            Drawable heartDrawable = getResources().getDrawable(R.mipmap.icon_live_heart);
            votes.setCompoundDrawablesRelativeWithIntrinsicBounds(heartDrawable, null, null, null);
        } else {
            votes.setText(FormatUtil.concat(item.getTotalCoinFormat()));
        }
        sex.setImageResource(SexIconUtils.getSexIcon(item.getSex()));
        level.setUserGrade(item.getLevel());
        // Users flagged as invisible on the list still show avatar, name and total, but their sex
        // icon and level are hidden.
        if (item.isList_invisible()){
            sex.setVisibility(View.GONE);
            level.setVisibility(View.GONE);
        }

    }

    @Override
    public void onItemClick(LiveContributeListBean bean, int position) {
        // Opens the tapped user's home page.
        RouteNavigator.openUserHome(getContext(), bean.getUid());
    }

    @SuppressLint("ResourceAsColor")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All four values come from the arguments; the stream id is stored under the key
        // "streamID".
        Bundle bundle = getArguments();
        type = bundle.getString("type");
        toUid = bundle.getString("toUid");
        streamId = bundle.getString("streamID");
        clickType = bundle.getInt("clickType");
        View view = inflater.inflate(R.layout.contributionfragment, null);
        // The adapter survives view recreation, so a later onCreateView reuses it with the first
        // clickType and listener.
        if (adapter == null) {
            adapter = new ContributeDialogListAdapter(getContext(), 0, clickType);
            adapter.setListener(this);
        }
        refreshView = view.findViewById(R.id.refreshView);
        // The empty layout is fetched after this call, so its tv_empty, when present, gets the
        // no-gift tip; a layout without that view keeps its own text.
        refreshView.setEmptyLayoutId(R.layout.view_no_data_contribute);
        View emptyLayout = refreshView.getmEmptyLayout();
        TextView emptyView = emptyLayout.findViewById(R.id.tv_empty);
        if (emptyView != null) {
            emptyView.setText(getString(R.string.not_received_gift_tip));
        }
        refreshView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<LiveContributeListBean>() {
            @Override
            public RefreshAdapter<LiveContributeListBean> getAdapter() {
                return adapter;
            }

            @Override
            public void onDataRefreshed(List<LiveContributeListBean> list, int dataCount) {
            }

            @Override
            public void onDataAppended(List<LiveContributeListBean> list, int dataCount) {

            }

            @Override
            public void requestPage(int p, HttpCallback callback) {
                // The page number p comes from the refresh view; likes use the heart endpoint
                // without streamId, while coins add it.
                if (clickType == 1) {
                    LiveHttpApi.getHeartContribution(type, toUid, p, callback);
                } else {
                    LiveHttpApi.getConsumeContribution(type, toUid, streamId, p, callback);
                }
            }

            @Override
            public List<LiveContributeListBean> parseData(String[] info) {
                // Only info[0] is read; null, empty or malformed input yields an empty list rather
                // than null.
                if (info != null && info.length > 0 && info[0] != null) {
                    try {
                        JSONObject json = JSON.parseObject(info[0]);
                        if (json == null) {
                            return new ArrayList<>();
                        }
                        List<LiveContributeListBean> listBean = JSON.parseArray(json.getString("list"), LiveContributeListBean.class);
                        // A "self" record without a nickname is ignored, leaving the own-rank row
                        // as the layout had it.
                        LiveContributeListBean user = JSON.parseObject(json.getString("self"), LiveContributeListBean.class);
                        long allTotalcoin = json.getLongValue("allTotalcoin");
                        if (user != null && !TextUtils.isEmpty(user.getUserNiceName())) {
                            fillSelfRank(user, view);
                        }
                        // A null list result is replaced with an empty one, so the refresh view
                        // always receives a list.
                        if (listBean == null) {
                            listBean = new ArrayList<>();
                        }
                        Log.e("log_result", listBean.toString());
                        return listBean;
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("LiveListContributeVH:", e);
                    }
                }
                return new ArrayList<>();
            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }
        });
        // Starts the first page request once the helper is in place.
        refreshView.initData();
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Picks the tag to cancel with the same clickType test that requestPage uses: the heart
        // list for 1, the consume list otherwise.
        if (clickType == 1) {
            LiveHttpApi.cancel("liveHeartList");
        } else {
            LiveHttpApi.cancel("liveConsumeList");
        }
    }
}
