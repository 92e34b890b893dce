/*
 * Same lifecycle as BaseFragment, except that the view comes from a ViewBinding made by
 * createViewBinding. EventBus registration is on by default, and showError shows a toast. loadData
 * runs on the first onResume and on each clickListener call.
 */
package com.jalnorex.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.classic.common.MultipleStatusView
import com.jalnorex.common.base.basemvp.MvpView
import com.jalnorex.common.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description: Fragment基类
 */

abstract class BaseFragmentVB<T : ViewBinding> : MvpView, Fragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var viewBinding: T
    private var multipleStatusView: MultipleStatusView? = null
    private var needsLoad = true

    /**
     * Defaults to true, so every subclass registers with EventBus unless it overrides this.
     */
    open val isEventBusEnabled: Boolean
        get() = true

    abstract fun initView(view: View)

    abstract fun createViewBinding(): T

    abstract fun loadData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // createViewBinding gets no inflater or container, so the subclass must inflate the
        // binding itself.
        viewBinding = createViewBinding()
        return viewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering in onDestroy rather than onDestroyView keeps the registration across view
        // recreation, which is why onViewCreated checks isRegistered first.
        if (isEventBusEnabled && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Set false after the first call, so later resumes do not reload.
        if (needsLoad) {
            loadData()
            needsLoad = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isEventBusEnabled && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView(view)
        multipleStatusView?.setOnClickListener(clickListener)
    }

    override fun showToast(message: String) {
        ToastUtils.showToast(message)
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(message: String) {
        ToastUtils.showToast(message)
    }

    open val clickListener = View.OnClickListener { loadData() }

    /**
     * Gives registration a subscriber method; it accepts any event type and does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Any?) {
    }
}
