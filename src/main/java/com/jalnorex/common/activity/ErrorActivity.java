/*
 * Displays an error message passed in the "error" extra under a title from the "title" extra, and
 * lets the user copy that message to the clipboard. The text is kept in a field, so the copy
 * button reads the same value that was shown.
 */
package com.jalnorex.common.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalnorex.common.R;
import com.jalnorex.common.utils.ToastUtils;

/**
 * Shows an error text with a button that copies it to the clipboard.
 */
public class ErrorActivity extends AbsActivity {
  private TextView messageView;
  private String errorText;

  /**
   * Copies the current error text to the clipboard.
   */
  private void copyErrorToClipboard() {
    // With no error text the copy does nothing and no toast is shown.
    if (TextUtils.isEmpty(errorText)) {
      return;
    }

    ClipboardManager clipboard =
        (ClipboardManager) activityContext.getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clip = ClipData.newPlainText("text", errorText);
    clipboard.setPrimaryClip(clip);
    ToastUtils.showToastFromRes(R.string.copy_success);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_error;
  }

  @Override
  protected void afterInit() {
    Intent intent = getIntent();
    String title = intent.getStringExtra("title");
    errorText = intent.getStringExtra("error");
    setTitle(title);
    messageView = findViewById(R.id.text);
    messageView.setText(errorText);
    // The copy button delegates to copyErrorToClipboard, which shows a success toast after
    // copying.
    findViewById(R.id.btn_copy).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        copyErrorToClipboard();
      }
    });
  }
}
