/*
 * Sends a share request to the Facebook share dialog, the Facebook message dialog or the LINE app,
 * chosen by a type string. Each target first checks whether the ShareData carries an image
 * address. Without one it shares a link or text built from the title, description and web address.
 * With one it passes that address on as a single media item or inside a LINE URI.
 */
package cn.almetro.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.almetro.share.mob.ShareData;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareMediaContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;

public class ShowUtils {
    /**
     * Matching is exact and case-sensitive; any other value is ignored, including
     * "facebookMessenger", which MobBean uses for the Messenger entry.
     */
    public static void show(String type, ShareData shareData, Activity activity) {
        if (type.equals("facebook")) {
            showFB(shareData,activity);
        } else if (type.equals("showMessage")) {
            showMessage(shareData,activity);
        } else if (type.equals("line")) {
             showLine(shareData,activity);
        }
    }

    private static void showFB(ShareData shareData, Activity activity) {
        ShareDialog shareDialog = new ShareDialog(activity);
        // An empty image address selects a link share, and the description serves both as the
        // content description and as the quote shown with the link.
        if (shareData.getImgUrl().isEmpty()) {
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentTitle(shareData.getTitle())
                    .setContentDescription(shareData.getDes())
                    .setContentUrl(Uri.parse(shareData.getWebUrl()))
                    .setQuote(shareData.getDes())
                    .build();
            // AUTOMATIC lets the Facebook SDK choose how the dialog is presented.
            shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
        } else {

            // With an image address present, that address becomes the local URL of the only medium
            // in a media share, and no title, description or web address is sent.
            ShareVideo shareVideo = new ShareVideo.Builder()
                    .setLocalUrl(Uri.parse(shareData.getImgUrl()))
                    .build();

            ShareMediaContent content = new ShareMediaContent.Builder()
                    .addMedium(shareVideo)
                    .build();
            shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);

        }
    }

    private static void showLine(ShareData shareData, Activity activity) {
        // TextUtils.isEmpty also treats null as empty, so a missing image address leads to the
        // text branch here.
        if (TextUtils.isEmpty(shareData.getImgUrl())) {

            // Failures while parsing or launching, such as no activity handling the line scheme,
            // are caught and dropped, so the caller gets no signal.
            try {
                Uri uri = Uri.parse("line://msg/text/" + shareData.getTitle() + "\n" + shareData.getDes() +"\n"+ shareData.getWebUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            } catch (Exception e) {

            }
        } else {

            // The image address is appended as-is after the image path of the LINE scheme.
            String lineScheme = "line://msg/image" + shareData.getImgUrl();
            Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(lineScheme));
            activity.startActivity(i);
        }

    }

    private static void showMessage(ShareData shareData, Activity activity) {
        new MessageDialog(activity);

        // The same choice as in showFB: an empty image address sends a link share with title,
        // description, web address and quote, and any other address sends a single media item.
        if (shareData.getImgUrl().isEmpty()) {

            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentTitle(shareData.getTitle())
                    .setContentDescription(shareData.getDes())
                    .setContentUrl(Uri.parse(shareData.getWebUrl()))
                    .setQuote(shareData.getDes())
                    .build();
            MessageDialog.show(activity, content);
        } else {

            ShareVideo shareVideo = new ShareVideo.Builder()
                    .setLocalUrl(Uri.parse(shareData.getImgUrl()))
                    .build();


            ShareMediaContent content = new ShareMediaContent.Builder()
                    .addMedium(shareVideo)
                    .build();
            MessageDialog.show(activity, content);

        }
    }
}
