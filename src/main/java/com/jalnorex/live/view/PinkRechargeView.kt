/*
 * MVP view contract for the pink recharge screen, covering list display plus separate loading,
 * empty and error states.
 */
package com.jalnorex.live.view

import com.jalnorex.common.base.basemvp.MvpView
import com.jalnorex.live.bean.PinkRechargeBean

/**
 * 粉钻充值界面接口
 * 继承自MvpView,定义了显示和操作粉钻充值相关界面的方法
 */
interface PinkRechargeView : MvpView {
    /**
     * 显示粉钻充值列表数据
     */
    fun showPinkRecharge(currentPink: Long, beans1: List<PinkRechargeBean>, beans2: List<PinkRechargeBean>)
    /**
     * Its counterpart is hideLoading2, declared on the next line.
     */
    fun showLoading2()
    fun hideLoading2()
    /**
     * 显示空状态视图
     */
    fun showEmpty()
    /**
     * 显示错误状态视图
     */
    fun showError()
    /**
     * 隐藏空状态视图
     */
    fun hideEmpty()
}
