/*
 * Singleton sound player over one static SoundPool of up to 12 streams, switched on and off by a
 * boolean preference. Resources are loaded into the pool either in bulk by loadGroup or lazily on
 * first play. loadedSounds maps a resource id to its pool sound id, and playingStreams maps a
 * resource id to the stream last started for it, so stop, stopAll and release can find them. Both
 * maps are static and shared by all callers.
 */
package com.jalnorex.live.game.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.jalnorex.live.R;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@SuppressLint("WrongConstant")
public final class SoundEffect {

    public static final SoundEffect INSTANCE = new SoundEffect();
    /**
     * Only the latest stream per resource is kept, so replaying a resource overwrites the earlier
     * stream id.
     */
    private static final ConcurrentHashMap<Integer, Integer> playingStreams = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<Integer, Integer> loadedSounds = new ConcurrentHashMap<>();
    private static final SoundPool soundPool;

    static {
        // API 21 and above use the builder with media attributes; older releases use the legacy
        // constructor on the music stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes.Builder attributes = new AudioAttributes.Builder();
            soundPool = new SoundPool.Builder().setAudioAttributes(attributes.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA)
                    .build()).setMaxStreams(12).build();
        } else {
            soundPool = new SoundPool(12, AudioManager.STREAM_MUSIC, 0);
        }
        SharedPreferences preferences = GameImpl.getInstance().getPreferences();
        // Seeds the switch as on only when the key is absent, so a saved choice survives; this is
        // skipped if no Context is set yet.
        if (preferences != null && !preferences.contains("soundEffect.switch")) {
            preferences.edit().putBoolean("soundEffect.switch", true).apply();
        }
    }

    private SoundEffect() {
    }

    public final boolean isEnabled() {
        SharedPreferences preferences = GameImpl.getInstance().getPreferences();
        // Off whenever there is no Context.
        return preferences != null ? preferences.getBoolean("soundEffect.switch", false) : false;
    }

    public final SoundPool getSoundPool() {
        return soundPool;
    }

    public final void loadGroup(int gameId) {
        // Any id other than 4 or 5 loads nothing.
        if (gameId == 4) {
            load(R.raw.chip);
            load(R.raw.game_count_down);
            load(R.raw.game_count_down_last);
        } else if (gameId == 5) {
            load(R.raw.jackpot_bg);
            load(R.raw.jackpot_star);
            load(R.raw.jackpot_symbol_win);
            load(R.raw.jackpot_big_win_1);
            load(R.raw.jackpot_big_win_bg);
        }
    }

    public final int load(int resId) {
        Context context;
        if ((context = GameImpl.getInstance().getContext()) == null) {
            // -1 stands for no Context, and play's soundId >= 0 check rejects it.
            return -1;
        } else {
            int id = soundPool.load(context, resId, 0);
            loadedSounds.put(resId, id);
            return id;
        }
    }

    public final void play(int resId) {
        if (isEnabled()) {
            Integer id = loadedSounds.get(resId);
            // Loads on demand when the resource was not preloaded.
            int soundId = id != null ? id : INSTANCE.load(resId);
            if (soundId >= 0) {
                // Both channels at half volume, priority 0, no loop, normal rate.
                playingStreams.put(resId, soundPool.play(soundId, 0.5f, 0.5f, 0, 0, 1.0F));
            }
        }
    }

    public final void stop(int resId) {
        Integer streamId = playingStreams.get(resId);
        // A missing entry maps to -1, so stopping an untracked resource does nothing.
        if ((streamId != null ? streamId : -1) >= 0) {
            soundPool.stop(streamId);
            playingStreams.remove(resId);
        }
    }

    public final void stopAll() {
        // keySet() is called through AbstractMap, not ConcurrentHashMap
        Iterator<Integer> iterator = ((AbstractMap<Integer, Integer>) playingStreams).keySet().iterator();
        // ConcurrentHashMap iterators tolerate the removals that stop makes during this walk.
        while (iterator.hasNext()) {
            Integer item = iterator.next();
            INSTANCE.stop(item);
        }
        playingStreams.clear();
    }

    public final void release() {
        // Runs first so that tracked streams are stopped before their sounds are unloaded.
        stopAll();
        Set<Integer> resIdSet = ((AbstractMap<Integer, Integer>) loadedSounds).keySet();
        Iterator<Integer> iterator = resIdSet.iterator();
        while (iterator.hasNext()) {
            Integer item = iterator.next();
            Integer id = loadedSounds.get(item);
            if (id != null) {
                soundPool.unload(id);
            }
        }
        loadedSounds.clear();
    }
}
