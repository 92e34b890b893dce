package com.jalnorex.video.activity;

import com.jalnorex.main.activity.ActiveVideoRecordActivity;

/**
 * The short-video recorder opened from "my videos": the app's recording screen, which keeps the
 * finished take in the device's videos.
 */
public class VideoRecordActivity extends ActiveVideoRecordActivity {
}
