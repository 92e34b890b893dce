// Stand-in for OkGo (com.lzy.okgo), which no registry here serves, built on okhttp3:
// how far a download has got.
package com.lzy.okgo.model;

public class Progress {
    /** Bytes received so far. */
    public long currentSize;
    /** Bytes expected in all, or -1 when the server did not say. */
    public long totalSize;
    /** currentSize / totalSize, from 0 to 1. */
    public float fraction;
}
