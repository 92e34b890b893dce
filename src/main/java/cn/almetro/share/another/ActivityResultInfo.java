package cn.almetro.share.another;

import android.content.Intent;

/**
 * One activity result as delivered to an Rx subscriber of {@link AvoidOnResultFragment}.
 */
public class ActivityResultInfo {
    private final int resultCode;
    private final Intent data;

    public ActivityResultInfo(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
