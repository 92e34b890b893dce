/*
 * Shows a titled progress view with a circular bar and a percentage label, and passes
 * cancel-button taps to a listener. initViews reads the title field, so parseArgs must have set it
 * first; setProgress keeps the value and updates the widgets only once they exist.
 */
package com.jalnorex.video.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnorex.common.custom.CircleProgress;
import com.jalnorex.common.views.BaseView;
import com.jalnorex.video.R;

public class LoadingDialog extends BaseView implements View.OnClickListener {

    private CircleProgress progressBar;
    private TextView progressText;
    private TextView titleView;
    private String title;
    private int progress;
    private CancelListener cancelListener;

    public LoadingDialog(Context context, ViewGroup parent, String title) {
        super(context, parent, title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_progress_loading;
    }

    @Override
    public void initViews() {
        titleView = findViewById(R.id.title);
        titleView.setText(title);
        progressBar = findViewById(R.id.progress);
        progressText = findViewById(R.id.textView);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        // Progress is out of 100, so setProgress(50) means half the maximum and shows "50%".
        progressBar.setMaxProgress(100.0F);
    }

    @Override
    protected void parseArgs(Object... args) {
        // args[0] must be a String or null, else the cast throws.
        title = (String) args[0];
    }

    public int getProgress() {
        return progress;
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setProgress(int progress) {
        // Equal values are skipped; progress starts at 0, so an initial setProgress(0) changes
        // nothing.
        if (this.progress != progress) {
            this.progress = progress;
            // Before initViews the widgets are null, so the value is stored but not displayed, and
            // initViews does not apply it.
            if (null != progressBar) {
                progressBar.setCurProgress(progress);
                progressText.setText(progress + "%");
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel) {
            // With no listener set, the tap is ignored.
            if (null != cancelListener) {
                cancelListener.onCancel();
            }
        }
    }

    public interface CancelListener {
        public void onCancel();
    }
}
