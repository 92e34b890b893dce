package com.jalnorex.live.view

import com.jalnorex.common.base.basemvp.MvpView

/**
 * 错误视图回调类
 * 用于显示错误信息
 */
interface ErrorView : MvpView{
    /**
     * 显示错误信息
     * @param code 错误码
     * @param msg 错误信息
     */
    fun showErrorMessage(code:Int,msg:String?)
}
