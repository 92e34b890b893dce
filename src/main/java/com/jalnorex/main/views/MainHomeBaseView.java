/*
 * Base for the home-page views: it holds a one-time first-load flag and a loaded flag, offers
 * empty refresh and pause hooks for subclasses to override, and sends a chosen live room to
 * whichever host activity the context turns out to be.
 */
package com.jalnorex.main.views;

import android.content.Context;
import android.view.ViewGroup;

import com.jalnorex.common.views.BaseView;
import com.jalnorex.live.activity.LiveAudienceActivity;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.main.activity.AttentionLiveActivity;
import com.jalnorex.main.activity.MainActivity;

public abstract class MainHomeBaseView extends BaseView {
    protected boolean firstLoad = true;
    private boolean loaded;

    public MainHomeBaseView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    public MainHomeBaseView(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    /**
     * 是否在这里请求数据
     */
    protected boolean consumeFirstLoad() {
        // Returns true only on the first call and false on every later call, so a request guarded
        // by it runs once per instance.
        if (firstLoad) {
            firstLoad = false;
            return true;
        }
        return false;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void refreshPage() {

    }

    public void pauseRefresh() {

    }

    public void enterLive(LiveBean bean, String classId, int position) {
        enterLiveRoom(bean, classId, position, 0);
    }

    public void enterLiveRoom(LiveBean bean, String classId, int position, int from) {
        // A MainActivity host also gets the from value and AttentionLiveActivity does not; any
        // other context starts the audience screen directly with zeros for the remaining
        // arguments.
        if (mContext instanceof MainActivity) {
            ((MainActivity) mContext).enterLive(bean, classId, position, from);
        } else if (mContext instanceof AttentionLiveActivity) {
            ((AttentionLiveActivity) mContext).showLive(bean, classId, position);
        } else {
            LiveAudienceActivity.startAudienceActivity(mContext, bean, 0, 0, classId, position, 0);
        }

    }
}
