/*
 * MVP view contract that either shows radio stations along with a scenario id string or hides
 * them.
 */
package com.jalnorex.live.view

import com.jalnorex.common.base.basemvp.MvpView
import com.jalnorex.live.bean.RadioStationUMBean

//电台
interface RadioStationView : MvpView {
    fun showRadioStations(beans: List<RadioStationUMBean>, scenariosId: String)
    fun hideRadioStations()
}
