// Stand-in for the TUIKit voice message player/recorder (TUIKit not available here). Voice input
// is not offered here, so nothing is ever playing or recording; stop calls only clear the state.
package com.tencent.qcloud.tim.uikit.component;

public class AudioPlayer {

    private static final AudioPlayer INSTANCE = new AudioPlayer();

    private boolean playing;
    private boolean recording;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void stopPlay() {
        playing = false;
    }

    public void stopRecord() {
        recording = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isRecording() {
        return recording;
    }
}
