/*
 * Sends share content to Facebook, Messenger, LINE, Instagram or the clipboard, choosing the
 * target by a type string. execute first gives type 1 data a random description and, when the data
 * has no web URL, fetches one from the server's share config before dispatching; shareImage
 * dispatches a local image path right away. The hook in mMobCallback is shared state: each entry
 * point replaces it, the platform methods report to it, and the Facebook result callback clears it
 * after reporting. Facebook results only arrive if the activity passes its activity results to the
 * listener that showFB installs. Shares counted as successful post ShareSucceededEvent on the
 * default EventBus.
 */
package cn.almetro.share.mob;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareMediaContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.widget.ShareDialog;
import com.jalnorex.common.R;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.event.ShareSucceededEvent;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.httpjava.JavaHttpCallback;
import com.jalnorex.common.utils.BitmapHelper;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;

import helper.executor.async.handler.ThreadHelper;

import java.io.File;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;

import org.greenrobot.eventbus.EventBus;

public class MobShareUtil {
    /**
     * Collects Facebook dialog results for this instance and is reused by every showFB call; it
     * only receives results through the activity result listener installed in showFB.
     */
    private CallbackManager manager = CallbackManager.Factory.create();
    /**
     * Hook for the current share, replaced on each execute or shareImage call. Only the Facebook
     * callback sets it back to null after reporting; the intent-based paths report to it and leave
     * it set.
     */
    private MobCallback mMobCallback;
    /**
     * Shared by every ShareDialog registered in showFB. Each branch calls the hook's result
     * method, then onFinish, then clears the hook, and shows its toast only when a hook was
     * present; logging happens either way.
     */
    private FacebookCallback<Sharer.Result> callback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onCancel() {
            if (mMobCallback != null) {
                mMobCallback.onCancel();
                mMobCallback.onFinish();
                mMobCallback = null;
                ToastUtils.showToastFromRes(R.string.share_cancel);
            }
            DebugLog.logError("Share fail", "cancel");
        }

        @Override
        public void onError(FacebookException error) {
            if (mMobCallback != null) {
                mMobCallback.onError();
                mMobCallback.onFinish();
                mMobCallback = null;
                ToastUtils.showToastFromRes(R.string.share_failed);
            }
            DebugLog.log("Share fail" + error.getMessage());
        }

        @Override
        public void onSuccess(Sharer.Result result) {
            // The ShareSucceededEvent event is posted on success even when no hook is registered.
            EventBus.getDefault().post(new ShareSucceededEvent());
            if (mMobCallback != null) {
                mMobCallback.onSuccess(null);
                mMobCallback.onFinish();
                mMobCallback = null;
                ToastUtils.showToastFromRes(R.string.share_success);
            }
            DebugLog.log("Share success");
        }
    };

    /**
     * Returns without touching the hook when type is empty or data is null. A type matching none
     * of the five names does nothing on either branch.
     */
    public void execute(AbsActivity activity, String type, ShareData data, MobCallback hook) {
        if (TextUtils.isEmpty(type) || data == null) return;
        if (TextUtils.isEmpty(type)) return;
        mMobCallback = hook;
        //Share set random des
        setRandomDes(data);
        // With no web URL the dispatch is deferred to the request callback, and setWebUrl stores
        // the fetched URL in the caller's ShareData object itself.
        if (TextUtils.isEmpty(data.getWebUrl())) {
            // The share kind is sent as the string form of data.getType(); the two overrides below
            // make the request show a loading dialog bound to the activity.
            CommonHttpUtil.getShareConfig(data.getId(), String.valueOf(data.getType()), new JavaHttpCallback() {

                @Override
                public void onSuccess(String code, String info) {
                    try {
                        // Any exception from parsing or dispatch ends in a share_failed toast. The
                        // hook is told of the error as well.
                        String webUrl = JSON.parseObject(info).getString("url");
                        // The hook gets the URL before any platform method runs. A response with
                        // no "url" key gives null here, since fastjson's getString returns null
                        // for a missing key.
                        if (mMobCallback != null) {
                            mMobCallback.onGetShareUrlSuccess(webUrl);
                        }
                        data.setWebUrl(webUrl);
                        if (type.equals("facebook")) {
                            showFB(data, activity);
                        } else if (type.equals("facebookMessenger")) {
                            showMessage(data, activity);
                        } else if (type.equals("line")) {
                            showLine(data, activity);
                        } else if (type.equals("instagram")) {
                            showIns(data, activity);
                        } else if (type.equals("copy_link")) {
                            copyLink(data, activity);
                        }
                    } catch (Exception e) {
                        ToastUtils.showToast(StringResources.getString(R.string.share_failed));
                        DebugLog.logError("getShareConfig", e.toString());
                        if (mMobCallback != null) {
                            mMobCallback.onError();
                            mMobCallback.onFinish();
                        }
                    }
                }

                @Override
                public void onError() {
                    super.onError();
                    ToastUtils.showToast(StringResources.getString(R.string.share_failed));
                }

                @Override
                public boolean showLoadingDialog() {
                    return true;
                }

                @Override
                public Dialog createLoadingDialog() {
                    return DialogUtils.showLoadingDialog(activity);
                }
            });
        } else {
            // A web URL is already present, so dispatch runs at once on the calling thread with no
            // network request.
            if (type.equals("facebook")) {
                showFB(data, activity);
            } else if (type.equals("facebookMessenger")) {
                showMessage(data, activity);
            } else if (type.equals("line")) {
                showLine(data, activity);
            } else if (type.equals("instagram")) {
                showIns(data, activity);
            } else if (type.equals("copy_link")) {
                copyLink(data, activity);
            }
        }
    }

    /**
     * Only the image path is set on the new ShareData, so title, description and web URL stay
     * unset and "copy_link" is not among the handled types. For "facebook", a path that does not
     * start with "http" becomes a photo share.
     */
    public void shareImage(AbsActivity activity, String type, String localImg, MobCallback hook) {
        if (TextUtils.isEmpty(type)) return;
        if (TextUtils.isEmpty(type)) return;
        mMobCallback = hook;
        ShareData data = new ShareData();
        data.setImgUrl(localImg);
        if (type.equals("facebook")) {
            showFB(data, activity);
        } else if (type.equals("facebookMessenger")) {
            showMessage(data, activity);
        } else if (type.equals("line")) {
            showLine(data, activity);
        } else if (type.equals("instagram")) {
            showIns(data, activity);
        }
    }

    private void copyLink(ShareData data, AbsActivity activity) {
        if (TextUtils.isEmpty(data.getWebUrl())) return;
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", data.getDes() + "\n" + data.getWebUrl());
        clipboardManager.setPrimaryClip(clipData);
        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToastFromRes(R.string.copy_success);
            }
        });
    }

    /**
     * Lowercases each installed package name and matches by substring, so a name such as
     * "com.instagram.android.lite" also counts as a match for "com.instagram.android".
     */
    private boolean isAppInstalled(Context context, String uri) {
        PackageManager pm = context.getApplicationContext().getPackageManager();
        if (pm == null) {
            return false;
        }
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) {
            String pn = pinfo.get(i).packageName.toLowerCase(Locale.ENGLISH);
            if (pn.contains(uri)) {
                return true;
            }
        }
        return false;
    }

    private boolean isInsInstalled(Context context) {
        return isAppInstalled(context, "com.instagram.android");
    }

    private boolean isLineInstalled(Context context) {
        return isAppInstalled(context, "jp.naver.line.android");
    }

    /**
     * Only for type 1. Picks a random entry of the string array and replaces the literal "(VJ
     * name)" and "(Name of VJ)" placeholders with the live name, or with "" when it is empty.
     * quoteReplacement keeps "$" or "\" in the name literal. Example: "Watch (VJ name) now" with
     * name "Ann" gives "Watch Ann now " with the appended space. Other types keep their
     * description.
     */
    private void setRandomDes(ShareData data) {
        if (1 == data.getType()) {
            String[] shareDes = StringResources.getStringArray(R.array.live_share_des);
            String des = shareDes[new Random().nextInt(shareDes.length)];
            String liveName = TextUtils.isEmpty(data.getLiveName()) ? "" : data.getLiveName();
            des = des.replaceAll("\\(VJ name\\)", Matcher.quoteReplacement(liveName));
            des = des.replaceAll("\\(Name of VJ\\)", Matcher.quoteReplacement(liveName));
            data.setDes(des + " ");
        }
    }

    /**
     * Builds one of three contents: a non-http image becomes a photo media share; an http image
     * becomes a link share using the web URL, or the image URL when no web URL is set; no image
     * becomes a link share of the web URL. Every case then wires the result listener and the
     * callback.
     */
    private void showFB(ShareData data, AbsActivity activity) {
        ShareDialog shareDialog;
        if (data.getImgUrl() != null && !data.getImgUrl().isEmpty()) {
            shareDialog = new ShareDialog(activity);
            // The prefix test treats "https" as remote too; any other string is parsed as a local
            // or content URI for the photo.
            if (!data.getImgUrl().startsWith("http")) {
                SharePhoto photo;
                photo = new SharePhoto.Builder()
                        .setImageUrl(Uri.parse(data.getImgUrl()))
                        .build();
                ShareMediaContent mediaContent = new ShareMediaContent.Builder()
                        .addMedium(photo)
                        .build();
                shareDialog.show(mediaContent, ShareDialog.Mode.AUTOMATIC);
            } else {
                ShareContent content;
                // Without a web URL the image URL itself is shared as the link.
                if (TextUtils.isEmpty(data.getWebUrl())) {
                    content = new ShareLinkContent.Builder()
                            .setContentTitle(data.getTitle())
                            .setContentDescription(data.getDes())
                            .setContentUrl(Uri.parse(data.getImgUrl()))
                            .setQuote(data.getDes())
                            .build();
                    shareDialog = new ShareDialog(activity);
                    shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
                } else {
                    content = new ShareLinkContent.Builder()
                            .setContentTitle(data.getTitle())
                            .setContentDescription(data.getDes())
                            .setContentUrl(Uri.parse(data.getWebUrl()))
                            .setQuote(data.getDes())
                            .build();
                    shareDialog = new ShareDialog(activity);
                    shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
                }
            }
        } else {
            ShareContent content;
            content = new ShareLinkContent.Builder()
                    .setContentTitle(data.getTitle())
                    .setContentDescription(data.getDes())
                    .setContentUrl(Uri.parse(data.getWebUrl()))
                    .setQuote(data.getDes())
                    .build();
            shareDialog = new ShareDialog(activity);
            shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
        }
        // Passes activity results to the CallbackManager; without this the FacebookCallback would
        // never be invoked.
        activity.setResultListener(new AbsActivity.ActivityResultListener() {
            @Override
            public void result(int requestCode, int resultCode, @Nullable Intent data) {
                manager.onActivityResult(requestCode, resultCode, data);
            }
        });
        // Registration after show still catches the result, because the result comes back later
        // through the activity result path set up above.
        shareDialog.registerCallback(manager, callback);
    }


    private void showTwitter(ShareData data, AbsActivity activity) {
    }

    /**
     * The title falls back to a fixed string, and the text is the description plus a newline plus
     * the web URL, or the URL alone when there is no description. With title "T", description "D"
     * and URL "u", the extra is "T\nD\nu".
     */
    private void showMessage(ShareData data, AbsActivity activity) {
        String title;
        if (!TextUtils.isEmpty(data.getTitle())) {
            title = data.getTitle();
        } else {
            title = "YAYA LIVE";
        }
        String text;
        if (!TextUtils.isEmpty(data.getDes())) {
            text = data.getDes() + "\n" + data.getWebUrl();
        } else {
            text = data.getWebUrl();
        }
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, title + "\n" + text);
        share.setType("text/plain");
        // Restricting the intent to the Messenger package makes startActivity throw
        // ActivityNotFoundException when it is missing, which the catch below turns into a toast
        // and onError.
        share.setPackage("com.facebook.orca");

        try {
            activity.startActivity(share);
            // Success is reported as soon as Messenger opens, not when the user sends; this path
            // calls neither onFinish nor clears the hook.
            EventBus.getDefault().post(new ShareSucceededEvent());
            if (mMobCallback != null) {
                mMobCallback.onSuccess(null);
            }

        } catch (ActivityNotFoundException ex) {
            ToastUtils.showToast("Please Install Facebook Messenger");
            if (mMobCallback != null) {
                mMobCallback.onError();
            }
        }
    }

    /**
     * If Instagram is missing, only onError is called and nothing else runs. Otherwise the link is
     * copied first, which does nothing without a web URL, and the avatar download, image build and
     * file save run on a new background thread, away from the main thread.
     */
    private void showIns(final ShareData data, final AbsActivity activity) {
        if (!isInsInstalled(activity)) {
            if (mMobCallback != null) {
                mMobCallback.onError();
            }
            return;
        }
        copyLink(data, activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                //create pic
                final Bitmap bitmap = BitmapHelper.getInstance().downloadBitmap(data.getAvatar());
                String sharePicFolder = Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Instagram" + File.separator;
                Bitmap shareImage = BitmapHelper.getInstance().createShareImage(
                        activity,
                        bitmap,
                        "YAYA LIVE",
                        14,
                        "ID:" + data.getId(),
                        11
                );
                String path = BitmapHelper.getInstance().saveBitmap(shareImage, sharePicFolder);
                // A failed save ends the thread quietly: no intent, no event and no hook call.
                if (path == null) {
                    return;
                }
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                File file = new File(path);
                Uri imageUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(activity, StringResources.getString(R.string.FILE_PROVIDER), file);
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } else {
                    imageUri = Uri.fromFile(file);
                }
                share.putExtra(Intent.EXTRA_STREAM, imageUri);
                String instagramPackageName = "com.instagram.android";
                share.setPackage(instagramPackageName);
                // The chooser is started straight from the background thread, with the intent
                // limited to the Instagram package.
                activity.startActivity(Intent.createChooser(share, "Share to"));
                // This path posts ShareSucceededEvent but never calls the hook.
                EventBus.getDefault().post(new ShareSucceededEvent());
            }
        }).start();
    }

    private void showLine(final ShareData data, final AbsActivity activity) {
        if (!isLineInstalled(activity)) {
            if (mMobCallback != null) {
                mMobCallback.onError();
            }
            return;
        }
        if (!TextUtils.isEmpty(data.getWebUrl())) {
            try {
                String url = "line://msg/text/" + URLEncoder.encode(data.getDes() + "\n" + data.getWebUrl(), "UTF-8");
                Uri uri = Uri.parse(url);
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                EventBus.getDefault().post(new ShareSucceededEvent());
                if (mMobCallback != null) {
                    mMobCallback.onSuccess(null);
                }
            } catch (Exception e) {
                ToastUtils.showToastFromRes(R.string.share_failed);
                if (mMobCallback != null) {
                    mMobCallback.onError();
                }
            }
        } else {
            String url = "line://msg/image" + data.getImgUrl();
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            EventBus.getDefault().post(new ShareSucceededEvent());
            if (mMobCallback != null) {
                mMobCallback.onSuccess(null);
            }
        }
    }

    /**
     * Drops only the hook, so later Facebook results or fetch callbacks report to no one. The
     * CallbackManager and the listener installed on the activity stay in place.
     */
    public void release() {
        mMobCallback = null;
    }
}
