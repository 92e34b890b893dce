/*
 * Shows a two-button confirmation dialog whose message comes from the fragment's argument bundle
 * and whose button clicks are forwarded to an OnDialogClickListener. newInstance stores the
 * listener in a field and the content text in the arguments. onCreateView then inflates the
 * layout, applies any button labels found in the arguments, and wires both buttons to one click
 * handler. That handler dismisses the dialog before calling onConfirm or onCancel.
 */
package com.faceunity.nama.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.faceunity.nama.R;

public class ConfirmDialogFragment extends BaseDialogFragment {

    /**
     * Held only in this field, not in the arguments, so a fragment rebuilt by the system from its
     * bundle has a null listener; the checks in onClick cover that case.
     */
    private BaseDialogFragment.OnDialogClickListener listener;

    public static ConfirmDialogFragment newInstance(@NonNull String content,
                                                    @NonNull BaseDialogFragment.OnDialogClickListener listener) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        fragment.listener = listener;
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_confirm, container, false);
        // 监听
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes first for either button, so the dialog closes even when no
                // listener is set.
                dismiss();
                int id = v.getId();
                if (id == R.id.tv_confirm) {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                } else if (id == R.id.tv_cancel) {
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            }
        };
        // newInstance writes only "content", so "confirm" and "cancel" are empty unless other code
        // adds them, and the layout's own button text then stays.
        String confirm = getArguments().getString("confirm");
        TextView confirmView = view.findViewById(R.id.tv_confirm);
        if (!TextUtils.isEmpty(confirm)) {
            confirmView.setText(confirm);
        }
        String cancel = getArguments().getString("cancel");
        TextView cancelView = view.findViewById(R.id.tv_cancel);
        if (!TextUtils.isEmpty(cancel)) {
            cancelView.setText(cancel);
        }
        confirmView.setOnClickListener(clickListener);
        cancelView.setOnClickListener(clickListener);
        String content = getArguments().getString("content");
        TextView textView = view.findViewById(R.id.tv_content);
        textView.setText(content);
        return view;
    }

    @Override
    protected int getDialogWidth() {
        // Converts the dimension resources to whole pixels, so the dialog has a fixed size
        // whatever the length of the content text.
        return getResources().getDimensionPixelSize(R.dimen.x562);
    }

    @Override
    protected int getDialogHeight() {
        return getResources().getDimensionPixelSize(R.dimen.x294);
    }
}
