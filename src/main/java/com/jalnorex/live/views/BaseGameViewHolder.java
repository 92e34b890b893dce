package com.jalnorex.live.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * A game panel of the room (BaseGameView) whose subclasses name its parts as a holder does:
 * createViewBinding, onInit, isGameHolder and getGameType. Like BaseGameView, the binding is
 * created, attached and initialised during construction.
 */
public abstract class BaseGameViewHolder<VB extends ViewBinding> extends BaseGameView<VB> {

    protected VB viewBinding;
    protected Context mContext;
    /** Set by the game while a round takes bets. */
    protected boolean isReady;

    public BaseGameViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    protected abstract VB createViewBinding();

    public abstract void onInit();

    public boolean isGameHolder() {
        return false;
    }

    public int getGameType() {
        return 0;
    }

    @Override
    protected VB createBinding() {
        mContext = context;
        viewBinding = createViewBinding();
        return viewBinding;
    }

    @Override
    public void initView() {
        onInit();
    }

    @Override
    public boolean hasGame() {
        return isGameHolder();
    }

    @Override
    public int getGameId() {
        return getGameType();
    }

    public LayoutInflater getLayoutInflater() {
        return inflater;
    }
}
