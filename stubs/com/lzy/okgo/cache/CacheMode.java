// Stand-in for OkGo (com.lzy.okgo), which no registry here serves, built on okhttp3:
// how responses may be cached. Only NO_CACHE is used here: every request goes to the network.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
