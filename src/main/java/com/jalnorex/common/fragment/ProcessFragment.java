/*
 * Fragment that runs an action once permissions are granted and passes an activity result on to a
 * callback. requestPermissionsThen runs the action at once if every permission is already held;
 * otherwise it stores the action and requests the permissions. onRequestPermissionsResult runs the
 * stored action only when all were granted, and shows a toast for the first refusal.
 * startActivityWithCallback stores a ResultCallback, which onActivityResult calls with the data on
 * RESULT_OK and through onCancel otherwise. Both paths use request code 0, and each keeps a single
 * pending item.
 */
package com.jalnorex.common.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.R;
import com.jalnorex.common.callback2.ResultCallback;
import com.jalnorex.common.utils.ToastUtils;

/**
 * 申请权限、启动界面获取结果的副界面，有回调
 */
public class ProcessFragment extends Fragment {

    /**
     * Set from getActivity() in onCreate; while it is null, the permission check fails and the
     * request path is taken instead.
     */
    private Context context;
    /**
     * Only one action is held, so a second request before the first result replaces it.
     */
    private Runnable pendingAction;
    private ResultCallback resultCallback;

    public ProcessFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The request code is ignored. The action is cleared whether or not it ran, so a later
        // result cannot run it again.
        if (allGranted(permissions, grantResults)) {
            if (pendingAction != null) {
                pendingAction.run();
            }
        }
        pendingAction = null;
    }

    private boolean hasPermissions(final String[] permissions) {
        return hasPermissionsIn(permissions, context);
    }

    private boolean hasPermissionsIn(final String[] permissions, final Context context) {
        if (context == null) {
            return false;
        }

        // An empty permissions array skips the loop and returns true, so the action runs at once.
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private boolean allGranted(final String[] permissions, final int[] grantResults) {
        // Stops at the first refusal, so only one toast shows. An empty result array counts as
        // refused.
        if (grantResults.length == 0) {
            return false;
        }
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // permissions and grantResults are read in parallel by the same index.
                showRefusedToast(permissions[i]);
                return false;
            }
        }
        return true;
    }

    private void showRefusedToast(String perm) {
        // Permissions not listed here show no toast. A coarse-location refusal also clears the
        // stored location.
        switch (perm) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                ToastUtils.showToastFromRes(R.string.permission_storage_refused);
                break;
            case Manifest.permission.RECORD_AUDIO:
                ToastUtils.showToastFromRes(R.string.permission_record_audio_refused);
                break;
            case Manifest.permission.READ_PHONE_STATE:
                ToastUtils.showToastFromRes(R.string.permission_read_phone_state_refused);
                break;
            case Manifest.permission.CAMERA:
                ToastUtils.showToastFromRes(R.string.permission_camera_refused);
                break;
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                ToastUtils.showToastFromRes(R.string.permission_location_refused);
                CommonAppConfig.getInstance().clearLocation();
                break;
        }
    }



    /**
     * After this, a late permission or activity result invokes nothing.
     */
    public void clearPending() {
        pendingAction = null;
        resultCallback = null;
    }

    public void requestPermissionsThen(final String[] permissions, final Runnable action) {
        // A null action returns early, so no permission request is made at all.
        if (action == null) {
            return;
        }
        if (hasPermissions(permissions)) {
            action.run();
        } else {
            pendingAction = action;
            requestPermissions(permissions, 0);
        }
    }

    public void startActivityWithCallback(final Intent intent, ResultCallback callback) {
        // Replaces any earlier callback; every launch uses request code 0.
        resultCallback = callback;
        super.startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code other than RESULT_OK, including a cancel, goes to onCancel. The callback
        // stays set afterwards and also receives later results until it is replaced or
        // clearPending runs.
        if (resultCallback != null) {
            if (resultCode == Activity.RESULT_OK) {
                resultCallback.onResult(data);
            } else {
                resultCallback.onCancel();
            }
        }
    }
}
