/*
 * Uses the inherited gift-animation behaviour unchanged, except that it always reports landscape
 * orientation.
 */
package com.jalnorex.live.presenter;

import android.content.Context;
import android.view.View;

import com.jalnorex.common.views.GiftConbinView;
import com.jalnorex.live.custom.videoview.VideoGiftView;

public class VideoGiftPresenter extends  LiveGiftAnimPresenter{

    public VideoGiftPresenter(Context context, View rootView, VideoGiftView videoGiftView, GiftConbinView giftConbinView) {
        super(context, rootView, videoGiftView, giftConbinView);
    }

    @Override
    protected boolean isLandscape() {
        return true;
    }

}
