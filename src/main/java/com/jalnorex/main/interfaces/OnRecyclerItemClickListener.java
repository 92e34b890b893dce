/*
 * Turns touches on a RecyclerView into item tap and long-press callbacks. Every event goes to a
 * gesture detector, whose listener finds the child view under the touch point and passes its
 * ViewHolder to onItemClick or onItemLongClick, which subclasses supply.
 */
package com.jalnorex.main.interfaces;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener{
    private RecyclerView recyclerView;
    private GestureDetectorCompat gestureDetector;

    public OnRecyclerItemClickListener(RecyclerView recyclerView){
        this.recyclerView=recyclerView;
        gestureDetector=new GestureDetectorCompat(recyclerView.getContext(),new ItemGestureListener());
    }

    private class ItemGestureListener extends GestureDetector.SimpleOnGestureListener{
        @Override
        public boolean onSingleTapUp(MotionEvent e){
            // Touches between or outside items find no child and are ignored.
            View child=recyclerView.findChildViewUnder(e.getX(),e.getY());
            if(child!=null){
                RecyclerView.ViewHolder holder=recyclerView.getChildViewHolder(child);
                OnRecyclerItemClickListener.this.onItemClick(holder);
            }
            // The detector's result is discarded in onInterceptTouchEvent, so returning true here
            // does not take the tap away from the RecyclerView.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e){
            View child=recyclerView.findChildViewUnder(e.getX(),e.getY());
            if(child!=null){
                RecyclerView.ViewHolder holder=recyclerView.getChildViewHolder(child);
                OnRecyclerItemClickListener.this.onItemLongClick(holder);
            }
        }
    }

    public abstract void onItemClick(RecyclerView.ViewHolder holder);
    public abstract void onItemLongClick(RecyclerView.ViewHolder holder);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv,MotionEvent e){
        gestureDetector.onTouchEvent(e);
        return false;
    }
    @Override
    public void onTouchEvent(RecyclerView rv,MotionEvent e){
        gestureDetector.onTouchEvent(e);
    }
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b){}
}
