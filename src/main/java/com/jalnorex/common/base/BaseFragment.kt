/*
 * Base MvpView fragment whose view is inflated from layoutId. onViewCreated registers with the
 * default EventBus when isEventBusEnabled is true, which it is not by default, then calls
 * initView; onDestroy unregisters. loadData runs on the first onResume only, tracked by needsLoad,
 * and again each time clickListener fires. showError, showLoading and hideLoading do nothing
 * unless overridden.
 */
package com.jalnorex.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.classic.common.MultipleStatusView
import com.jalnorex.common.base.basemvp.MvpView
import com.jalnorex.common.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description: Fragment基类
 */

abstract class BaseFragment : MvpView, Fragment() {

    private var multipleStatusView: MultipleStatusView? = null
    /**
     * Per instance, so a recreated fragment loads again on its first resume.
     */
    private var needsLoad = true

    @get:LayoutRes
    abstract val layoutId: Int

    open val isEventBusEnabled: Boolean
        get() = false

    abstract fun initView(view: View)

    abstract fun loadData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating with a null parent leaves the root's layout params unresolved against the
        // container.
        return inflater.inflate(layoutId, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isEventBusEnabled && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        if (needsLoad) {
            loadData()
            needsLoad = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The isRegistered check stops a second registration when the view is recreated while the
        // fragment lives.
        if (isEventBusEnabled && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView(view)
        multipleStatusView?.setOnClickListener(clickListener)
    }

    open override fun showError(msg: String) {
    }

    override fun showToast(message: String) {
        ToastUtils.showToast(message)
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    open val clickListener = View.OnClickListener {
        loadData()
    }

    /**
     * Gives the class a subscriber method so EventBus registration works; with an Any? parameter
     * it receives every posted event on the main thread and ignores it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Any?) {
    }
}
