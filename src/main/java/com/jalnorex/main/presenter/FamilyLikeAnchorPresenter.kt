/*
 * Presenter for a family's liked-anchor list. Each public method sends one FamilyApi request and
 * turns the HttpCallback reply into calls on the attached FamilyLikeAnchorView. Loading parses the
 * reply into a list of FamilyLikeAnchorBean and searching parses a single bean, while adding or
 * removing only reports success. Success handling runs only while getRootView() returns a view, so
 * replies that arrive after the view is gone are dropped. Exceptions thrown while handling a
 * reply, including Gson parse errors, are caught and shown as a toast carrying the exception
 * message.
 */
package com.jalnorex.main.presenter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalnorex.common.base.basemvp.BasePresenter
import com.jalnorex.common.base.basemvp.Presenter
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.common.utils.UiUtils
import com.jalnorex.main.bean.FamilyLikeAnchorBean
import com.jalnorex.main.contract.FamilyLikeAnchorView
import com.jalnorex.main.family.FamilyApi
import java.util.Arrays

class FamilyLikeAnchorPresenter : BasePresenter<FamilyLikeAnchorView>() {

    /**
     * Created on the first request and then reused by all four request methods.
     */
    private val model : FamilyApi by lazy {FamilyApi()}

    fun getLikeAnchorData(family_id : String, add:Int){
        model.getLoveList(family_id, object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                getRootView()?.let {
                    try {
                        // A null msg reaches the failure toast as the literal text null, because
                        // toString on a nullable String does that.
                        handleResultWithData(code, info, block = {
                            // The info array holds the list items as JSON strings; join them into one JSON array
                            val anchors = Gson().fromJson(Arrays.toString(info), object : TypeToken<List<FamilyLikeAnchorBean>>() {}.type) as List<FamilyLikeAnchorBean>
                            it.showLikeAnchors(anchors)
                        }, failedBlock = {it.showToast(msg.toString())})
                    } catch (e: Exception) {
                        it.showToast(e.message.toString())
                    }
                }
            }

            override fun onError() {
                // A network failure shows a fixed text instead of any server message.
                super.onError()
                getRootView()?.let {
                    it.showToast("getLikeAnchorData  onError")
                }
            }

        })
    }

    /**
     * The success block passes no data on and only calls onLikeAnchorEmpty; the failure block
     * shows msg through UiUtils only when msg is non-null.
     */
    fun addLove(touid: String, familyId: String) {
        model.addLove(touid, familyId,object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                getRootView()?.let {
                    try {
                        handleResult(code,
                                block = {
                                    it.onLikeAnchorEmpty()
                                },
                                failedBlock =
                                {
                                    msg?.let { it1 -> UiUtils.showToast(it1) }
                                }
                        )
                    } catch (e: Exception) {
                        it.showToast(e.message.toString())
                    }
                }
            }

            override fun onError() {
                // On network failure only the base handling runs, and the view is not told.
                super.onError()
            }
        })
    }

    /**
     * position plays no part in the request; it is handed back unchanged through onLikeAnchorPage
     * after a successful removal.
     */
    fun deleteLove(touid: String, familyId: String, position: Int) {
        model.removeLove(touid,familyId,object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                getRootView()?.let {
                    try {
                        handleResult(code,
                                block = {
                                    it.onLikeAnchorPage(position)
                                },
                                failedBlock =
                                {
                                    msg?.let { it1 -> UiUtils.showToast(it1) }
                                }
                        )
                    } catch (e: Exception) {
                        it.showToast(e.message.toString())
                    }
                }
            }

            override fun onError() {
                super.onError()
            }
        })
    }

    /**
     * Looks up one anchor by goodnum within familyId and gives the result to showLikeAnchor.
     */
    fun searchLiveAnchor(goodnum: String, familyId: String) {
        model.getLove(goodnum,familyId,object : HttpCallback(){
            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                getRootView()?.let {
                    try {
                        // Only the first element of info is parsed. info?.get(0)!! throws when
                        // info is null or empty, and the catch below turns that into a toast if
                        // the exception reaches it.
                        handleResultWithData(code, info, block = {
                                val obj = Gson().fromJson(info?.get(0)!!, FamilyLikeAnchorBean::class.java)
                                it.showLikeAnchor(obj)
                            }, failedBlock = {it.showToast(msg.toString())})
                    } catch (e: Exception) {
                        it.showToast(e.message.toString())
                    }
                }
            }

            override fun onError() {
                super.onError()

            }
        })
    }
}
