/*
 * MVP view showing the user's family data, or signalling that none is available.
 */
package com.jalnorex.main.contract

import com.jalnorex.common.base.basemvp.MvpView
import com.jalnorex.main.bean.FamilyMyBean

interface MyFamilyView : MvpView {
    fun showMyFamily(family: FamilyMyBean?)
    fun onMyFamilyEmpty()
}
