/*
 * Keeps lists of live entries in memory, keyed by a tag string, and shares them through one lazily
 * created instance.
 */
package com.jalnorex.live.utils;

import com.jalnorex.live.bean.LiveBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveListCache {

    private static volatile LiveListCache instance;

    private Map<String, List<LiveBean>> cache;

    private LiveListCache(){
        cache = new HashMap<>();
    }

    /**
     * Uses double-checked locking; the volatile field lets other threads see the fully built
     * instance.
     */
    public static LiveListCache getInstance(){
        if (instance == null){
            synchronized (LiveListCache.class){
                if (instance == null){
                    instance = new LiveListCache();
                }
            }
        }
        return instance;
    }

    public void clear(){
        if (cache != null){
            cache.clear();
        }
    }

    public List<LiveBean> getLiveList(String tag){
        List<LiveBean> list = null;
        if (cache != null){
            list = cache.get(tag);
        }

        // A missing tag gives a new empty list that is not stored, so adding to it does not fill
        // the cache.
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Replaces any list already stored under the tag; the list is kept by reference.
     */
    public void putLiveList(String tag, List<LiveBean> list){
        if (cache != null){
            cache.put(tag, list);
        }
    }


    public void removeLiveList(String tag) {
        if (cache != null) {
            cache.remove(tag);
        }
    }
}
