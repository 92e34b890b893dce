/*
 * MVP view receiving privilege data and the user's grade-level info through separate callbacks,
 * either of which may be null.
 */
package com.jalnorex.main.contract

import com.jalnorex.common.base.basemvp.MvpView
import com.jalnorex.main.bean.GradeUserLevelInfoBean
import com.jalnorex.main.bean.PrivilegeDataInfoBean

interface PrivilegeView : MvpView {
    fun showPrivilege(info: PrivilegeDataInfoBean?)
    fun showGradeLevel(info: GradeUserLevelInfoBean?)
}
