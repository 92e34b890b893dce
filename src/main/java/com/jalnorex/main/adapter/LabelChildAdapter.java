/*
 * Binds the labels of one LabelAdapter row as rounded chips. In editable mode each chip shows a
 * delete icon, and a tap reports onLabelRemove and then drops the item from this adapter's list.
 * Otherwise checked chips are disabled, and a tap on an unchecked chip asks onLabelSelect and
 * restyles the chip only when that returns true. Background and text colour follow the label's
 * checked state and its colour strings.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.bean.ImpressBean;
import com.jalnorex.main.R;

import java.util.List;

public class LabelChildAdapter extends RefreshAdapter<ImpressBean> {
    /**
     * Set once in the constructor; LabelAdapter passes true for its row 0.
     */
    private boolean editable;
    private OnLabelActionListener listener;

    public LabelChildAdapter(Context context, boolean editable) {
        super(context);
        this.editable = editable;
    }

    /**
     * Binding happens in the payload overload below.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        ChildViewHolder childHolder = (ChildViewHolder) holder;
        childHolder.bind(data.get(position), position, payload);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChildViewHolder(inflater.inflate(R.layout.item_label_children, parent, false));
    }


    public void setListener(OnLabelActionListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null for an empty colour, which clears the background when passed to setBackground.
     * A non-empty value must be a form Color.parseColor accepts, such as #RRGGBB, or it throws.
     * The 200 px corner radius rounds both ends of a short chip into a pill.
     */
    private GradientDrawable createBackground(String color) {
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor(color.trim()));
        background.setCornerRadius(200.0F);
        return background;
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {

        ImageView labelImage;
        View container;
        TextView labelText;

        public ChildViewHolder(View itemView) {
            super(itemView);
            labelImage = itemView.findViewById(R.id.image_label);
            container = itemView.findViewById(R.id.contain);
            labelText = itemView.findViewById(R.id.tv_label);
        }

        void bind(ImpressBean bean, int position, Object payload) {
            if (editable) {
                itemView.setEnabled(true);
                labelImage.setVisibility(View.VISIBLE);
                labelImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_label_delete));
                // The listener runs first, then this list drops the item if position is still in
                // range; notifyDataSetChanged rebinds every chip so each listener captures its new
                // position.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onLabelRemove(bean, editable);
                        }
                        if (data.size() > position) {
                            data.remove(position);
                            notifyDataSetChanged();
                        }
                    }
                });
            } else {
                labelImage.setVisibility(View.GONE);
                // A checked label is disabled so it cannot be picked a second time.
                if (bean.isChecked()) {
                    itemView.setEnabled(false);
                } else {
                    itemView.setEnabled(true);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener == null) {
                                return;
                            }
                            // true means the parent accepted the label. The chip is then disabled
                            // and filled with getColor() when both colour strings are set, or
                            // given the border drawable otherwise; the text turns white if the
                            // bean now reports checked.
                            if (listener.onLabelSelect(bean, editable)) {
                                itemView.setEnabled(false);
                                String color1 = bean.getColor();
                                String color2 = bean.getColor2();
                                if (!TextUtils.isEmpty(color1) && !TextUtils.isEmpty(color2)) {
                                    container.setBackground(createBackground(color1));
                                } else {
                                    container.setBackground(ContextCompat.getDrawable(context, R.drawable.msg_editor_border));
                                }
                                if (bean.isChecked()) {
                                    labelText.setTextColor(ContextCompat.getColor(context, R.color.white));
                                }
                            }
                        }
                    });
                }
            }

            String color1 = bean.getColor();
            String color2 = bean.getColor2();
            // Styles are set on every bind because chips are reused. A checked label with a text
            // colour string gets a pill in that colour, and every other label gets the border
            // drawable.
            if (bean.isChecked()
                    && !TextUtils.isEmpty(bean.getTetx_colour())) {
                container.setBackground(createBackground(bean.getTetx_colour().trim()));
            } else {

                container.setBackground(ContextCompat.getDrawable(context, R.drawable.msg_editor_border));
            }
            // White text for checked labels and gray for the rest, again reset on each bind.
            if (bean.isChecked()) {
                labelText.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                labelText.setTextColor(ContextCompat.getColor(context, R.color.text_gray_999));
            }
            labelText.setText(bean.getName());
        }

    }

    public interface OnLabelActionListener {

        /**
         * 当标签被选中时回调
         *
         * @param label    选中的标签
         * @param editable 是否处于可编辑状态
         * @return true 允许选择该标签
         */
        boolean onLabelSelect(ImpressBean label, boolean editable);

        /**
         * 当移除一个标签时回调
         *
         * @param label    要移除的标签
         * @param editable 是否处于可编辑状态
         */
        void onLabelRemove(ImpressBean label, boolean editable);

    }
}
