/*
 * Add-withdrawal-account panel on the cash screen: the user picks one of three account types from
 * a small popup, fills in that type's input group and confirms. showTypePopup offers the two types
 * not currently chosen, then switches accountType and which input group is visible. submit reads
 * only the fields of the current accountType, stops silently on any empty field, clears those
 * fields, hides the panel and sends them through MainApi.addCashAccount. The shared callback
 * reloads the CashActivity account list on code 0 and toasts the server message.
 */
package com.jalnorex.main.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.common.views.BaseView;
import com.jalnorex.main.R;
import com.jalnorex.main.activity.CashActivity;
import com.jalnorex.main.api.MainApi;

/**
 * 提现页面添加账户弹窗
 */
public class AddCashAccountView extends BaseView implements View.OnClickListener {

    private TextView typeText;
    private LayoutInflater inflater;
    /**
     * Starts at 1 in initView; submit treats any value other than 1 or 2 as bank card.
     */
    private int accountType;// 1：支付宝账户，2：微信账户，3：银行卡账户
    private View aliGroup;
    private View wxGroup;
    private View bankGroup;
    private EditText aliAccount;
    private EditText aliName;
    private EditText wxAccount;
    private EditText bankName;
    private EditText bankAccount;
    private EditText bankUserName;
    /**
     * Maps each type key to its label string resource. SparseIntArray keeps keys sorted, so with
     * keys 1 to 3 the index given to keyAt/valueAt is the key minus one, and showTypePopup relies
     * on that.
     */
    private SparseIntArray typeMap;
    private HttpCallback callback;
    /**
     * Set by show and cleared by hide in this class, so isShown reports this panel's own state.
     */
    private boolean shown;

    public AddCashAccountView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_add_cash_account;
    }

    @Override
    public void initView() {
        typeMap = new SparseIntArray();
        typeMap.put(1, R.string.r_cash_type_ali);
        typeMap.put(2, R.string.login_wechat);
        typeMap.put(3, R.string.r_cash_type_bank);
        accountType = 1;
        inflater = LayoutInflater.from(context);
        // Tapping the root backdrop closes the panel without submitting.
        findViewById(R.id.root).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        typeText = findViewById(R.id.btn_choose_type);
        typeText.setOnClickListener(this);
        aliGroup = findViewById(R.id.input_group_1);
        wxGroup = findViewById(R.id.input_group_2);
        bankGroup = findViewById(R.id.input_group_3);
        aliAccount = findViewById(R.id.input_ali_account);
        aliName = findViewById(R.id.input_ali_name);
        wxAccount = findViewById(R.id.input_wx_account);
        bankName = findViewById(R.id.input_bank_name);
        bankAccount = findViewById(R.id.input_bank_account);
        bankUserName = findViewById(R.id.input_bank_user_name);

        // Created once here and reused for every submit.
        callback = new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The cast requires the panel to live inside CashActivity; a successful add
                // reloads its list so the new account appears.
                if (code == 0 && context != null) {
                    ((CashActivity) context).loadAccountList();
                }
                // Runs on success and failure alike.
                ToastUtils.showToast(msg);
            }
        };
    }

    @Override
    public void show() {
        super.show();
        shown = true;
    }

    @Override
    public void hide() {
        super.hide();
        shown = false;
    }

    public boolean isShown() {
        return shown;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.root) {
            hide();
        } else if (i == R.id.btn_choose_type) {
            showTypePopup();
        } else if (i == R.id.btn_confirm) {
            submit();
        }
    }

    private void submit() {
        // Alipay sends account and sign (the name field), WeChat sends only account, and bank
        // sends all three; any field a type does not use stays null.
        String account = null, sign = null, userName = null;
        if (accountType == 1) {//支付宝
            account = aliAccount.getText().toString().trim();
            // An empty trimmed field ends submit with no message and leaves every input untouched,
            // so nothing is cleared until all fields of the type pass.
            if (TextUtils.isEmpty(account)) {
                return;
            }
            sign = aliName.getText().toString().trim();
            if (TextUtils.isEmpty(sign)) {
                return;
            }
            aliAccount.setText("");
            aliName.setText("");
        } else if (accountType == 2) {//微信
            account = wxAccount.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                return;
            }
            wxAccount.setText("");
        } else {//银行卡
            // The bankName input goes to userName and the bankUserName input goes to sign.
            userName = bankName.getText().toString().trim();
            if (TextUtils.isEmpty(userName)) {
                return;
            }
            account = bankAccount.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                return;
            }
            sign = bankUserName.getText().toString().trim();
            if (TextUtils.isEmpty(sign)) {
                return;
            }
            bankName.setText("");
            bankAccount.setText("");
            bankUserName.setText("");
        }
        // Hiding happens before the request, so the panel is already closed when the callback
        // toasts the result.
        hide();
        MainApi.addCashAccount(account, sign, userName, accountType, callback);
    }

    private void showTypePopup() {
        final View view = inflater.inflate(R.layout.view_cash_type_pop, null);
        // The popup is 60dp wide and its height wraps the two rows; the true flag makes it
        // focusable, and outside touches dismiss it.
        final PopupWindow pop = new PopupWindow(view, DensityUtils.dp2px(60), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setOutsideTouchable(true);
        pop.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_pop_cash));
        TextView btn_1 = view.findViewById(R.id.btn_1);
        TextView btn_2 = view.findViewById(R.id.btn_2);
        // Each button gets one of the two types other than accountType and is tagged with that
        // key. Example: accountType 2 uses indices 0 and 2, which give keys 1 (Alipay) and 3
        // (bank).
        if (accountType == 1) {
            btn_1.setTag(typeMap.keyAt(1));
            btn_1.setText(typeMap.valueAt(1));
            btn_2.setTag(typeMap.keyAt(2));
            btn_2.setText(typeMap.valueAt(2));
        } else if (accountType == 2) {
            btn_1.setTag(typeMap.keyAt(0));
            btn_1.setText(typeMap.valueAt(0));
            btn_2.setTag(typeMap.keyAt(2));
            btn_2.setText(typeMap.valueAt(2));
        } else {
            btn_1.setTag(typeMap.keyAt(0));
            btn_1.setText(typeMap.valueAt(0));
            btn_2.setTag(typeMap.keyAt(1));
            btn_2.setText(typeMap.valueAt(1));
        }
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                Object tag = v.getTag();
                if (tag != null) {
                    // The tag is always one of the Integer keys set above, so the unboxing cast
                    // holds.
                    int type = (int) tag;
                    typeText.setText(typeMap.get(type));
                    accountType = type;
                    // For keys 1 to 3, exactly one input group ends up visible, matching the new
                    // type; visibility is only set when it actually changes.
                    switch (type) {
                        case 1: {
                            if (aliGroup.getVisibility() != View.VISIBLE) {
                                aliGroup.setVisibility(View.VISIBLE);
                            }
                            if (wxGroup.getVisibility() == View.VISIBLE) {
                                wxGroup.setVisibility(View.GONE);
                            }
                            if (bankGroup.getVisibility() == View.VISIBLE) {
                                bankGroup.setVisibility(View.GONE);
                            }
                            break;
                        }
                        case 2: {
                            if (aliGroup.getVisibility() == View.VISIBLE) {
                                aliGroup.setVisibility(View.GONE);
                            }
                            if (wxGroup.getVisibility() != View.VISIBLE) {
                                wxGroup.setVisibility(View.VISIBLE);
                            }
                            if (bankGroup.getVisibility() == View.VISIBLE) {
                                bankGroup.setVisibility(View.GONE);
                            }
                            break;
                        }
                        case 3: {
                            if (aliGroup.getVisibility() == View.VISIBLE) {
                                aliGroup.setVisibility(View.GONE);
                            }
                            if (wxGroup.getVisibility() == View.VISIBLE) {
                                wxGroup.setVisibility(View.GONE);
                            }
                            if (bankGroup.getVisibility() != View.VISIBLE) {
                                bankGroup.setVisibility(View.VISIBLE);
                            }
                            break;
                        }
                    }
                }
            }
        };
        btn_1.setOnClickListener(listener);
        btn_2.setOnClickListener(listener);
        // The popup is anchored below the type label.
        pop.showAsDropDown(typeText);
    }

}
