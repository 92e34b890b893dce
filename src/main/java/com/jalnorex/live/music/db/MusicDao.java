/*
 * Stores music entries (id, name, artist) in a SQLite table named music through a lazily created
 * singleton. Each method gets a writable database from the helper, runs its SQL and closes the
 * database before returning. save updates the row when the id already exists and inserts it
 * otherwise. queryAll rebuilds items with progress fixed at 100.
 */
package com.jalnorex.live.music.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalnorex.live.music.MusicItem;

import java.util.ArrayList;
import java.util.List;

public class MusicDao {

    /**
     * Created lazily on first use by getInstance.
     */
    private static MusicDao instance;
    private MusicDbHelper dbHelper;

    private MusicDao() {
        dbHelper = new MusicDbHelper();
    }

    public static MusicDao getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both passed the outer one from each creating an instance.
        if (instance == null) {
            synchronized (MusicDao.class) {
                if (instance == null) {
                    instance = new MusicDao();
                }
            }
        }
        return instance;
    }

    public void deleteById(String id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // If the database is not open, nothing is deleted and no error is raised.
        if (db.isOpen()) {
            try {
                db.execSQL("DELETE FROM music WHERE id=?", new Object[]{id});
            } finally {
                db.close();
            }
        }
    }

    /**
     * Returns null, not an empty list, when the database is not open. An empty table gives an
     * empty list.
     */
    public List<MusicItem> queryAll() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            List<MusicItem> items = new ArrayList<>();
            Cursor cursor = null;
            try {
                cursor = db.rawQuery("SELECT * FROM music", null);
                while (cursor.moveToNext()) {
                    MusicItem item = new MusicItem();
                    // Columns are looked up by name, so their order in the table does not matter
                    // here.
                    item.setAudioId(cursor.getString(cursor.getColumnIndex("id")));
                    item.setAudioName(cursor.getString(cursor.getColumnIndex("name")));
                    item.setArtistName(cursor.getString(cursor.getColumnIndex("artist")));
                    item.setProgress(100);
                    items.add(item);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                db.close();
            }
            return items;
        }
        return null;
    }

    public void save(MusicItem item) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // Existence is checked first with a select on the id, and the cursor is closed before
            // any write.
            Cursor cursor = db.rawQuery("SELECT * FROM music WHERE id=?", new String[]{item.getAudioId()});
            boolean exists;
            try {
                exists = cursor.moveToNext();
            } finally {
                cursor.close();
            }
            if (exists) {
                // Bind order follows the placeholders: name, artist, then id for the WHERE clause.
                // bindString throws on a null value, so all three fields must be set.
                SQLiteStatement statement = db.compileStatement("UPDATE music SET name=?,artist=? WHERE id=?");
                db.beginTransaction();
                try {
                    statement.bindString(1, item.getAudioName());
                    statement.bindString(2, item.getArtistName());
                    statement.bindString(3, item.getAudioId());
                    statement.executeUpdateDelete();
                    // Marking success before endTransaction commits the change. If a bind or
                    // execute throws, the finally block ends the transaction without it, and the
                    // change is rolled back.
                    db.setTransactionSuccessful();
                } finally {
                    statement.close();
                    db.endTransaction();
                    db.close();
                }
            } else {
                // Values are bound by position as id, name, artist, so they go into the table's
                // first three columns in that order.
                SQLiteStatement statement = db.compileStatement("INSERT INTO music VALUES(?, ?, ?)");
                db.beginTransaction();
                try {
                    statement.bindString(1, item.getAudioId());
                    statement.bindString(2, item.getAudioName());
                    statement.bindString(3, item.getArtistName());
                    statement.executeInsert();
                    db.setTransactionSuccessful();
                } finally {
                    statement.close();
                    db.endTransaction();
                    db.close();
                }
            }
        }
    }
}
