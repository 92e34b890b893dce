/*
 * Reads the installed app's version from the package manager, compares dotted version strings,
 * shows an update dialog and sends the user to an app store. showUpdateDialog saves the ConfigBean
 * in a static field. The fallback branch of openAppStore reads that field, so showUpdateDialog
 * must run before a fallback can happen. The dialog is also kept in a static field, so a second
 * request is ignored while one is still showing. clearDialog drops that reference.
 */
package com.jalnorex.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.bean.ConfigBean;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.dialog.UpdateDialog;

public class AppUpdateHelper {

    /**
     * Last dialog created by showUpdateDialog. It is checked before a new dialog is built, so two
     * update dialogs never stack.
     */
    private static UpdateDialog updateDialog;

    private static ConfigBean config;

    public static void clearDialog() {
        updateDialog = null;
    }

    private static String sVersionName;
    private static int sVersionCode;

    public static String getVersionName() {
        // The name is cached after the first successful lookup. If the lookup throws, the field
        // stays null and the next call tries again.
        if (TextUtils.isEmpty(sVersionName)) {
            try {
                PackageManager manager = CommonAppContext.instance.getPackageManager();
                PackageInfo info = manager.getPackageInfo(CommonAppContext.instance.getPackageName(), 0);
                sVersionName = info.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sVersionName;
    }

    /**
     * Unlike getVersionName, this queries the package manager on every call. On failure it returns
     * the last stored code, which starts at 0.
     */
    public static int getVersionCode() {
        try {
            PackageManager manager = CommonAppContext.instance.getPackageManager();
            PackageInfo info = manager.getPackageInfo(CommonAppContext.instance.getPackageName(), 0);
            sVersionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sVersionCode;
    }

    /**
     * Returns true when the installed version is equal to or newer than the argument, for example
     * argument "1.2" with installed "1.3". It also returns true when the argument is empty or the
     * installed name cannot be read.
     */
    public static boolean isVersionAtMost(String atMostVersion) {
        if (TextUtils.isEmpty(atMostVersion)) {
            return true;
        }

        String currentVersion = getVersionName();
        if (TextUtils.isEmpty(currentVersion)) {
            return true;
        }
        return isVersionNotNewer(atMostVersion, currentVersion);
    }

    public static void openAppStore(Context context) {
        try {
            Intent preferred = new Intent(Intent.ACTION_VIEW);
            preferred.setData(Uri.parse("market://details?id=" + context.getPackageName()));
            // Pins the market: URI to the Google Play app. If no activity resolves it, the else
            // branch builds a plain VIEW intent instead.
            preferred.setPackage("com.android.vending");
            preferred.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (preferred.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(preferred);
            } else {
                Intent fallback = new Intent(Intent.ACTION_VIEW);
                // The fallback prefers the server-supplied androidUrl and otherwise uses the Play
                // web page. If neither intent resolves, nothing is started and the call returns
                // silently.
                if (!TextUtils.isEmpty(config.getAndroidUrl())) {
                    fallback.setData(Uri.parse(config.getAndroidUrl()));
                } else {
                    fallback.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
                }
                if (fallback.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(fallback);
                }
            }
        } catch (ActivityNotFoundException e) {
            // 无任何可处理的应用
        }
    }

    public static void showUpdateDialog(FragmentActivity activity, ConfigBean configBean, String optionText, AbsDialogFragment.DismissListener listener) {
        config = configBean;
        // The config is stored before this check, so even an ignored call updates the URL that
        // openAppStore later uses.
        if (updateDialog != null && updateDialog.isShowingDialog()) {
            return;
        }
        updateDialog = new UpdateDialog();
        updateDialog.setForceFlag(configBean.getForceUpdate());
        updateDialog.setContent(configBean.getUpdateDes());
        updateDialog.setDismissListener(listener);
        updateDialog.show(activity.getSupportFragmentManager(), "UpdateDialogFragment");
    }

    /**
     * Returns true when versionInfo is not newer than installed. Segments are compared as numbers
     * from left to right, and the first difference decides. Example: "1.10" against "1.9" compares
     * 1 with 1, then 10 with 9, and returns false; a plain string comparison would treat "1.10" as
     * older.
     */
    public static boolean isVersionNotNewer(String versionInfo, String installed) {
        try {
            String[] versionParts = versionInfo.split("\\.");
            String[] installedParts = installed.split("\\.");
            int minLen = versionParts.length > installedParts.length ? installedParts.length : versionParts.length;
            for (int i = 0; i < minLen; i++) {
                if (Long.parseLong(versionParts[i]) > Long.parseLong(installedParts[i])) {
                    return false;
                } else if (Long.parseLong(versionParts[i]) != Long.parseLong(installedParts[i])) {
                    return true;
                }
            }
            // When all shared segments are equal, the shorter or equal-length versionInfo counts
            // as not newer. So "1.2" against "1.2.0" gives true, while "1.2.0" against "1.2" gives
            // false.
            return versionParts.length <= installedParts.length;
        } catch (Exception e) {
            // A segment that is not a number, such as "2-beta", makes parseLong throw. Then only
            // exact string equality counts as not newer.
            return installed.equals(versionInfo);
        }
    }
}
