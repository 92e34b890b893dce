/*
 * Contract for presenters: attachView binds the view they drive.
 */
package com.jalnorex.common.base.basemvp

interface Presenter<V : MvpView> {
    fun attachView(view : V)
}
