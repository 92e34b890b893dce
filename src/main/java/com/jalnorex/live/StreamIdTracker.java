package com.jalnorex.live;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StreamIdTracker {
    private static StreamIdTracker instance;
    private List<String> streamIds = new ArrayList<>();
    private List<String> extraIds = new ArrayList<>();
    private Map<String, String> aliases = new HashMap<>();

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
     * Joins with "|" and then empties the list, so ["a","b"] gives "a|b" and the next call sees an
     * empty list.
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

    public void putAlias(String alias, String fullStreamId) {
        if (aliases != null) {
            aliases.put(alias, fullStreamId);
        }
    }

    public void addStreamId(String streamId) {
        if (streamIds != null) streamIds.add(streamId);
    }

    public void addStreamIdByAlias(String alias) {
        // An alias never passed to putAlias adds null, which the join writes as "null".
        if (aliases != null && streamIds != null) streamIds.add(aliases.get(alias));
    }

    public void addExtraId(String id) {
        if (extraIds != null) extraIds.add(id);
    }

    /**
     * Aliases are kept; only the two id lists are emptied.
     */
    public void clearAll() {
        if (extraIds != null) extraIds.clear();
        if (streamIds != null) streamIds.clear();
    }

    /**
     * Drains the list: returns null, not "", when nothing is queued, and each id is returned only
     * once.
     */
    public String joinStreamIds() {
        if (streamIds.size() == 0) return null;
        return joinAndClear(streamIds);
    }

    public String joinExtraIds() {
        if (extraIds.size() == 0) return null;
        return joinAndClear(extraIds);
    }
}
