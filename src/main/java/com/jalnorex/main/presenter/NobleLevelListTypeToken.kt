/*
 * Captures the generic list type so Gson can deserialize NobleLevelListBean lists.
 */
package com.jalnorex.main.presenter

import com.google.gson.reflect.TypeToken
import com.jalnorex.main.bean.NobleLevelListBean

internal class NobleLevelListTypeToken : TypeToken<List<NobleLevelListBean?>?>()
