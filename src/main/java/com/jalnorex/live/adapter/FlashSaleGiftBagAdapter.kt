/*
 * Binds flash-sale gift-bag entries into a RecyclerView. The list is copied once in the
 * constructor and never changes afterward. Each VH looks up its four views once, and bind fills in
 * the name, the icon, a count label and a background chosen by the item's type.
 */
package com.jalnorex.live.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.live.R
import com.jalnorex.live.bean.FlashSaleBean
import java.text.MessageFormat

class FlashSaleGiftBagAdapter(context: Context, list: List<FlashSaleBean.ListBean.ChargeLimitedBagListBean>?) :
    RecyclerView.Adapter<FlashSaleGiftBagAdapter.VH>() {
    /**
     * A private copy, so later changes to the caller's list do not reach the adapter; a null or
     * empty list gives zero rows.
     */
    private val giftBagList: MutableList<FlashSaleBean.ListBean.ChargeLimitedBagListBean> = ArrayList()
    private var inflater: LayoutInflater? = null
    /**
     * Nullable, but bind dereferences it with !! when it picks a background.
     */
    private var context: Context? = context

    init {
        if (!list.isNullOrEmpty()) {
            giftBagList.addAll(list)
        }
        inflater = LayoutInflater.from(context)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(position, giftBagList[position])
    }

    override fun getItemCount(): Int {
        return giftBagList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return VH(inflater!!.inflate(R.layout.item_flash_sale_gift_bag, parent, false))
    }

    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var bgImage: ImageView? = null
        private var iconImage: ImageView? = null
        private var countText: TextView? = null
        private var nameText: TextView? = null

        init {
            bgImage = itemView.findViewById(R.id.item_flash_sale_gift_bag_bg)
            iconImage = itemView.findViewById(R.id.item_flash_sale_gift_bag_iv)
            countText = itemView.findViewById(R.id.item_flash_sale_gift_bag_tv)
            nameText = itemView.findViewById(R.id.item_flash_sale_gift_bag_name)
        }

        fun bind(position: Int, bean: FlashSaleBean.ListBean.ChargeLimitedBagListBean) {
            nameText?.text = bean.name
            ImageLoader.loadUrl(context, bean.icon, iconImage)
            // Types 1, 4 and 8 show a quantity such as "x5" on the plain background. Type 7 shows
            // a duration such as "3 day" on the frame background. Every other type also shows
            // "{value} day", but on the plain background.
            when (bean.type) {
                1, 4, 8 -> {
                    // The value is turned into a String before formatting, so MessageFormat does
                    // not group digits; 1000 stays "1000" rather than "1,000".
                    countText?.text = MessageFormat.format("x{0}", bean.value.toString())
                    bgImage?.background =
                        ContextCompat.getDrawable(context!!, R.mipmap.bg_item_flash_sale_other)
                }

                7 -> {
                    countText?.text = MessageFormat.format("{0} day", bean.value.toString())
                    bgImage?.background =
                        ContextCompat.getDrawable(context!!, R.mipmap.bg_item_flash_sale_frame)
                }

                else -> {
                    countText?.text = MessageFormat.format("{0} day", bean.value.toString())
                    bgImage?.background =
                        ContextCompat.getDrawable(context!!, R.mipmap.bg_item_flash_sale_other)
                }
            }
        }
    }
}
