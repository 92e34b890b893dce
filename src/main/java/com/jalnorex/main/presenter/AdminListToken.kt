/*
 * Supplies Gson with the nullable list-of-member type used to parse the admins field.
 */
package com.jalnorex.main.presenter

import com.google.gson.reflect.TypeToken
import com.jalnorex.main.bean.FamilyMemberBean

class AdminListToken : TypeToken<List<FamilyMemberBean?>?>()
