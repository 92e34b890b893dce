package com.jalnorex.common;

import java.io.File;
import java.util.UUID;

/**
 * Values shared across modules: the target ids and titles of the app's own IM conversations,
 * storage folders, the screen-capture request code and the session id of this run.
 */
public class AppConstants {
    // target ids of the system conversations
    public static final String officialMsgKey = "official_msg";
    public static final String yayaTeamMsgKey = "team_msg";
    public static final String secretaryMsgKey = "secretary_msg";
    // titles shown for them
    public static final String officialName = "Official";
    public static final String yayaTeamName = "Team";
    public static final String secretaryName = "Secretary";
    // Bundle key: the chat was opened from a live room and starts with a greeting
    public static final String chatNeedHiKey = "chat_need_hi";

    public static final String baseDir = CommonAppContext.sInstance.getFilesDir().getAbsolutePath();
    public static final String beautyDir = baseDir + File.separator + "beauty" + File.separator;

    // request code of the screen-capture permission activity
    public static final int screenCaptureRequestCode = 1001;

    // one id per process run, sent with every buried point
    public static final String uniqueId = UUID.randomUUID().toString();

    // replaced by HttpClient when the backup servers are chosen
    public static String stickerZipUrl = "https://cdn.example/sticker/faceunity.zip";
    public static String normsUrl = "https://cdn.example/agreements/norms.html";
}
