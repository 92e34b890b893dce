/*
 * Seeds a separate sound switch preference as off, once, when the class is first initialized, and
 * only when a Context exists and the key is unset.
 */
package com.jalnorex.live.game.base;

import android.content.SharedPreferences;

public final class SoundEffectDirectGame {

    private SoundEffectDirectGame() {
    }

    static {
        new SoundEffectDirectGame();
        SharedPreferences preferences = GameImpl.getInstance().getPreferences();
        if (preferences != null &&
                !preferences.contains("micogame.joystick.direct.soundeffect.switch")) {
            preferences.edit().putBoolean("micogame.joystick.direct.soundeffect.switch",
                    false).apply();
        }

    }
}
