/*
 * Builds and shows the app's dialogs: bottom sheets, centered prompts, loading spinners, date and
 * year-month pickers, an address picker and countdown dialogs. Most methods follow one path:
 * create an ImmersiveDialog with a style and layout, set back-key and outside-touch cancelling,
 * adjust the window's layout params (width, gravity, animation), find views by id, wire click
 * listeners that dismiss and call back, then show. Generic confirm/cancel prompts go through
 * DialogBuilder, which picks a layout from whether title and cancelText are null and routes button
 * clicks to a ConfirmListener, or to a CancelListener, which extends it. A few methods return the
 * dialog unshown, so the caller decides when to show and dismiss it. The date pickers keep a
 * Calendar that the picker's change listener updates and that the confirm button reads.
 */
package com.jalnorex.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.R;
import com.jalnorex.common.activity.WebViewActivity;
import com.jalnorex.common.bean.HomeEntranceBean;
import com.jalnorex.common.dialog.ImmersiveDialog;
import com.jalnorex.common.event.UserRankInfo;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.views.MaxHeightScrollView;

import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 常用弹窗
 */
public class DialogUtils {

    /**
     * Receives the picked date as text, formatted "yyyy-MM" by the year-month picker or
     * "yyyy-MM-dd" by the full date picker.
     */
    public interface DateStringListener {
        void onDateStringSelected(String dateString);
    }

    /**
     * Receives 0 when the shoot option is tapped and 1 for the album option; the cancel option
     * dismisses without calling it.
     */
    public interface AvatarListener {
        void onClick(int position);
    }

    /**
     * Receives the picked moment as epoch milliseconds taken from the picker's Calendar, so it
     * carries the time of day at which the dialog was opened.
     */
    public interface TimeSelectListener {

        void onTimeSelected(long date);
    }

    /**
     * 列表选择弹窗
     *
     * @param context   上下文
     * @param ids       列表文字资源id
     * @param showEmpty 列表为空时是否显示空数据图
     * @param listener  选择回调
     */
    public static void showStringArrayDialogWithEmpty(Context context, final Integer[] ids, boolean showEmpty,
                                                      final ItemSelectListener listener) {
        // The list dialog is cancelable both by the back key and by touching outside; a cancel of
        // either kind never reaches the listener.
        final ImmersiveDialog dialog = new ImmersiveDialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_string_array);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = dialog.getWindow();
        // The slide-up animation, full width and bottom gravity together make this a bottom sheet;
        // getWindow is expected to be non-null once setContentView has run.
        dialogWindow.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        // The attributes object is edited in place, and setAttributes must be called afterwards
        // for the window to apply the new width, height and gravity.
        dialogWindow.setAttributes(layoutParams);

        //自定义布局
        LinearLayout container = dialog.findViewById(R.id.container);

        // One listener serves every row. Its second argument is the row's tag, which holds the
        // string resource id, not the row index, so callers match on the resource id they passed
        // in; the dialog is dismissed after the callback.
        View.OnClickListener itemClickListener = v -> {
            TextView textView = (TextView) v;
            if (listener != null) {
                listener.onItemSelected(textView.getText().toString(), (Integer) v.getTag());
            }
            dialog.dismiss();
        };


        // A null or empty array skips the rows entirely and goes to the empty-state branch below.
        if (ids != null && ids.length > 0) {
            int size = ids.length;
            int index = 0;
            // index counts rows so that dividers go only between them: with three ids, rows 0, 1
            // and 2 are added and a divider follows rows 0 and 1, none after row 2.
            for (int id : ids) {
                TextView textView = new TextView(context);
                // Each row is 50dp tall, converted to pixels through DensityUtils so it has the
                // same physical height on every screen density.
                textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(50)));
                textView.setTextColor(0xff333333);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                textView.setGravity(Gravity.CENTER);
                // setText with an int treats the value as a string resource id, so each entry of
                // ids must be a valid string resource.
                textView.setText(id);
                // ids[index] is the same value as id; storing the boxed Integer as the tag is what
                // lets the click listener cast the tag back to Integer.
                textView.setTag(ids[index]);
                textView.setOnClickListener(itemClickListener);
                container.addView(textView);
                // The 1px line is a separator, added after every row except the last.
                if (index != size - 1) {
                    View line = new View(context);
                    line.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
                    line.setBackgroundColor(0xffe9e9e9);
                    container.addView(line);
                }
                index++;
            }
        } else {
            // With showEmpty the empty state is a text view with no text, showing only the
            // placeholder image drawn above it.
            if (showEmpty) {
                TextView textView = new TextView(context);
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                textView.setLayoutParams(params);
                Drawable dataNotOwn = context.getDrawable(R.mipmap.icon_data_not_own);
                // setCompoundDrawables draws the drawable at its current bounds, so they are set
                // to its intrinsic size first; without this the image would have zero size and not
                // appear.
                dataNotOwn.setBounds(0, 0, dataNotOwn.getIntrinsicWidth(), dataNotOwn.getIntrinsicHeight());
                textView.setCompoundDrawables(null, dataNotOwn, null, null);
                container.addView(textView);
            }
        }

        //点击事件
        View btnCancel = dialog.findViewById(R.id.btn_cancel);
        // Cancel dismisses without telling the listener, the same as a back-key or outside-touch
        // cancel.
        btnCancel.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Hides the day column of a DatePicker so only year and month stay visible. On Lollipop and
     * above it looks up the platform's "day" view id and hides that view; an id of 0 or a missing
     * view leaves the picker unchanged. On older releases it reflects over the fields declared by
     * the picker's runtime class and hides any named mDaySpinner or mDayPicker. Every exception is
     * caught and printed, so a failure leaves the day column visible rather than crashing the
     * dialog.
     */
    private static void hideDayField(DatePicker datePicker) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
                if (dayId != 0) {
                    View dayView = datePicker.findViewById(dayId);
                    if (dayView != null) {
                        dayView.setVisibility(View.GONE);
                    }
                }
            } else {
                Field[] datePickerfFields = datePicker.getClass().getDeclaredFields();
                for (Field datePickerField : datePickerfFields) {
                    if ("mDaySpinner".equals(datePickerField.getName()) || ("mDayPicker".equals(datePickerField.getName()))) {
                        datePickerField.setAccessible(true);
                        // If reading the field throws, the placeholder Object stays in place; it
                        // is not a View, so the cast below throws and the outer catch absorbs it.
                        Object dayPicker = new Object();
                        try {
                            dayPicker = datePickerField.get(datePicker);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        ((View) dayPicker).setVisibility(View.GONE);
                    }
                }
            }

        } catch (Exception e) {
            // The outer catch covers both reflection failures and cast failures from the branches
            // above.
            e.printStackTrace();
        }
    }

    /**
     * loading提示框
     */
    public static ImmersiveDialog showLoadingDialog(Context context) {
        // An empty text leaves the layout's own label, since createLoadingDialog only sets text
        // when it is non-empty. Nothing is shown here; the caller shows the returned dialog and
        // dismisses it later.
        return showLoadingDialogWithText(context,"");
    }

    /**
     * Passes outside as true, so a touch outside the dialog may close it while the back key is
     * still disabled by createLoadingDialog.
     */
    public static ImmersiveDialog showLoadingDialogWithText(Context context,String text) {
        return createLoadingDialog(context,text, true);
    }


    /**
     * Back-key cancelling is turned off and outside-touch cancelling follows the outside flag. The
     * text is applied only when it is non-empty and the layout has a view with id text, so a
     * layout without that view accepts a text argument and ignores it. The dialog is returned
     * unshown.
     */
    public static ImmersiveDialog createLoadingDialog(Context context,String text, boolean outside) {
        ImmersiveDialog dialog = new ImmersiveDialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(outside);
        if (!TextUtils.isEmpty(text)) {
            TextView textView = dialog.findViewById(R.id.text);
            if (textView != null) textView.setText(text);
        }

        return dialog;
    }


    /**
     * Same as createLoadingDialog but with the second loading layout and with outside-touch
     * cancelling always off, so only code can close it.
     */
    public static ImmersiveDialog createLoadingDialogWithText(Context context, String text) {
        ImmersiveDialog dialog = new ImmersiveDialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_loading_2);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (!TextUtils.isEmpty(text)) {
            TextView textView = dialog.findViewById(R.id.text);
            if (textView != null) textView.setText(text);
        }
        return dialog;
    }

    /**
     * Uses the dialog2 style and the progress layout with no text; neither the back key nor an
     * outside touch closes it, so the caller owns dismissal.
     */
    public static ImmersiveDialog createProgressDialog(Context context) {
        ImmersiveDialog dialog = new ImmersiveDialog(context, R.style.dialog2);
        dialog.setContentView(R.layout.dialog_progress_loading);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Login variant of the loading dialog; like createProgressDialog it cannot be cancelled by the
     * user and is returned unshown.
     */
    public static ImmersiveDialog createLoginLoadingDialog(Context context) {
        ImmersiveDialog dialog = new ImmersiveDialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_login_loading);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 开通连麦弹窗
     */
    public static void showApplyMicDialog(Context context, CancelListener l, int position) {
        // Bottom sheet with two options. The voice option reports through l.onCancel and the video
        // option through l.onConfirm, so callers tell the choice apart by which callback fires. l
        // is called without a null check, so a non-null listener is required.
        final ImmersiveDialog dialog = new ImmersiveDialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_apply_mic);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(layoutParams);


        //语音
        dialog.findViewById(R.id.rl_apply_voice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, so the dialog is still showing while the
                // listener acts.
                l.onCancel();
                dialog.dismiss();
            }
        });

        //视频
        dialog.findViewById(R.id.rl_apply_video).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The content argument is always an empty string here; only the choice of callback
                // carries meaning.
                l.onConfirm(dialog, "");
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    /**
     * 拍摄，相册，取消
     */
    public static void showChooseAvatarDialog(Context context, AvatarListener listener) {
        // Uses customDialogStyle with the slide-up animation and full-width bottom placement, and
        // closes on back key or outside touch without calling the listener.
        final ImmersiveDialog dialog = new ImmersiveDialog(context, R.style.customDialogStyle);
        dialog.setContentView(R.layout.dialog_choose_avatar);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(layoutParams);

        TextView tvShoot = dialog.findViewById(R.id.dialog_shoot);
        TextView tvAlbum = dialog.findViewById(R.id.dialog_select_album);
        TextView tvCancel = dialog.findViewById(R.id.dialog_cancel);
        // Each option reports its fixed position (0 shoot, 1 album) and then dismisses; with a
        // null listener the tap only dismisses.
        tvShoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(0);
                }
                dialog.dismiss();
            }
        });
        tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(1);
                }
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 选择地址
     */
    public static void showCityPicker(Activity activity, ArrayList<Province> data, String province, String city, String district, AddressPicker.OnAddressPickListener onItemPickListener) {
        // Builds an AddressPicker from the library over the given province tree; the header view
        // is inflated with a null parent, so its layout params come from the picker.
        AddressPicker picker = new AddressPicker(activity, data);
        picker.setHeaderView(LayoutInflater.from(activity).inflate(R.layout.view_title, null));
        picker.C(0xff323232);
        picker.A(0xffdcdcdc);
        picker.setAnimationStyle(R.style.bottomToTopAnim);
        picker.s(0xff969696);
        picker.u(0xff1ccbd5);
        picker.w(0xfff5f5f5);
        picker.v(0xffffffff);
        picker.w(0xffe9e9e9);
        picker.x(true);
        picker.B(5);
        picker.K(false);
        picker.y(10);
        picker.J(true);
        // Three equal weights give the province, city and district columns a third of the width
        // each.
        picker.setColumnWeight(0.33333334f, 0.33333334f, 0.33333334f);
        // An empty province, city or district falls back to a fixed default name, so the picker
        // always opens with a selection even when the user has none saved.
        picker.setSelectedItem(TextUtils.isEmpty(province) ? "北京市" : province,
                TextUtils.isEmpty(city) ? "北京市" : city,
                TextUtils.isEmpty(district) ? "东城区" : district);
        picker.setOnAddressPickListener(onItemPickListener);
        // The background comes from a drawable resource, and the padding of 10 is in raw pixels,
        // not dp, so its physical size varies with screen density.
        picker.getRootView().setBackground(activity.getDrawable(R.drawable.bg_main_bottom));
        int padding = 10;
        picker.getRootView().setPadding(padding, padding, padding, padding);
        picker.show();
    }

    /**
     * Bottom-sheet date picker bounded by minDate and maxDate. A Calendar set to the GMT+07 zone
     * starts at the current moment, is updated by the picker's change listener, and on confirm its
     * milliseconds go to the listener unless the chosen date lies in the future.
     */
    public static void showDatePicker(Context context, String title, long minDate, long maxDate, TimeSelectListener listener) {
        ImmersiveDialog dialog = new ImmersiveDialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_date_picker);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.bottomToTopAnim);

        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(layoutParams);


        DatePicker datePicker = dialog.findViewById(R.id.datePicker);
        // minDate and maxDate are epoch milliseconds; the picker will not let the user scroll
        // outside them.
        datePicker.setMinDate(minDate);
        datePicker.setMaxDate(maxDate);
        TextView tvTitle = dialog.findViewById(R.id.iv_title);
        // An empty or null title clears the text view, so the layout's own title never shows.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setText("");
        } else {
            tvTitle.setText(title);
        }
        Calendar calendar = Calendar.getInstance();
        // Year, month and day are read in GMT+07, so the initial selection is today's date in that
        // zone, which can differ from the device's local date near midnight.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+07"));

        // The picker starts on today; the change listener copies each new year, month and day into
        // the calendar. Only date fields change, so the time of day stays that of opening: opened
        // at 15:30, any picked date is returned at 15:30 in GMT+07.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker datePicker, int i, int i1, int i2) {
                calendar.set(i, i1, i2);
            }
        });
        // One handler serves both buttons and branches on the view id; any view other than confirm
        // just dismisses.
        View.OnClickListener listener1 = v -> {
            if (v.getId() == R.id.btn_confirm) {
                if (listener != null) {
                    // A date after now shows a toast and keeps the dialog open. Picking today
                    // passes because the kept time of day is the opening time, which is not later
                    // than the confirm time.
                    if (calendar.getTime().getTime() > new Date().getTime()) {
                        ToastUtils.showToast(StringResources.getString(R.string.edit_profile_right_date));
                    } else {
                        // With a null listener the confirm branch does nothing, so the dialog
                        // stays open and only cancel or outside touch closes it.
                        listener.onTimeSelected(calendar.getTimeInMillis());
                        dialog.dismiss();
                    }
                }
            } else {
                dialog.dismiss();
            }
        };
        View btn_cancel = dialog.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(listener1);
        View btn_confirm = dialog.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(listener1);

        dialog.show();
    }

    /**
     * Same flow as showDatePicker but with the day column hidden and the Calendar left in the
     * device's default zone. The returned milliseconds still include a day: the one held by the
     * hidden column, today's day unless the picker adjusted it.
     */
    public static void showYearMonthPicker(Context context, String title, long minDate, long maxDate, TimeSelectListener listener) {
        ImmersiveDialog dialog = new ImmersiveDialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_year_month_picker);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.bottomToTopAnim);

        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(layoutParams);

        TextView tvTitle = dialog.findViewById(R.id.iv_title);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setText("");
        } else {
            tvTitle.setText(title);
        }

        DatePicker datePicker = dialog.findViewById(R.id.datePicker);
        // The day column is hidden before the range is applied; if hiding fails, the picker still
        // works with the day visible.
        hideDayField(datePicker);
        datePicker.setMinDate(minDate);
        datePicker.setMaxDate(maxDate);

        Calendar calendar = Calendar.getInstance();
        // The listener still receives the hidden day value, so the calendar's day stays in step
        // with the picker's internal state.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker datePicker, int i, int i1, int i2) {
                calendar.set(i, i1, i2);
            }
        });
        View.OnClickListener listener1 = v -> {
            if (v.getId() == R.id.btn_confirm) {
                if (listener != null) {
                    // The future check compares the full calendar moment, so a year and month
                    // equal to the current ones pass, since the kept day and time are not after
                    // now.
                    if (calendar.getTime().getTime() > new Date().getTime()) {
                        ToastUtils.showToast(StringResources.getString(R.string.edit_profile_right_date));
                    } else {
                        listener.onTimeSelected(calendar.getTimeInMillis());
                        dialog.dismiss();
                    }
                }
            } else {
                dialog.dismiss();
            }
        };
        View btn_cancel = dialog.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(listener1);
        View btn_confirm = dialog.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(listener1);

        dialog.show();
    }

    /**
     * 管理员确认提示框
     */
    public static void showConfirmManagerDialog(Context context) {
        // Centered, wrap-content dialog whose only button dismisses it; it reports nothing to the
        // caller.
        final ImmersiveDialog dialog = new ImmersiveDialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_confirm_manager);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(layoutParams);

        dialog.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 简单提示框
     *
     * @param context 上下文
     * @param title   标题
     * @param content 内容
     */
    public static void showSimpleDialog(Context context, String title, String content, boolean cancel) {
        // The cancel flag controls back-key and outside-touch cancelling together. An empty title
        // or content keeps the layout's default text in that view.
        ImmersiveDialog dialog = new ImmersiveDialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_simple_content);
        dialog.setCancelable(cancel);
        dialog.setCanceledOnTouchOutside(cancel);
        TextView titleTV = dialog.findViewById(R.id.dialog_simple_title);
        TextView contentTV = dialog.findViewById(R.id.dialog_simple_content);
        if (!TextUtils.isEmpty(title)) {
            titleTV.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            contentTV.setText(content);
        }
        // The close button only dismisses; there is no callback for this variant.
        dialog.findViewById(R.id.dialog_simple_close).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Titled prompt with a confirm text; a CancelListener also hears the cancel button.
     */
    public static void showSimpleDialog(Context context, String title, String content, String confirmText, boolean cancelable, ConfirmListener l) {
        // cancelText stays the builder's default string, so a non-null title selects
        // dialog_simple_2 and a null title selects dialog_simple.
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        dialogBuilder.setTitle(title);
        dialogBuilder.setContent(content);
        dialogBuilder.setConfirmText(confirmText);
        dialogBuilder.setCancelable(cancelable);
        dialogBuilder.setListener(l);
        dialogBuilder.build().show();
    }

    /**
     * 公共的提示框
     *
     * @param context 上下文
     * @param content 提示的文本
     * @param l       取消/确认回调
     */
    public static void showConfirmDialog(Context context, String content, final ConfirmListener l) {
        // Forwards with cancelable set to true and no title, through showContentDialog.
        showContentDialog(context, content, true, l);
    }

    /**
     * 公共的提示框
     *
     * @param context     上下文
     * @param cancelable  是否允许取消
     * @param l           取消/确认回调
     */
    public static void showConfigDialog(Context context, String content, String cancelText, String confirmText, boolean cancelable, ConfirmListener l) {
        // No title is set, so the layout depends only on cancelText: a non-null value gives
        // dialog_simple, and null gives dialog_simple_3, the layout with neither title nor cancel
        // text.
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        dialogBuilder.setContent(content);
        dialogBuilder.setCancelText(cancelText);
        dialogBuilder.setConfirmText(confirmText);
        dialogBuilder.setCancelable(cancelable);
        dialogBuilder.setListener(l);
        dialogBuilder.build().show();
    }


    /**
     * 带标题的提示框
     *
     * @param context 上下文
     * @param l       取消/确认回调
     */
    public static void showInputDialogWithTitle(Context context, String title, String content, boolean cancelable, final ConfirmListener l) {
        // inputMode stays false, so the builder uses a plain prompt layout and confirm dismisses
        // and reports an empty string rather than typed text.
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        dialogBuilder.setTitle(title);
        dialogBuilder.setContent(content);
        dialogBuilder.setCancelable(cancelable);
        dialogBuilder.setListener(l);
        dialogBuilder.build().show();
    }

    /**
     * 公共的提示框
     *
     * @param context 上下文
     */
    public static void showConfirmDialogWithTitle(Context context, String title, String content, boolean cancelable, String cancelText, String confirmText, final CancelListener l) {
        // Passing a CancelListener makes the cancel button call onCancel after dismissing, which a
        // plain ConfirmListener would not receive.
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        dialogBuilder.setTitle(title);
        dialogBuilder.setContent(content);
        dialogBuilder.setCancelText(cancelText);
        dialogBuilder.setConfirmText(confirmText);
        dialogBuilder.setCancelable(cancelable);
        dialogBuilder.setListener(l);
        dialogBuilder.build().show();
    }

    /**
     * 公共的提示框
     *
     * @param context 上下文
     * @param content 提示的文本
     * @param l       取消/确认回调
     */
    public static void showContentDialog(Context context, String content, boolean cancelable, final ConfirmListener l) {
        // With a null title, layout choice falls to cancelText, which keeps its default, so
        // dialog_simple is used.
        showInputDialogWithTitle(context, null, content, cancelable, l);
    }

    /**
     * 提示框，确认/取消
     *
     * @param content 提示内容
     * @param l       取消/确认回调
     */
    public static void showBoldTitleDialog(Context context, String content, String cancelText, String confirmText, boolean cancelable, final ConfirmListener l) {
        // Dark style selects R.style.dialog. setCancelColor stores the value it gets directly as a
        // text color, so the resource is resolved to a color int here before passing it.
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        dialogBuilder.setContent(content);
        dialogBuilder.setStyleDark(true);
        dialogBuilder.setCancelText(cancelText);
        dialogBuilder.setConfirmText(confirmText);
        dialogBuilder.setCancelColor(context.getResources().getColor(R.color.color_999));
        dialogBuilder.setCancelable(cancelable);
        dialogBuilder.setListener(l);
        dialogBuilder.build().show();
    }

    /**
     * 带标题的提示框，确认/取消
     *
     * @param title   标题
     * @param content 提示内容
     * @param l       确认回调
     */
    public static void showBoldTitleDialogWithInput(Context context, String title, String content, boolean cancelable,
                                                    String cancelText, String confirmText,
                                                    final CancelListener l) {
        // A title and the builder's cancel text select dialog_simple_2 unless cancelText is passed
        // as null; the CancelListener hears both buttons.
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        dialogBuilder.setTitle(title);
        dialogBuilder.setContent(content);
        dialogBuilder.setStyleDark(true);
        dialogBuilder.setCancelText(cancelText);
        dialogBuilder.setConfirmText(confirmText);
        dialogBuilder.setCancelable(cancelable);
        dialogBuilder.setListener(l);
        dialogBuilder.build().show();
    }

    /**
     * 提示框，确认/取消
     *
     * @param content 提示内容
     * @param l       确认回调
     */
    public static void showBoldContentDialog(Context context, String content, final ConfirmListener l) {
        // Only content and dark style are set, so the default cancel text and dialog_simple are
        // used, and the dialog is cancelable.
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        dialogBuilder.setContent(content);
        dialogBuilder.setStyleDark(true);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setListener(l);
        dialogBuilder.build().show();
    }

    /**
     * 带标题的提示框，确认/取消
     *
     * @param context 上下文
     * @param content 提示文本
     * @param l       确认回调
     */
    public static void showFullDialog(Context context, String title, String content,
                                      String cancelText, String confirmText,
                                      boolean cancelable,
                                      final ConfirmListener l) {
        // When both title and cancelText are non-null the builder uses dialog_simple_2; a null in
        // either picks dialog_simple, and nulls in both pick dialog_simple_3.
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        dialogBuilder.setTitle(title);
        dialogBuilder.setContent(content);
        dialogBuilder.setCancelText(cancelText);
        dialogBuilder.setConfirmText(confirmText);
        dialogBuilder.setCancelable(cancelable);
        dialogBuilder.setListener(l);
        dialogBuilder.build().show();
    }

    /**
     * 简单提示框
     *
     * @param content 提示文本
     */
    public static void showTipDialog(Context context, String content) {
        // No title and styleDark false, so the tip uses R.style.dialog2 and the layout's default
        // title.
        showSimpleTipDialog(context, null, content, false);
    }

    public static void showSimpleTipDialog(Context context, String title, String content, boolean styleDark) {
        // styleDark true selects R.style.dialog and false selects R.style.dialog2, the same
        // mapping DialogBuilder uses.
        ImmersiveDialog dialog = new ImmersiveDialog(context, styleDark ? R.style.dialog : R.style.dialog2);
        dialog.setContentView(R.layout.dialog_simple_tip);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        if (!TextUtils.isEmpty(title)) ((TextView) dialog.findViewById(R.id.title)).setText(title);
        if (!TextUtils.isEmpty(content)) ((TextView) dialog.findViewById(R.id.content)).setText(content);

        // The single button only dismisses; the tip reports nothing back.
        dialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static void showStringArrayDialog(Context context, Integer[] ids, final ItemSelectListener listener) {
        // Same list dialog with no empty-state image when ids is null or empty.
        showStringArrayDialogWithEmpty(context, ids, false, listener);
    }


    /**
     * 自定义布局提示弹窗
     *
     * @param context  上下文
     * @param custom   自定义界面
     * @param listener 事件
     */
    public static void showCustomDialog(Context context, int custom, final DialogListener listener) {
        // The custom layout must contain TextViews with ids btn_confirm and btn_cancel, since both
        // are used without null checks.
        final ImmersiveDialog dialog = new ImmersiveDialog(context, R.style.dialog);
        dialog.setContentView(custom);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        TextView btnConfirm = dialog.findViewById(R.id.btn_confirm);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);
        // With a listener, confirm does not dismiss; the listener gets the dialog and decides when
        // to close it. Without one, confirm just dismisses.
        btnConfirm.setOnClickListener(v -> {
            if (listener == null) {
                dialog.dismiss();
            } else {
                listener.onDialog(dialog);
            }
        });
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * 输入弹窗
     *
     * @param custom 自定义界面
     * @param l      返回回调
     */
    public static void showInputDialog(Context context, int custom, final InputListener l) {
        // The custom layout must contain an EditText with id content and TextViews btn_confirm and
        // btn_cancel; the input is forced to the number class regardless of the layout.
        final ImmersiveDialog dialog = new ImmersiveDialog(context, R.style.dialog);
        dialog.setContentView(custom);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        final EditText content = dialog.findViewById(R.id.content);
        TextView btnConfirm = dialog.findViewById(R.id.btn_confirm);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);
        content.setInputType(InputType.TYPE_CLASS_NUMBER);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows a toast and keeps the dialog open; non-empty input goes to the
                // listener with the dialog, which is not dismissed here, so the listener closes
                // it.
                if (content.getText().length() > 0) {
                    if (l != null) l.onInput(content.getText().toString(), dialog);
                } else {
                    ToastUtils.showToast(StringResources.getString(R.string.input_account_please));
                }
            }
        });
        dialog.show();
    }

    /**
     * Collects prompt settings through chained setters and turns them into an unshown
     * ImmersiveDialog in build. Several fields have no setter and keep their defaults, so they
     * only matter if code that writes them is added.
     */
    public static class DialogBuilder {

        private Context context;
        private String title;
        private String content;
        /**
         * Starts as the localized cancel string from the constructor, so it is non-null unless
         * setCancelText(null) is called; build uses that null check to choose the layout.
         */
        private String cancelText;
        private String confirmText;
        /**
         * A value of 0 means keep the layout's color; any other value is used directly as the
         * cancel button's text color.
         */
        private int cancelColor;
        private int confirmColor;
        /**
         * When false, non-empty content is left-aligned; the default true keeps the layout's
         * gravity.
         */
        private boolean centered = true;
        private boolean hideTitle;
        private boolean cancelable;
        private boolean styleDark;
        /**
         * May hold a CancelListener; build checks for that type to decide whether the cancel
         * button calls onCancel.
         */
        private ConfirmListener listener;
        /**
         * When true, build uses dialog_input instead of the computed layout and confirm passes the
         * content view's text without dismissing.
         */
        private boolean inputMode;
        /**
         * 1, 2 and 3 select an input type in build; any other value keeps the layout's own.
         */
        private int inputType;
        private String hint;
        /**
         * A positive value caps input length, applied only when the content view is an EditText.
         */
        private int maxLength;

        public DialogBuilder(Context context) {
            this.context = context;
            // Reading the cancel string here means a fresh builder already counts as having cancel
            // text when build picks a layout.
            this.cancelText = context.getString(R.string.cancel);
        }

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public DialogBuilder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public DialogBuilder setListener(ConfirmListener l) {
            this.listener = l;
            return this;
        }

        public DialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogBuilder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        /**
         * The parameter is stored and later passed to setTextColor unchanged, so callers must give
         * a color value, not a resource id.
         */
        public DialogBuilder setCancelColor(int resId) {
            cancelColor = resId;
            return this;
        }

        public DialogBuilder setStyleDark(boolean styleDark) {
            this.styleDark = styleDark;
            return this;
        }

        public ImmersiveDialog build() {
            int layout;
            // Layout by null checks: title and cancelText both non-null give dialog_simple_2,
            // exactly one gives dialog_simple, neither gives dialog_simple_3. An empty title
            // string still counts as set, since only null is tested.
            if (title != null && cancelText != null) {
                layout = R.layout.dialog_simple_2;
            } else if (title != null || cancelText != null) {
                layout = R.layout.dialog_simple;
            } else {
                layout = R.layout.dialog_simple_3;
            }

            final ImmersiveDialog dialog = new ImmersiveDialog(context, styleDark ? R.style.dialog : R.style.dialog2);
            // inputMode overrides the layout computed above.
            dialog.setContentView(inputMode ? R.layout.dialog_input : layout);
            // One flag controls both back-key and outside-touch cancelling.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);

            TextView titleTV = dialog.findViewById(R.id.title);
            // Not every layout has a title view, so a missing one is skipped; hideTitle hides it,
            // and otherwise an empty title keeps the layout's default.
            if (titleTV != null) {
                if (hideTitle) {
                    titleTV.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(title)) {
                        titleTV.setText(title);
                    }
                }
            }

            // Every layout used here must have a view with id content, since it is used without a
            // null check.
            final TextView contentView = dialog.findViewById(R.id.content);
            if (!TextUtils.isEmpty(hint)) contentView.setHint(hint);
            if (!TextUtils.isEmpty(content)) {
                contentView.setText(content);
                if (!centered) {
                    contentView.setGravity(Gravity.LEFT);
                }
            }
            // Only codes 1, 2 and 3 change the input type; the default 0 leaves the layout's
            // setting.
            if (inputType == 1) {
                contentView.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (inputType == 2) {
                contentView.setInputType(InputType.TYPE_CLASS_NUMBER | 16);
            } else if (inputType == 3) {
                contentView.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // The length filter replaces any filters the view already had and applies only to an
            // EditText, so plain text views in the prompt layouts are unaffected.
            if (maxLength > 0 && contentView instanceof EditText) {
                contentView.setFilters(new InputFilter[]{new InputFilter
                        .LengthFilter(maxLength)});
            }

            TextView btnConfirm = dialog.findViewById(R.id.btn_confirm);
            // An empty confirmText or a zero confirmColor keeps the layout's button text or color.
            if (!TextUtils.isEmpty(confirmText)) btnConfirm.setText(confirmText);
            if (confirmColor != 0) btnConfirm.setTextColor(confirmColor);

            TextView btnCancel = dialog.findViewById(R.id.btn_cancel);
            if (!TextUtils.isEmpty(cancelText)) btnCancel.setText(cancelText);
            if (cancelColor != 0) btnCancel.setTextColor(cancelColor);

            // Confirm in input mode leaves the dialog open and passes the typed text, so the
            // listener must dismiss it; otherwise it dismisses first and passes an empty string. A
            // null listener makes confirm just dismiss. Cancel always dismisses, and calls
            // onCancel only for a CancelListener.
            View.OnClickListener listener1 = v -> {
                if (v.getId() == R.id.btn_confirm) {
                    if (listener != null) {
                        if (inputMode) {
                            listener.onConfirm(dialog, contentView.getText().toString());
                        } else {
                            dialog.dismiss();
                            listener.onConfirm(dialog, "");
                        }
                    } else {
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                    if (listener instanceof CancelListener) ((CancelListener) listener).onCancel();
                }
            };

            // Both buttons share the handler, so every layout must provide btn_confirm and
            // btn_cancel.
            btnConfirm.setOnClickListener(listener1);
            btnCancel.setOnClickListener(listener1);
            // The dialog is returned unshown; each caller above calls show on it.
            return dialog;
        }
    }

    public interface InputListener {
        /**
         * Gets the typed text and the still-open dialog; the implementation is expected to dismiss
         * it.
         */
        void onInput(String content, Dialog dialog);
    }

    public interface DialogListener {
        /**
         * Gets the still-open dialog when confirm is tapped in showCustomDialog.
         */
        void onDialog(Dialog dialog);
    }

    public interface ItemSelectListener {
        /**
         * content is the tapped row's text; position receives the row's tag, which is its string
         * resource id.
         */
        void onItemSelected(String content, int position);
    }

    /**
     * Extending ConfirmListener lets one object be passed wherever a ConfirmListener is taken,
     * while DialogBuilder's instanceof check routes the cancel button to onCancel.
     */
    public interface CancelListener extends ConfirmListener {
        void onCancel();
    }

    public interface ConfirmListener {
        /**
         * Most callers here pass an empty content string; only DialogBuilder's input mode passes
         * typed text.
         */
        void onConfirm(Dialog dialog, String content);
    }


    /**
     * 显示年月选择器
     * 起始日期：2018-01 结束日期：当前月份
     */
    public static void showYearMonthPickerFrom2018(Context context, TimeSelectListener listener) {
        // maxDate is the current moment. clear() zeroes every field, so the minimum is exactly
        // midnight on the first day of the year in the device's zone; month 0 is January.
        long maxDate = Calendar.getInstance().getTimeInMillis();
        Calendar minCal = Calendar.getInstance();
        minCal.clear();
        minCal.set(2018, 0, 1);
        long minDate = minCal.getTimeInMillis();
        showYearMonthPicker(context, "", minDate, maxDate, listener);
    }

    /**
     * 显示日期选择器(2018-01-01 到 当前 )
     */
    public static void showDatePickerFrom2018(Context context, TimeSelectListener listener) {
        long maxDate = Calendar.getInstance().getTimeInMillis();
        Calendar minCal = Calendar.getInstance();
        minCal.clear();
        minCal.set(2018, 0, 1);
        // The fields were set with set() and no time has been computed yet, so this zone is used
        // when getTimeInMillis turns them into milliseconds, giving midnight in GMT+07, the zone
        // showDatePicker uses.
        minCal.setTimeZone(TimeZone.getTimeZone("GMT+07"));
        long minDate = minCal.getTimeInMillis();
        showDatePicker(context, "", minDate, maxDate, listener);
    }

    /**
     * Bottom sheet for an incoming request that counts down from 10 and refuses automatically at
     * the end. Refuse, accept and timeout each call the listener once and stop the countdown; the
     * listener is used without a null check.
     */
    public static void showAnchorApplyDialog(Context context, String avatarUrl, String applyType, final CancelListener listener) {
        final ImmersiveDialog dialog = new ImmersiveDialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_anchor_apply);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(layoutParams);

        TextView apply_title = dialog.findViewById(R.id.apply_title);
        // "multi" and "mic" select their titles; any other value, including null, gets the video
        // title.
        if ("multi".equals(applyType)) {
            apply_title.setText(StringResources.getString(R.string.anchor_apply_mic_multi));
        } else if ("mic".equals(applyType)) {
            apply_title.setText(StringResources.getString(R.string.anchor_apply_mic));
        } else {
            apply_title.setText(StringResources.getString(R.string.anchor_apply_video));
        }

        // The current user's avatar goes into the receive_audience view only when both the user
        // and the avatar are non-null; otherwise that view keeps its layout image.
        if (CommonAppConfig.getInstance().getUser() != null && CommonAppConfig.getInstance().getUser().getAvatar() != null) {
            ImageLoader.loadAvatar(context, CommonAppConfig.getInstance().getUser().getAvatar(), dialog.findViewById(R.id.receive_audience));
        }

        if (avatarUrl != null) {
            ImageLoader.loadAvatar(context, avatarUrl, dialog.findViewById(R.id.apply_anchor));
        }

        // The cancel button doubles as the countdown label; the ticker rewrites its text every
        // second.
        TextView countText = dialog.findViewById(R.id.btn_cancel);
        // The no-argument Handler binds to the calling thread's Looper, so this method must run on
        // a thread with one, such as the main thread.
        Handler handler=new Handler();
        // Refusing reports onCancel at once and removes the ticker so it does not report again.
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                listener.onCancel();
                handler.removeCallbacksAndMessages(null);
                dialog.dismiss();
            }
        });

        // i starts at 10; each run shows i, decrements it and reschedules while i is still 0 or
        // more. The label therefore shows 10 down to 0 over eleven runs a second apart; after
        // showing 0, i becomes -1 and the request is refused, about ten seconds after showing.
        Runnable ticker = new Runnable() {
            int i = 10;

            public void run() {
                countText.setText(String.format(context.getString(R.string.refuse_time), i));
                i--;
                if (i >= 0) {
                    handler.postDelayed(this, 1000);
                } else {
                    //超时拒绝
                    listener.onCancel();
                    handler.removeCallbacks(this);
                    dialog.dismiss();
                }
            }
        };

        //同意
        dialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // onConfirm runs before dismiss, and the ticker is removed so a later tick cannot
                // call onCancel after an accept.
                listener.onConfirm(dialog, "");
                dialog.dismiss();
                handler.removeCallbacks(ticker);
            }
        });

        // A zero delay posts the first tick to the next pass of the message loop, so the label is
        // replaced almost as soon as the dialog appears.
        handler.postDelayed(ticker, 0);

        dialog.show();
    }

    /**
     * 游戏弹窗
     */
    public static ImmersiveDialog showGameDialog(Context context, HomeEntranceBean entrance, Class cls) {
        // Centered image popup returned unshown; the caller shows it. Closable by back key,
        // outside touch or the close icon.
        final ImmersiveDialog dialog = new ImmersiveDialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_game);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(layoutParams);

        String url = entrance.getPopImg();//获取图片地址
        ImageView iv_bg = dialog.findViewById(R.id.iv_bg);
        // The image is loaded from the entrance's popup image address into the background view.
        ImageLoader.loadUrl(context, url, iv_bg);
        iv_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For type "app", a popUrl containing "game" opens the activity class cls.
                // Otherwise the URL is split on "=" and, only when exactly two parts result, the
                // second is passed as the user id: "page?uid=42" gives "42", while a URL with two
                // "=" signs opens nothing.
                if ("app".equals(entrance.getPopUrlType())) {
                    if (entrance.getPopUrl() != null && entrance.getPopUrl().contains("game")) {
                        Intent intent = new Intent(context, cls);
                        context.startActivity(intent);
                    } else {
                        if (entrance.getPopUrl() != null) {
                            String[] split = entrance.getPopUrl().split("=");
                            if (split.length == 2) {
                                RouteNavigator.openUserHome(context, split[1]);
                            }
                        }
                    }
                } else {
                    //跳转h5
                    String link = entrance.getPopUrl();
                    // Any other URL type opens the link in the in-app web view; an empty or null
                    // link does nothing. Tapping the image never dismisses the dialog.
                    if (!TextUtils.isEmpty(link)) {
                        WebViewActivity.startWebView(context, link);
                    }
                }
            }
        });
        ImageView iv_close = dialog.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;

    }

    /**
     * 彩票弹窗
     *
     * @param context 上下文
     * @param title   标题
     * @param content 内容
     * @param cancel  取消按钮文字
     * @param confirm 确认按钮文字
     * @param l       取消/确认回调
     */
    public static void showLotteryDialog(Context context, String title, String content, String cancel, String confirm, final CancelListener l) {
        // Centered dialog with the dialog4 style where title, content and each button are hidden
        // when their text is empty. Both buttons dismiss before calling back, and a null listener
        // is allowed.
        final ImmersiveDialog dialog = new ImmersiveDialog(context, R.style.dialog4);
        dialog.setContentView(R.layout.dialog_lottery_title);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(layoutParams);

        TextView titleTV = dialog.findViewById(R.id.dialog_lottery_title);
        TextView contentTV = dialog.findViewById(R.id.dialog_lottery_content);
        TextView cancelTV = dialog.findViewById(R.id.dialog_lottery_cancel);
        TextView confirmTV = dialog.findViewById(R.id.dialog_lottery_confirm);
        if (TextUtils.isEmpty(title)) {
            titleTV.setVisibility(View.GONE);
        } else {
            titleTV.setVisibility(View.VISIBLE);
            titleTV.setText(title);
        }

        if (TextUtils.isEmpty(content)) {
            contentTV.setVisibility(View.GONE);
        } else {
            contentTV.setVisibility(View.VISIBLE);
            contentTV.setText(content);
        }

        if (TextUtils.isEmpty(cancel)) {
            cancelTV.setVisibility(View.GONE);
        } else {
            cancelTV.setVisibility(View.VISIBLE);
            cancelTV.setText(cancel);
        }

        if (TextUtils.isEmpty(confirm)) {
            confirmTV.setVisibility(View.GONE);
        } else {
            confirmTV.setVisibility(View.VISIBLE);
            confirmTV.setText(confirm);
        }

        // Dismissing first means the dialog is already closing when onCancel runs.
        cancelTV.setOnClickListener(v -> {
            dialog.dismiss();
            if (l != null) {
                l.onCancel();
            }
        });
        confirmTV.setOnClickListener(v -> {
            dialog.dismiss();
            if (l != null) {
                l.onConfirm(dialog, "");
            }
        });
        dialog.show();
    }

    /**
     * 钻石彩票弹窗
     *
     * @param context 上下文
     * @param title   标题
     * @param content 内容
     * @param cancel  取消按钮文字
     * @param confirm 确认按钮文字
     * @param l       取消/确认回调
     */
    public static void showDiamondLotteryDialog(Context context, String title, CharSequence content, String cancel, String confirm, final CancelListener l) {
        // Same as showLotteryDialog with its own layout; content is a CharSequence, so styled text
        // such as spans is kept when set.
        final ImmersiveDialog dialog = new ImmersiveDialog(context, R.style.dialog4);
        dialog.setContentView(R.layout.dialog_diamond_lottery_title);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(layoutParams);

        TextView titleTV = dialog.findViewById(R.id.dialog_lottery_title);
        TextView contentTV = dialog.findViewById(R.id.dialog_lottery_content);
        TextView cancelTV = dialog.findViewById(R.id.dialog_lottery_cancel);
        TextView confirmTV = dialog.findViewById(R.id.dialog_lottery_confirm);
        if (TextUtils.isEmpty(title)) {
            titleTV.setVisibility(View.GONE);
        } else {
            titleTV.setVisibility(View.VISIBLE);
            titleTV.setText(title);
        }

        if (TextUtils.isEmpty(content)) {
            contentTV.setVisibility(View.GONE);
        } else {
            contentTV.setVisibility(View.VISIBLE);
            contentTV.setText(content);
        }

        if (TextUtils.isEmpty(cancel)) {
            cancelTV.setVisibility(View.GONE);
        } else {
            cancelTV.setVisibility(View.VISIBLE);
            cancelTV.setText(cancel);
        }

        if (TextUtils.isEmpty(confirm)) {
            confirmTV.setVisibility(View.GONE);
        } else {
            confirmTV.setVisibility(View.VISIBLE);
            confirmTV.setText(confirm);
        }

        // Cancel dismisses, then calls onCancel if a listener was given.
        View.OnClickListener listener = v -> {
            dialog.dismiss();
            if (l != null) {
                l.onCancel();
            }
        };
        cancelTV.setOnClickListener(listener);
        confirmTV.setOnClickListener(v -> {
            dialog.dismiss();
            if (l != null) {
                l.onConfirm(dialog, "");
            }
        });
        dialog.show();
    }

    /**
     * 随机PK
     */
    public static void showRandomPkDialog(Context context) {
        // Shows a short notice and dismisses it after 2000 ms through a Handler on the calling
        // thread's Looper; it reports nothing back.
        final ImmersiveDialog dialog = new ImmersiveDialog(context, R.style.dialog2);
        dialog.setContentView(R.layout.dialog_request_random_pk);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }, 2000);
        dialog.show();
    }


    /**
     * 显示输入年月对话框
     */
    public static void showYearMonthPickerWithCallback(Context context, DateStringListener l) {
        // Year-month picker limited to the first of January 2018 through now in the device's zone.
        // Confirm rejects future moments and otherwise passes the selection formatted "yyyy-MM".
        ImmersiveDialog dialog = new ImmersiveDialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_year_month_picker);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.bottomToTopAnim);

        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(layoutParams);

        DatePicker datePicker = dialog.findViewById(R.id.datePicker);
        hideDayField(datePicker);
        //设置最大日期为今日
        Calendar maxCal = Calendar.getInstance();
        long maxDate = maxCal.getTimeInMillis();
        // maxDate is the moment the dialog is built; later moments cannot be picked.
        datePicker.setMaxDate(maxDate);
        //设置最小起始日期为2018-01
        Calendar minCal = Calendar.getInstance();
        minCal.clear();
        // clear() before set() zeroes the time fields, so the minimum is exactly midnight local
        // time; month 0 is January.
        minCal.set(2018, 0, 1);
        long minDate = minCal.getTimeInMillis();
        datePicker.setMinDate(minDate);

        Calendar calendar = Calendar.getInstance();
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker datePicker, int i, int i1, int i2) {
                calendar.set(i, i1, i2);
            }
        });
        View.OnClickListener listener = v -> {
            if (v.getId() == R.id.btn_confirm) {
                if (l != null) {
                    if (calendar.getTime().getTime() > new Date().getTime()) {
                        ToastUtils.showToast(StringResources.getString(R.string.edit_profile_right_date));
                    } else {
                        // DateFormat formats the calendar's own fields, so the result is a
                        // four-digit year and a two-digit zero-padded month, March becoming "03".
                        final CharSequence date = DateFormat.format("yyyy-MM", calendar);
                        l.onDateStringSelected(date.toString());
                        dialog.dismiss();
                    }
                }
            } else {
                dialog.dismiss();
            }
        };
        View btn_cancel = dialog.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(listener);
        View btn_confirm = dialog.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(listener);

        dialog.show();
    }


    /**
     * 显示输入日期对话框
     */
    public static void showDatePickerWithCallback(Context context, DateStringListener l) {
        // Full date picker with no min or max set, so only the future check on confirm limits the
        // choice. The result is formatted "yyyy-MM-dd" from the calendar's fields in the device's
        // zone.
        ImmersiveDialog dialog = new ImmersiveDialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_date_picker);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.bottomToTopAnim);

        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(layoutParams);

        DatePicker datePicker = dialog.findViewById(R.id.datePicker);

        Calendar calendar = Calendar.getInstance();
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker datePicker, int i, int i1, int i2) {
                calendar.set(i, i1, i2);
            }
        });
        View.OnClickListener listener = v -> {
            if (v.getId() == R.id.btn_confirm) {
                if (l != null) {
                    // Because the kept time of day is the opening moment, today passes the check
                    // and any later day fails it.
                    if (calendar.getTime().getTime() > new Date().getTime()) {
                        ToastUtils.showToast(StringResources.getString(R.string.edit_profile_right_date));
                    } else {
                        final CharSequence date = DateFormat.format("yyyy-MM-dd", calendar);
                        l.onDateStringSelected(date.toString());
                        dialog.dismiss();
                    }
                }
            } else {
                dialog.dismiss();
            }
        };
        View btn_cancel = dialog.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(listener);
        View btn_confirm = dialog.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(listener);

        dialog.show();
    }

    /**
     * 离开房间弹窗
     */
    public static void showLeaveRoomDialog(Context context, CancelListener l) {
        // Centered leave prompt that counts down from 5 and then confirms leaving on its own;
        // tapping the label confirms at once. The listener is used without a null check.
        final ImmersiveDialog dialog = new ImmersiveDialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_leave_room);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(layoutParams);

        TextView tv_leave = dialog.findViewById(R.id.tv_leave);
        Handler handler=new Handler();
        // i starts at 5; each run shows i, decrements it and reschedules while i is 0 or more, so
        // the label shows 5 down to 0 over six runs, and then the dialog dismisses and onConfirm
        // fires about five seconds after showing.
        Runnable runnable = new Runnable() {
            int i = 5;

            public void run() {
                tv_leave.setText(String.format(context.getString(R.string.live_leave), i));
                i--;
                if (i >= 0) {
                    handler.postDelayed(this, 1000);
                } else {
                    //倒计时结束自动离开
                    handler.removeCallbacks(this);
                    dialog.dismiss();
                    l.onConfirm(dialog, "");
                }
            }
        };
        // The first tick is queued with no delay but runs only after this method returns, so the
        // static text set below shows until then.
        handler.postDelayed(runnable, 0);
        // Sets the label without a format argument, before the first tick replaces it with the
        // counted text.
        tv_leave.setText(context.getString(R.string.live_leave));
        tv_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping confirms first, then removes the pending tick so the countdown cannot
                // confirm a second time.
                l.onConfirm(dialog, "");
                handler.removeCallbacks(runnable);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 等级提升弹窗
     */
    public static void showLevelUpDialog(UserRankInfo userRankInfo, Context context, int layout) {
        // Null rank info shows nothing.
        if (userRankInfo == null) {
            return;
        }
        final ImmersiveDialog dialog = new ImmersiveDialog(context, R.style.dialog);
        // The caller's layout must contain image_close, tv_level_num, tv_level_title and
        // tv_level_describe, since all are used without null checks.
        dialog.setContentView(layout);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);


        View closeLevel = dialog.findViewById(R.id.image_close);
        TextView textLevelNum = dialog.findViewById(R.id.tv_level_num);

        TextView textLevelTitle = dialog.findViewById(R.id.tv_level_title);
        TextView textLevelDescribe = dialog.findViewById(R.id.tv_level_describe);
        // MessageFormat with "{0}" formats a numeric rank with the locale's number format, so
        // large values can gain grouping separators.
        textLevelNum.setText(MessageFormat.format("{0}", userRankInfo.getRank()));

        // An empty user name keeps the layout's default description text.
        if (!TextUtils.isEmpty(userRankInfo.getUserName())) {
            textLevelDescribe.setText(userRankInfo.getUserName());
        }
        textLevelTitle.setText(String.format(context.getString(R.string.level_up_title), userRankInfo.getRank()));
        closeLevel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }


    /**
     * Opens the given layout with its holder at three quarters of the screen width and its scroll
     * area capped in height; the confirm button dismisses.
     */
    public static void showScrollDialog(Context context, int id) {
        ImmersiveDialog dialog = new ImmersiveDialog(context, R.style.dialog);
        dialog.setContentView(id);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);


        //自定义布局

        LinearLayout ll_holder = dialog.findViewById(R.id.ll_holder);

        // The cast requires ll_holder's parent to be a LinearLayout, since its layout params are
        // edited in place and set back.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_holder.getLayoutParams();
        params.width = (int) (DensityUtils.getScreenWidth(context) * 0.75);
        ll_holder.setLayoutParams(params);

        MaxHeightScrollView gift_info_scroll = dialog.findViewById(R.id.sv_scroll);
        // Max height is 60% of the screen height minus 110dp: on a 2000px-tall screen with density
        // 3 that is 1200 − 330 = 870px.
        int height = (int) (DensityUtils.getScreenHeight(context) * 0.6);
        int marginTop = DensityUtils.dp2px(110);
        gift_info_scroll.setMaxHeight(height - marginTop);
        //点击事件
        View btnCancel = dialog.findViewById(R.id.btn_confirm);
        btnCancel.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }
}
