/*
 * Fetches the activity center slides through ActivityRequest and hands them to the attached
 * ActivityCenterSlideView. The first info entry is read as a JSON object whose "slide" field
 * becomes a list of ActivityCenterSlideBean, while the failure block and the catch both report by
 * toast.
 */
package com.jalnorex.main.presenter

import com.alibaba.fastjson.JSON
import com.jalnorex.common.base.basemvp.BasePresenter
import com.jalnorex.common.base.basemvp.Presenter
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.main.bean.ActivityCenterSlideBean
import com.jalnorex.main.contract.ActivityCenterSlideView
import com.jalnorex.main.family.ActivityRequest

class ActivityCenterPresenter : BasePresenter<ActivityCenterSlideView>() {

    /**
     * Created on the first getActivityList call and reused for every later request.
     */
    private val model by lazy {
        ActivityRequest()
    }


    fun getActivityList() {
        model.getActivity(object : HttpCallback() {

            override fun onError() {
                rootView?.showToast("")
            }

            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                // With no view attached the response is dropped.
                rootView?.let {
                    try {
                        handleResultWithData(code, info, {
                            val slides = JSON.parseArray(
                                JSON.parseObject(
                                    info!![0]
                                ).getString("slide"), ActivityCenterSlideBean::class.java)

                            it.showSlides(slides)

                        }, {
                            it.showToast(msg.toString())
                        })
                    } catch (e: Exception) {
                         // A null exception message shows as the text "null", because toString is
                         // called on a nullable value.
                         it.showToast(e.message.toString())
                    }
                }
            }
        })
    }
}
