/*
 * Splits a gift list into pages of eight, each a four-column grid RecyclerView with its own
 * LiveGiftAdapter, and hands these prebuilt views to a ViewPager. Every page shares one action
 * listener: a selection records the bean's page and forwards the bean, and a cancel clears the
 * page recorded last, keeping a single selection across pages. Pager-level calls pass through to
 * the page adapters to clear selection, consume backpack counts, select by index or refresh one
 * page.
 */
package com.jalnorex.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.LiveGiftBean;
import com.jalnorex.common.custom.ItemDecoration;
import com.jalnorex.live.R;

import java.util.ArrayList;
import java.util.List;

public class LiveGiftPagerAdapter<T extends LiveGiftBean> extends PagerAdapter
{
	private Context context;
	private OnGiftSelectedListener listener;
	private List<RecyclerView> pages;
	private int currentPage = -1;
	private boolean lockable = true;

	/**
	 * 显示模式
	 */
	private int mode;

	public LiveGiftPagerAdapter(Context context, List<T> giftList, int mode)
	{
		this(context, giftList, mode, true);
	}

	public LiveGiftPagerAdapter(Context context, List<T> giftList, int mode, boolean isLockable)
	{
		lockable = isLockable;
		this.context = context;
		this.mode = mode;
		pages = new ArrayList<>();
		int size = giftList.size();
		// Ceiling division: e.g. 19 gifts make 2 full pages plus one page of 3, so 3 pages.
		int pageSize = size / 8;
		if ((size % 8) > 0)
		{
			pageSize++;
		}
		LayoutInflater inflater = LayoutInflater.from(context);
		String unit = CommonAppConfig.getInstance().getCoinName();
		LiveGiftAdapter.OnGiftActionListener actionListener = new LiveGiftAdapter.OnGiftActionListener()
		{
			@Override
			public void onGiftSelected(LiveGiftBean bean)
			{
				// The page index comes from setPage in the loop below.
				currentPage = bean.getPage();
				if (listener != null)
				{
					listener.onGiftSelected(bean);
				}
			}

			@Override
			public void onCancel()
			{
				// currentPage still holds the previously selected page here, because onCancel runs
				// before onGiftSelected for the new bean.
				if (currentPage >= 0 && currentPage < pages.size())
				{
					LiveGiftAdapter adapter = (LiveGiftAdapter) pages.get(currentPage).getAdapter();
					if (adapter != null)
					{
						adapter.clearSelection();
					}
				}
			}
		};
		// One decoration instance is added to every page.
		ItemDecoration decoration = new ItemDecoration(context, 0, 4, 4);
		decoration.setOffsetsOnly(true);
		for (int i = 0, pos = 0; i < pageSize; i++)
		{
			RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.view_gift_page, null, false);
			recyclerView.setHasFixedSize(true);
			recyclerView.setLayoutManager(new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false));
			int end = pos + 8;
			if (end > size)
			{
				end = size;
			}
			List<LiveGiftBean> list = new ArrayList<>();
			for (int j = pos; j < end; j++)
			{
				LiveGiftBean bean = giftList.get(j);
				// Tags each bean with its page index, which onGiftSelected reads back.
				bean.setPage(i);
				list.add(bean);
			}
			LiveGiftAdapter adapter = new LiveGiftAdapter(context, inflater, list, unit, this.mode, lockable);
			adapter.setListener(actionListener);
			recyclerView.setAdapter(adapter);
			recyclerView.addItemDecoration(decoration);
			pages.add(recyclerView);
			pos = end;
		}
	}

	@Override
	public int getCount()
	{
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object)
	{
		return view == object;
	}

	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position)
	{
		// Pages are built once in the constructor and kept, so instantiating and destroying only
		// attach and detach the same views.
		View view = pages.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object)
	{
		container.removeView(pages.get(position));
	}

	public void setListener(OnGiftSelectedListener listener)
	{
		this.listener = listener;
	}

	public void clearSelection()
	{
		if (pages != null)
		{
			LiveGiftAdapter adapter;
			for (RecyclerView rv : pages)
			{
				adapter = (LiveGiftAdapter) rv.getAdapter();
				if (adapter != null)
				{
					adapter.clearSelection();
				}
			}
		}
	}

	/**
	 * Only mode 2 consumes; the result is true only when the page holding the gift has no backpack
	 * count left, e.g. a page with one bean holding 1, sent 1, goes to 0 and returns true.
	 */
	public boolean consumeGift(int giftId, int count)
	{
		if (mode != 2)
		{
			return false;
		}

		if (pages != null)
		{
			LiveGiftAdapter adapter;
			for (RecyclerView rv : pages)
			{
				adapter = (LiveGiftAdapter) rv.getAdapter();
				if (adapter != null)
				{
					if (adapter.consumeGift(giftId, count))
					{
						return adapter.isEmpty();
					}
				}
			}
		}
		return false;
	}

	public void selectGift(int pageIndex, int giftIndex)
	{
		if (pages != null)
		{
			// Page indexes at or past the page count are ignored; the gift index is checked by the
			// page adapter.
			if (pageIndex < pages.size())
			{
				((LiveGiftAdapter) pages.get(pageIndex).getAdapter()).selectGift(giftIndex);
			}
		}
	}

	/**
	 * Fully rebinds only the page whose index equals the argument, which hides the currentPage
	 * field inside this method.
	 */
	public void refreshPage(int currentPage)
	{
		if (pages !=null){
			for (int i = 0; i < pages.size(); i++)
			{
				if (i == currentPage){
					LiveGiftAdapter adapter = (LiveGiftAdapter) pages.get(i).getAdapter();
					if (adapter != null)
					{
						adapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	public interface OnGiftSelectedListener
	{
		void onGiftSelected(LiveGiftBean bean);
	}
}
