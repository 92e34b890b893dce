/*
 * Caches one value built lazily under a lock from the first getInstance argument, and later
 * arguments are ignored.
 */
package com.jalnorex.common.utils

open class ParamLazy<T, A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator

    @Volatile
    private var cachedValue: T? = null

    fun getInstance(arg: A): T {
        val instance = cachedValue
        if (instance != null) {
            return instance
        }
        return synchronized(this) {
            cachedValue ?: creator!!(arg).also {
                cachedValue = it
            }
        }
    }
}
