/*
 * Process-wide singleton holding two in-memory maps keyed by path. One maps a path to a list of
 * VideoBean and the other maps a path to a RemoteLoader. It also has a static helper that turns a
 * byte count into a short size label. Callers put and read video lists by path, read and remove
 * thumb loaders by path, and clear both maps together.
 */
package com.jalnorex.video.media;

import com.jalnorex.video.bean.VideoBean;
import com.jalnorex.video.callback.RemoteLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频缓存实现
 */
public class VideoCache {

    /**
     * Created lazily by getInstance, which checks for null once without a lock and once more
     * inside a lock on the class.
     */
    private static VideoCache instance;
    /**
     * These are plain HashMaps, so a null path is an accepted key and an unknown path makes the
     * getters return null.
     */
    private Map<String, List<VideoBean>> videoListCache;
    private Map<String, RemoteLoader> thumbCache;

    private VideoCache() {
        videoListCache = new HashMap<>();
        thumbCache = new HashMap<>();
    }

    public static VideoCache getInstance() {
        if (instance == null) {
            synchronized (VideoCache.class) {
                if (instance == null) {
                    instance = new VideoCache();
                }
            }
        }
        return instance;
    }

    /**
     * format size
     *
     * @param size size.
     * @return size.
     */
    public static String formatSize(long size) {
        if (size < 1024) {
            return String.valueOf(size) + "B";
        } else {
            size = size / 1024;
        }
        if (size < 1024) {
            return String.valueOf(size) + "KB";
        } else {
            size = size / 1024;
        }
        if (size < 1024) {
            size = size * 100;
            return String.valueOf(size / 100) + "."
                    + String.valueOf((size % 100)) + "MB";
        } else {
            // For 1024 MB and up, the MB count is scaled by 100 and divided by 1024 to keep two
            // decimal places. For example, 1536 MB gives 150 and prints "1.50GB". 1050 MB gives
            // 102, and the padding "0" makes it print "1.02GB".
            size = size * 100 / 1024;
            return String.valueOf(size / 100) + "." + (size % 100 < 10 ? "0" : "")
                    + String.valueOf((size % 100)) + "GB";
        }
    }

    /**
     * clear cache
     */
    public void clear() {
        if (videoListCache != null) {
            videoListCache.clear();
        }
        if (thumbCache != null) {
            thumbCache.clear();
        }
    }

    /**
     * get video list
     *
     * @param path path
     * @return List of videos.
     */
    public List<VideoBean> getVideos(String path) {
        if (videoListCache != null) {
            return videoListCache.get(path);
        }
        return null;
    }

    /**
     * get cached thumb
     *
     * @param path path
     * @return RemoteLoader.
     */
    public RemoteLoader getCachedThumb(String path) {
        if (thumbCache != null) {
            return thumbCache.get(path);
        }
        return null;
    }

    /**
     * put video list
     *
     * @param path   path
     * @param videos List of VideoBean.
     */
    public void putVideos(String path, List<VideoBean> videos) {
        if (videoListCache != null) {
            videoListCache.put(path, videos);
        }
    }

    /**
     * remove thumb
     *
     * @param path path
     */
    public void removeThumb(String path) {
        if (thumbCache != null) {
            thumbCache.remove(path);
        }
    }
}
