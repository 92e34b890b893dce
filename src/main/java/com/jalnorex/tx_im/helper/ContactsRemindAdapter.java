/*
 * RecyclerView adapter that lists ContactsBean rows, each with profile details and a remind
 * checkbox. Binding happens only in the payload overload, which does a full bind when there is no
 * payload. A tap on a row passes its bean to the adapter's listener. A tap on the checkbox shows a
 * loading dialog and calls CommonHttpUtil.setRemind; on code 0 the callback flips the bean's
 * remind flag. On code 0, any other code, or an error, the callback rebinds the row so the
 * checkbox matches the bean's stored value.
 */
package com.jalnorex.tx_im.helper;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.demo.R;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.bean.ContactsBean;
import com.jalnorex.common.custom.GradeView;
import com.jalnorex.common.dialog.ImmersiveDialog;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.SexIconUtils;
import com.jalnorex.common.utils.ToastUtils;

import java.util.List;

public class ContactsRemindAdapter extends RefreshAdapter<ContactsBean> {

    public ContactsRemindAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContactsViewHolder(inflater.inflate(R.layout.item_contact_remind, parent, false));
    }

    /**
     * Left empty because the payload overload below handles all binding, and RecyclerView calls
     * that overload instead of this one.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position) {
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position, @NonNull List payloads) {
        Object payload = null;
        // Only the first payload is used; an empty list leaves payload null, which triggers a full
        // bind.
        if (payloads.size() > 0) {
            payload = payloads.get(0);
        }
        ((ContactsViewHolder) vh).bind(data.get(position), position, payload);
    }

    /**
     * One listener is shared by all rows; it reads the bean from the tag set in bind and always
     * reports position 0.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ignores the click when allowClick returns false.
            if (!allowClick()) {
                return;
            }
            Object tag = v.getTag();
            if (tag == null) {
                return;
            }
            ContactsBean bean = (ContactsBean) tag;
            if (listener != null) {
                listener.onItemClick(bean, 0);
            }
        }
    };

    class ContactsViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;   // 头像
        ImageView identityView;
        ImageView sexView;

        TextView nameView;  // 名字
        TextView lastLoginView;
        GradeView levelView;  // 等级
        TextView signView;  // 签名
        CheckBox remindCheck;

        public ContactsViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            nameView = itemView.findViewById(R.id.name);
            signView = itemView.findViewById(R.id.sign);
            sexView = itemView.findViewById(R.id.sex);
            ImageView levelAnchorView=  itemView.findViewById(R.id.level_anchor);
            levelView = itemView.findViewById(R.id.level);
            identityView = itemView.findViewById(R.id.img_sign);
            lastLoginView = itemView.findViewById(R.id.tv_follow);
            remindCheck = itemView.findViewById(R.id.check);
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(ContactsBean bean, int position, Object payload) {
            // The tag is updated on every bind, including payload binds, so row clicks always see
            // the current bean.
            itemView.setTag(bean);
            // A non-null payload leaves the views as they are.
            if (payload == null) {
                ImageLoader.loadAvatar(context, bean.getAvatar(), avatarView);
                nameView.setText(bean.getUserNiceName());
                signView.setText(bean.getSignature());
                sexView.setImageResource(SexIconUtils.getSexIcon(bean.getSex()));
                levelView.setUserGrade(bean.getLevel());
                ImageLoader.loadUrl(context, bean.getIdentityicon(), identityView);
                lastLoginView.setText(bean.getLast_login_time());
                // Only remind == 1 shows as checked; any other value shows as unchecked.
                remindCheck.setChecked(bean.getRemind() == 1 );

                // A new listener is set on each full bind, so it captures the bean and adapter
                // position from this bind.
                remindCheck.setOnClickListener(new RemindClickListener(bean, position));
            }
        }

        class RemindClickListener implements View.OnClickListener{

            final ContactsBean bean;
            final int position;

            RemindClickListener(ContactsBean bean, int position ) {
                this.bean = bean;
                this.position = position;
            }

            @Override
            public void onClick(View view) {
                // The dialog is handed to the callback, which dismisses it on every result path.
                ImmersiveDialog dialog = DialogUtils.showLoadingDialog(context);
                CommonHttpUtil.setRemind( bean.getTouid(), new RemindCallback(dialog));
            }

            class RemindCallback extends HttpCallback {

                final Dialog dialog;

                RemindCallback( Dialog dialog) {
                    this.dialog = dialog;
                }

                @Override
                public void onError() {
                    super.onError();
                    dialog.dismiss();
                    // Rebinding draws the checkbox from the unchanged bean, which undoes the check
                    // state the CheckBox toggled on the click.
                    notifyItemChanged(position);
                }

                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    dialog.dismiss();
                    if ( code == 0) {
                        // Flips the stored flag: 0 becomes 1, and 1 or any other value becomes 0;
                        // for example, remind 1 becomes 0 and the rebind unchecks the box.
                        bean.setRemind( bean.getRemind() == 0 ? 1 : 0);
                        notifyItemChanged(position);
                    }else {
                        ToastUtils.showToast(msg);
                        // The bean is unchanged, so rebinding returns the checkbox to its earlier
                        // state.
                        notifyItemChanged(position);
                    }
                }
            }

        }
    }


}
