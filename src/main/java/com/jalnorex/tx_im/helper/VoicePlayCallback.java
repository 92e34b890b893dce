/*
 * Playback callback for the profile card voice button. On start, it swaps the duration text's left
 * icon to a stop icon, sets the shared playing flag and starts the frame animation. On end, it
 * restores the play icon, stops the player and the animation, and clears the flag. All state is
 * reached through the VoicePlayClickListener that created it.
 */
package com.jalnorex.tx_im.helper;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.tencent.qcloud.tim.demo.R;
import com.jalnorex.common.anim.AnimatorFactory;
import com.jalnorex.common.utils.ResourceUtils;
import com.jalnorex.common.utils.VoiceUtils;

class VoicePlayCallback implements VoiceUtils.PlayCallback {

    final VoicePlayClickListener listener;

    VoicePlayCallback(VoicePlayClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPlay() {
        Drawable stopDR = listener.context.getDrawable(R.mipmap.icon_record_stop);
        stopDR.setTint(ContextCompat.getColor(listener.context, R.color.text_color_1cc));
        listener.textView.setCompoundDrawablesWithIntrinsicBounds(stopDR, null,
                null, null);
        listener.playing[0] = true;

        // The animator is built once per card, on the first play, from the user_voice_play frames
        // with an interval argument of 200. It is stored in the shared slot so later plays and the
        // listener's stop branch reuse it.
        if (listener.animators[0] == null) {
            listener.animators[0] = AnimatorFactory.getInstance().create(listener.iconView,
                    ResourceUtils.getResourceIds(listener.context,
                            R.array.user_voice_play), 200);
        }
        listener.animators[0].start();
    }

    @Override
    public void playEnd() {
        Drawable playDR = listener.context.getDrawable(R.mipmap.icon_record_play);
        playDR.setTint(ContextCompat.getColor(listener.context, R.color.text_color_1cc));
        listener.textView.setCompoundDrawablesWithIntrinsicBounds(playDR, null,
                null, null);
        listener.player.stop();
        // This line relies on onPlay having run first, since the animator slot is filled only
        // there.
        listener.animators[0].stop();
        listener.playing[0] = false;
    }
}
