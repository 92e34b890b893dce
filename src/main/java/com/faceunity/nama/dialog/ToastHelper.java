/*
 * Shows a short custom toast near the top of the screen, reusing one static Toast across calls
 * from the same context. The weak context reference and the toast are kept as a pair: a call with
 * the same context only swaps the text. Any other context builds a new toast around a white,
 * centred TextView, placed below the top edge by the x560 dimension.
 */
package com.faceunity.nama.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.faceunity.nama.R;

import java.lang.ref.WeakReference;

public final class ToastHelper {

    /**
     * Once the referenced context is collected, get() returns null, so the next call with a live
     * context builds a new toast.
     */
    private static WeakReference<Context> contextRef;
    private static Toast toast;

    public static void showToast(Context context, @StringRes int resId) {
        showToastMessage(context, context.getString(resId));
    }

    public static void showToastMessage(Context context, String nameNoticeText) {
        // Reuse the existing toast while it belongs to the same context
        if (contextRef != null && contextRef.get() == context && toast != null) {
            ((TextView) toast.getView()).setText(nameNoticeText);
            // Calling show only while the view is hidden avoids restarting a toast already on
            // screen; the new text still appears at once.
            if (!toast.getView().isShown()) {
                toast.show();
            }
            return;
        }
        contextRef = new WeakReference<>(context);
        Resources resources = context.getResources();
        TextView tv = new TextView(context);
        tv.setTextColor(resources.getColor(R.color.colorWhite));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.x64));
        tv.setText(nameNoticeText);
        toast = new Toast(context);
        toast.setView(tv);
        toast.setDuration(Toast.LENGTH_SHORT);
        int top = context.getResources().getDimensionPixelSize(R.dimen.x560);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, top);
        toast.show();
    }
}
