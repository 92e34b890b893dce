package com.jalnorex.live.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The download button of a song row: it fills with the download progress and shows it in
 * percent while the song downloads.
 */
public class MusicProgressTextView extends ProgressTextView {

    public MusicProgressTextView(Context context) {
        super(context);
    }

    public MusicProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setProgress(int progress) {
        super.setProgress(progress);
        if (progress > 0 && progress < 100) {
            setText(progress + "%");
        }
    }
}
