/*
 * Shows a near-full-height bottom sheet listing a streamer's gift wishes, the contributor count
 * and up to three top contributors. On creation it either loads data with LiveHttpApi.getWish or,
 * if setWishes supplied a non-empty list, goes straight to edit mode. setEditMode switches between
 * the streamer's edit layout and the display layout. The shared wishes list may end with a
 * layout-type -1 entry that acts as an add slot: it is appended while editing and stripped for
 * display and submission. Saves go out through setWish as comma-joined gift ids and counts.
 */
package com.jalnorex.live.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.ScreenMetrics;
import com.jalnorex.common.utils.SoftKeyboardHelper;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveActivity;
import com.jalnorex.live.activity.LiveAudienceActivity;
import com.jalnorex.live.adapter.AnchorWishAdapter;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.AnchorWishBean;
import com.jalnorex.live.bean.WishUserBean;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

// 直播间心愿单对话框
public class LiveAnchorWishDialog extends AbsDialogFragment implements ItemClickListener<AnchorWishBean>, AnchorWishAdapter.OnCloseListener,
    View.OnClickListener, DialogInterface.OnKeyListener, AnchorWishAdapter.OnSendListener, SoftKeyboardHelper.KeyboardListener {
	/**
	 * Forwards soft keyboard visibility to onKeyboardStateChanged. It is attached only when the
	 * host is a LiveActivity.
	 */
	private SoftKeyboardHelper liveSocket;
	private OnWishesSubmittedListener submitListener;
	private final String tag = LiveAnchorWishDialog.class.getSimpleName();

	// UI 相关
	private RecyclerView wishRecycler;
	private TextView wishTitle, anchorName, wishDefaultBtn, wishEditBtn, wishOkBtn, wishUserTitle;
	private Group wishGroup;
	private ImageView wishBgIv;

	private FrameAvatar topAvatar1, topAvatar2, topAvatar3;
	private TextView topCoin1, topCoin2, topCoin3;
	/**
	 * Coin labels indexed by rank 0 to 2, so setEditMode can hide them all or show one per loaded
	 * top user.
	 */
	private View[] topUserCoinViewArray = new View[3];
	private AnchorWishAdapter adapter;

	// 状态
	private boolean isMine, isEditing;
	private String anchorId, anchorNickname;
	/**
	 * Time of the last confirmation prompt, used to ignore close requests within 500 ms of it.
	 */
	private long lastClickTime;

	// 数据
	private List<AnchorWishBean> wishes = new ArrayList<>();
	private List<WishUserBean> topUsers = new ArrayList<>();

	@Override
	protected int getThemeResId() {
		return R.style.customDialogStyle2;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.dialog_anchor_wish;
	}

	@Override
	protected void configureWindow(Window window) {
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		// Screen height minus the status bar, so the sheet covers everything below the status bar.
		layoutParams.height = DensityUtils.getScreenHeight(context) - ScreenMetrics.getInstance().getStatusBarHeight();
		layoutParams.gravity = Gravity.BOTTOM;
		layoutParams.windowAnimations = R.style.bottomToTopAnim;
		window.setAttributes(layoutParams);
	}

	@Override
	protected boolean isCancelableDialog() {
		return true;
	}

	public void setAnchorInfo(String anchorId, String anchorName) {
		this.anchorId = anchorId;
		this.anchorNickname = anchorName;
	}

	public void setOnWishesSubmittedListener(OnWishesSubmittedListener listener) {
		this.submitListener = listener;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		wishBgIv = findView(R.id.wish_bg_iv);
		wishTitle = (TextView) findView(R.id.wish_title);
		anchorName = (TextView) findView(R.id.wish_anchor_name);
		wishDefaultBtn = (TextView) findView(R.id.wish_default_tv);
		wishEditBtn = (TextView) findView(R.id.wish_edit_tv);
		wishRecycler = findView(R.id.wish_rv);
		wishOkBtn = (TextView) findView(R.id.wish_mark_tv);
		wishGroup = findView(R.id.wish_group);
		topAvatar1 = (FrameAvatar) findView(R.id.wish_avatar_one);
		topCoin1 = (TextView) findView(R.id.wish_coin_one);
		topAvatar2 = (FrameAvatar) findView(R.id.wish_avatar_two);
		topCoin2 = (TextView) findView(R.id.wish_coin_two);
		topAvatar3 = (FrameAvatar) findView(R.id.wish_avatar_three);
		topCoin3 = (TextView) findView(R.id.wish_coin_three);
		wishUserTitle = (TextView) findView(R.id.wish_user_title);

		findView(R.id.wish_click_v).setOnClickListener(this::onClick);

		wishDefaultBtn.setOnClickListener(this);
		wishOkBtn.setOnClickListener(this);
		wishEditBtn.setOnClickListener(this);

		topUserCoinViewArray[0] = topCoin1;
		topUserCoinViewArray[1] = topCoin2;
		topUserCoinViewArray[2] = topCoin3;

		topAvatar1.setRoundedColor(R.color.rank_1);
		topAvatar1.setRoundeWidth(DensityUtils.dpToPx(1) * 1.0f);
		topAvatar2.setRoundedColor(R.color.rank_2);
		topAvatar2.setRoundeWidth(DensityUtils.dpToPx(1) * 1.0f);
		topAvatar3.setRoundedColor(R.color.rank_3);
		topAvatar3.setRoundeWidth(DensityUtils.dpToPx(1) * 1.0f);

		// anchorId must be set through setAnchorInfo before the dialog is created, or this throws
		// NullPointerException.
		isMine = anchorId.equals(CommonAppConfig.getInstance().getUserId());
		wishRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
		adapter = new AnchorWishAdapter(context, isMine);
		adapter.setListener(this);
		adapter.setCloseListener(this);
		adapter.setSendListener(this);
		wishRecycler.setAdapter(adapter);

		anchorName.setText(FormatUtil.ellipsizeText(anchorName.getPaint(), 195, "...", anchorNickname,
				StringResources.getString(R.string.vj_wish)));

		//比例
		ConstraintLayout.LayoutParams bgParams = (ConstraintLayout.LayoutParams) wishBgIv.getLayoutParams();
		ConstraintLayout.LayoutParams recyclerParams = (ConstraintLayout.LayoutParams) wishRecycler.getLayoutParams();
		ConstraintLayout.LayoutParams titleParams = (ConstraintLayout.LayoutParams) wishTitle.getLayoutParams();
		int bgHeight;
		float titleTopMargin;
		// The streamer gets a shorter background and list. In both layouts the title margin is
		// 211/820 of the background height plus a few dp. Example at density 1: 408 gives 104.98 +
		// 2 = 106.98, truncated to 106.
		if (isMine) {
			bgHeight = DensityUtils.dpToPx(408);
			titleTopMargin = (bgHeight / 820f) * 211f + DensityUtils.dpToPx(2);
			recyclerParams.height = DensityUtils.dpToPx(145);
		} else {
			bgHeight = DensityUtils.dpToPx(435);
			titleTopMargin = (bgHeight / 820f) * 211f + DensityUtils.dpToPx(3);
			recyclerParams.height = DensityUtils.dpToPx(172);
		}
		bgParams.height = bgHeight;
		titleParams.topMargin = (int) titleTopMargin;

		// A list passed in through setWishes skips the network load and opens in edit mode, so the
		// top-contributor area stays empty.
		if (wishes == null || wishes.size() == 0) {
			loadWishData();
		} else {
			setEditMode(true);
			adapter.replaceData(wishes);
		}

		liveSocket = new SoftKeyboardHelper(context);
		if (context instanceof LiveActivity) {
			liveSocket.attach(this, (LiveActivity) context);
		}
		// Routes the back key through onKey, so closing can ask for confirmation.
		getDialog().setOnKeyListener(this);
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		if (viewId == R.id.wish_mark_tv) {
			submitWishes();
		} else if (viewId == R.id.wish_default_tv) {
			// 给一个默认的
			wishes = new ArrayList<>();
			AnchorWishBean e = new AnchorWishBean();
			e.setLayoutType(-1);
			wishes.add(e);
			adapter.replaceData(wishes);
		} else if (viewId == R.id.wish_edit_tv) {
			setEditMode(true);
		} else if (viewId == R.id.wish_click_v) {
			onCloseRequested();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (liveSocket != null) {
			liveSocket.removeListener();
		}
		// Cancels load and save requests still in flight, whose callbacks update views and call
		// dismiss.
		LiveHttpApi.cancelRequest("getWish");
		LiveHttpApi.cancelRequest("setWish");

	}

	/**
	 * 关闭键.
	 */
	@Override
	public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
		// One back press delivers both a down and an up event, so onCloseRequested can run twice.
		// In edit mode, its 500 ms guard keeps this to one prompt. Returning true stops the
		// dialog's own back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onCloseRequested();
			return true;
		}
		return false;
	}

	@Override
	public void onKeyboardStateChanged(boolean visible) {
		if (adapter != null) {
			adapter.setEditing(visible);
		}
	}

	@Override
	public void onClose(AnchorWishBean bean) {
		// Re-adds the add slot when the list emptied, or when it holds fewer than three entries
		// ending in a real wish. Example: three real wishes minus one leaves two, so a slot is
		// appended. With one real wish plus a slot, removing the wish leaves only the slot and
		// nothing is added.
		wishes.remove(bean);
		if (wishes.size() == 0 || (wishes.size() < 3 && wishes.get(wishes.size() - 1).getLayoutType() == 0)) {
			AnchorWishBean e = new AnchorWishBean();
			e.setLayoutType(-1);
			wishes.add(e);
			adapter.replaceData(wishes);
		} else {
			adapter.replaceData(wishes);
		}
	}

	@Override
	public void onSend(View v, AnchorWishBean bean) {
		// Only the item's send button counts, and only in a LiveAudienceActivity, where it opens
		// the gift dialog preset to this wish's gift.
		if (v.getId() == R.id.item_anchor_wish_send) {
			if (context instanceof LiveAudienceActivity) {
				((LiveAudienceActivity) context).showLuckyDialog(bean.getGiftid());
				dismiss();
			}
		}
	}

	@Override
	public void onItemClick(AnchorWishBean bean, int position) {
		// The add slot opens the host's wish gift picker with the whole list. A real wish opens
		// the gift dialog for its gift, but only in a LiveAudienceActivity. The sheet closes only
		// when a hand-off happens.
		if (bean.getLayoutType() != 0) {
			if (context instanceof LiveActivity) {
				((LiveActivity) context).showWishGiftDialog(wishes);
				dismiss();
			}
		} else {
			if (context instanceof LiveAudienceActivity) {
				((LiveAudienceActivity) context).showLuckyDialog(bean.getGiftid());
				dismiss();
			}
		}
	}

	/**
	 * The edit layout needs both isMine and isEditing. A viewer always gets the display layout,
	 * even when this is called with true; only the adapter's input flag follows the argument.
	 */
	private void setEditMode(boolean isEditing) {
		this.isEditing = isEditing;
		adapter.setInputEnabled(isEditing);

		if (isMine && isEditing) {
			wishDefaultBtn.setVisibility(View.VISIBLE);
			wishOkBtn.setVisibility(View.VISIBLE);
			wishEditBtn.setVisibility(View.GONE);
			for (View view : topUserCoinViewArray) {
				view.setVisibility(View.GONE);
			}
			// 主播自己 编辑心愿。
			if (wishes == null) {
				wishes = new ArrayList<>();
			}
			// Appends the add slot only when the list is empty, or holds fewer than three entries
			// ending in a real wish.
			if (wishes.size() == 0 || (wishes.size() < 3 && wishes.get(wishes.size() - 1).getLayoutType() == 0)) {
				AnchorWishBean e = new AnchorWishBean();
				e.setLayoutType(-1);
				wishes.add(e);
			}
			adapter.replaceData(wishes);
		} else {
			// 赠送时 或者主播观察自己时
			if (isMine) {
				wishEditBtn.setVisibility(View.VISIBLE);
			} else {
				wishEditBtn.setVisibility(View.GONE);
			}
			wishDefaultBtn.setVisibility(View.GONE);
			wishOkBtn.setVisibility(View.GONE);

			if (topUsers != null) {
				for (int i = 0; i < topUsers.size(); i++) {
					if (i < topUserCoinViewArray.length) {
						topUserCoinViewArray[i].setVisibility(View.VISIBLE);
					}
				}
			}
			if (wishes != null && wishes.size() > 0) {
				// Drops a trailing add slot so only real wishes are displayed. An empty list
				// leaves the adapter untouched.
				if (wishes.get(wishes.size() - 1).getLayoutType() != 0) {
					wishes.remove(wishes.size() - 1);
				}
				adapter.replaceData(wishes);
			}
		}
		// wishGroup is hidden only for the streamer in edit mode.
		if (isMine) {
			if (isEditing) {
				wishGroup.setVisibility(View.GONE);
			} else {
				wishGroup.setVisibility(View.VISIBLE);
			}
		} else {
			wishGroup.setVisibility(View.VISIBLE);
		}
	}

	private void bindTopUsers(List<WishUserBean> users) {
		// Binds only the first three users. Ranks beyond the list's size keep whatever they showed
		// before.
		if (users != null && users.size() != 0) {
			for (int i = 0; i < users.size(); i++) {
				WishUserBean user = users.get(i);
				if (i == 0) {
					topAvatar1.setAvatarAndFrame(user.getAvatar(), null);
					setCoinText(topCoin1, user.getCoin());
				} else if (i == 1) {
					topAvatar2.setAvatarAndFrame(user.getAvatar(), null);
					setCoinText(topCoin2, user.getCoin());
				} else if (i == 2) {
					topAvatar3.setAvatarAndFrame(user.getAvatar(), null);
					setCoinText(topCoin3, user.getCoin());
				}
			}
		}
	}

	private void setCoinText(TextView textView, String coin) {
		// Double.parseDouble throws on null or non-numeric text. The value is rounded to the
		// nearest whole coin, e.g. "12345.6" becomes 12346.
		double coinValue = Double.parseDouble(coin);
		textView.setText(formatCount((int) Math.round(coinValue)));
	}

	private void loadWishData() {
		LiveHttpApi.getWish(anchorId, new HttpCallback() {
			@Override
			public void onSuccess(int code, String msg, String[] info) {
				// Codes other than 0 leave the sheet unchanged.
				if (code == 0) {
					if (info != null && info.length > 0 && !TextUtils.isEmpty(info[0])) {
						try {
							JSONObject obj = JSON.parseObject(info[0]);
							int totalUsers = obj.getIntValue("total_user");
							if (totalUsers > 0) {
								String totalStr = String.valueOf(totalUsers);
								String titleStr = String.format(StringResources.getString(R.string.wish_user_title), totalStr);
								// Colours the first occurrence of the count inside the formatted
								// title, e.g. a total of 12 highlights the characters "12".
								int start = titleStr.indexOf(totalStr);
								SpannableString str = new SpannableString(titleStr);
								str.setSpan(new ForegroundColorSpan(Color.parseColor("#FFED00")), start,
										start + totalStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								wishUserTitle.setText(str);
							} else {
								wishUserTitle.setText(StringResources.getString(R.string.wish_user_no));
							}

							// A parse failure anywhere in this block is only logged, leaving the
							// views partly filled.
							topUsers = JSON.parseArray(obj.getString("user"), WishUserBean.class);
							bindTopUsers(topUsers);

							wishes = JSON.parseArray(obj.getString("wish"), AnchorWishBean.class);
							// With no wishes yet, this opens in edit mode, which for a viewer is
							// still the display layout.
							if (wishes == null || wishes.size() <= 0) {
								setEditMode(true);
							} else {
								setEditMode(false);
							}
						} catch (Exception e) {
							DebugLog.logError(tag, e.toString());
						}
					} else {
						// A successful reply without a payload is treated like an empty wish list.
						setEditMode(true);
					}
				}
			}
		});
	}

	/**
	 * Below 10000 the count is returned plain: 9999 gives "9999". Below one million it is shown in
	 * K with at most one decimal, rounded half up: 12000 gives "12K" and 12345 gives "12.3K".
	 * Above that it is shown in M with at most two decimals: 2000000 gives "2M" and 1234567 gives
	 * "1.23M". Negative values stay plain, and the decimal separator follows the default locale.
	 */
	private String formatCount(int coin) {
		if (coin < 10000) {
			return String.valueOf(coin);
		} else if (coin >= 10000 && coin < 1000000) {
			if (coin % 1000 == 0) {
				return (coin / 1000) + "K";
			} else {
				DecimalFormat df = new DecimalFormat();
				df.setMaximumFractionDigits(1);
				df.setGroupingSize(0);
				df.setRoundingMode(RoundingMode.HALF_UP);
				return df.format(coin / 1000.0) + "K";
			}
		} else {
			if (coin % 1000000 == 0) {
				return (coin / 1000000) + "M";
			} else {
				DecimalFormat df = new DecimalFormat();
				df.setMaximumFractionDigits(2);
				df.setGroupingSize(0);
				df.setRoundingMode(RoundingMode.HALF_UP);
				return df.format(coin / 1000000.0) + "M";
			}
		}
	}

	private void onCloseRequested() {
		// Only the streamer in edit mode is asked to confirm before the sheet closes.
		if (isMine && isEditing) {
			if (System.currentTimeMillis() - lastClickTime < 500) {
				return;
			}
			lastClickTime = System.currentTimeMillis();
			DialogUtils.showConfirmDialogWithTitle(context, StringResources.getString(R.string.dialog_tip),
					StringResources.getString(R.string.wish_tips), false,
					StringResources.getString(R.string.cancel), StringResources.getString(R.string.confirm_default), new DialogUtils.CancelListener() {
						@Override
						public void onConfirm(Dialog dialog, String content) {
							dismiss();
						}

						@Override
						public void onCancel() {
						}
					});
		} else {
			dismiss();
		}
	}

	/**
	 * 提交心愿
	 */
	private void submitWishes() {
		// Builds parallel comma-joined lists, e.g. gifts 5 and 7 with counts 10 and 1 give "5,7"
		// and "10,1".
		StringBuilder idBuilder = new StringBuilder();
		StringBuilder numBuilder = new StringBuilder();

		List<AnchorWishBean> toSubmit = new ArrayList<>();
		if (wishes != null && wishes.size() > 0) {
			toSubmit.addAll(wishes);
			// The trailing add slot is not a wish, so it is left out of both strings and the
			// listener's list.
			if (toSubmit.get(toSubmit.size() - 1).getLayoutType() != 0) {
				toSubmit.remove(toSubmit.size() - 1);
			}

			if (toSubmit.size() > 0) {
				for (AnchorWishBean bean : toSubmit) {
					idBuilder.append(bean.getGiftid());
					idBuilder.append(",");
					numBuilder.append(bean.getWish_num());
					numBuilder.append(",");
				}
				if (idBuilder.toString().endsWith(",")) {
					idBuilder.deleteCharAt(idBuilder.length() - 1);
				}
				if (numBuilder.toString().endsWith(",")) {
					numBuilder.deleteCharAt(numBuilder.length() - 1);
				}
			} else {
				// With only the add slot left, this sends ids "0" and empty counts. A null or
				// empty wishes list sends two empty strings.
				idBuilder.append("0");
			}
		}
		LiveHttpApi.setWish(idBuilder.toString(), numBuilder.toString(), new HttpCallback() {
			@Override
			public void onSuccess(int code, String msg, String[] info) {
				if (code == 0) {
					ToastUtils.showToast(StringResources.getString(R.string.set_wish_success));
					// The listener gets toSubmit, a separate list without the add slot, only after
					// code 0. Other codes show the server's message and keep the sheet open.
					if (submitListener != null) {
						submitListener.onWishesSubmitted(toSubmit);
					}
					dismiss();
				} else {
					ToastUtils.showToast(msg);
				}
			}
		});
	}

	public interface OnWishesSubmittedListener {
		void onWishesSubmitted(List<AnchorWishBean> wishes);
	}

	/**
	 * Null is ignored. A non-null list is stored as is, so later edits, such as appending the add
	 * slot, also change the caller's list.
	 */
	public void setWishes(List<AnchorWishBean> wishes) {
		if (wishes != null) {
			this.wishes = wishes;
		}
	}
}
