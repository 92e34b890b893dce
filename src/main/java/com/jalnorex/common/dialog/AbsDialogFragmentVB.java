/*
 * Variant of the base dialog whose root view comes from a ViewBinding built by the subclass in
 * createBinding(), so no layout id is inflated and getLayoutResId returns 0.
 */
package com.jalnorex.common.dialog;

import androidx.viewbinding.ViewBinding;

public abstract class AbsDialogFragmentVB<T extends ViewBinding> extends AbsDialogFragment {

    protected T binding;

    protected abstract T createBinding();


    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void inflateView() {
        binding = createBinding();
        rootView = binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
