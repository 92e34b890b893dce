/*
 * Captures List<ECTabBean> as a Gson type for parsing tab arrays.
 */
package com.jalnorex.main.presenter

import com.google.gson.reflect.TypeToken
import com.jalnorex.main.bean.ECTabBean

class TabTypeToken : TypeToken<List<ECTabBean>>() {
}
