/*
 * Builds a full-screen bottom sheet where the user picks one of six sticker backgrounds from a
 * grid, gets a single white, centred text sticker on a StickerView, and edits its text in a child
 * input dialog. A grid pick goes through onSelect and the prefilled path goes through
 * postStickerEdit; both reach addSticker and then showInputDialog. Tapping the sticker later
 * reopens the text dialog. On confirm, the sticker's background, size, text and centre position as
 * screen fractions go to the AnnounceListener; confirming with no background or no sticker calls
 * remove instead. setStickerArgs must run before onActivityCreated for the prefilled path to take
 * effect.
 */
package com.jalnorex.live.dialog;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.liteav.trtcaudiocalldemo.ui.audiolayout.Utils;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.utils.ScreenMetrics;
import com.jalnorex.common.utils.ClickThrottle;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveAnchorActivity;
import com.jalnorex.live.adapter.LiveAnnounceAdapter;
import com.jalnorex.live.views.sticker.DeleteIconEvent;
import com.jalnorex.live.views.sticker.Sticker;
import com.jalnorex.live.views.sticker.StickerIcon;
import com.jalnorex.live.views.sticker.StickerView;
import com.jalnorex.live.views.sticker.StickerOperationListener;
import com.jalnorex.live.views.sticker.TextSticker;
import com.jalnorex.live.views.sticker.DefaultStickerListener;
import com.jalnorex.tx_im.utils.KeyboardHeightHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements the adapter's select callback, so a tap on a grid cell arrives here as onSelect.
 */
public class LiveAnnounceFragment extends AbsDialogFragment implements LiveAnnounceAdapter.OnAnnounceSelectListener {
    private String TAG = "LiveAnnounceFragment";

    private RecyclerView recyclerView;
    private LiveAnnounceAdapter adapter;
    private StickerView stickerView;
    private TextView cancelView;
    private TextView sureView;
    private View container;
    public AnnounceListener listener;
    /**
     * The value -1 means no background has been chosen, and onSureClick then treats the sheet as
     * empty.
     */
    private Integer iconResId = -1;
    private TextSticker textSticker;
    private StickerInputDialogFragment inputDialog;
    /**
     * When true, the grid starts hidden, and a sticker with defaultText is added after a delay and
     * opened for editing.
     */
    private boolean prefilled;
    private String defaultText = "贴纸";

    /**
     * Stores values read later by onActivityCreated and addSticker. The iconResId must name a
     * bitmap drawable, because resizeDrawable casts it to BitmapDrawable.
     */
    public void setStickerArgs(boolean editing, Integer iconResId, String text) {
        this.prefilled = editing;
        this.iconResId = iconResId;
        this.defaultText = text;
    }

    public interface AnnounceListener {
        /**
         * positionY comes before positionX, and both are fractions of the screen height and width
         * rather than pixels.
         */
        void onStickerConfirmed(Integer iconResId, float width, float height, float positionY, float positionX, String stickerText);

        /**
         * Called when confirm is pressed with no background chosen or no sticker left on the view.
         */
        void remove();
    }

    public void setListener(AnnounceListener listener) {
        this.listener = listener;
    }

    /**
     * These are static, so every instance shares them; setupIcons replaces both each time a sheet
     * is set up.
     */
    static StickerIcon closeIcon, scaleIcon;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_live_announce;
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog;
    }

    @Override
    protected void configureWindow(Window window) {
        // The window fills the screen, is anchored at the bottom, and may extend into a display
        // cutout on Android P and later.
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // On a focusable window this flag marks it as not needing the input method; text entry
        // happens in the child input dialog.
        window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        stickerView = findView(R.id.sticker_view);
        cancelView = findView(R.id.tv_cancel);
        sureView = findView(R.id.tv_sure);
        container = findView(R.id.container);

        recyclerView = findView(R.id.recycler);
        // Two columns in a vertical grid, so the six backgrounds below fill three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        List<Integer> imgs = new ArrayList<>();
        imgs.add(R.drawable.ic_sticker_bg_1);
        imgs.add(R.drawable.ic_sticker_bg_2);
        imgs.add(R.drawable.ic_sticker_bg_3);
        imgs.add(R.drawable.ic_sticker_bg_4);
        imgs.add(R.drawable.ic_sticker_bg_5);
        imgs.add(R.drawable.ic_sticker_bg_6);

        adapter = new LiveAnnounceAdapter(context, imgs);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        setupStickerView();

        sureView.setOnClickListener(this::onSureClick);
        cancelView.setOnClickListener(this::onCancelClick);
        // In the prefilled case a background is already known, so the picker stays hidden until
        // the sticker is deleted.
        recyclerView.setVisibility(prefilled ? View.INVISIBLE : View.VISIBLE);

        if (prefilled) {
            //预填充
            new Thread(this::postStickerEdit).start();
        }
        new KeyboardHeightHelper().attach(container, new KeyboardHeightHelper.KeyboardListener() {
            @Override
            public void onKeyboardChange(boolean shown, int keyboardSize, int offset) {

            }
        });
    }

    /**
     * Sleeps on a worker thread so the UI thread is not blocked, then posts back through the
     * activity because adding a sticker touches views. The context must be a LiveAnchorActivity.
     * If the sleep is interrupted, or the sheet has closed by then, no sticker is added and the
     * input dialog never opens.
     */
    private void postStickerEdit() {
        try {
            Thread.sleep(400);
            ((LiveAnchorActivity) context).runOnUiThread(this::addStickerAndEdit);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void addStickerAndEdit(){
        // This runs about 400 ms after start, so the sheet may already be closed; touching views
        // or the child fragment manager then would fail.
        if (!isAdded()) {
            return;
        }
        addSticker();
        // The text dialog opens only when the current sticker is a TextSticker, and it is seeded
        // with that sticker's text.
        Sticker sticker = stickerView.getCurrentSticker();
        if (sticker != null && sticker instanceof TextSticker) {
            showInputDialog(((TextSticker) sticker).getText());
        }
    }

    public void addSticker() {
        // Clearing first keeps at most one sticker on the view. The textSticker field is what
        // onSureClick later reports.
        stickerView.removeAllStickers();
        Drawable drawable = ContextCompat.getDrawable(context, iconResId);
        textSticker = new TextSticker(context, resizeDrawable(drawable));
        textSticker.setText(defaultText);
        textSticker.setTextColor(Color.WHITE);
        textSticker.setAlignment(Layout.Alignment.ALIGN_CENTER);
        textSticker.updateLayout();
        stickerView.addSticker(textSticker);
    }

    private Drawable resizeDrawable(Drawable drawable) {
        // The image is scaled to 243 by 80 dp, converted to pixels; at density 3 that is 729 by
        // 240. With filtering off, scaling samples pixels without smoothing.
        Bitmap src = ((BitmapDrawable) drawable).getBitmap();
        Bitmap scaled = Bitmap.createScaledBitmap(src, Utils.dip2px(context, 243), Utils.dip2px(context, 80), false);
        return new BitmapDrawable(getResources(), scaled);
    }

    @Override
    public void onSelect(Integer iconResId) {
        // The previous sticker is replaced by the new background. The grid is hidden because only
        // one sticker is allowed.
        stickerView.removeAllStickers();
        this.iconResId = iconResId;
        recyclerView.setVisibility(View.INVISIBLE);
        addSticker();

        Sticker sticker = stickerView.getCurrentSticker();
        if (sticker != null && sticker instanceof TextSticker) {
            showInputDialog(((TextSticker) sticker).getText());
        }
    }

    private void setupStickerView() {
        setupIcons();
        // A fully transparent background lets the content behind the sheet show through the
        // sticker area.
        stickerView.setBackgroundColor(Color.parseColor("#00000000"));
        stickerView.setLocked(false);
        stickerView.setOnStickerOperationListener(new StickerOperationListener() {
            @Override
            public void onStickerZoomFinished(Sticker sticker) {
                Log.d(TAG, "onStickerZoomFinished");
            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {
                Log.d(TAG, "onStickerDragFinished");
            }

            @Override
            public void onStickerDeleted(Sticker sticker) {
                // Deleting the only sticker brings the picker back so a new background can be
                // chosen.
                recyclerView.setVisibility(View.VISIBLE);
                Log.d(TAG, "onStickerDeleted");
            }

            @Override
            public void onStickerClicked(Sticker sticker, boolean isEmpty) {
                Sticker sticker1 = stickerView.getCurrentSticker();
                if (sticker1 instanceof TextSticker) {
                    stickerView.setIcons(Arrays.asList(closeIcon, scaleIcon));
                } else {
                    stickerView.setIcons(Arrays.asList(closeIcon, scaleIcon));
                }
                // The text dialog reopens only for a TextSticker, and only when
                // ClickThrottle.allowClick returns true, so rapid repeated taps do not stack up
                // dialogs.
                if (sticker != null && sticker instanceof TextSticker && ClickThrottle.allowClick()) {
                    showInputDialog(((TextSticker) sticker).getText());
                }
                Log.d(TAG, "onStickerClicked");
            }
        });
    }

    public void setupIcons() {
        closeIcon = new StickerIcon(ContextCompat.getDrawable(context, R.drawable.sticker_ic_close_white_18dp), 0);
        // The close icon deletes the sticker through DeleteIconEvent, which then triggers
        // onStickerDeleted above.
        closeIcon.setIconEvent(new DeleteIconEvent());

        scaleIcon = new StickerIcon(ContextCompat.getDrawable(context, R.drawable.sticker_ic_scale_white_18dp), 3);
        scaleIcon.setIconEvent(new DefaultStickerListener());

        stickerView.setIcons(Arrays.asList(closeIcon, scaleIcon));
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onSureClick(View view) {
        // With nothing to report, the listener is told to remove any existing sticker before the
        // sheet closes.
        if (iconResId == -1 || stickerView.getStickerCount() == 0) {
            if (listener != null) {
                listener.remove();
            }
            dismiss();
            return;
        }
        if (listener != null) {
            // Centre coordinates are divided by screen size; for example, a centre y of 960 on a
            // 1920-pixel-high screen gives 0.5.
            float positionY = textSticker.getCenterPoint().y / ScreenMetrics.getInstance().getScreenHeight();
            float positionX = textSticker.getCenterPoint().x / ScreenMetrics.getInstance().getScreenWidth();
            listener.onStickerConfirmed(iconResId, textSticker.getCurrentWidth(), textSticker.getCurrentHeight(), positionY, positionX, textSticker.getText());

            dismiss();
        }
    }

    public void showInputDialog(String text) {
        // Only one input dialog exists at a time. While one is showing, further calls do nothing
        // and their text is ignored.
        if (inputDialog == null) {
            inputDialog = new StickerInputDialogFragment();
            inputDialog.setInputListener(new StickerTextCallback() {
                @Override
                public void onTextConfirmed(String text) {
                    // Reads the view's current sticker rather than the field and stores it back,
                    // so the confirmed text is what onSureClick reports.
                    textSticker = (TextSticker) stickerView.getCurrentSticker();
                    if (textSticker != null) {
                        textSticker.setText(text);
                        textSticker.setTextColor(Color.WHITE);
                        textSticker.setAlignment(Layout.Alignment.ALIGN_CENTER);
                        textSticker.updateLayout();
                        stickerView.updateSticker(textSticker);
                        stickerView.invalidate();
                    }
                }
            });

            Bundle bundle = new Bundle();
            // The initial text reaches the input dialog under this argument key.
            bundle.putString("stickerInputText", text);
            inputDialog.setArguments(bundle);
            inputDialog.setDismissListener(new DismissListener() {
                @Override
                public void onDismiss() {
                    // Clearing the reference lets the next showInputDialog call create a fresh
                    // dialog.
                    inputDialog = null;
                }
            });

            // Using the child fragment manager ties the input dialog to this sheet's lifecycle
            // instead of the activity's.
            FragmentManager childFragmentManager = getChildFragmentManager();
            inputDialog.show(childFragmentManager, "StickerInputDialogFragment");
        }
    }

    /**
     * Lets the input dialog hand confirmed text back to this sheet, which applies it to the
     * current sticker.
     */
    public interface StickerTextCallback {
        void onTextConfirmed(String text);
    }
}
