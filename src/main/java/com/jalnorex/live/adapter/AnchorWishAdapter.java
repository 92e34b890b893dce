/*
 * Shows wish-list items and an add item in a RecyclerView, with one shared EditText used to edit
 * wish counts in place. In the anchor's own room with input enabled, tapping a progress label
 * moves the EditText into that row, focuses it and shows the keyboard. Choosing another row, or
 * calling setEditing(false), first copies any typed number into the previous bean's wish_num and
 * clears the field. Outside the own room, rows show a send button, a taller background and a
 * different progress style. Clicks reach callers through RefreshAdapter's item listener and the
 * close and send listeners, with a position or a bean carried in the view tags.
 */
package com.jalnorex.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.AnchorWishBean;

import java.text.MessageFormat;

/**
 * 心愿单 widget
 */

public class AnchorWishAdapter extends RefreshAdapter<AnchorWishBean> {

    /**
     * Index of the row that shows the edit box, or -1 when no row does.
     */
    private int editPosition = -1;
    private boolean ownRoom;
    /**
     * Gates editing: when false, bind hides the close buttons and edit boxes, and taps on the
     * progress label do nothing.
     */
    private boolean inputEnabled;
    private boolean editing;
    private OnCloseListener closeListener;
    private OnSendListener sendListener;
    /**
     * A single input view that is moved between rows; it is detached from its old parent before
     * each add.
     */
    private EditText wishInput;
    private final View.OnClickListener itemClickListener;
    private final View.OnClickListener closeClickListener;
    private final View.OnClickListener sendClickListener;
    private final View.OnClickListener editClickListener;
    private InputMethodManager inputMethodManager;

    public AnchorWishAdapter(Context context, boolean ownRoom) {
        super(context);
        this.ownRoom = ownRoom;

        itemClickListener = this::onItemClick;
        closeClickListener = this::onCloseClick;
        sendClickListener = this::onSendClick;
        // Captures the constructor argument, which stays equal to the field because neither is
        // reassigned.
        editClickListener = v -> onEditClick(ownRoom, v);

        // Obtained once and reused to show the keyboard in bind and to hide it on detach.
        inputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        initWishInput();
    }

    private void initWishInput() {
        FrameLayout.LayoutParams inputParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        wishInput = new EditText(context);
        wishInput.setPadding(0, 0, 0, 0);
        wishInput.setBackground(null);
        // The numeric input type limits the keyboard to digits, so the watcher below parses the
        // text as an int.
        wishInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        wishInput.setTextSize(12);
        wishInput.setGravity(Gravity.CENTER);
        wishInput.setTextColor(Color.parseColor("#F463BD"));
        wishInput.setLayoutParams(inputParams);
        wishInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps typed values at 999. Typing 1234 triggers setText("999"), which re-enters
                // this watcher with 999 and stops there, and the cursor is then moved to the end.
                if (!TextUtils.isEmpty(s)) {
                    if (Integer.parseInt(s.toString()) > 999) {
                        wishInput.setText("999");
                        wishInput.setSelection(wishInput.getText().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The tag holds the position set in bind, and the bean is looked up from data at click time.
     */
    private void onItemClick(View v) {
        Object tag = v.getTag();
        if (tag != null && listener != null) {
            int position = (int) tag;
            listener.onItemClick(data.get(position), position);
        }
    }

    /**
     * Close and send buttons carry the bean itself in their tag rather than a position.
     */
    private void onCloseClick(View v) {
        Object tag = v.getTag();
        if (tag != null && closeListener != null) {
            closeListener.onClose((AnchorWishBean) tag);
        }
    }

    private void onSendClick(View v) {
        Object tag = v.getTag();
        if (tag != null && sendListener != null) {
            sendListener.onSend(v, (AnchorWishBean) tag);
        }
    }

    /**
     * Acts only in the own room with input enabled. When the user switches rows, the old row's
     * typed value is saved into its bean and the field is cleared, so the text does not carry over
     * to the new row. Every row is then rebound so that only the new position shows the box. The
     * bounds check skips saving if the list has shrunk below the old position, and tapping the
     * same row keeps the text.
     */
    private void onEditClick(boolean ownRoom, View v) {
        if (ownRoom && inputEnabled) {
            Object tag = v.getTag();
            if (tag != null) {
                int position = (int) tag;
                if (editPosition != -1 && editPosition != position && editPosition < getItemCount()) {
                    if (!TextUtils.isEmpty(wishInput.getText().toString())) {
                        data.get(editPosition).setWish_num(wishInput.getText().toString());
                    }
                    wishInput.setText("");
                }
                editPosition = position;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Only bind reads this flag, so rows that are already bound keep their old look until they are
     * rebound.
     */
    public void setInputEnabled(boolean inputEnabled) {
        this.inputEnabled = inputEnabled;
    }

    public void setCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setSendListener(OnSendListener sendListener) {
        this.sendListener = sendListener;
    }

    // 点击 set 数量
    public void setEditing(boolean editing) {
        // Passing false commits the typed number to the edited row's bean, clears the input, and
        // leaves edit mode with a full rebind. Passing true only stores the flag. Nothing happens
        // if no row is being edited or if editPosition is past the end of the list.
        this.editing = editing;
        if (!this.editing && editPosition != -1 && editPosition < getItemCount()) {
            if (!this.editing) {// 点击了修改数量 存起来数据
                if (!TextUtils.isEmpty(wishInput.getText().toString())) {
                    data.get(editPosition).setWish_num(wishInput.getText().toString());
                }
                wishInput.setText("");
            }
            editPosition = -1;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any nonzero layoutType marks the add item, which uses view type -1; wish rows use 0.
        if (data.get(position).getLayoutType() != 0) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WishViewHolder) {
            ((WishViewHolder) holder).bind(data.get(position), position);
        } else if (holder instanceof AddWishViewHolder) {
            ((AddWishViewHolder) holder).bind(data.get(position), position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == -1) {
            return new AddWishViewHolder(inflater.inflate(R.layout.item_anchor_wish_add, parent, false));
        } else {
            return new WishViewHolder(inflater.inflate(R.layout.item_anchor_wish, parent, false));
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Hides the keyboard when the adapter leaves its RecyclerView, so it does not stay open
        // after the list is gone.
        super.onDetachedFromRecyclerView(recyclerView);
        if (inputMethodManager != null && wishInput != null) {
            inputMethodManager.hideSoftInputFromWindow(wishInput.getWindowToken(), 0);
        }
    }

    public interface OnCloseListener {
        void onClose(AnchorWishBean bean);
    }

    public interface OnSendListener {
        void onSend(View send, AnchorWishBean bean);
    }

    class WishViewHolder extends RecyclerView.ViewHolder {

        ImageView bgImage;
        ImageView giftIcon;
        TextView coinText;
        TextView progressText;
        ProgressBar progressBar;
        ImageView closeButton;
        TextView sendButton;
        FrameLayout editContainer;

        public WishViewHolder(@NonNull View itemView) {
            super(itemView);
            bgImage = itemView.findViewById(R.id.item_anchor_wish_bg);
            giftIcon = itemView.findViewById(R.id.item_anchor_wish_iv);
            coinText = itemView.findViewById(R.id.item_anchor_wish_coin);
            progressText = itemView.findViewById(R.id.item_anchor_wish_pro_tv);
            progressBar = itemView.findViewById(R.id.item_anchor_wish_progress);
            closeButton = itemView.findViewById(R.id.item_anchor_wish_close);
            sendButton = itemView.findViewById(R.id.item_anchor_wish_send);
            editContainer = itemView.findViewById(R.id.item_anchor_wish_ed);

            itemView.setOnClickListener(itemClickListener);
            closeButton.setOnClickListener(closeClickListener);
            sendButton.setOnClickListener(sendClickListener);
            progressText.setOnClickListener(editClickListener);
        }

        void bind(AnchorWishBean bean, int position) {
            // itemView and progressText get the position and the close and send buttons get the
            // bean, matching the casts in the click handlers.
            itemView.setTag(position);
            closeButton.setTag(bean);
            sendButton.setTag(bean);
            progressText.setTag(position);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bgImage.getLayoutParams();
            ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) progressBar.getLayoutParams();
            // The own room uses a 145dp background, a 16dp bar with a 2dp bottom margin and no
            // send button. Other rooms use 172dp, a 19dp bar and a visible send button. The layout
            // params are changed in place.
            if (ownRoom) {
                this.bgImage.setBackgroundResource(R.mipmap.bg_item_wish);
                layoutParams.height = DensityUtils.dp(145);
                layoutParams1.height = DensityUtils.dp(16);
                layoutParams1.bottomMargin = DensityUtils.dp(2);
                this.sendButton.setVisibility(View.GONE);
                this.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.wish_progress));
            } else {
                this.bgImage.setBackgroundResource(R.mipmap.bg_item_wish_2);
                layoutParams.height = DensityUtils.dp(172);
                layoutParams1.height = DensityUtils.dp(19);
                layoutParams1.bottomMargin = 0;
                this.sendButton.setVisibility(View.VISIBLE);
                this.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.wish_progress_2));
            }
            ImageLoader.loadUrl(context, bean.getGifticon(), this.giftIcon);
            // An attribute type of "1" shows the ruby cost with a silver icon; any other value,
            // including null, shows the regular coin cost.
            if ("1".equals(bean.getAttributeType())) {
                this.coinText.setText(bean.getRubyNeedcoin());
                Drawable drawable = context.getDrawable(R.mipmap.icon_balance_silver_low);
                this.coinText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else {
                Drawable drawable = context.getDrawable(R.mipmap.icon_gift_item_coin);
                this.coinText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                this.coinText.setText(bean.getNeedcoin());
            }
            // 计算wish数量
            progressText.setText(MessageFormat.format("{0}/{1}", String.valueOf(bean.getTrue_num()), bean.getWish_num()));
            // The label reads true/wish, for example 3/10. The bar is updated only when wish_num
            // is all digits, giving max 10 and progress 3 here; otherwise the bar keeps whatever
            // values the recycled view already had.
            if (FormatUtil.isDigitsOnly(bean.getWish_num())) {
                this.progressBar.setMax(Integer.parseInt(bean.getWish_num()));
                this.progressBar.setProgress(bean.getTrue_num());
            }
            // Outside the own room, or while input is off, neither the close button nor the edit
            // box is shown.
            if (!ownRoom || !inputEnabled) {// 不在点击编辑状态可以点击
                closeButton.setVisibility(View.GONE);
                editContainer.setVisibility(View.GONE);
            } else {
                closeButton.setVisibility(View.VISIBLE);
                if (editPosition == position) {// 编辑样式
                    progressText.setVisibility(View.GONE);
                    editContainer.setVisibility(View.VISIBLE);

                    // The input is first removed from its current parent, because addView throws
                    // IllegalStateException for a view that already has one.
                    if (wishInput != null) {
                        ViewParent parent = wishInput.getParent();
                        if (parent != null) {
                            ((ViewGroup) parent).removeView(wishInput);
                        }
                        // 添加编辑框
                        editContainer.removeAllViews();
                        editContainer.addView(wishInput);
                        // The field is made focusable and focused before showSoftInput so the
                        // keyboard attaches to it.
                        wishInput.setFocusable(true);
                        wishInput.setFocusableInTouchMode(true);
                        wishInput.requestFocus();
                        inputMethodManager.showSoftInput(wishInput, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                } else {// 非编辑
                    progressText.setVisibility(View.VISIBLE);
                    editContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    class AddWishViewHolder extends RecyclerView.ViewHolder {

        public AddWishViewHolder(@NonNull View itemView) {
            super(itemView);
            // The add item reports its position through the same item listener as the wish rows.
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(AnchorWishBean bean, int position) {
            itemView.setTag(position);
        }
    }
}
