/*
 * Lists LoginCounty entries as the country name plus "(+code)". An uppercase initial-letter header
 * appears only on the first row whose name starts with that letter, so headers group correctly
 * only when the list is ordered by initial. All rows share one click listener that reads the
 * position tag and forwards the county to the ItemClickListener given to setListener. Clicks are
 * ignored until that listener is set.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.main.R;
import com.jalnorex.main.bean.LoginCounty;

import java.util.List;

public class LoginCountyAdapter extends RecyclerView.Adapter<LoginCountyAdapter.CountyViewHolder> {

    private List<LoginCounty> countries;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    private ItemClickListener<LoginCounty> listener;

    public LoginCountyAdapter(Context context, List<LoginCounty> countries) {
        this.countries = countries;
        inflater = LayoutInflater.from(context);

        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object obj = v.getTag();
                if (obj != null) {
                    // The position comes from the tag written in bind and indexes the same
                    // countries list.
                    int position = (int) obj;
                    if (listener != null) {
                        listener.onItemClick(countries.get(position), position);
                    }
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CountyViewHolder viewHolder, int i) {
        viewHolder.bind(countries.get(i), i);
    }

    @Override
    @NonNull
    public CountyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new CountyViewHolder(inflater.inflate(R.layout.item_login_county, viewGroup, false));
    }

    class CountyViewHolder extends RecyclerView.ViewHolder {

        TextView letterView;
        TextView nameView;
        TextView codeView;

        public CountyViewHolder(View view) {
            super(view);
            letterView = view.findViewById(R.id.tx_upperCase);
            nameView = view.findViewById(R.id.name);
            codeView = view.findViewById(R.id.code);
            view.setOnClickListener(clickListener);
        }

        void bind(LoginCounty bean,int position) {
            itemView.setTag(position);
            nameView.setText(bean.getCountry_name());
            // The dialing code is wrapped in brackets, so a code of 86 shows as "(+86)".
            codeView.setText("(+" + bean.getCode() + ")");
            // A row with an empty name never gets a header, and the letter logic below is skipped.
            if(TextUtils.isEmpty(bean.getCountry_name())){
                letterView.setVisibility(View.GONE);
                return;
            }
            // The header shows when this row is the first with its initial. In [Albania, Algeria,
            // Bahamas], Algeria at index 1 gets no header because "A" first appears at 0, while
            // Bahamas at index 2 shows "B". Each bind rescans the list from the start.
            char firstLetter = bean.getCountry_name().toUpperCase().charAt(0);
            int letterPosition = positionOfLetter(firstLetter);
            if(position==letterPosition){
                letterView.setVisibility(View.VISIBLE);
                letterView.setText(String.valueOf(bean.getCountry_name().toUpperCase().charAt(0)));
            }else{
                letterView.setVisibility(View.GONE);
            }
        }
    }

    // 返回某个英文字母定位的位置
    public int positionOfLetter(int letter) {
        // The char-to-int comparison finds the first index whose uppercased name starts with the
        // given letter, skipping empty names. It returns -1 when there is no match, which never
        // equals a bound position.
        for (int i = 0; i < countries.size(); i++) {
            String name = countries.get(i).getCountry_name();
            if (!TextUtils.isEmpty(name) && name.toUpperCase().charAt(0)==letter) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The click handler reads this field at click time, so the listener can be set or replaced
     * after the holders exist.
     */
    public void setListener(ItemClickListener<LoginCounty> listener) {
        this.listener = listener;
    }
}
