package com.jalnorex.main.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.dialog.ImmersiveDialog;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.main.R;

/**
 * The dialog that asks how many silver coins to give to a friend.
 */
public class GiveDialogs {

    public interface GiveCallback {
        /**
         * amount is the positive number entered; the dialog is still open.
         */
        void onConfirm(Dialog dialog, long amount);
    }

    /**
     * layout must hold an EditText "content" and TextViews "btn_confirm" / "btn_cancel"; an
     * ImageView "avatar" and a TextView "name" show the friend when present. maxHundreds, the
     * balance in hundreds, is shown as the input hint.
     */
    public static Dialog showGiveDialog(Context context, int layout, int maxHundreds, UserBean user, GiveCallback callback) {
        final ImmersiveDialog dialog = new ImmersiveDialog(context, com.jalnorex.common.R.style.dialog);
        dialog.setContentView(layout);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        EditText content = dialog.findViewById(R.id.content);
        content.setInputType(InputType.TYPE_CLASS_NUMBER);
        content.setHint(String.valueOf(maxHundreds * 100L));
        ImageView avatar = dialog.findViewById(R.id.avatar);
        TextView name = dialog.findViewById(R.id.name);
        if (user != null) {
            if (avatar != null) {
                ImageLoader.loadAvatar(context, user.getAvatar(), avatar);
            }
            if (name != null) {
                name.setText(user.getUserNiceName());
            }
        }
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            String text = content.getText().toString().trim();
            long amount = 0;
            if (!TextUtils.isEmpty(text)) {
                try {
                    amount = Long.parseLong(text);
                } catch (NumberFormatException ignored) {
                    amount = 0;
                }
            }
            if (amount > 0 && callback != null) {
                callback.onConfirm(dialog, amount);
            }
        });
        dialog.show();
        return dialog;
    }
}
