/*
 * Holds the attached MVP view and, when that view is a LifecycleOwner, observes its lifecycle so
 * ON_DESTROY detaches the view, disposes the shared CompositeDisposable and unregisters the
 * observer. attachView must come first; handleResult and handleResultWithData route a result code
 * to a success or failure block.
 */
package com.jalnorex.common.base.basemvp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

open class BasePresenter<V : MvpView> : Presenter<V>, LifecycleObserver {
    /**
     * The JVM getter is renamed so it does not clash with the explicit getRootView() below.
     */
    @get:JvmName("rootViewValue")
    var rootView: V? = null
        private set

    fun getRootView(): V? = rootView

    /**
     * A disposed CompositeDisposable stays disposed, so this presenter cannot keep new
     * subscriptions after detachView().
     */
    private val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    override fun attachView(view: V) {
        rootView = view
        if (view is LifecycleOwner) {
            view.lifecycle.addObserver(this)
        }
    }

    open fun detachView() {
        rootView = null
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    fun handleResultWithData(
        code: Int?,
        dataArr: Array<out String?>?,
        block: () -> Unit,
        failedBlock: () -> Unit
    ) {
        // Success needs code 0 and a non-null first element; a null code or empty array goes to
        // failedBlock.
        if (code == 0 && dataArr != null && dataArr.isNotEmpty() && dataArr[0] != null) {
            block.invoke()
        } else {
            failedBlock.invoke()
        }
    }

    fun handleResult(
        code: Int?,
        block: () -> Unit,
        failedBlock: () -> Unit
    ) {
        if (code == 0) {
            block.invoke()
        } else {
            failedBlock.invoke()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(source: LifecycleOwner) {
        detachView()
        source.lifecycle.removeObserver(this)
    }

}
