package cn.almetro.share.another;

import android.content.Intent;

/**
 * Starting activities for a result without overriding onActivityResult in the caller; the work is
 * done by {@link AvoidOnResultFragment}.
 */
public class AvoidOnResult {

    /**
     * Receives the result of one started activity.
     */
    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }
}
