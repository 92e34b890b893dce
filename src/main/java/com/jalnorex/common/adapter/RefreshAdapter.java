/*
 * Base for RecyclerView adapters that keep a list of T and leave building rows to subclasses, with
 * stable ids equal to positions. clearData, addData and replaceData change the list and notify
 * RecyclerView only after onAttachedToRecyclerView has stored the RecyclerView; before that they
 * do nothing. resetData changes the list without notifying anything.
 */
package com.jalnorex.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.utils.ClickThrottle;

import java.util.ArrayList;
import java.util.List;

public abstract class RefreshAdapter<T> extends RecyclerView.Adapter {

    /**
     * Changed in place by clear and addAll, so it must be a mutable list; the one-argument
     * constructor supplies an ArrayList.
     */
    protected List<T> data;
    protected Context context;
    protected LayoutInflater inflater;
    protected ItemClickListener<T> listener;
    protected RecyclerView recyclerView;
    public RefreshAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public RefreshAdapter(Context context, List<T> data) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Stable ids come from getItemId below.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself: whatever item sits at index 3 has id 3.
        return position;
    }


    /**
     * Returns ClickThrottle.allowClick().
     */
    protected boolean allowClick() {
        return ClickThrottle.allowClick();
    }

    public void clearData() {
        if (recyclerView != null && data != null) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public List<T> getData() {
        return data;
    }

    public void addData(List<T> list) {
        // Notifies only the appended range. Example: data holds 10 items and list holds 5, so
        // index is 10 and rows 10 to 14 are reported as inserted, without rebinding rows 0 to 9.
        if (recyclerView != null && data != null && list != null && list.size() > 0) {
            int index = data.size();
            data.addAll(list);
            notifyItemRangeInserted(index, list.size());
        }
    }

    public void replaceData(List<T> list) {
        // Unlike addData, this does not check data for null; an empty list simply clears
        // everything.
        if (recyclerView != null && list != null) {
            data.clear();
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void resetData(List<T> list) {
        // Sends no notification; the caller must call a notify method itself before the rows
        // change on screen.
        if (data != null) {
            data.clear();
            data.addAll(list);
        }
    }


    public void setListener(ItemClickListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Kept after the adapter is detached, since onDetachedFromRecyclerView is not overridden
        // here.
        this.recyclerView = recyclerView;
    }
}
