/*
 * Bottom-sheet chat input for a live room, with three modes chosen by a radio group: public chat,
 * bullet chat and noble chat. Typed text goes out through sendMessage and quick phrases through
 * sendFastMsg. Both cast the host context to LiveActivity and call sendDanmu for public chat, or
 * sendCoinGift with type 1 (bullet) or 3 (noble). Arguments supply the noble free count, the
 * per-message price, the coin name, an optional @ name and the quick-phrase list. These build one
 * hint per mode, and the radio group swaps the hints when the mode changes. The keyboard opens
 * after a short delay, and the window animation is cleared on stop and re-applied after resume.
 */
package com.jalnorex.live.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.adapter.ItemTextAdapter;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.dialog.NonImmersiveDialog;
import com.jalnorex.common.utils.BuriedPointUtils;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveActivity;

import java.util.List;

public class LiveInputDialogFragment extends AbsDialogFragment implements View.OnClickListener, NonImmersiveDialog {
    private AppCompatEditText input;
    private List<String> fastMsgList;
    private RecyclerView fastMsgView;
    private ImageView btnSend;
    private ReleaseListener releaseListener;
    /**
     * Applied when the views are created and again 500 ms after each resume; onStop sets the
     * window animation to 0.
     */
    private int dialogAnim = R.style.bottomToTopAnim;
    /**
     * Runs only the delayed applyWindowAnim calls; onDestroy clears all its pending callbacks.
     */
    private Handler handler = new Handler();
    private RadioGroup radGroup;
    private RadioButton rbPublicChat;
    private RadioButton rbBulletChat;
    private RadioButton rbNobleChat;
    private String publicHint;
    private String bulletHint;
    private String nobleHint;
    private InputMethodManager imm;
    private int nobleFreeCount = 0;
    private String danmuPrice;
    private String coinName;
    private TextWatcher textWatcher;

    /**
     * The trimmed text is sent by the checked mode, so all-space input is ignored and left in the
     * field. The host activity must be a LiveActivity, because of the cast.
     */
    private void sendMessage() {
        String content = input.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            // If no mode is checked, nothing is sent but the field is still cleared.
            if (rbPublicChat.isChecked()) {
                ((LiveActivity) mContext).sendDanmu(content);
                // Only public chat records the IM log event.
                BuriedPointUtils.Companion.getInstance().sendImLog(mContext);
            } else if (rbBulletChat.isChecked()) {
                ((LiveActivity) mContext).sendCoinGift(content, 1);
            } else if (rbNobleChat.isChecked()) {
                ((LiveActivity) mContext).sendCoinGift(content, 3);
            }
            input.setText("");
        }
    }

    /**
     * Shows quick phrases as a horizontal row, or hides the row when the list is null or empty.
     */
    private void initFastMsgs() {
        fastMsgView = findView(R.id.rv_fast_msg);
        if (fastMsgList != null && fastMsgList.size() > 0) {
            fastMsgView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            ItemTextAdapter textAdapter = new ItemTextAdapter(mContext, fastMsgList);
            textAdapter.setViewType(1);
            fastMsgView.setAdapter(textAdapter);
            // A tap on a phrase sends it at once, using the current mode.
            textAdapter.setListener((data, pos) -> {
                sendFastMsg(data, pos);
            });
        } else {
            fastMsgView.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike sendMessage, the phrase is sent untrimmed and unchecked, and the dialog always closes
     * afterwards. Public chat also records a quick-send log.
     */
    private void sendFastMsg(String data, int position) {
        if (rbPublicChat.isChecked()) {
            ((LiveActivity) mContext).sendDanmu(data);
            BuriedPointUtils.Companion.getInstance().sendImLog(mContext);
            BuriedPointUtils.Companion.getInstance().sendQuickSendLog();
        } else if (rbBulletChat.isChecked()) {
            ((LiveActivity) mContext).sendCoinGift(data, 1);
        } else if (rbNobleChat.isChecked()) {
            ((LiveActivity) mContext).sendCoinGift(data, 3);
        }
        this.dismiss();
    }

    private void showKeyboard() {
        input.requestFocus();
        // SHOW_FORCED asks the input method to open even though focus was requested in code rather
        // than by a tap.
        imm.showSoftInput(input, InputMethodManager.SHOW_FORCED);
    }

    private void applyWindowAnim() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(dialogAnim);
        }
    }

    /**
     * 接口变量赋值，设置回调
     */
    public void setReleaseListener(ReleaseListener releaseListener) {
        this.releaseListener = releaseListener;
    }

    /**
     * 贵族免费弹幕次数
     *
     * @param nobleFreeCount count
     */
    public void setNobleFreeCount(int nobleFreeCount) {
        // Rebuilds nobleHint using the same rules as onActivityCreated, with danmuPrice and
        // coinName already read from the arguments. It reads rbNobleChat, so it must be called
        // after onActivityCreated. E.g. 2 fills noble_free_time with "2"; 0 with price "10" fills
        // live_open_alba with "10" followed by the coin name.
        this.nobleFreeCount = nobleFreeCount;
        if (nobleFreeCount == 0) {
            if (!TextUtils.isEmpty(danmuPrice) && !TextUtils.isEmpty(coinName)) {
                nobleHint = String.format(StringResources.getString(R.string.live_open_alba), danmuPrice + coinName);
            } else {
                nobleHint = "";
            }
        } else {
            nobleHint = String.format(StringResources.getString(R.string.noble_free_time), String.valueOf(nobleFreeCount));
        }
        // The hint changes at once only in noble mode; otherwise the new text appears on the next
        // switch to noble.
        if (rbNobleChat.isChecked()) {
            input.setHint(nobleHint);
        }
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_live_chat_input;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(dialogAnim);
        }
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        input = rootView.findViewById(R.id.input);
        rbPublicChat = rootView.findViewById(R.id.rb_public_chat);
        rbBulletChat = rootView.findViewById(R.id.rb_bullet_chat);
        rbNobleChat = rootView.findViewById(R.id.rb_noble_chat);
        btnSend = rootView.findViewById(R.id.btn_send);
        // Disabled until the text watcher sees at least one character.
        btnSend.setEnabled(false);
        radGroup = rootView.findViewById(R.id.radGrooup);
        radGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each mode shows its own hint; hints stay null if no arguments were given.
                if (i == R.id.rb_public_chat) {
                    input.setHint(publicHint);
                } else if (i == R.id.rb_bullet_chat) {
                    input.setHint(bulletHint);
                } else if (i == R.id.rb_noble_chat) {
                    input.setHint(nobleHint);
                }
            }
        });
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's send key acts like the send button, and returning true consumes
                // the action.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendMessage();
                    return true;
                }
                return false;
            }
        });
        btnSend.setOnClickListener(this);
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any character, spaces included, enables the button, even though sendMessage
                // ignores blank text.
                if (s.length() == 0) {
                    btnSend.setEnabled(false);
                } else {
                    btnSend.setEnabled(true);
                }
                // In bullet mode, 100 or more characters only show a toast; typing is not blocked
                // here.
                if (rbBulletChat.isChecked() && s.length() >= 100) {
                    ToastUtils.showToastRes(R.string.edit_profile_length_font);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        input.addTextChangedListener(textWatcher);
        // The 200 ms delay gives the dialog window time to attach before the keyboard is
        // requested.
        input.postDelayed(() -> showKeyboard(), 200);
        // The noble option is shown only for users with noble opened; with no user it keeps its
        // layout visibility.
        if (CommonAppConfig.getInstance().getUser() != null) {
            if (CommonAppConfig.getInstance().getUser().getIsOpenNoble()) {
                rbNobleChat.setVisibility(View.VISIBLE);
                if (CommonAppConfig.getInstance().getUser().getNoble() != null) {
                    rbNobleChat.setText(CommonAppConfig.getInstance().getUser().getNoble().getNoble_name());
                }
            } else {
                rbNobleChat.setVisibility(View.GONE);
            }
        }
        Bundle bundle = getArguments();
        // Without arguments, no hints are built and initFastMsgs never runs, so the quick-phrase
        // row keeps its layout state.
        if (bundle == null) {
            return;
        }
        // getInt gives 0 when the key is missing, which selects the price-based noble hint.
        nobleFreeCount = bundle.getInt("liveInputNobleFreeCount");
        danmuPrice = bundle.getString("danmuPrice");
        coinName = bundle.getString("coinName");
        // Bullet chat and zero-free noble chat share the live_open_alba text, with price and coin
        // name joined directly; if either is empty the hint is blank.
        if (!TextUtils.isEmpty(danmuPrice) && !TextUtils.isEmpty(coinName)) {
            bulletHint = String.format(StringResources.getString(R.string.live_open_alba), danmuPrice + coinName);
        } else {
            bulletHint = "";
        }
        if (nobleFreeCount == 0) {
            if (!TextUtils.isEmpty(danmuPrice) && !TextUtils.isEmpty(coinName)) {
                nobleHint = String.format(StringResources.getString(R.string.live_open_alba), danmuPrice + coinName);
            } else {
                nobleHint = "";
            }
        } else {
            nobleHint = String.format(StringResources.getString(R.string.noble_free_time), String.valueOf(nobleFreeCount));
        }
        publicHint = StringResources.getString(R.string.live_say_something);
        // Public chat is the starting mode, so its hint is shown first.
        input.setHint(publicHint);
        String atName = bundle.getString("atName");
        if (!TextUtils.isEmpty(atName)) {
            // Prefills "@name " and moves the cursor to the end, so the user types after the
            // mention.
            String str = FormatUtil.concat("@", atName, " ");
            input.setText(str);
            input.setSelection(str.length());
        }
        fastMsgList = bundle.getStringArrayList("fastMsg");
        initFastMsgs();
    }

    @Override
    public void onClick(View v) {
        sendMessage();
    }

    @Override
    public void onDestroy() {
        // Notifies the release listener, drops the context and detaches the watcher, editor and
        // radio listeners. It also clears the handler so a pending applyWindowAnim can't run after
        // teardown.
        super.onDestroy();
        if (releaseListener != null) {
            releaseListener.release();
        }
        this.mContext = null;
        if (input != null && textWatcher != null) {
            input.removeTextChangedListener(textWatcher);
            input.setOnEditorActionListener(null);
        }
        radGroup.setOnCheckedChangeListener(null);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (imm != null) {
            // Hides the keyboard whenever the dialog leaves the foreground.
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the entrance animation 500 ms after resume, since onStop cleared it.
        handler.postDelayed(() -> applyWindowAnim(), 500);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(0);
        }
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    /**
     * Callback invoked from onDestroy whenever a listener has been set.
     */
    public interface ReleaseListener {
        void release();
    }
}
