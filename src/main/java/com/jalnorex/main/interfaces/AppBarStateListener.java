/*
 * Maps app bar offset callbacks to three states (1 expanded, 2 in between, 3 collapsed) and calls
 * onStateChanged only when the state changes; because state starts at 0, the first offset always
 * reports.
 */
package com.jalnorex.main.interfaces;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener{

    // 1: fully expanded, 2: in between, 3: fully collapsed
    private int state;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout,int i){
        if(i==0){
            if(state!=1){
                onStateChanged(appBarLayout,1);
            }
            state=1;
        }else if(Math.abs(i)>=appBarLayout.getTotalScrollRange()){
            if(state!=3){
                onStateChanged(appBarLayout,3);
            }
            state=3;
        }else{
            if(state!=2){
                onStateChanged(appBarLayout,2);
            }
            state=2;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout,int state);
}
