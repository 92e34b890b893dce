/*
 * Wraps one private preferences file named "SharedPreferences", opened once by a lazily created
 * singleton that reads CommonAppContext.instance. The Commit methods, removeKeysNow and the
 * purchase-id methods write synchronously with commit, while putBoolean, putString, setBrightness,
 * removeKeys and putAll use apply, which updates memory at once and writes to disk in the
 * background. Purchase ids are a string set under "purchaseId", edited by copying the stored set
 * and committing the copy. The static saveList and loadList instead use a separate file named
 * after the key, holding a Gson JSON array.
 */
package com.jalnorex.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jalnorex.common.CommonAppContext;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class PreferenceUtils {
    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully
     * constructed object.
     */
    private static volatile PreferenceUtils instance;

    private SharedPreferences prefs;

    public static PreferenceUtils getInstance() {
        if (instance == null) {
            synchronized (PreferenceUtils.class) {
                if (instance == null) {
                    instance = new PreferenceUtils();
                }
            }
        }
        return instance;
    }

    private PreferenceUtils() {
        prefs = CommonAppContext.instance.getSharedPreferences("SharedPreferences",
        Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public String getString(String key) {
        // A missing key yields "" rather than null.
        return prefs.getString(key, "");
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public String getStringWithDefault(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /**
     * defaultValue is unboxed, so passing null throws a NullPointerException.
     */
    public boolean getBooleanWithDefault(String key, Boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * Returns null for a null or empty key array; a null or empty key yields "" at its position,
     * so results stay aligned with keys, e.g. ("a", "", "b") gives [value of a, "", value of b].
     */
    public String[] getStrings(String... keys) {
        if (keys == null || keys.length == 0) {
            return null;
        }
        String[] result = new String[keys.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = TextUtils.isEmpty(keys[i]) ? "" : prefs.getString(keys[i], "");
        }
        return result;
    }
    public boolean putBooleanCommit(String key, boolean value) {
        Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously and returns whether the write reached disk.
        return editor.commit();
    }

    public boolean putLongCommit(String key, long value) {
        Editor editor = prefs.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    public boolean putStringCommit(String key, String value) {
        Editor editor = prefs.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public void putBoolean(String key, boolean value) {
        Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void putString(String key, String value) {
        Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public float getBrightness() {
        // Returns -1.0f when no brightness has been stored.
        return prefs.getFloat("brightness", -1.0f);
    }

    public void setBrightness(float brightness) {
        Editor editor = prefs.edit();
        editor.putFloat("brightness", brightness);
        editor.apply();
    }
    /**
     * All removals go through one editor, so they are applied together; keys itself must not be
     * null.
     */
    public void removeKeys(String... keys) {
        Editor editor = prefs.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    public void removeKeysNow(String... keys) {
        Editor editor = prefs.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.commit();
    }

    /**
     * Entries with an empty key or value are skipped, so this can neither store "" nor clear a
     * key; a null or empty map writes nothing.
     */
    public void putAll(Map<String, String> export) {
        if (export == null || export.size() == 0) {
            return;
        }
        Editor editor = prefs.edit();
        Set<Entry<String, String>> data = export.entrySet();
        for (Entry<String, String> entry : data) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                editor.putString(key, value);
            }
        }
        editor.apply();
    }

    //-------------------purchaseId-----------------------
    public void clearPurchaseIds() {
        // Stores an empty set rather than removing the key, so getStringSet afterwards returns an
        // empty set, not null.
        putStringSetCommit("purchaseId", new HashSet<String>());
    }

    public Set<String> getStringSet(String key) {
        return prefs.getStringSet(key, null);
    }

    /**
     * Does nothing when no set is stored; removing an id that is absent still commits the
     * unchanged copy.
     */
    public void removePurchaseId(String purchaseId) {
        Set<String> ids = getStringSet("purchaseId");
        if (ids == null) {
            return;
        }
        // the set returned by SharedPreferences must not be modified in place
        ids = new HashSet<>(ids);
        ids.remove(purchaseId);
        putStringSetCommit("purchaseId", ids);
    }

    public void addPurchaseId(String purchaseId) {
        Set<String> purchaseIds = getStringSet("purchaseId");
        if (purchaseIds == null) {
            purchaseIds = new HashSet<>();
        } else {
            purchaseIds = new HashSet<>(purchaseIds);
        }
        // Set semantics make adding an existing id a no-op apart from the rewrite.
        purchaseIds.add(purchaseId);
        putStringSetCommit("purchaseId", purchaseIds);
    }

    public void putStringSetCommit(String key, Set<String> value) {
        Editor editor = prefs.edit();
        editor.putStringSet(key, value);
        editor.commit();
    }

    /**
     * A null list is ignored and an empty one is stored as "[]"; the write is committed
     * synchronously.
     */
    public static <T> void saveList(Context context, String key, List<T> list) {
        if (list == null) {
            return;
        }
        list.size();
        SharedPreferences preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = gson.toJson(list);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, json);
        edit.commit();
    }

    /**
     * Returns an empty list when nothing is stored. Each array element is converted on its own
     * with clazz because a plain List<T> would lose its element type; on a parse error the message
     * is logged and the elements read so far are returned.
     */
    public static <T> List<T> loadList(Context context, String key, Class<T> clazz) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        List<T> list = new ArrayList<>();
        String json = sharedPreferences.getString(key, null);
        if (json == null) {
            return list;
        }
        try {
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            // Stored JSON that is not an array makes getAsJsonArray throw, which the catch below
            // handles.
            JsonArray jsonArray = parser.parse(json).getAsJsonArray();
            for (JsonElement element : jsonArray) {
                T js = gson.fromJson(element, clazz);
                list.add(js);
            }
        } catch (Exception e) {
            Log.e("-------", "Exception : " + e.getMessage());
        }
        return list;
    }
}
