/*
 * Singleton that collects shown gift IDs and extra IDs and drains each list into one pipe-joined
 * string. putGiftIdForUrl fills a URL-to-ID map so addShownGiftIdByUrl can record an ID from its
 * URL. Each join empties its list, so the next join covers only IDs added since.
 */
package com.jalnorex.live;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StreamIdTracker {
    private static StreamIdTracker instance;
    private List<String> shownGiftIds = new ArrayList<>();
    private List<String> extraIds = new ArrayList<>();
    /**
     * Never emptied, not even by clearAll, so a URL stays mapped across joins.
     */
    private Map<String, String> giftIdsByUrl = new HashMap<>();

    private StreamIdTracker() {
    }

    public static StreamIdTracker getInstance() {
        if (instance == null) {
            synchronized (StreamIdTracker.class) {
                if (instance == null) {
                    instance = new StreamIdTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Joins the items in order with "|" and no trailing separator, then empties the list:
     * ["a","b","c"] gives "a|b|c".
     */
    private String joinAndClear(List<String> list) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            String item = list.get(i);
            result.append(item);
            if (i != list.size() - 1) {
                result.append("|");
            }
        }
        list.clear();
        return result.toString();
    }

    public void putGiftIdForUrl(String url, String giftId) {
        if (giftIdsByUrl != null) {
            giftIdsByUrl.put(url, giftId);
        }
    }

    public void addShownGiftId(String giftId) {
        if (shownGiftIds != null) shownGiftIds.add(giftId);
    }

    public void addShownGiftIdByUrl(String url) {
        // A URL never passed to putGiftIdForUrl adds null, which the join writes as "null".
        if (giftIdsByUrl != null && shownGiftIds != null) shownGiftIds.add(giftIdsByUrl.get(url));
    }

    public void addExtraId(String id) {
        if (extraIds != null) extraIds.add(id);
    }

    public void clearAll() {
        if (extraIds != null) extraIds.clear();
        if (shownGiftIds != null) shownGiftIds.clear();
    }

    /**
     * Returns null, not an empty string, when nothing was added since the last join.
     */
    public String joinShownGiftIds() {
        if (shownGiftIds.size() == 0) return null;
        return joinAndClear(shownGiftIds);
    }

    public String joinExtraIds() {
        if (extraIds.size() == 0) return null;
        return joinAndClear(extraIds);
    }
}
