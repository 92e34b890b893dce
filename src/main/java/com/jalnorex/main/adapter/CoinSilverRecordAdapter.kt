/*
 * Shows silver-coin records in a refreshable list, each row with an avatar and frame, name,
 * creation time and a signed coin amount. onCreateViewHolder inflates the row and wraps it in Vh.
 * onBindViewHolder then looks up the record in the base class's data by position and passes it to
 * Vh.bind.
 */
package com.jalnorex.main.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnorex.common.adapter.RefreshAdapter
import com.jalnorex.common.views.FrameAvatar
import com.jalnorex.main.R
import com.jalnorex.main.bean.CoinSilverRecord

class CoinSilverRecordAdapter(context: Context) : RefreshAdapter<CoinSilverRecord>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.adapter_coin_silver_record, parent, false)
        return Vh(itemView)
    }



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        (holder as Vh).bind(item)
    }


    inner class Vh(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val avatar: FrameAvatar = itemView.findViewById(R.id.avatar)
        private val nameView: TextView = itemView.findViewById(R.id.tv_name)
        private val dateView: TextView = itemView.findViewById(R.id.tv_date)
        private val silverView: TextView = itemView.findViewById(R.id.tv_silver)

        fun bind(item: CoinSilverRecord) {
            avatar.setAvatarAndFrame(item.image, item.frame)
            nameView.text = item.name
            dateView.text = item.createdTime

            // Zero and positive amounts get an explicit plus and the first colour, so 5 shows "+5"
            // and 0 shows "+0". Negatives already carry their minus from toString, so -3 shows
            // "-3", in the second colour.
            if (item.silverCoin >= 0) {
                silverView.text = "+" + item.silverCoin
                silverView.setTextColor(Color.parseColor("#32D7A2"))
            } else {
                silverView.text = item.silverCoin.toString()
                silverView.setTextColor(Color.parseColor("#ED4B8F"))
            }
        }
    }
}
