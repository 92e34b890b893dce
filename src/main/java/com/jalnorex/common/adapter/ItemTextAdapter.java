/*
 * Lists strings as text rows and reports each tap with the tapped string and its index. One shared
 * click listener is attached to every row view when the row is created. bind stores the row's
 * current position as the view's tag, and the listener reads it back to look the item up in the
 * list. setViewType picks between two row layouts but is read only when holders are created, so it
 * should be set before the list inflates rows.
 */
package com.jalnorex.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.R;
import com.jalnorex.common.callback2.ItemClickListener;

import java.util.List;

public class ItemTextAdapter extends RecyclerView.Adapter<ItemTextAdapter.TextViewHolder> {

    /**
     * Held by reference, not copied; changes the caller makes appear after a notify call.
     */
    private List<String> items;
    private ItemClickListener<String> listener;
    private LayoutInflater inflater;
    /**
     * 0 selects item_text and any other value selects item_text_fast_msg. This is separate from
     * RecyclerView's own view type, which onCreateViewHolder ignores.
     */
    private int viewType = 0;

    private View.OnClickListener itemClickListener;
    public ItemTextAdapter(Context context, List<String> data) {
        items = data;
        inflater = LayoutInflater.from(context);
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                // The tag is null until the first bind, so a tap before that is ignored.
                if (tag != null) {
                    // Unboxes the Integer that bind stored as the tag.
                    int position = (int) tag;
                    if (listener != null) {
                        listener.onItemClick(items.get(position), position);
                    }
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (this.viewType == 0) {
            return new TextViewHolder(inflater.inflate(R.layout.item_text, parent, false));
        }
        return new TextViewHolder(inflater.inflate(R.layout.item_text_fast_msg, parent, false));
    }

    class TextViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public TextViewHolder(View itemView) {
            super(itemView);
            // Both row layouts must contain tv_text.
            textView = itemView.findViewById(R.id.tv_text);
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(String item, int position) {
            // The tag is rewritten on every bind, so a recycled row reports its new position
            // rather than the one it had before.
            itemView.setTag(position);
            // Empty or null text clears any previous text from a recycled row.
            if (!TextUtils.isEmpty(item)) {
                textView.setText(item);
            } else {
                textView.setText("");
            }
        }
    }

    public void setListener(ItemClickListener<String> listener) {
        this.listener = listener;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
