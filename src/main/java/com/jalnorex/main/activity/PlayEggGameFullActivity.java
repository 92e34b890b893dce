/*
 * Shows the egg game dialog full screen for the JSON string that start() puts into the "egg_data"
 * extra. onCreate parses that string and shows a non-cancelable dialog with a live id of "0".
 * Closing the dialog or pressing back finishes the activity, and a pending "getEggInfo" request is
 * cancelled on destroy.
 */
package com.jalnorex.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.dialog.CrazyEggDialogFullFragment;
import com.jalnorex.main.R;

public class PlayEggGameFullActivity extends AbsActivity {

    /**
     * Kept at "0" and passed unchanged as the live id.
     */
    private String liveId = "0";
    private CrazyEggDialogFullFragment eggDialog;

    public static void start(Context context, String eggData) {
        Intent intent = new Intent(context, PlayEggGameFullActivity.class);
        intent.putExtra("egg_data", eggData);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_egggame_full;
    }

    public void showEggGame() {
        String data = getIntent().getStringExtra("egg_data");
        try {
            JSONObject obj = JSON.parseObject(data);
            // When the payload yields no object, no dialog is shown and the activity stays open on
            // its own layout.
            if (obj == null) {
                return;
            }
            eggDialog = new CrazyEggDialogFullFragment();
            // Back presses and outside taps don't dismiss the dialog, so the close listener is the
            // intended way out, and it finishes the host activity.
            eggDialog.setCancelable(false);
            eggDialog.setOnCloseListener(() -> {
                finish();
            });
            eggDialog.setEggData(liveId, obj);
            eggDialog.show(getSupportFragmentManager(), "CrazyEggDialogFragment");
        } catch (Exception e) {
            // Malformed JSON is only logged, leaving the activity open without a dialog.
            DebugLog.log("egg json转换错误:" + e.getMessage());
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the base activity is set up before the dialog is added
        // through the fragment manager.
        showEggGame();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LiveHttpApi.cancelRequest("getEggInfo");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // Consuming the back key after finish() stops it from reaching the default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
