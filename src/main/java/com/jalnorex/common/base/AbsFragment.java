/*
 * Base fragment whose view comes from a ViewBinding built by the subclass. Setup is split into
 * three hooks: init runs after the activity is created, onVisible runs whenever the page is shown
 * to the user, and lazyLoad runs on the first such showing. Visibility is taken from
 * setUserVisibleHint, which pager-style hosts call.
 */
package com.jalnorex.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

public abstract class AbsFragment<T extends ViewBinding> extends Fragment {
    /**
     * Set on the first lazyLoad and never reset by this class, so lazyLoad runs at most once per
     * fragment instance.
     */
    protected boolean initialized;
    protected T binding;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // createBinding receives no inflater or container, so the subclass must inflate the
        // binding itself.
        binding = createBinding();
        getActivity();
        return binding.getRoot();
    }


    protected abstract T createBinding();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible is false until the view is attached, so a hint that arrives earlier triggers
        // neither hook.
        if (isVisibleToUser && isVisible()) {
            onVisible();
            if (initialized) {
                return;
            }
            initialized = true;
            lazyLoad();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    protected abstract void init();

    protected abstract void lazyLoad();

    protected abstract void onVisible();
}
