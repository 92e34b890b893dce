/*
 * The audience list of a live room, paged through a CommonRefreshView; rooms of type "2" also get
 * a noble membership banner. onCreateView reads type, liveUid and roomId from the arguments, sets
 * up the banner and empty layout according to type, wires adapter clicks to the
 * AudienceListListener and starts loading with initData. Each page is requested from the audience
 * endpoint and parsed from "userlist", while "nums" is kept as the total. The refresh and append
 * callbacks report counts to the listener. In the anchor activity, a tip is shown once per
 * signed-in user.
 */
package com.jalnorex.live.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveAnchorActivity;
import com.jalnorex.live.adapter.LiveUserIconAdapter;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.LiveContributeListBean;
import com.jalnorex.live.bean.LiveUserGiftBean;

import java.util.ArrayList;
import java.util.List;

public class LiveAudienceListFragment extends Fragment implements ItemClickListener<LiveContributeListBean> {


    //直播间类型
    String type;
    //主播id
    String liveUid;
    String roomId;

    protected CommonRefreshView refreshView;
    protected LiveUserIconAdapter adapter;
    /**
     * The last "nums" value seen in any response; it is kept across refreshes, so a response
     * without "nums" still reports the earlier total.
     */
    String totalCount;
    /**
     * Receives selections and counts; it must be set before data arrives, because counts are
     * reported only as pages load and are not replayed later.
     */
    AudienceListListener listener;
    LinearLayout holder;
    ConstraintLayout nobleLayout;
    TextView nobleButton;
    ImageView nobleGradeIcon;
    TextView contentView;

    /**
     * Callbacks to the host: the selected user id or bean, the room's total count, the noble
     * member count, and a tap on the noble banner.
     */
    public interface AudienceListListener {
        void onUserIdSelected(String uid);

        void onUserSelected(UserBean bean);

        void onCountLoaded(String count);
        void onNobleCountChanged(String count);
        void onNobleOpenClicked();
    }


    /**
     * Opens the noble purchase page for this anchor, then tells the listener.
     */
    private void onNobleLayoutClick(View view) {
        RouteNavigator.openOpenNoble(getContext(), null, liveUid);
        listener.onNobleOpenClicked();
    }

    /**
     * Forwards the tapped item's id; a null bean or listener is ignored.
     */
    private void notifyUserIdSelected(LiveUserGiftBean bean, int pos) {
        if (listener != null && bean != null) {
            listener.onUserIdSelected(bean.getId());
        }
    }

    /**
     * Forwards the whole bean, which the listener receives as a UserBean.
     */
    private void notifyUserSelected(LiveUserGiftBean bean) {
        if (listener != null && bean != null) {
            listener.onUserSelected(bean);
        }
    }

    /**
     * Opens the tapped user's home page.
     */
    @Override
    public void onItemClick(LiveContributeListBean bean, int position) {
        RouteNavigator.openUserHome(getContext(), bean.getUid());
    }

    public void setListener(AudienceListListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ResourceAsColor")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_audience_list_fragment, null);
        refreshView = view.findViewById(R.id.refreshView);
        Bundle bundle = getArguments();
        type = bundle.getString("type");
        liveUid = bundle.getString("liveUid");
        roomId = bundle.getString("roomId");
        holder = view.findViewById(R.id.ll_holder);
        nobleLayout = view.findViewById(R.id.cl_open_nocle);
        nobleButton = view.findViewById(R.id.tv_open_noble);
        nobleGradeIcon = view.findViewById(R.id.iv_noble_grade);
        contentView = view.findViewById(R.id.tv_content);

        nobleLayout.setOnClickListener(v -> onNobleLayoutClick(v));
        //贵族直播间
        if (type.equals("2")) {
            nobleLayout.setVisibility(View.VISIBLE);
            holder.setBackgroundResource(R.mipmap.ic_live_audience_bottom_bg);
            // Members get a renew button, their expiry date and a level icon; the level string is
            // parsed as an int and used as the key into nobleLevelIcons, so "3" looks up entry 3.
            if (CommonAppConfig.getInstance().getUser().getIsOpenNoble()) {
                nobleButton.setText(StringResources.getString(R.string.renew_now));
                contentView.setText(StringResources.getFormattedString(R.string.noble_due_date,CommonAppConfig.getInstance().getUser().getNoble().getExpire_time() ));
                ImageLoader.loadResourceCopy(getContext(), CommonAppConfig.getInstance().nobleLevelIcons.get(Integer.parseInt(CommonAppConfig.getInstance().getUser().getNoble().getNoble_level())), nobleGradeIcon);
            } else {
                contentView.setText(StringResources.getString(R.string.noble_open_explain));
                nobleButton.setText(StringResources.getString(R.string.open_now));
            }
            // Noble rooms use a noble-specific empty state; other rooms get a plain white
            // background and the default empty state.
            refreshView.setEmptyLayoutId(R.layout.view_no_record_noble);
        } else {
            holder.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            nobleLayout.setVisibility(View.GONE);
            refreshView.setEmptyLayoutId(R.layout.layout_no_data_default);
        }
        adapter = new LiveUserIconAdapter(getContext(), type);
        // The adapter's item click reports only the id, while its action click reports the full
        // bean.
        adapter.setListener((bean, pos) -> notifyUserIdSelected(bean, pos));
        adapter.setActionListener((bean) -> notifyUserSelected(bean));
        refreshView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<LiveUserGiftBean>() {
            @Override
            public RefreshAdapter<LiveUserGiftBean> getAdapter() {
                return adapter;
            }

            @Override
            public void onRequestStart() {
            }

            @Override
            public void onDataRefreshed(List<LiveUserGiftBean> list, int dataCount) {
                // In noble rooms the count is the page's size; elsewhere the server total wins
                // when known, e.g. nums "120" with 20 rows reports "120", and no nums ever seen
                // reports "20".
                if (listener != null) {
                    if (type.equals("2")) {
                        listener.onNobleCountChanged(list.size() + "");
                    } else {
                        listener.onCountLoaded(TextUtils.isEmpty(totalCount) ? list.size() + "" : totalCount);
                    }
                }
            }

            @Override
            public void onDataAppended(List<LiveUserGiftBean> list, int dataCount) {
                if (listener != null) {
                    // Only noble rooms update on append, using the adapter's whole data size, e.g.
                    // 40 after a second page of 20 if the adapter holds both pages; other rooms
                    // keep the total from the last refresh.
                    if(adapter!=null&&type.equals("2")){
                        listener.onNobleCountChanged(adapter.getData().size() + "");
                    }
                }
            }

            // Pages are fetched by room id, anchor id and type, with the page number passed last.
            @Override
            public void requestPage(int p, HttpCallback callback) {
                //获取观众列表
                LiveHttpApi.getAudienceList(roomId,liveUid,type, callback,p);
            }

            @Override
            public List<LiveUserGiftBean> parseData(String[] info) {
                if (info != null && info.length > 0 && info[0] != null) {
                    try {
                        DebugLog.log("poke :" + info[0]);
                        JSONObject json = JSON.parseObject(info[0]);
                        // The total is captured before the list so that onDataRefreshed can prefer
                        // it over the page size.
                        if (json.containsKey("nums")) {
                            totalCount = json.getString("nums");
                        }
                        // Only info[0] is read; malformed JSON is logged and yields an empty list.
                        List<LiveUserGiftBean> beanList =JSON.parseArray( json.getString("userlist"), LiveUserGiftBean.class);
                        return beanList;
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("LiveUserIconF:", e);
                    }
                }
                return new ArrayList<>();
            }

            @Override
            public void onRequestEnd() {

            }
        });
        refreshView.initData();
        // The poke tip appears only when the host is the anchor activity, and only the first time
        // for each signed-in user id; the flag is saved when the tip is shown, so later openings
        // hide it.
        if (getContext() instanceof LiveAnchorActivity) {
            TextView textView = view.findViewById(R.id.tv_user_tip);
            String uid = CommonAppConfig.getInstance().getUserId();
            if (!PreferenceUtils.getInstance().getBoolean("first_user_poke_tip_" + uid)) {
                textView.setVisibility(View.VISIBLE);
                PreferenceUtils.getInstance().putBoolean("first_user_poke_tip_" + uid, true);
            } else {
                textView.setVisibility(View.GONE);
            }
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests under the "getUserList" tag when the fragment is destroyed.
        LiveHttpApi.cancel("getUserList");
    }
}
