/*
 * Callbacks a presenter uses for messages, errors and loading state.
 */
package com.jalnorex.common.base.basemvp

interface MvpView {
    fun showToast(message : String)

    fun showLoading()

    fun showError(message : String)

    fun hideLoading()
}
