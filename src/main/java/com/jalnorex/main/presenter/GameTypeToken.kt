/*
 * Captures List<ECGameBean> as a Gson type for parsing game arrays.
 */
package com.jalnorex.main.presenter

import com.google.gson.reflect.TypeToken
import com.jalnorex.main.bean.ECGameBean

class GameTypeToken : TypeToken<List<ECGameBean>>() {
}
