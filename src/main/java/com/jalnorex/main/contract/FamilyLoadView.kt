/*
 * MVP view with a single callback for a failed load.
 */
package com.jalnorex.main.contract

import com.jalnorex.common.base.basemvp.MvpView

interface FamilyLoadView : MvpView {
    fun onLoadFailed()
}
