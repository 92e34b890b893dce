/*
 * Launches each floating light with a randomly chosen icon and a randomly chosen path from the
 * base animator's paths.
 */
package com.jalnorex.live.presenter;

import android.content.Context;
import android.view.ViewGroup;

import com.jalnorex.common.utils.LiveChatSpans;
import com.jalnorex.common.utils.RandomUtil;
import com.jalnorex.live.LiveRoomType;
import com.jalnorex.live.custom.LiveLightView;

/**
 * 随机样式，随机发射
 */
public class RandomLightPresenter extends FloatingLightAnimator {
    public RandomLightPresenter(Context context, ViewGroup parentView, LiveRoomType liveRoomType) {
        super(context, parentView, liveRoomType);
    }

    @Override
    protected void animate() {
        LiveLightView lightView = obtainLight();
        if (lightView != null) {
            // The icon index is randomInt(5) plus one, and the path is picked with randomInt(6). A
            // null from obtainLight skips this launch.
            lightView.setImageResource(LiveChatSpans.LiveIconRes.getLightIcon(new RandomUtil().randomInt(5) + 1));
            lightView.start(paths[new RandomUtil().randomInt(6)]);
        }
    }
}
