/*
 * Captures List<ECBannerBean> as a Gson type for parsing banner arrays.
 */
package com.jalnorex.main.presenter

import com.google.gson.reflect.TypeToken
import com.jalnorex.main.bean.ECBannerBean

class BannerTypeToken : TypeToken<List<ECBannerBean>>() {
}
