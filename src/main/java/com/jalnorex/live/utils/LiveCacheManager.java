package com.jalnorex.live.utils;

import com.jalnorex.live.bean.LiveBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the last loaded room lists by name ("recommend"…), so a room screen can offer the rooms
 * next to the one the user opened.
 */
public class LiveCacheManager {

    private static LiveCacheManager instance;
    private final Map<String, List<LiveBean>> lists = new HashMap<>();

    public static synchronized LiveCacheManager getInstance() {
        if (instance == null) {
            instance = new LiveCacheManager();
        }
        return instance;
    }

    public synchronized void put(String key, List<LiveBean> list) {
        lists.put(key, list == null ? new ArrayList<>() : new ArrayList<>(list));
    }

    public synchronized List<LiveBean> get(String key) {
        List<LiveBean> list = lists.get(key);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }
}
