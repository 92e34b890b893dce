/*
 * Lists the user's withdrawal accounts and returns the one tapped to the caller as an activity
 * result. afterInit reads the current account id from the "cashAccountID" extra and passes it to
 * the adapter, then loads the list from the server. The add button opens a reusable add-account
 * view that the back key dismisses first. onDestroy cancels the list, add and delete requests by
 * tag.
 */
package com.jalnorex.main.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.CashAccountAdapter;
import com.jalnorex.main.api.MainApi;
import com.jalnorex.main.bean.CashAccountBean;
import com.jalnorex.main.views.AddCashAccountView;

import java.util.Arrays;
import java.util.List;

/**
 * 账户管理
 */
@Route(path = "/main/CashActivity")
public class CashActivity extends AbsActivity implements
        View.OnClickListener,
        CashAccountAdapter.CashAccountListener {


    private RecyclerView recyclerView;
    private CashAccountAdapter accountAdapter;
    /**
     * Id of the account the caller already has selected; defaults to an empty string so the
     * adapter never receives null.
     */
    private String accountId;
    /**
     * Created lazily on the first add tap. Until then, onBackPressed skips the dismiss check.
     */
    private AddCashAccountView accountDialog;
    private View emptyView;


    /**
     * 添加账号
     */
    private void showAccountDialog() {
        // The dialog is created once and reused; each tap shows it over the root view again.
        if (accountDialog == null) {
            accountDialog = new AddCashAccountView(activityContext, findViewById(R.id.root));
        }
        accountDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash;
    }

    @Override
    protected void afterInit() {
        // An absent extra becomes "", so the adapter is built with no current selection.
        accountId = getIntent().getStringExtra("cashAccountID");
        if (accountId == null) {
            accountId = "";
        }

        findViewById(R.id.btn_add).setOnClickListener(this);
        emptyView= findViewById(R.id.no_account);
        recyclerView = findViewById(R.id.recyclerView);
        // The recycler's size does not depend on its content, so adapter updates skip a full
        // relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activityContext, RecyclerView.VERTICAL, false));
        accountAdapter = new CashAccountAdapter(activityContext, accountId);
        accountAdapter.setListener(this);
        recyclerView.setAdapter(accountAdapter);
        loadAccountList();
    }

    /**
     * Asks the server for the account list and fills the adapter, toggling the empty-state view.
     * Nothing changes when the response code is not 0 or info is empty. A parse error is only
     * logged.
     */
    public void loadAccountList() {
        MainApi.getUserAccountList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    if (info != null && info.length > 0) {
                        try {
                            // Arrays.toString joins the response elements into JSON array text,
                            // for example {"{\"id\":1}", "{\"id\":2}"} becomes "[{"id":1},
                            // {"id":2}]", which is then parsed into beans.
                            List<CashAccountBean> list = JSON.parseArray(Arrays.toString(info), CashAccountBean.class);
                            if (list.size() > 0) {
                                if (emptyView.getVisibility() == View.VISIBLE) {
                                    emptyView.setVisibility(View.INVISIBLE);
                                }
                                accountAdapter.setAccounts(list);
                            } else {
                                if (emptyView.getVisibility() != View.VISIBLE) {
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                            }

                        } catch (JSONException e) {
                            JsonLogger.logJsonError("CashA:",e);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onSelectClick(CashAccountBean bean, int position) {
        Intent intent = new Intent();
        // Returns id, account, type (as a string) and holder name under the same "cashAccount…"
        // keys the caller passes in, then closes this screen.
        intent.putExtra("cashAccountID", bean.getId());
        intent.putExtra("cashAccount", bean.getAccount());
        intent.putExtra("cashAccountType", String.valueOf(bean.getType()));
        intent.putExtra("cashAccountName", bean.getUserName());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDeleteClick(CashAccountBean bean, int position) {
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open add-account view, and only leaves the activity when none is
        // showing.
        if (accountDialog != null && accountDialog.isShown()) {
            accountDialog.hide();
            return;
        }
        super.onBackPressed();
    }


    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.btn_add) {
            showAccountDialog();
        }
    }

    @Override
    protected void onDestroy() {
        MainApi.cancelRequest("GetUserAccountList");
        MainApi.cancelRequest("addCashAccount");
        MainApi.cancelRequest("deleteCashAccount");
        super.onDestroy();
    }
}
