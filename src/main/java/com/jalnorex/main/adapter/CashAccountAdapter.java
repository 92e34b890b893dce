/*
 * Lists withdrawal accounts (CashAccountBean) as radio rows, checking the one whose id equals the
 * account id passed to the constructor. Two shared listeners, one for row taps and one for the
 * delete button, read the row position from view tags and report the bean and position to
 * CashAccountListener. A payload bind updates only the tags and the radio state, while a full bind
 * also sets the icon and account text. setAccounts replaces the whole list and redraws it.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.SexIconUtils;
import com.jalnorex.main.R;
import com.jalnorex.main.bean.CashAccountBean;

import java.util.ArrayList;
import java.util.List;

public class CashAccountAdapter extends RecyclerView.Adapter<CashAccountAdapter.CashAccountViewHolder> {
    private List<CashAccountBean> accounts;
    private LayoutInflater inflater;
    private CashAccountListener listener;
    /**
     * Set only in the constructor; every bind compares each account's id with it.
     */
    private String selectedId;
    private View.OnClickListener clickListener;
    private View.OnClickListener deleteClickListener;
    public CashAccountAdapter(Context context, String accountId) {
        accounts = new ArrayList<>();
        this.selectedId = accountId;
        inflater = LayoutInflater.from(context);
        // Row taps call onSelectClick. The position comes from the tag set in bind(), so the tag
        // must be current for the right account to be reported.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object object = v.getTag();
                if (object == null) return;
                if (listener != null) {
                    int position = (int) object;
                    listener.onSelectClick(accounts.get(position), position);
                }
            }
        };
        deleteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object object = v.getTag();
                if (object == null) return;
                if (listener != null) {
                    int position = (int) object;
                    listener.onDeleteClick(accounts.get(position), position);
                }
            }
        };
    }
    @Override
    public int getItemCount() {
        return accounts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CashAccountViewHolder holder, int position, @NonNull List<Object> payloads) {
        Object pl = payloads.size() > 0 ? payloads.get(0) : null;
        holder.bind(accounts.get(position), position, pl);
    }

    @Override
    public void onBindViewHolder(@NonNull CashAccountViewHolder holder, int position) {

    }

    @NonNull
    @Override
    public CashAccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CashAccountViewHolder(inflater.inflate(R.layout.item_cash_account, parent, false));
    }

    class CashAccountViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;
        ImageView icon;
        TextView accountView;
        View deleteButton;
        public CashAccountViewHolder(@NonNull View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radioButton);
            icon = itemView.findViewById(R.id.icon);
            accountView = itemView.findViewById(R.id.account);
            deleteButton = itemView.findViewById(R.id.btn_delete);
            itemView.setOnClickListener(clickListener);
            deleteButton.setOnClickListener(deleteClickListener);
        }

        void bind(CashAccountBean bean, int position, Object payload) {
            itemView.setTag(position);
            deleteButton.setTag(position);
            // Icon and text are set only on a full bind, so a payload bind can refresh the radio
            // state without touching them.
            if (payload == null) {
                icon.setImageResource(SexIconUtils.getMappedIcon(bean.getType()));
                // Type 2 shows the account alone. Every other type shows it as
                // "account(userName)", for example account "123" and user "Li" give "123(Li)".
                if (bean.getType() == 2) {
                    accountView.setText(bean.getAccount());
                } else {
                    accountView.setText(FormatUtil.concat(bean.getAccount(), "(", bean.getUserName(), ")"));
                }
            }
            // Runs on every bind, payloads included. getId() must be non-null for this equals
            // call.
            radioButton.setChecked(bean.getId().equals(selectedId));
        }
    }

    public void setListener(CashAccountListener listener) {
        this.listener = listener;
    }


    public interface CashAccountListener {
        void onSelectClick(CashAccountBean bean,int position);
        void onDeleteClick(CashAccountBean bean, int position);
    }

    /**
     * The list is copied into the adapter's own list, so later changes to the argument are not
     * reflected. A null list makes addAll throw.
     */
    public void setAccounts(List<CashAccountBean> list) {
        accounts.clear();
        accounts.addAll(list);
        notifyDataSetChanged();
    }
}
