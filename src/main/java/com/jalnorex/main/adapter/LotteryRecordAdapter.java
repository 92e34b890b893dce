/*
 * Lists prize records in a RecyclerView in one of two row layouts, chosen by the diamond flag: a
 * prize icon with its name, or a votes count shown as "x" plus the number. onCreateViewHolder and
 * onBindViewHolder both branch on that same flag, so setDiamond has to be called before any rows
 * are created. If the flag changes after rows exist, onBindViewHolder casts an existing holder to
 * the other type. Both row types turn addtime, a count of seconds, into text with the shared
 * dateFormat.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.main.R;
import com.jalnorex.main.bean.LotteryRecordBean;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 彩金记录
 */
public class LotteryRecordAdapter extends RefreshAdapter<LotteryRecordBean> {
    /**
     * Pattern gives year.month.day with 24-hour time; one instance is shared by both holder types.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
    private boolean diamond;
    public LotteryRecordAdapter(Context context) {
        super(context);
    }


    public void setDiamond(boolean diamond) {
        this.diamond = diamond;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast only holds if the flag has the same value it had when onCreateViewHolder made
        // this holder.
        if (diamond){
            DiamondViewHolder  holder=(DiamondViewHolder) viewHolder;
            holder.bind(data.get(position),position);
        }else {
            LotteryRecordViewHolder  holder=(LotteryRecordViewHolder) viewHolder;
            holder.bind(data.get(position),position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

      if (diamond){
          return new DiamondViewHolder(inflater.inflate(R.layout.item_diamond_lottery_record, parent, false));
      }

      return new LotteryRecordViewHolder(inflater.inflate(R.layout.item_lottery_record, parent, false));
    }

    class LotteryRecordViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView timeView;
        public LotteryRecordViewHolder(@NonNull View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.item_lottery_record_iv);
            nameView = itemView.findViewById(R.id.item_lottery_record_tv);
            timeView = itemView.findViewById(R.id.item_lottery_record_time);

        }

        void bind(LotteryRecordBean bean,int p){
            // A record with no lottery clears the icon and the name, so a recycled row does not
            // keep the previous record's prize.
            if(bean.getLottery()!=null){
                ImageLoader.loadUrl(context, bean.getLottery().getIcon(), iconView);
                nameView.setText(bean.getLottery().getName());
            }else {
                iconView.setImageDrawable(null);
                nameView.setText("");
            }


            // addtime is in seconds and is multiplied by 1000 into milliseconds for Date, so "60"
            // becomes 60000. A null or non-numeric addtime makes Long.parseLong throw
            // NumberFormatException.
            long longtime = Long.parseLong(bean.getAddtime())*1000;
            String result = dateFormat.format(new Date(longtime));
            timeView.setText(result);

        }
    }

    class DiamondViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        TextView timeView;
        public DiamondViewHolder(@NonNull View itemView) {
            super(itemView);

            // The icon view is looked up but not kept; this row binds only the votes text and the
            // time.
            ImageView iconView = itemView.findViewById(R.id.item_lottery_record_iv);
            textView = itemView.findViewById(R.id.item_lottery_record_tv);
            timeView = itemView.findViewById(R.id.item_lottery_record_time);

        }

        void bind(LotteryRecordBean bean,int p){
            // Votes "5" is shown as "x5". Empty or null votes clear the text.
            if (!TextUtils.isEmpty(bean.getVotes())){
                textView.setText(MessageFormat.format("x{0}",bean.getVotes()));
            }else {
                textView.setText("");
            }

            // Same seconds-to-milliseconds conversion as the prize row, with the same
            // NumberFormatException on a null or non-numeric addtime.
            long longtime = Long.parseLong(bean.getAddtime())*1000;
            String result = dateFormat.format(new Date(longtime));
            timeView.setText(result);

        }
    }


}
