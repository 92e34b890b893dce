/*
 * Drives a settings list with several row kinds: plain rows, rows with a value text and an update
 * red dot, a brightness switch row, and a radio row. getItemViewType picks the kind from each
 * SettingBean's id and isLast flag, and row taps pass the bean and its position to the listener
 * set through setListener. The switch row keeps its on/off state in remindEnabled, which mirrors
 * the stored brightness preference. Toggling it writes the preference, rebinds the row with a
 * payload and asks the hosting activity to apply the brightness.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.utils.AppUpdateHelper;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.main.R;
import com.jalnorex.main.bean.SettingBean;

import java.util.List;

/*
 *   设置
 * */

public class SettingAdapter extends RecyclerView.Adapter {
    private List<SettingBean> items;
    private Context context;
    private LayoutInflater inflater;
    private ItemClickListener<SettingBean> listener;
    private View.OnClickListener clickListener;
    /**
     * The value text shown on red-dot rows other than the id 6 row.
     */
    private String defaultText;
    /**
     * The value text shown on the id 6 row. It is replaced through setExtraText.
     */
    private String extraText;
    /**
     * True only when the stored brightness equals exactly 0.05f.
     */
    private boolean remindEnabled;
    private Drawable pressedDrawable, normalDrawable;
    private View.OnClickListener switchListener;

    public SettingAdapter(Context context, List<SettingBean> list, String defaultText, String extraText) {
        this.context = context;
        this.items = list;
        this.defaultText = defaultText;
        this.extraText = extraText;
        inflater = LayoutInflater.from(context);

        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null) {
                    int position = (int) tag;
                    SettingBean bean = items.get(position);
                    if (listener != null) {
                        listener.onItemClick(bean, position);
                    }
                }
            }
        };


        remindEnabled = PreferenceUtils.getInstance().getBrightness() == 0.05f;
        pressedDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_live_remind_press);
        normalDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_live_remind_normal);

        /**
         * 切换亮度开关
         * */
        switchListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the position stored during a full bind, so a full bind must already
                // have run before this unboxing.
                int position = (Integer) v.getTag();

                // Switches between the two stored values: turning on writes 0.05f and turning off
                // writes -1, which the constructor's check reads back as off.
                PreferenceUtils.getInstance().setBrightness(remindEnabled ? -1 : 0.05f );
                remindEnabled = !remindEnabled;
                notifyItemChanged(position, "payload");
                // The cast requires the context to be an AbsActivity. Any other non-null Context
                // throws a ClassCastException here.
                if(context != null) {
                    ((AbsActivity) context).applyBrightness();
                }
            }
        };

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Ids 6 and 7 give type 1 (red dot) and id -1 gives type 3 (switch). After that, isLast
        // picks type 2 and everything else is 0. The id checks come first, so an id 6 bean marked
        // last still gets type 1.
        SettingBean bean = items.get(position);
        if (bean.getId() == 7 || bean.getId() == 6) {
            return 1;
        }else if (bean.getId() == -1){
            return 3;
        }

        if (bean.isLast()) {
            return 2;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Only the switch holder uses the payload. The other row kinds rebind fully every time.
        if( holder instanceof  SimpleViewHolder) {
            SimpleViewHolder vh1 = (SimpleViewHolder) holder;
            vh1.bind(items.get(position), position);
        }else if (holder instanceof SwitchViewHolder) {
            SwitchViewHolder vh3 = (SwitchViewHolder) holder;
            Object payload = null;
            if (payloads.size() > 0) {
                payload = payloads.get(0);
            }
            vh3.bind(items.get(position), position, payload);
        } else if (holder instanceof RadioViewHolder){
            RadioViewHolder vh4 = (RadioViewHolder) holder;
            vh4.bind(items.get(position), position);
        }else {
            RedDotViewHolder vh2 = (RedDotViewHolder) holder;
            vh2.bind(items.get(position), position);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 and any unrecognised type fall through to the plain item_setting layout. Type 4
        // reuses the switch layout for a radio row.
        if (viewType == 1) {
            return new RedDotViewHolder(inflater.inflate(R.layout.item_setting_1, parent, false));
        } else if (viewType == 3) {
            return new SwitchViewHolder(inflater.inflate(R.layout.item_setting_3, parent, false));
        } else if (viewType == 2) {
            return new SimpleViewHolder(inflater.inflate(R.layout.item_setting_2, parent, false));
        } else if (viewType == 4) {
            return new RadioViewHolder(inflater.inflate(R.layout.item_setting_3, parent, false));
        }
        return new SimpleViewHolder(inflater.inflate(R.layout.item_setting, parent, false));
    }

    public void setExtraText(String str) {
        // No notify call follows, so rows that are already bound show the new text only after they
        // are rebound.
        this.extraText = str;
    }


    /**
     * 单选按钮
     * */
    class RadioViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView radioView;
        public RadioViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            radioView = itemView.findViewById(R.id.btn_radio);
            itemView.setOnClickListener(clickListener);
        }

        void bind(SettingBean bean, int position) {
            nameView.setText(bean.getName());
            itemView.setTag(position);
            // Unlike the switch row, this row takes its checked state from the bean itself.
            radioView.setImageDrawable(bean.isCheck() ? pressedDrawable : normalDrawable);
        }
    }

    class SwitchViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView radioView;
        public SwitchViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            radioView = itemView.findViewById(R.id.btn_radio);
            radioView.setOnClickListener(switchListener);
        }

        void bind(SettingBean bean, int position, Object payload) {
            // Name and tag are set only on full binds. Payload binds from the switch listener keep
            // the earlier tag and change just the icon.
            if(payload == null) {
                nameView.setText(bean.getName());
                radioView.setTag(position);
            }
            radioView.setImageDrawable(remindEnabled ? pressedDrawable : normalDrawable);
        }
    }


    /**
     *   设置 红点
     * */
    class RedDotViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, valueView;
        View redDotView;

        public RedDotViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            valueView = itemView.findViewById(R.id.text);
            redDotView = itemView.findViewById(R.id.redPro);
            itemView.setOnClickListener(clickListener);
        }

        void bind(SettingBean bean, int position) {
            itemView.setTag(position);
            nameView.setText(bean.getName());
            // The id 6 row never shows the dot and uses extraText. Other rows show defaultText and
            // show the dot when isVersionAtMost returns false for the bean's version.
            if (bean.getId() == 6) {
                valueView.setText(extraText);
                redDotView.setVisibility(View.INVISIBLE);//隐藏红点
            } else {
                if (!AppUpdateHelper.isVersionAtMost(bean.getAndroidVersion())) {
                    redDotView.setVisibility(View.VISIBLE);//显示红点
                } else {
                    redDotView.setVisibility(View.INVISIBLE);//隐藏红点
                }
                valueView.setText(defaultText);
            }
        }
    }

    class SimpleViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            itemView.setOnClickListener(clickListener);
        }

        void bind(SettingBean bean, int position) {
            itemView.setTag(position);
            nameView.setText(bean.getName());
        }
    }


    public void setListener(ItemClickListener<SettingBean> listener) {
        this.listener = listener;
    }

}
