/*
 * Shrinks its window to a 1x1 pixel at the top-left corner, opens the first live room cached under
 * "liveHome" if there is one, and then finishes.
 */
package com.jalnorex.main.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.live.activity.LiveAudienceActivity;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.live.utils.LiveListCache;

import java.util.List;

/**
 * 1x1 invisible page that opens the first cached home live room, then closes itself.
 */
@Route(path = "/main/BlankActivity")
public class BlankActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // The window is pinned at (0,0) with a size of 1x1, so it covers no visible content while
        // it is open.
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.height = 1;
        layoutParams.width = 1;
        window.setAttributes(layoutParams);

        // Only the first entry of the "liveHome" cache is used; an empty or missing list just
        // logs.
        List<LiveBean> liveBeanList  = LiveListCache.getInstance().getLiveList("liveHome");
        if (liveBeanList != null && !liveBeanList.isEmpty()){
            LiveBean liveBean = liveBeanList.get(0);
            if (liveBean != null) {
                // Opens the room with the GIFT_PACKAGE open type and the "liveHome" key that the
                // list was read from.
                LiveAudienceActivity.startAudienceActivityByOpenType(BlankActivity.this, liveBean,
                        0, 0, "liveHome", 0, 0, LiveAudienceActivity.OPEN_TYPE.GIFT_PACKAGE);
            }
        }else {
            DebugLog.log("u2u--> 跳转到空白页，处理跳转首页:无直播间开播，不处理");
        }
        // Finishes whether or not a room was opened.
        this.finish();

    }
}
