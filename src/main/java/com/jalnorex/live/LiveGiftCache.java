package com.jalnorex.live;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Counts, per gift id, how often the anchor received each gift during this broadcast, most recent
 * last; the counts are what the anchor's gift summary shows.
 */
public class LiveGiftCache {

    private static LiveGiftCache instance;
    private final Map<String, Integer> received = new LinkedHashMap<>();

    public static synchronized LiveGiftCache getInstance() {
        if (instance == null) {
            instance = new LiveGiftCache();
        }
        return instance;
    }

    public synchronized void onGiftReceived(String giftId) {
        if (giftId == null) {
            return;
        }
        Integer count = received.remove(giftId);
        received.put(giftId, count == null ? 1 : count + 1);
    }

    public synchronized int getCount(String giftId) {
        Integer count = received.get(giftId);
        return count == null ? 0 : count;
    }

    public synchronized void clear() {
        received.clear();
    }
}
