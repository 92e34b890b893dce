/*
 * Hosts a game panel inside a given container through a subclass-supplied ViewBinding. The
 * constructor inflates the binding, adds its root to the container, lets the subclass wire its
 * views, and initialises the shared GameImpl singleton for getGameId() when hasGame() is true.
 * onDestroy releases that singleton for the same views. Most other lifecycle callbacks only log.
 * attachToActivity and detachFromActivity add or remove this view as an AbsActivity lifecycle
 * listener. The sound helpers go through the shared SoundEffect instance and check hasGame and
 * autoPaused.
 */
package com.jalnorex.live.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewbinding.ViewBinding;

import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.lifecycle.LifeCycle;
import com.jalnorex.common.utils.ClickThrottle;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.live.game.base.GameImpl;
import com.jalnorex.live.game.base.SoundEffect;

public abstract class BaseGameView<T extends ViewBinding> implements LifeCycle {

    protected T binding;
    protected ViewGroup container;
    protected String tag;
    protected Context context;
    protected LayoutInflater inflater;
    protected View rootView;
    /**
     * When true, playSound drops requests, while playSoundAutoPause still plays and then
     * auto-pauses the pool.
     */
    protected boolean autoPaused = false;

    /**
     * The inflater is set before createBinding so subclasses can inflate with it. The root is
     * added before initView. hasGame and getGameId run inside this constructor, before any
     * subclass field initialisers, so they must not depend on subclass fields.
     */
    public BaseGameView(Context context, ViewGroup container) {
        tag = this.getClass().getSimpleName();
        this.context = context;
        this.container = container;
        inflater = LayoutInflater.from(context);
        binding = createBinding();
        rootView = binding.getRoot();
        this.container.addView(rootView);
        initView();
        if (hasGame()) {
            GameImpl.getInstance().init(this.context, getGameId());
        }
    }

    public abstract void initView();

    public abstract boolean hasGame();

    public abstract int getGameId();

    public abstract void onMessage(String content);

    @Override
    public void onRestart() {
        DebugLog.logError(tag, "lifeCycle-----onReStart----->");
    }

    /**
     * The root is removed from any current parent first, because addView throws
     * IllegalStateException for a view that already has a parent.
     */
    public void reattach(){
        detachView();
        if (container != null && rootView != null) {
            container.addView(rootView);
        }
    }

    protected boolean isAllowed() {
        return ClickThrottle.allowClick();
    }

    @Override
    public void onCreate() {
        DebugLog.logError(tag, "lifeCycle-----onCreate----->");
    }

    @Override
    public void onDestroy() {
        DebugLog.logError(tag, "lifeCycle-----onDestroy----->");
        if (hasGame()) {
            GameImpl.getInstance().release();
        }
    }

    @Override
    public void onPause() {
        DebugLog.logError(tag, "lifeCycle-----onPause----->");
    }

    @Override
    public void onResume() {
        DebugLog.logError(tag, "lifeCycle-----onResume----->");
    }

    @Override
    public void onStart() {
        DebugLog.logError(tag, "lifeCycle-----onStart----->");
    }

    @Override
    public void onStop() {
        DebugLog.logError(tag, "lifeCycle-----onStop----->");
    }

    protected abstract T createBinding();

    public void playSound(int soundId){
        if(autoPaused){
            return;
        }
        if(hasGame()){
            SoundEffect.INSTANCE.play(soundId);
        }
    }

    /**
     * SoundPool.autoPause pauses every active stream, so with autoPaused set the sound just
     * started is paused along with the rest.
     */
    public void playSoundAutoPause(int soundId){
        if(!hasGame()){
            return;
        }
        SoundEffect.INSTANCE.play(soundId);
        if(autoPaused){
            SoundEffect.INSTANCE.getSoundPool().autoPause();
        }
    }

    public void release(){
        DebugLog.logError(tag, "release-------->");
    }

    public void detachView() {
        if (rootView != null) {
            ViewParent parent = rootView.getParent();
            if(parent != null){
                ((ViewGroup) parent).removeView(rootView);
            }
        }
    }

    public void stopSound(int soundId) {
        SoundEffect.INSTANCE.stop(soundId);
    }

    /**
     * Does nothing unless the context is an AbsActivity; pair it with detachFromActivity so the
     * activity drops this listener.
     */
    public void attachToActivity(){
        if (context instanceof AbsActivity) {
            ((AbsActivity) context).addLifeCycleListener(this);
        }
    }

    public void detachFromActivity(){
        if (context instanceof AbsActivity) {
            ((AbsActivity) context).removeLifeCycleListener(this);
        }
    }
}
