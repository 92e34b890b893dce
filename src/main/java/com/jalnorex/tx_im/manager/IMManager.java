package com.jalnorex.tx_im.manager;

import com.jalnorex.common.utils.DebugLog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

/**
 * The app's session with Tencent IM, one per app.
 */
public class IMManager {
    private static final IMManager INSTANCE = new IMManager();

    public static IMManager getInstance() {
        return INSTANCE;
    }

    /**
     * Ends the IM session of the signed-in user; the result is only logged, since the app signs
     * out in any case.
     */
    public void logout() {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                DebugLog.log("IM logout success");
            }

            @Override
            public void onError(int code, String desc) {
                DebugLog.logError("IM logout", code + " " + desc);
            }
        });
    }
}
