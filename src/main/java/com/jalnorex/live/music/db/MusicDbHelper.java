package com.jalnorex.live.music.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalnorex.common.CommonAppContext;

/**
 * The database of the anchor's downloaded background music: one row per song (id, name, artist).
 */
public class MusicDbHelper extends SQLiteOpenHelper {

    private static final String NAME = "music.db";
    private static final int VERSION = 1;

    public MusicDbHelper() {
        super(CommonAppContext.instance, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS music (id TEXT PRIMARY KEY, name TEXT, artist TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
