/*
 * Shows one page of gifts as a grid of cells, each with an icon, name, price or held count, a mark
 * tag or level label, an optional lock mask and a new-gift badge. Selection is single within the
 * adapter: selectGift checks a bean, starts the shared pulsing animation on its icon, records a
 * new gift as seen, and reports to OnGiftActionListener, while clearSelection reverses this.
 * Updates go through notifyItemChanged with a payload, so bind only fully reloads a cell when no
 * payload is passed. Each bean keeps a reference to its icon view, so selection can animate it
 * without a rebind. Seen new gifts are kept in preferences under the key "new_gift_tag", which
 * both selectGift and bind read.
 */
package com.jalnorex.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.LiveGiftBean;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.custom.CircleProgress;
import com.jalnorex.common.custom.MyRadioButton;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DateUtil;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.BackPackGiftBean;
import com.jalnorex.live.bean.NewGiftInfoBean;
import com.jalnorex.live.custom.GiftMarkView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class LiveGiftAdapter extends RecyclerView.Adapter<LiveGiftAdapter.GiftViewHolder>
{
	private Context context;
	private LayoutInflater inflater;
	private List<LiveGiftBean> gifts;
	private View.OnClickListener clickListener;
	/**
	 * One animation instance shared by every cell of this adapter; it runs on the icon of the
	 * checked bean.
	 */
	private ScaleAnimation scaleAnimation;
	/**
	 * Icon view currently running the animation, set by selectGift or by a full bind of a checked
	 * bean, and reset to null in clearSelection.
	 */
	private View checkedView;
	/**
	 * -1 means nothing is selected here; clearSelection uses this index to find the checked bean.
	 */
	private int selectedPosition = -1;
	private String unit;
	private UserBean user;
	/**
	 * When false, gifts with marks 2 and 5 that the user's level does not reach still show no mask
	 * or lock.
	 */
	private boolean lockable;

	/**
	 * 显示模式
	 */
	private int mode;
	private OnGiftActionListener listener;

	public LiveGiftAdapter(Context context, LayoutInflater inflater, List<LiveGiftBean> giftList, String unit, int mode, boolean isLockable)
	{
		this.context = context;
		this.mode = mode;
		this.inflater = inflater;
		gifts = giftList;
		lockable = isLockable;
		clickListener = v -> onGiftClick(v);
		// Scales from 120% down to 90% about the centre over 600 ms and reverses forever, so the
		// checked icon pulses until clearAnimation is called.
		scaleAnimation = new ScaleAnimation(1.2f, 0.9f, 1.2f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
		scaleAnimation.setDuration(600);
		scaleAnimation.setRepeatMode(Animation.REVERSE);
		scaleAnimation.setRepeatCount(Animation.INFINITE);
	}

	private void onGiftClick(View v)
	{
		// The tag is the adapter position written in bind, so a click selects that cell.
		Object o = v.getTag();
		if (o != null)
		{
			selectGift((Integer) o);
		}
	}

	@Override
	public int getItemCount()
	{
		return gifts.size();
	}

	/**
	 * True when no backpack bean has a count above zero, so a list holding only ordinary gifts
	 * also reads as empty; the pager uses this after consuming.
	 */
	public boolean isEmpty()
	{
		if (gifts != null && !gifts.isEmpty())
		{
			for (LiveGiftBean bean : gifts)
			{
				if (bean instanceof BackPackGiftBean && ((BackPackGiftBean) bean).getNums() > 0)
				{
					return false;
				}
			}
		}
		return true;
	}

	public boolean clearSelection()
	{
		// Returns true whenever selectedPosition is in range, even if that bean was no longer
		// checked; selectGift reads false as nothing selected in this adapter.
		if (selectedPosition >= 0 && selectedPosition < gifts.size())
		{
			LiveGiftBean bean = gifts.get(selectedPosition);
			if (bean.isChecked())
			{
				View view = bean.getView();
				// The animation may be running on checkedView or on the view the bean holds;
				// either way it is stopped before the bean is unchecked.
				if (checkedView != null && checkedView == view)
				{
					checkedView.clearAnimation();
				}
				else if (view != null)
				{
					view.clearAnimation();
				}
				checkedView = null;
				bean.setChecked(false);
				// The payload makes bind keep the icon and name and only refresh the radio state
				// and labels.
				notifyItemChanged(selectedPosition, "payload");
			}
			selectedPosition = -1;
			return true;
		}
		return false;
	}

	@Override
	public void onBindViewHolder(@NonNull GiftViewHolder holder, int position, @NonNull List<Object> payloads)
	{
		// The base call forwards to the two-argument overload, which is empty, so all the work
		// happens in holder.bind.
		super.onBindViewHolder(holder, position, payloads);
		// Only the first payload is read; any non-null payload means a partial rebind, and an
		// empty list means a full bind.
		Object payload = payloads.size() > 0 ? payloads.get(0) : null;
		holder.bind(gifts.get(position), position, payload);
	}

	public void selectGift(int position)
	{

		if (gifts != null && position < gifts.size())
		{
			LiveGiftBean bean = gifts.get(position);
			// Tapping a gift that is already checked does nothing, so it stays selected.
			if (!bean.isChecked())
			{
				// When this adapter had nothing selected, onCancel lets the owner clear a
				// selection held by another adapter, so one gift stays checked across pages.
				if (!clearSelection() && listener != null)
				{
					listener.onCancel();
				}
				bean.setChecked(true);
				//新礼物,判断是否展示
				if (bean.isShowNew()) {
					bean.setShowNew(false);
					List<NewGiftInfoBean> list = PreferenceUtils.loadList(context, "new_gift_tag", NewGiftInfoBean.class);
					NewGiftInfoBean info = new NewGiftInfoBean();
					info.setId(String.valueOf(bean.getId()));
					info.setCreateTime(bean.getCreateTime());
					list.add(info);
					PreferenceUtils.saveList(context, "new_gift_tag", list);
				}
				notifyItemChanged(position, "payload");
				// The icon comes from the last full bind; if none has happened yet, no animation
				// starts here and the next full bind starts it because the bean is checked.
				View view = bean.getView();
				if (view != null)
				{
					view.clearAnimation();
					view.startAnimation(scaleAnimation);
					checkedView = view;
				}
				selectedPosition = position;
				if (listener != null)
				{
					listener.onGiftSelected(bean);
				}
			}
		}
	}


	@NonNull
	@Override
	public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		return new GiftViewHolder(inflater.inflate(R.layout.item_live_gift, parent, false));
	}

	/**
	 * Lowers the first backpack bean with this id by count and clamps at zero, e.g. 3 held minus 5
	 * sent leaves 0; returns false when no backpack bean here matches.
	 */
	public boolean consumeGift(int giftId, int count)
	{
		int size = gifts.size();
		for (int i = 0; i < size; i++)
		{
			LiveGiftBean bean = gifts.get(i);
			if (bean.getId() == giftId && bean instanceof BackPackGiftBean)
			{
				BackPackGiftBean giftBean = (BackPackGiftBean) bean;
				int nums = giftBean.getNums() - count;
				giftBean.setNums(nums >= 0 ? nums : 0);
				notifyItemChanged(i, "payload");
				return true;
			}
		}
		return false;
	}

	public void setListener(OnGiftActionListener listener)
	{
		this.listener = listener;
	}

	/**
	 * RecyclerView calls the payload overload above, so this body stays empty.
	 */
	@Override
	public void onBindViewHolder(@NonNull GiftViewHolder holder, int position)
	{

	}

	/**
	 * An inner class, so it reads the adapter's mode, lockable, scaleAnimation and checkedView
	 * directly.
	 */
	class GiftViewHolder extends RecyclerView.ViewHolder
	{
		ImageView icon;
		MyRadioButton radioButton;
		TextView nameText;
		TextView priceText;
		CircleProgress progress;
		ImageView coinIcon;
		TextView packageCoinText;
		TextView limitText;
		ImageView tagIcon;
		ImageView newBadge;
		public GiftViewHolder(View itemView)
		{
			super(itemView);
			GiftMarkView markView = itemView.findViewById(R.id.mark);
			icon = itemView.findViewById(R.id.icon);
			tagIcon = itemView.findViewById(R.id.tag);
			/**
			 * 特权标记
			 */
			privilegeText = itemView.findViewById(R.id.tv_privilege);
			/**
			 * 蒙层
			 */
			maskView = itemView.findViewById(R.id.v_mask);
			/**
			 * 特权
			 */
			lockIcon = itemView.findViewById(R.id.iv_privilege_lock);
			coinIcon = itemView.findViewById(R.id.iv_icon);
			nameText = itemView.findViewById(R.id.name);
			priceText = itemView.findViewById(R.id.price);
			radioButton = itemView.findViewById(R.id.radioButton);
			// Only the radio button takes clicks; bind stores the position in its tag.
			radioButton.setOnClickListener(clickListener);
			progress = itemView.findViewById(R.id.circle);
			packageCoinText = itemView.findViewById(R.id.tv_package_coin);
			limitText = itemView.findViewById(R.id.tv_gift_limit);
			newBadge = itemView.findViewById(R.id.iv_new_gift);
		}

		/**
		 * 特权标记文案
		 */
		TextView privilegeText;
		/**
		 * 蒙层
		 */
		View maskView;
		/**
		 * 特权
		 */
		ImageView lockIcon;


		/**
		 * A null payload is a full bind that loads the icon, matches its animation to the checked
		 * state and hands the icon and progress views to the bean; every bind then refreshes the
		 * radio state, counts, new badge, mark tag, lock and the mode-specific parts.
		 */
		void bind(LiveGiftBean bean, int position, Object payload)
		{
			if (payload == null)
			{
				ImageLoader.loadUrl(context, bean.getIcon(), icon);
				// A recycled icon may still carry the animation from another bean, so it is
				// started or cleared to match this bean's checked state.
				if (bean.isChecked() && icon.getAnimation() == null)
				{
					icon.startAnimation(scaleAnimation);
					checkedView = icon;
				}
				else if (!bean.isChecked() && icon.getAnimation() != null)
				{
					icon.clearAnimation();
				}
				// The bean keeps this view so selectGift and clearSelection can animate it without
				// a rebind.
				bean.setView(icon);
				nameText.setText(bean.getName());
				bean.setProgress(progress);
				progress.setMaxProgress(100);
				if (mode == 0 || mode == 1)
				{
					priceText.setText(bean.getPrice());
				}
			}
			radioButton.setTag(position);
			radioButton.setCheckedState(bean.isChecked());
			// Backpack beans show their held count in the price field, e.g. 5 shows as × 5.
			if (bean instanceof BackPackGiftBean)
			{
				priceText.setText(FormatUtil.concat(new String[]{String.valueOf(((BackPackGiftBean) bean).getNums()), unit}));
				priceText.setText(String.valueOf(((BackPackGiftBean) bean).getNums()));
				priceText.setText(MessageFormat.format("× {0}", ((BackPackGiftBean) bean).getNums()));
				// The package coin label shows the price if it parses above zero, otherwise the
				// ruby cost if that parses above zero, otherwise 0; both strings go through
				// Integer.parseInt.
				if(!TextUtils.isEmpty(bean.getPrice())&& Integer.parseInt(bean.getPrice()) > 0){
					packageCoinText.setText(bean.getPrice());
				}else if(!TextUtils.isEmpty(bean.getRubyNeedcoin()) && Integer.parseInt(bean.getRubyNeedcoin()) > 0){
					packageCoinText.setText(bean.getRubyNeedcoin());
				}else {
					packageCoinText.setText("0");
				}
				packageCoinText.setVisibility(View.VISIBLE);
			}
			// Hidden on every bind; only the branch for modes other than 2 shows it again.
			coinIcon.setVisibility(View.GONE);
			//判断是否是新礼物
			long startTime = System.currentTimeMillis() ;
			long endTime = bean.getCreateTime();
			//相隔天数
			long betweenDay = DateUtil.daysBetween(startTime, endTime);
			if (betweenDay <= 3) {
				List<NewGiftInfoBean> list = PreferenceUtils.loadList(context, "new_gift_tag", NewGiftInfoBean.class);
				boolean isNotShow = false;
				// With a non-empty list, a matching id hides the badge, and the badge is shown
				// only when no stored id matches.
				if (list.size() > 0) {
					for (NewGiftInfoBean infoBean : list) {
						if (String.valueOf(bean.getId()).equals(infoBean.getId())) {
							isNotShow = false;
							newBadge.setVisibility(View.GONE);
							break;
						}else {
							isNotShow = true;
						}
					}
					if (isNotShow) {
						//不在列表中则展示
						bean.setShowNew(true);
						newBadge.setVisibility(View.VISIBLE);
					}

				}else {
					//列表中没有数据,并且是新礼物则加入列表标记
					NewGiftInfoBean infoBean = new NewGiftInfoBean();
					infoBean.setId(String.valueOf(bean.getId()));
					List<NewGiftInfoBean> inList = new ArrayList<>();
					inList.add(infoBean);
					PreferenceUtils.saveList(context, "new_gift_tag", inList);
				}
			}
			// The mark tag and lock state are updated on every bind. While the new badge is shown,
			// the tag and privilege label are hidden after the switch.
			{
				// The mark picks the corner tag: 2 and 5 show a level label and may lock, 3, 4, 8,
				// 9, 10 and 101 to 103 show an image tag, and any other value shows none; each
				// case resets the tag, label, mask and lock so a recycled cell keeps nothing from
				// its last bean.
				switch (bean.getMark()){
					case 2:
						//守护贵族
						privilegeText.setVisibility(View.VISIBLE);
						tagIcon.setVisibility(View.GONE);
						privilegeText.setText("G.lv"+bean.getMineGuardLevel());
						privilegeText.setBackgroundResource(R.mipmap.icon_guard_gift_level);
						user = CommonAppConfig.getInstance().getUser();
						// Unlocked when the user's guard level is at least the gift's, e.g. a
						// G.lv3 gift and a user at guard level 2 show the mask and lock if
						// lockable is set.
						if (user != null && bean.getMineGuardLevel()<=user.getGuardLevel()) {
							radioButton.setBackgroundResource(R.drawable.bg_live_gift_item);
							maskView.setVisibility(View.GONE);
							lockIcon.setVisibility(View.GONE);
						} else {
							radioButton.setBackgroundResource(R.drawable.bg_live_gift_item);
							if (lockable) {
								maskView.setVisibility(View.VISIBLE);
								lockIcon.setVisibility(View.VISIBLE);
							} else {
								maskView.setVisibility(View.GONE);
								lockIcon.setVisibility(View.GONE);
							}
						}
						break;
					case 3:
						tagIcon.setImageResource(R.mipmap.gift_luck_tag);
						tagIcon.setVisibility(View.VISIBLE);
						privilegeText.setVisibility(View.GONE);
						radioButton.setBackgroundResource(R.drawable.bg_live_gift_item);
						maskView.setVisibility(View.GONE);
						lockIcon.setVisibility(View.GONE);
						break;
					case 4:
						tagIcon.setImageResource(R.mipmap.gift_global_tag);
						tagIcon.setVisibility(View.VISIBLE);
						privilegeText.setVisibility(View.GONE);
						radioButton.setBackgroundResource(R.drawable.bg_live_gift_item);
						maskView.setVisibility(View.GONE);
						lockIcon.setVisibility(View.GONE);
						break;
					case 5:
						//特权类型和特权等级
						DebugLog.log("privilege-->特权类型和特权等级:"+bean.getPrivilegeType()+","+bean.getSendLevel());
						privilegeText.setVisibility(View.VISIBLE);
						tagIcon.setVisibility(View.GONE);
						privilegeText.setText("lv." + bean.getSendLevel());
						privilegeText.setBackgroundResource(R.mipmap.gift_privilege_tag);
						user = CommonAppConfig.getInstance().getUser();
						// The same rule with the send level against the user's level, e.g. lv.10
						// against level 12 stays unlocked.
						if (user != null && bean.getSendLevel()<=user.getLevel()) {
							radioButton.setBackgroundResource(R.drawable.bg_live_gift_item);
							maskView.setVisibility(View.GONE);
							lockIcon.setVisibility(View.GONE);
						} else {
							radioButton.setBackgroundResource(R.drawable.bg_live_gift_item);
							if (lockable) {
								maskView.setVisibility(View.VISIBLE);
								lockIcon.setVisibility(View.VISIBLE);
							} else {
								maskView.setVisibility(View.GONE);
								lockIcon.setVisibility(View.GONE);
							}
						}
						break;
					case 8:
						tagIcon.setImageResource(R.mipmap.ic_portal_tag);
						tagIcon.setVisibility(View.VISIBLE);
						privilegeText.setVisibility(View.GONE);
						radioButton.setBackgroundResource(R.drawable.bg_live_gift_item);
						maskView.setVisibility(View.GONE);
						lockIcon.setVisibility(View.GONE);
						break;
					case 9:
						tagIcon.setImageResource(R.mipmap.ic_noble_tag);
						tagIcon.setVisibility(View.VISIBLE);
						privilegeText.setVisibility(View.GONE);
						radioButton.setBackgroundResource(R.drawable.bg_live_gift_item);
						maskView.setVisibility(View.GONE);
						lockIcon.setVisibility(View.GONE);
						break;
					case 10:
						tagIcon.setImageResource(R.mipmap.ic_sticker_gift_tag);
						tagIcon.setVisibility(View.VISIBLE);
						privilegeText.setVisibility(View.GONE);
						radioButton.setBackgroundResource(R.drawable.bg_live_gift_item);
						maskView.setVisibility(View.GONE);
						lockIcon.setVisibility(View.GONE);
						break;
					case 101:
					case 102:
					case 103:
						// Starts as the 101 image so markId is always set before the inner switch
						// narrows it.
						int markId = R.mipmap.v_101;
						switch (bean.getMark()){
							case 101:
								markId = R.mipmap.v_101;
								break;
							case 102:
								markId = R.mipmap.v_102;
								break;
							case 103:
								markId = R.mipmap.v_103;
								break;
						}
						tagIcon.setImageResource(markId);
						tagIcon.setVisibility(View.VISIBLE);
						privilegeText.setVisibility(View.GONE);
						radioButton.setBackgroundResource(R.drawable.bg_live_gift_item);
						maskView.setVisibility(View.GONE);
						lockIcon.setVisibility(View.GONE);
						break;
					default:
						tagIcon.setVisibility(View.GONE);
						privilegeText.setVisibility(View.GONE);
						radioButton.setBackgroundResource(R.drawable.bg_live_gift_item);
						maskView.setVisibility(View.GONE);
						lockIcon.setVisibility(View.GONE);
						break;
				}
				DebugLog.logError("LiveGift","礼物数据:"+bean);
				if (bean.isShowNew()) {
					tagIcon.setVisibility(View.GONE);
					privilegeText.setVisibility(View.GONE);
				}

			}

			// Mode 2 hides the new badge and shows the expiry label in place of the tags; the coin
			// drawable set second wins, so a positive ruby cost replaces the coin icon.
			if (mode == 2)
			{
				newBadge.setVisibility(View.GONE);
				if(!TextUtils.isEmpty(bean.getExpire_time())){
					limitText.setText(bean.getExpire_time());
					limitText.setVisibility(View.VISIBLE);
					privilegeText.setVisibility(View.GONE);
					tagIcon.setVisibility(View.GONE);
				}else {
					limitText.setVisibility(View.GONE);
					DebugLog.log("gift--> mark:"+bean.getMark());
				}
				if(!TextUtils.isEmpty(bean.getPrice())&& Integer.parseInt(bean.getPrice()) > 0){
					packageCoinText.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.mipmap.icon_gift_item_coin), null, null, null);
				}
				if(!TextUtils.isEmpty(bean.getRubyNeedcoin()) && Integer.parseInt(bean.getRubyNeedcoin()) > 0){
					packageCoinText.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.mipmap.icon_balance_silver_low), null, null, null);
				}
			}
			else
			{
				// In other modes attribute type "1" shows the silver icon with the ruby cost as
				// the price, and any other type keeps the price and uses the coin icon.
				coinIcon.setVisibility(View.VISIBLE);
				newBadge.setVisibility(bean.isShowNew() ? View.VISIBLE : View.GONE);
				if ("1".equals(bean.getAttributeType())) {
					coinIcon.setImageResource(R.mipmap.icon_balance_silver);
					priceText.setText(String.valueOf(bean.getRubyNeedcoin()));
				}else {
					coinIcon.setImageResource(R.mipmap.icon_gift_item_coin);
				}
			}
		}
	}

	/**
	 * onCancel fires when a selection starts in an adapter that had none, before onGiftSelected
	 * reports the new bean.
	 */
	public interface OnGiftActionListener
	{
		/**
		 * 选择礼物
		 */
		void onGiftSelected(LiveGiftBean bean);

		/**
		 * 取消选择礼物
		 */
		void onCancel();
	}
}
