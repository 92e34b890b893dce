/*
 * Click handler that toggles playback of one voice URL on a profile card. It holds the references
 * the callback needs. The one-element playing and animators arrays are shared with the
 * VoicePlayCallback it creates, so changes made there are seen here on the next click.
 */
package com.jalnorex.tx_im.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.qcloud.tim.demo.R;
import com.jalnorex.common.anim.FrameAnimator;
import com.jalnorex.common.utils.VoiceUtils;

class VoicePlayClickListener implements View.OnClickListener {

    final String url;
    final boolean[] playing;
    final VoiceUtils player;
    final Context context;
    final TextView textView;
    final FrameAnimator[] animators;
    final ImageView iconView;

    VoicePlayClickListener(String url, boolean[] playing, VoiceUtils player, Context context,
                            TextView textView, FrameAnimator[] animators, ImageView iconView) {
        this.url = url;
        this.playing = playing;
        this.player = player;
        this.context = context;
        this.textView = textView;
        this.animators = animators;
        this.iconView = iconView;
    }

    @Override
    public void onClick(View v) {
        // A card without a voice URL ignores clicks entirely.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // When not playing, this starts the URL and leaves the icon, flag and animation to the
        // callback's onPlay. When playing, it performs the same teardown as playEnd directly.
        // animators[0] is non-null there because the flag is set true only in onPlay, after the
        // animator is created.
        if (!playing[0]) {
            player.playUrl(url, new VoicePlayCallback(this));
        } else {
            Drawable playDR = context.getDrawable(R.mipmap.icon_record_play);
            playDR.setTint(ContextCompat.getColor(context, R.color.text_color_1cc));
            textView.setCompoundDrawablesWithIntrinsicBounds(playDR, null,
                    null, null);
            player.stop();
            animators[0].stop();
            playing[0] = false;
        }
    }
}
