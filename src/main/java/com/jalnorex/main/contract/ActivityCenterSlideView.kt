/*
 * MVP view callback that receives the activity-center slide list for display.
 */
package com.jalnorex.main.contract

import com.jalnorex.common.base.basemvp.MvpView
import com.jalnorex.main.bean.ActivityCenterSlideBean

interface ActivityCenterSlideView : MvpView {
    fun showSlides(slides: MutableList<ActivityCenterSlideBean>)
}
