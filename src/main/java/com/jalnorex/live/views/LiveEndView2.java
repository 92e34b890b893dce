/*
 * End-of-live screen for a viewer: it shows the ended room's host, a refreshable two-column grid
 * of recommended rooms and a follow button. initViews must run before setLiveBean, which fills the
 * host header, stores the host uid, refreshes the grid and then asks the server for follow state.
 * The grid's DataHelper loads recommendations for the stored uid, parses them and caches them
 * under "liveEndRecmmend"; tapping an item leaves this room and opens the chosen one. The back
 * button ends or exits the live session depending on the hosting activity, and onDestroy cancels
 * the follow-state request.
 */
package com.jalnorex.live.views;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.callback2.ResultCallback2;
import com.jalnorex.common.utils.ClickUtils;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.common.views.BaseView;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveAnchorActivity;
import com.jalnorex.live.activity.LiveAudienceActivity;
import com.jalnorex.live.adapter.LiveRecommonedAdapter;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.live.utils.LiveListCache;

import java.util.ArrayList;
import java.util.List;

public class LiveEndView2 extends BaseView implements View.OnClickListener {

    private FrameAvatar frameAvatar;
    private ImageView avatarView;
    private TextView nameText;
    private TextView attentionView;
    protected CommonRefreshView refreshView;
    private LiveRecommonedAdapter adapter;
    /**
     * Host uid of the ended room, set by setLiveBean from a non-null bean; both the recommendation
     * request and the follow request read it, so it stays null until then.
     */
    private String currentUid;

    Handler handler = new Handler();
    Runnable runnable;

    public LiveEndView2(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_end_audience;
    }


    @Override
    public void initViews() {
        TextView timeLeftView = findView(R.id.time_left);
        avatarView = findView(R.id.avatar_1);
        frameAvatar = findView(R.id.avatar_2);
        nameText = findView(R.id.name);
        TextView durationView = findView(R.id.duration);
        TextView votesView = findView(R.id.votes);
        TextView watchNumView = findView(R.id.watch_num);
        findView(R.id.btn_back).setOnClickListener(this);
        findView(R.id.tv_change_list).setOnClickListener(this);
        attentionView = findView(R.id.tv_attention);
        refreshView = findView(R.id.refreshView);
        attentionView.setOnClickListener(this);

        // Two columns per row, scrolling vertically.
        refreshView.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<LiveBean>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onDataLoaded(List<LiveBean> data, int dataCount){
            }

            @Override
            public void cacheData(List<LiveBean> list, int page) {
                // The cache key is the same string passed to startAudienceActivity on item click,
                // together with the tapped position.
                LiveListCache.getInstance().putLiveList("liveEndRecmmend", list);

            }

            @Override
            public void onEnd() {

            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // The page argument p is not passed on, so every load sends the same request for
                // currentUid.
                LiveHttpApi.getRecommendList(currentUid, 2, callback);
            }

            @Override
            public List<LiveBean> parseData(String[] info) {
                // Only info[0] is parsed; a null or empty info array, or malformed JSON (logged),
                // yields an empty list instead of an exception.
                if (info != null && info.length > 0 && info[0] != null) {
                    try {
                        return JSON.parseArray(info[0], LiveBean.class);
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("LiveEndViewAudienceH:", e);
                    }
                }
                return new ArrayList<>();
            }

            @Override
            public RefreshAdapter<LiveBean> getAdapter() {
                // Built once on first request and reused on every later refresh, so the click
                // listener is attached only once.
                if (adapter == null) {
                    adapter = new LiveRecommonedAdapter(context);
                    adapter.setListener(new ItemClickListener<LiveBean>() {
                        @Override
                        public void onItemClick(LiveBean bean, int position) {
                            onRecommendClick(bean, "liveEndRecmmend", position);
                        }
                    });
                }
                return adapter;
            }
        });
    }

    /**
     * Must be called after initViews. currentUid is assigned before refresh() so that loadData
     * requests recommendations for this host.
     */
    public void setLiveBean(LiveBean liveBean, String from) {
        if (liveBean != null) {
            nameText.setText(liveBean.getUserNiceName());
            currentUid = liveBean.getUid();
            try {
                // The same avatar URL feeds the blurred background and the framed avatar; any
                // exception here is swallowed, so the refresh and follow check below still run.
                ImageLoader.loadBlurred(context, liveBean.getAvatar(), avatarView);
                frameAvatar.setAvatarAndFrame(liveBean.getAvatar(), liveBean.getFrameThumb());
                frameAvatar.setSignLayout(20,20,0);
            } catch (Exception e) {
            }
        }

        handler.postDelayed(new Runnable() {
            public void run() {
            }
        }, 500);
        // Runs even for a null bean, in which case loadData uses whatever currentUid was stored
        // earlier.
        refreshView.refresh();
        // The follow check needs the bean's uid, so a null bean stops here.
        if (liveBean == null) {
            return;
        }
        CommonHttpUtil.checkBlack(liveBean.getUid(),new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (info != null && info.length > 0 && info[0] != null) {
                    try {
                        JSONObject obj = JSON.parseObject(info[0]);
                        // The mode is only changed when the key is present; its absence leaves the
                        // global setting as it was.
                        if(obj.containsKey("is_pink_vip")) {
                            CommonAppConfig.getInstance().setCurrentMode(obj.getIntValue("is_pink_vip"));
                        }

                        // fastjson's getIntValue returns 0 for a missing key, so only an explicit
                        // "isattent": 1 counts as followed; every other value shows an enabled
                        // follow button.
                        boolean isFollow = obj.getIntValue("isattent") == 1 ;
                        if (isFollow) {
                            attentionView.setText(R.string.followed);
                            attentionView.setEnabled(false);
                        } else {
                            attentionView.setText(R.string.follow);
                            attentionView.setEnabled(true);
                        }
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("LiveEndViewAudienceH:", e);
                    }
                }
            }
        });
    }

    /**
     * Casts context to LiveAudienceActivity, so this only works when that activity hosts the view.
     * The current room is prepared for switching and exited before the new audience screen is
     * started with the tapped bean, its type and its grid position.
     */
    public void onRecommendClick(LiveBean bean,String from, int position){
        ((LiveAudienceActivity) context).prepareSwitchRoom();
        ((LiveAudienceActivity) context).exitLiveRoom();
        LiveAudienceActivity.startAudienceActivity(context, bean, bean.getType(), 0,
                "liveEndRecmmend", position, 0);
    }

    @Override
    public void onClick(View v) {
        // The fast-click guard applies to every button handled here, including back.
        if (ClickUtils.isFastClick()) {
            ToastUtils.showToast("too fast click");
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_change_list) {
            refreshView.refresh();
        } else if (id == R.id.btn_back) {
            // Under any other host context, back does nothing.
            if (context instanceof LiveAnchorActivity) {
                ((LiveAnchorActivity) context).stopLive();
            } else if (context instanceof LiveAudienceActivity) {
                ((LiveAudienceActivity) context).exitLiveRoom();
            }
        } else if (id == R.id.tv_attention) {
            // Follows the host in currentUid; only a result of 1 changes the button, and other
            // results leave it enabled for another try.
            CommonHttpUtil.setAttention(currentUid, new ResultCallback2<Integer>() {
                @Override
                public void onResult(Integer result) {
                    if (result == 1) {
                        attentionView.setText(R.string.followed);
                        attentionView.setEnabled(false);

                    }
                }
            });
        }
    }


    @Override
    public void onDestroy() {
        // Removes any pending callbacks and cancels the request tagged "checkBlack".
        if(handler!=null){
            handler.removeCallbacks(runnable);
        }
        LiveHttpApi.cancelRequest("checkBlack");
    }
}
