/*
 * A bottom-anchored input dialog that streams every edit of a single text field to a callback
 * supplied by the caller, so the caller sees the text as it is typed rather than on submit. The
 * callback is set with setInputListener before the dialog is shown. onActivityCreated wires the
 * field's watcher, the Done key and the clear button, then prefills the field from the
 * "stickerInputText" argument. A shared Handler waits 300 ms before focusing the field and forcing
 * the keyboard, and onDismiss cancels that request and hides the keyboard.
 */
package com.jalnorex.live.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.dialog.NonImmersiveDialog;
import com.jalnorex.live.R;

public class StickerInputDialogFragment extends AbsDialogFragment implements NonImmersiveDialog , View.OnClickListener{
    /**
     * Created with the fragment and holds only the deferred focus-and-keyboard task, which
     * onDismiss removes.
     */
    Handler handler=new Handler();
    /**
     * Receives the full current text after every change, including the prefill and the empty
     * string sent when the field is cleared.
     */
    private LiveAnnounceFragment.StickerTextCallback listener;
    private InputMethodManager  inputMethodManager;
    private EditText inputEdit;
    private ImageView closeButton;

    @Override
    protected int getThemeResId() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_sticker_input;
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    @Override
    protected void configureWindow(Window window) {
        // The window is full width and content height, pinned to the bottom of the screen, and
        // slides in from the bottom.
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }
    public void setInputListener(LiveAnnounceFragment.StickerTextCallback listener){
        this.listener=listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        inputMethodManager= (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputEdit=rootView.findViewById(R.id.input);
        closeButton=rootView.findViewById(R.id.btn_close);
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done only closes the dialog and sends no final text, because each change has
                // already been delivered.
                if (actionId==EditorInfo.IME_ACTION_DONE){
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        closeButton.setOnClickListener(this);
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener!=null){
                    // Sends the whole field, not the changed part: typing "hi" sends "h" and then
                    // "hi".
                    listener.onTextConfirmed(inputEdit.getText().toString());
                }
                // The clear button is enabled only while the field has text, so clearing the field
                // disables the button until the next character is typed.
                if (s.length()==0){
                    closeButton.setEnabled(false);
                } else {
                    closeButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // If the dialog is dismissed within the 300 ms, the removal in onDismiss keeps this task
        // from focusing a closed field.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputEdit.requestFocus();
                inputMethodManager.showSoftInput(inputEdit, InputMethodManager.SHOW_FORCED);
            }
        },300);
        Bundle bundle = getArguments();
        if(bundle == null){
            return;
        }
        String text = bundle.getString("stickerInputText");
        // The watcher is already attached, so this prefill is sent to the listener and also
        // enables the clear button.
        inputEdit.setText(text);
        // Places the cursor after the prefilled text so that typing appends to it.
        inputEdit.setSelection(text.length());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.context=null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Hides the keyboard opened on creation, and drops a pending request to show it, so it does
        // not stay up after the dialog closes. This runs before the superclass dismiss handling.
        handler.removeCallbacksAndMessages(null);
        InputMethodManager  inputMethodManager= (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        super.onDismiss(dialog);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_close) {
            // Clearing fires onTextChanged with length 0, which sends "" to the listener and
            // disables this button.
            inputEdit.getText().clear();
        }
    }
}
