/*
 * MVP view that displays a notice text, which may be null.
 */
package com.jalnorex.main.contract

import com.jalnorex.common.base.basemvp.MvpView

interface NoticeView : MvpView {
    fun showNotice(notice: String?)
}
