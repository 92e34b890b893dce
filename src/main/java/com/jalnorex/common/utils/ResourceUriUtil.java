package com.jalnorex.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

/**
 * The "android.resource://" uri of an app resource, for APIs that take a uri (IM portraits).
 */
public class ResourceUriUtil {
    public static Uri getUri(Context context, int resId) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId);
    }
}
