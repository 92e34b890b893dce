/*
 * Presenter for a family-detail view that turns FamilyApi member listing, kicking, admin setting
 * and family transfer into FamilyDetailView calls. Each onSuccess returns if no view is attached,
 * then hands the code to BasePresenter's handleResult or handleResultWithData with a success block
 * and a failedBlock. The message of any exception thrown along the way is shown as a toast.
 */
package com.jalnorex.main.presenter

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalnorex.common.base.basemvp.BasePresenter
import com.jalnorex.common.base.basemvp.Presenter
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.common.utils.UiUtils
import com.jalnorex.main.bean.FamilyMemberBean
import com.jalnorex.main.contract.FamilyDetailView
import com.jalnorex.main.family.FamilyApi

class FamilyMemberPresenter : BasePresenter<FamilyDetailView>() {
    /**
     * Created on first use, so all requests of one presenter share a single FamilyApi.
     */
    private val model by lazy { FamilyApi() }

    /**
     * The explicit JVM name stops this function clashing in bytecode with the getter Kotlin
     * generates for the delegated model property.
     */
    @JvmName("familyApi")
    private fun getModel(): FamilyApi {
        return model
    }


    /**
     * Loads members for familyId through FamilyApi.getMembers. info[0] must be a JSON object holding
     * "leaders", "admins" and "list" arrays, and only the first leader is passed to the view.
     */
    fun getMemberData(type: Int,familyId:String) {
        //获取工会成员
        getModel().getMembers(type,familyId, object : HttpCallback() {
            override fun onError() {
                getRootView()?.showToast("")
            }

            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                val layout = getRootView() ?: return
                try {
                    // fastjson reads info[0] as an object and Gson re-parses each array string;
                    // for {"leaders":[A],"admins":[B,C],"list":[D]} the view gets A, [B, C] and
                    // [D]. The failure path toasts msg.toString(), which reads "null" when msg is
                    // null.
                    handleResultWithData(
                        code,
                        info,
                        block = {
                            val jsonObject = JSON.parseObject(info!![0])
                            var members = Gson().fromJson<List<FamilyMemberBean>>(jsonObject.getString("leaders"), object : TypeToken<List<FamilyMemberBean>>() {}.type) as MutableList<FamilyMemberBean>
                            layout.showDetailMembers(members[0],Gson().fromJson<List<FamilyMemberBean>>(jsonObject.getString("admins"), object : TypeToken<List<FamilyMemberBean>>() {}.type),Gson().fromJson<List<FamilyMemberBean>>(jsonObject.getString("list"), object : TypeToken<List<FamilyMemberBean>>() {}.type))
                        },
                        failedBlock =
                        {
                            layout.showToast(msg.toString())
                        }

                    )


                } catch (e: Exception) {
                    // Parse errors land here too, such as a missing leaders key or an empty
                    // leaders array, so they show as a toast instead of a crash.
                    layout.showToast(e.message.toString())
                }
            }
        })
    }
    /**
     * On success the view's onDetailEmpty is called; a failure toasts msg through UiUtils only
     * when it is non-null, as in the other two action methods.
     */
    fun kickOutFamily(toUid:String,family_id:String) {
        getModel().kickOut(toUid,family_id, object : HttpCallback() {
            override fun onError() {
                getRootView()?.showToast("")
            }

            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                val layout = getRootView() ?: return
                try {
                    handleResult(code, block = {
                        layout.onDetailEmpty()
                    },
                        failedBlock = { msg?.let { UiUtils.showToast(it) } })
                } catch (e: Exception) {
                    layout.showToast(e.message.toString())
                }
            }
        })
    }
    /**
     * b is sent to FamilyApi.setAdmin between toUid and family_id, and on success the same b goes
     * to onDetailPageLoaded.
     */
    fun setAdmin(toUid:String,family_id:String,b:Int) {
        getModel().setAdmin(toUid,b,family_id, object : HttpCallback() {
            override fun onError() {
                getRootView()?.showToast("")
            }

            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                val layout = getRootView() ?: return
                try {
                    handleResult(code, block = {
                        layout.onDetailPageLoaded(b)
                    },
                        failedBlock = { msg?.let { UiUtils.showToast(it) } })
                } catch (e: Exception) {
                    layout.showToast(e.message.toString())
                }
            }
        })
    }
    /**
     * Uses FamilyApi.transferFamily; success calls the view's onDetailLoading.
     */
    fun turnFamily(toUid:String,family_id:String) {
        getModel().transferFamily(toUid,family_id, object : HttpCallback() {
            override fun onError() {
                getRootView()?.showToast("")
            }

            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                val layout = getRootView() ?: return
                try {
                    handleResult(code, block = {
                        layout.onDetailLoading()
                    },
                        failedBlock = { msg?.let { UiUtils.showToast(it) } })
                } catch (e: Exception) {
                    layout.showToast(e.message.toString())
                }
            }
        })

    }

}
