/*
 * Wraps a panel built from a ViewBinding so a caller can move it in and out of a parent. The
 * constructor builds the binding and runs init. After that, attach and detach add or remove its
 * root, and onDestroy detaches it.
 */
package com.jalnorex.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * A panel made of a ViewBinding (createBinding), shown in a parent: attach adds it, detach
 * removes it. The binding is created and init called during construction.
 */
public abstract class BaseView2<VB extends ViewBinding> {

    protected final Context context;
    protected final ViewGroup parentView;
    protected VB viewBinding;
    protected VB binding;

    public BaseView2(Context context, ViewGroup parentView) {
        this.context = context;
        this.parentView = parentView;
        // createBinding runs inside this constructor, before a subclass's own field initializers
        // have run, so it must not depend on them.
        viewBinding = createBinding();
        binding = viewBinding;
        init();
    }

    protected abstract VB createBinding();

    public void init() {
    }

    public LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    public void attach() {
        View root = viewBinding.getRoot();
        // Skipping a root that already has a parent lets attach be called twice without addView
        // throwing.
        if (parentView != null && root.getParent() == null) {
            parentView.addView(root);
        }
    }

    public void detach() {
        View root = viewBinding.getRoot();
        if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    public void release() {
    }

    public void onDestroy() {
        detach();
    }
}
