/*
 * Gives Gson the PrivilegeDataInfoBean type through a TypeToken subclass.
 */
package com.jalnorex.main.presenter

import com.google.gson.reflect.TypeToken
import com.jalnorex.main.bean.PrivilegeDataInfoBean

internal class PrivilegeDataTypeToken : TypeToken<PrivilegeDataInfoBean?>()
