/*
 * MVP view that shows a task bean or reports that none exists.
 */
package com.jalnorex.main.contract

import com.jalnorex.common.base.basemvp.MvpView
import com.jalnorex.main.bean.FamilyTaskBean

interface FamilyTaskView : MvpView {
    fun showTask(task: FamilyTaskBean?)
    fun onTaskEmpty()
}
