/*
 * Lists address strings and marks as selected the row whose text equals the keyword. Every row
 * shares the one click listener supplied by the caller, and each row is tagged with its position
 * so that listener can tell which item was tapped.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.main.R;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressHolder> {

    private List<String> items;
    private String keyword;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;

    public AddressAdapter(Context context, List<String> items, String keyword, View.OnClickListener clickListener) {
        this.items = items;
        this.keyword = keyword;
        this.clickListener = clickListener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AddressHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @NonNull
    @Override
    public AddressHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AddressHolder(inflater.inflate(R.layout.item_type_address, parent, false));
    }

    class AddressHolder extends RecyclerView.ViewHolder {
        TextView addressView;

        public AddressHolder(View itemView) {
            super(itemView);
            addressView = itemView.findViewById(R.id.tv_address);
            // The caller's listener is attached once here; the position tag set in bind tells it
            // which row was clicked.
            itemView.setOnClickListener(clickListener);
        }

        void bind(String address, int position) {
            itemView.setTag(position);
            addressView.setText(address);
            // A null or empty keyword selects no row; otherwise only rows whose text matches it
            // exactly are selected.
            addressView.setSelected(!TextUtils.isEmpty(keyword) && keyword.equals(address));
        }
    }
}
