/*
 * Static helpers that wrap Glide requests to put resource ids, URIs, files and URL strings into
 * ImageViews, custom targets or caller callbacks, often with default mipmap placeholder and error
 * images, a shared blur or a grayscale transformation. Most methods first check the context and
 * view (some also the URL) and do nothing or log when they fail, then build one request chain from
 * Glide.with(context) inside a try block that logs any exception instead of rethrowing it. The
 * only shared mutable state is the weak map used by loadBlurredAvatar to drop stale two-stage
 * loads when a newer call targets the same view. The callback variants hand the loaded Drawable to
 * the small interfaces declared inside the class.
 */
package com.jalnorex.common.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalnorex.common.R;
import com.jalnorex.common.utils.DebugLog;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.GrayscaleTransformation;

public class ImageLoader {


    /**
     * One blur instance with radius 25, shared by loadBlurredAvatar, loadBlurred and
     * loadWithPlaceholder; because the field is static and not final, reassigning it changes the
     * blur for all of them at once.
     */
    private static BlurTransformation blurTransformation = new BlurTransformation(25);

    /**
     * Latest loadBlurredAvatar request per view; a detached first load only continues into the view
     * while it is still the latest one for that view.
     */
    private static final Map<ImageView, Object> blurredAvatarRequests = new WeakHashMap<>();

    /**
     * A null context or view makes this return silently, with no log; skipMemoryCache(false) keeps
     * Glide's memory cache on for the load.
     */
    public static void loadResource(Context context, int resId, ImageView imageView) {
        if (context != null && imageView != null) {
            try {
                Glide.with(context).load(resId).skipMemoryCache(false).into(imageView);
            } catch (Exception e) {
                DebugLog.logError("imageLoader", "图片加载异常:" + e.getMessage());
            }
        }
    }

    /**
     * Unlike the loaders there is no null check on context, so an exception Glide raises for it is
     * only logged by the catch below.
     */
    public static void clear(Context context, @NonNull ImageView imageView) {
        try {
            Glide.with(context).clear(imageView);
        } catch (Exception e) {
            DebugLog.logError("imageLoader", "图片加载异常:" + e.getMessage());
        }
    }

    /**
     * Its body is the same as loadResource, so the two behave the same for the same arguments.
     */
    public static void loadResourceCopy(Context context, int resId, ImageView imageView) {
        if (context != null && imageView != null) {
            try {
                Glide.with(context).load(resId).skipMemoryCache(false).into(imageView);
            } catch (Exception e) {
                DebugLog.logError("imageLoader", "图片加载异常:" + e.getMessage());
            }
        }
    }

    /**
     * Any null argument is reported through DebugLog.log with the URI text rather than through the
     * error log used for exceptions.
     */
    public static void loadUri(Context context, Uri uri, ImageView imageView) {
        if (context != null && uri != null && imageView != null) {
            try {
                Glide.with(context).load(uri).skipMemoryCache(false).into(imageView);
            } catch (Exception e) {
                DebugLog.logError("imageLoader", "图片加载异常:" + e.getMessage());
            }
        } else {
            DebugLog.log("quick" + "-->" + uri + "加载异常");
        }
    }

    /**
     * The file itself is not checked, so a null file is passed straight on to Glide.
     */
    public static void loadFile(Context context, File file, ImageView imageView) {
        if (context != null && imageView != null) {
            try {
                Glide.with(context).load(file).skipMemoryCache(false).into(imageView);
            } catch (Exception e) {
                DebugLog.logError("imageLoader", "图片加载异常:" + e.getMessage());
            }
        }
    }

    /**
     * Both null and "" count as empty for TextUtils.isEmpty, so either one skips the load and is
     * logged together with the URL.
     */
    public static void loadUrl(Context context, String url, ImageView imageView) {
        if (context != null && !TextUtils.isEmpty(url) && imageView != null) {
            try {
                Glide.with(context).load(url).skipMemoryCache(false).into(imageView);
            } catch (Exception e) {
                DebugLog.logError("imageLoader", "图片加载异常:" + e.getMessage());
            }
        } else {
            DebugLog.log("quick" + "-->" + url + "加载异常");
        }
    }

    /**
     * An empty URL sets the default avatar directly, without a Glide request; otherwise the same
     * default serves as placeholder while loading and as error image on failure.
     */
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        if (context != null && imageView != null) {
            try {
                if (TextUtils.isEmpty(url))
                    imageView.setImageResource(R.mipmap.default_avatar);
                else
                    Glide.with(context).asDrawable().placeholder(R.mipmap.default_avatar).load(url).error(R.mipmap.default_avatar).skipMemoryCache(false).into(imageView);
            } catch (Exception e) {
                DebugLog.logError("imageLoader", "图片加载异常:" + e.getMessage());
            }
        } else {
            DebugLog.logError("imageLoader", "url/context/imageView存在空值");
        }
    }


    /**
     * Two-stage load: a plain load of the URL into a detached target, then, once it succeeds, a
     * second blurred load of the same URL into the view; a failed first stage shows the blurred
     * default avatar instead.
     */
    public static void loadBlurredAvatar(Context context, String url, ImageView imageView) {
        if (context != null && imageView != null) {
            try {
                if (TextUtils.isEmpty(url)) {
                    // Removing the entry makes any first-stage load still pending for this view
                    // fail its token check, so it cannot overwrite the blurred default set here.
                    blurredAvatarRequests.remove(imageView);
                    Glide.with(context)
                            .load(R.mipmap.default_avatar)
                            .skipMemoryCache(false)
                            .apply(RequestOptions.bitmapTransform(blurTransformation))
                            .into(imageView);
                } else {
                    // Load once first; the blurred request only runs after the image is available
                    final Object token = new Object();
                    // Replacing the token invalidates earlier calls: if call A and then call B
                    // target the same view, A's callbacks find B's token in the map and return
                    // without touching the view.
                    blurredAvatarRequests.put(imageView, token);
                    // The SimpleTarget is not bound to the ImageView, so a later request into that
                    // view does not cancel this load; the token check is what stops a stale
                    // result.
                    Glide.with(context).load(url).skipMemoryCache(false).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // Tokens are compared by identity, and each call creates a fresh
                            // Object, so only the latest call for the view passes.
                            if (blurredAvatarRequests.get(imageView) != token) {
                                return;
                            }
                            // The URL is loaded again with memory caching left on, so the second
                            // request can use what the first stage already fetched and adds the
                            // blur through bitmapTransform.
                            Glide.with(context).load(url).skipMemoryCache(false).placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar)
                                    .apply(RequestOptions.bitmapTransform(blurTransformation))
                                    .into(imageView);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (blurredAvatarRequests.get(imageView) != token) {
                                return;
                            }
                            // On failure the view gets the blurred default avatar, the same result
                            // as calling with an empty URL.
                            Glide.with(context)
                                    .load(R.mipmap.default_avatar)
                                    .skipMemoryCache(false)
                                    .apply(RequestOptions.bitmapTransform(blurTransformation))
                                    .into(imageView);
                        }
                    });
                }
            } catch (Exception e) {
                DebugLog.logError("imageLoader", "图片加载异常:" + e.getMessage());
            }
        }
    }


    /**
     * Same flow as loadAvatar, but with the larger default avatar as placeholder, error image and
     * empty-URL image.
     */
    public static void loadBigAvatar(Context context, String url, ImageView imageView) {
        if (context != null && imageView != null) {
            try {
                if (TextUtils.isEmpty(url))
                    imageView.setImageResource(R.mipmap.default_avatar_big_new);
                else
                    Glide.with(context).asDrawable().placeholder(R.mipmap.default_avatar_big_new).load(url).error(R.mipmap.default_avatar_big_new).skipMemoryCache(false).into(imageView);
            } catch (Exception e) {
                DebugLog.logError("imageLoader", "图片加载异常:" + e.getMessage());
            }
        }
    }


    /**
     * A null URL does nothing at all, while an empty one shows the default place image further
     * down.
     */
    public static void loadSizedPlaceImage(Context context, int width, String url, ImageView imageView) {
        if (context != null && imageView != null && url != null) {
            // Images from the app's own hosts are requested at the given width
            if (url.contains(".examplecdn.") || url.contains(".examplemedia.")) {
                // Java binds the first else to the inner if, matching the indentation; with width
                // 300, "x.jpg" becomes "x.jpg?w=300&p=2", "x.jpg?a=1" becomes
                // "x.jpg?a=1&w=300&p=2" and "x.jpg?a=1&" becomes "x.jpg?a=1&w=300&p=2".
                if (url.contains("?"))
                    if (url.endsWith("&"))
                        url += "w=" + width + "&p=2";
                    else
                        url += "&w=" + width + "&p=2";
                else
                    url += "?w=" + width + "&p=2";

            }
            try {
                // An empty URL cannot contain either host, so it is still empty here and gets the
                // default image.
                if (TextUtils.isEmpty(url))
                    imageView.setImageResource(R.mipmap.default_place_img);
                else
                    Glide.with(context).asDrawable().placeholder(R.mipmap.default_place_img).load(url).error(R.mipmap.default_place_img).skipMemoryCache(false).into(imageView);
            } catch (Exception e) {
                DebugLog.logError("imageLoader", "图片加载异常:" + e.getMessage());
            }
        }
    }


    /**
     * The caller supplies the blur instance, so its settings apply to this load only rather than
     * using the shared field.
     */
    public static void loadResourceTransformed(Context context, int resourceId, ImageView imageView, BlurTransformation transformation) {
        if (context != null && imageView != null) {
            try {
                Glide.with(context).load(resourceId).skipMemoryCache(false).apply(RequestOptions.bitmapTransform(transformation)).into(imageView);
            } catch (Exception e) {
                DebugLog.logError("imageLoader", "图片加载异常:" + e.getMessage());
            }
        }
    }


    /**
     * Blurs a URL image with the shared transformation; an empty URL or null context or view skips
     * the load without logging.
     */
    public static void loadBlurred(Context context, String url, ImageView imageView) {
        if (context != null && !TextUtils.isEmpty(url) && imageView != null) {
            try {
                Glide.with(context).load(url).skipMemoryCache(false).apply(RequestOptions.bitmapTransform(blurTransformation)).into(imageView);
            } catch (Exception e) {
                DebugLog.logError("imageLoader", "图片加载异常:" + e.getMessage());
            }
        }
    }

    /**
     * Like loadBlurred, but it takes the caller's own blur instance instead of the shared one.
     */
    public static void loadUrlTransformed(Context context, String url, ImageView imageView, BlurTransformation transformation) {
        if (context != null && !TextUtils.isEmpty(url) && imageView != null) {
            try {
                Glide.with(context).load(url).skipMemoryCache(false).apply(RequestOptions.bitmapTransform(transformation)).into(imageView);
            } catch (Exception e) {
                DebugLog.logError("imageLoader", "图片加载异常:" + e.getMessage());
            }
        }
    }

    /**
     * The given resource is shown as placeholder, and the loaded image is also blurred through the
     * shared transformation.
     */
    public static void loadWithPlaceholder(Context context, String url, ImageView imageView, int placeholderResId) {
        if (context != null && !TextUtils.isEmpty(url) && imageView != null) {
            try {
                Glide.with(context).load(url).placeholder(placeholderResId).skipMemoryCache(false).apply(RequestOptions.bitmapTransform(blurTransformation)).into(imageView);
            } catch (Exception e) {
                DebugLog.logError("imageLoader", "图片加载异常:" + e.getMessage());
            }
        }
    }

    /**
     * There is no null check or try block here, so errors from building the request reach the
     * caller; DiskCacheStrategy.ALL keeps both the source data and the decoded result on disk.
     */
    public static void loadWithCallback(@NonNull Context context, String url, TransitionCallback callback) {
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CustomTarget<Drawable>() {
                    // Every event is forwarded only when a callback was given, so a null callback
                    // still runs the load but discards the result.
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (callback != null) {
                            callback.onResourceReady2(resource, transition);
                        }
                    }

                    // Forwarding the clear lets the caller drop its references to the drawable
                    // once Glide reclaims it.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        if (callback != null) {
                            callback.onLoadCleared(placeholder);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (callback != null) {
                            callback.onLoadFailed(errorDrawable);
                        }
                    }
                });
    }


    /**
     * A fresh GrayscaleTransformation is created on each call; the default place image covers
     * empty URLs, loading and errors.
     */
    public static void loadPlaceImageTransformed(Context context, String url, ImageView imageView) {
        if (context != null && imageView != null) {
            try {
                if (TextUtils.isEmpty(url))
                    imageView.setImageResource(R.mipmap.default_place_img);
                else
                    Glide.with(context).asDrawable().transform(new GrayscaleTransformation()).placeholder(R.mipmap.default_place_img).load(url).error(R.mipmap.default_place_img).skipMemoryCache(false).into(imageView);
            } catch (Exception e) {
                DebugLog.logError("imageLoader", "图片加载异常:" + e.getMessage());
            }
        }
    }

    /**
     * Same flow as loadPlaceImage, but with the horizontal default image in all three cases.
     */
    public static void loadHorizontalPlaceImage(Context context, String url, ImageView imageView) {
        if (context != null && imageView != null) {
            try {
                if (TextUtils.isEmpty(url))
                    imageView.setImageResource(R.mipmap.default_horizontal_place_img);
                else
                    Glide.with(context).asDrawable().placeholder(R.mipmap.default_horizontal_place_img).load(url).error(R.mipmap.default_horizontal_place_img).skipMemoryCache(false).into(imageView);
            } catch (Exception e) {
                DebugLog.logError("imageLoader", "图片加载异常:" + e.getMessage());
            }
        }
    }

    /**
     * An empty URL sets the default place image directly; otherwise the same image serves as
     * placeholder and error image.
     */
    public static void loadPlaceImage(Context context, String url, ImageView imageView) {
        if (context != null && imageView != null) {
            try {
                if (TextUtils.isEmpty(url))
                    imageView.setImageResource(R.mipmap.default_place_img);
                else
                    Glide.with(context).asDrawable().placeholder(R.mipmap.default_place_img).load(url).error(R.mipmap.default_place_img).skipMemoryCache(false).into(imageView);
            } catch (Exception e) {
                DebugLog.logError("imageLoader", "图片加载异常:" + e.getMessage());
            }
        }
    }

    /**
     * The methods receive the same three target events that loadWithCallback forwards, with
     * onResourceReady renamed to onResourceReady2.
     */
    public interface TransitionCallback {
        void onResourceReady2(Drawable resource, @Nullable Transition<? super Drawable> transition);

        void onLoadCleared(@Nullable Drawable placeholder);

        void onLoadFailed(@Nullable Drawable errorDrawable);
    }


    /**
     * The result is a Drawable, not a Bitmap; with a null context or empty URL no request runs and
     * the callback is never called, not even onFailure.
     */
    public static void loadBitmapCallback(Context context, String url, final SimpleCallback callback) {
        try {
            if (context != null && !TextUtils.isEmpty(url)) {
                Glide.with(context)
                        .load(url)
                        .skipMemoryCache(false)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                if (callback != null) {
                                    callback.onSuccess(resource);
                                }
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                if (callback != null) {
                                    callback.onFailure();
                                }
                            }
                        });
            }
        } catch (Exception e) {
            DebugLog.logError("imageLoader", "图片加载异常:" + e.getMessage());
        }
    }

    public interface SimpleCallback {
        void onSuccess(Drawable drawable);

        void onFailure();
    }


    /**
     * The URL is returned to the caller with the drawable, so a shared callback can tell which
     * request a result belongs to.
     */
    public static void loadUrlCallback(Context context, final String url, final UrlCallback callback) {
        try {
            if (context != null && !TextUtils.isEmpty(url)) {
                Glide.with(context)
                        .load(url)
                        .skipMemoryCache(false)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                if (callback != null) {
                                    callback.onSuccess(resource, url);
                                }
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                if (callback != null) {
                                    callback.onFailure();
                                }
                            }
                        });
            }
        } catch (Exception e) {
            DebugLog.logError("imageLoader", "图片加载异常:" + e.getMessage());
        }
    }

    public interface UrlCallback {
        void onSuccess(Drawable drawable, String url);

        void onFailure();
    }


    /**
     * override(200, 200) asks Glide to decode at that size instead of the full image size; as in
     * loadBitmapCallback, invalid input produces no callback at all.
     */
    public static void loadThumbnail(final Context context, String url, final SimpleCallback callback) {
        try {
            if (context != null && !TextUtils.isEmpty(url)) {
                Glide.with(context).load(url)
                        .override(200, 200)
                        .skipMemoryCache(false).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (callback != null) {
                            callback.onSuccess(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }

                    // Left empty: the callback interface has no clear event, so the caller is
                    // never told when the drawable is released.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }
        } catch (Exception e) {
            DebugLog.logError("imageLoader", "图片加载异常:" + e.getMessage());
        }
    }


    /**
     * Grayscale version of loadResource, with a new transformation on each call.
     */
    public static void loadTransformedResource(Context context, int resourceId, ImageView imageView) {
        if (context != null && imageView != null) {
            try {
                Glide.with(context).asDrawable().transform(new GrayscaleTransformation()).load(resourceId).skipMemoryCache(false).into(imageView);
            } catch (Exception e) {
                DebugLog.logError("imageLoader", "图片加载异常:" + e.getMessage());
            }
        }
    }

    /**
     * Grayscale load of a URL; an empty URL or null context or view skips it without logging.
     */
    public static void loadTransformedUrl(Context context, String url, ImageView imageView) {
        if (context != null && !TextUtils.isEmpty(url) && imageView != null) {
            try {
                Glide.with(context).asDrawable().transform(new GrayscaleTransformation()).load(url).skipMemoryCache(false).into(imageView);
            } catch (Exception e) {
                DebugLog.logError("imageLoader", "图片加载异常:" + e.getMessage());
            }
        }
    }


    /**
     * The raw SimpleTarget type accepts any target, and Glide fills it with a Drawable since no
     * as-type is chosen; invalid input is logged together with the URL.
     */
    public static void loadIntoTarget(Context context, String url, SimpleTarget target) {
        try {
            if (context != null && !TextUtils.isEmpty(url) && target != null) {
                Glide.with(context).load(url).skipMemoryCache(false).into(target);
            } else {
                DebugLog.log("quick" + "-->" + url + "加载异常");
            }
        } catch (Exception e) {
            DebugLog.logError("imageLoader", "图片加载异常:" + e.getMessage());
        }
    }

    /**
     * Unlike loadUri, a null URI is not checked or logged and goes straight to Glide.
     */
    public static void loadUriSilent(Context context, Uri uri, ImageView imageView) {
        if (context != null && imageView != null) {
            try {
                Glide.with(context).load(uri).skipMemoryCache(false).into(imageView);
            } catch (Exception e) {
                DebugLog.logError("imageLoader", "图片加载异常:" + e.getMessage());
            }
        }
    }

    /**
     * Only the context is checked; a null file makes Uri.fromFile throw, and the catch below logs
     * it.
     */
    public static void loadFileUri(Context context, File file, @NonNull ImageView imageView) {
        if (context == null) {
            return;
        }
        try {
            Glide.with(context).load(Uri.fromFile(file)).skipMemoryCache(false).into(imageView);
        } catch (Exception e) {
            DebugLog.logError("imageLoader", "图片加载异常:" + e.getMessage());
        }
    }
}
