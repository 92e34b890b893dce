package com.jalnorex.common.activity;

import androidx.viewbinding.ViewBinding;

import com.jalnorex.common.base.basemvp.MvpView;
import com.jalnorex.common.base.basemvp.Presenter;

/**
 * AbsActivity whose content is a ViewBinding (createBinding) and whose logic sits in a presenter
 * (createPresenter). A presenter is attached to the screen when the screen is its view.
 */
public abstract class AbsActivityVB<VB extends ViewBinding> extends AbsActivity {

    protected VB binding;
    protected VB viewBinding;
    private Object mvpPresenter;

    protected abstract VB createBinding();

    protected abstract Object createPresenter();

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void setContentLayout() {
        binding = createBinding();
        viewBinding = binding;
        setContentView(binding.getRoot());
        mvpPresenter = createPresenter();
        if (mvpPresenter instanceof Presenter && this instanceof MvpView) {
            ((Presenter<MvpView>) mvpPresenter).attachView((MvpView) this);
        }
    }
}
