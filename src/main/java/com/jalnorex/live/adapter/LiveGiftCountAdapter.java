/*
 * Offers a fixed set of send counts, 1, 10, 99, 188 and 999, with a combo icon for each count
 * except 1. Each cell stores its count string as its view tag, and one shared click listener
 * passes that string to the ItemClickListener.
 */
package com.jalnorex.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.live.R;

public class LiveGiftCountAdapter extends RecyclerView.Adapter<LiveGiftCountAdapter.CountViewHolder>
{
	private LayoutInflater inflater;
	private ItemClickListener<String> listener;
	/**
	 * The two arrays are read by the same index; an icon id of 0 makes the cell hide its image.
	 */
	private String[] counts = {"1", "10", "99", "188", "999"};
	private int[] iconIds = {0, R.mipmap.icon_gift_combin_10, R.mipmap.icon_gift_combin_99, R.mipmap.icon_gift_combin_188, R.mipmap.icon_gift_combin_999};
	private View.OnClickListener clickListener;

	public LiveGiftCountAdapter(Context context)
	{
		inflater = LayoutInflater.from(context);
		clickListener = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Object o = v.getTag();
				if (o != null && listener != null)
				{
					// The position passed is always 0, so callers read the chosen count from the
					// string.
					listener.onItemClick((String) o , 0);
				}
			}
		};
	}

	@Override
	public int getItemCount()
	{
		return counts.length;
	}

	@Override
	public void onBindViewHolder(@NonNull CountViewHolder holder, int position)
	{
		holder.bind(counts[position], iconIds[position]);
	}

	@NonNull
	@Override
	public CountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		return new CountViewHolder(inflater.inflate(R.layout.item_live_gift_count, parent, false));
	}

	public void setListener(ItemClickListener<String> listener)
	{
		this.listener = listener;
	}

	class CountViewHolder extends RecyclerView.ViewHolder
	{
		TextView countText;
		public CountViewHolder(View itemView)
		{
			super(itemView);
			// The whole cell is clickable, and bind later puts the count in its tag.
			itemView.setOnClickListener(clickListener);
			countText = itemView.findViewById(R.id.textview);
		}

		void bind(String count, int iconResId)
		{
			itemView.setTag(count);
			if (iconResId != 0)
			{
				((ImageView) itemView.findViewById(com.jalnorex.live.R.id.image)).setImageResource(iconResId);
				((ImageView) itemView.findViewById(com.jalnorex.live.R.id.image)).setVisibility(View.VISIBLE);
			}
			else
			{
				((ImageView) itemView.findViewById(com.jalnorex.live.R.id.image)).setVisibility(View.INVISIBLE);
			}
			if (countText != null)
			{
				countText.setText(count);
			}
		}
	}
}
