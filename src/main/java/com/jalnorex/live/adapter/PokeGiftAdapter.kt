/*
 * Lists a horizontal set of gifts, plus an optional extra "free" tile, with single selection. When
 * showFree is true, the free tile sits after the last gift at position gifts.size. Each row stores
 * its position in its clickable layout's tag. The shared clickListener reads that tag back into
 * selectedPosition and rebinds every row, so only the selected row gets the "_s" background.
 * Callers read the choice through getSelectedGift, which returns null when the free tile is
 * chosen.
 */
package com.jalnorex.live.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnorex.common.bean.LiveGiftBean
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.live.R

class PokeGiftAdapter(context: Context,items:List<LiveGiftBean>,showFree:Boolean): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val context: Context
    private var gifts:List<LiveGiftBean>
    private val inflater:LayoutInflater
    private val showFree:Boolean
    // Starts at gifts.size, which is the free item's position when it is shown
    var selectedPosition:Int


    init {
        this.context = context
        this.gifts = items
        this.inflater = LayoutInflater.from(context)
        this.showFree = showFree
        this.selectedPosition = items.size
    }


    /**
     * The free tile adds one row only when enabled. For example, 3 gifts with showFree give 4
     * rows, and the free tile is at position 3.
     */
    override fun getItemCount(): Int {
        if (showFree){
             return gifts.size+1
        }
        return gifts.size
    }

    /**
     * View type 0 marks the free tile and type 1 marks a gift; onCreateViewHolder picks the layout
     * from these same two values.
     */
    override fun getItemViewType(position: Int): Int {
        if (showFree && (position == gifts.size)){
            return 0
        }
        return 1
    }

    /**
     * Gift holders index into gifts with the row position. This holds because the free tile is the
     * last row, so every gift row's position is below gifts.size.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Vh){
            holder.bind(gifts.get(position),position)
        } else if(holder is FreeVh){
            holder.bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1){
            val view:View = inflater.inflate(R.layout.adapter_poke_gift,parent,false)
            return Vh(view)
        } else {
            val view:View = inflater.inflate(R.layout.adapter_poke_free,parent,false)
            return FreeVh(view)
        }
    }


    inner class Vh(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val layout: LinearLayout
        private val iconView: ImageView
        private val nameView: TextView
        private val priceView:TextView

        init {
            layout = itemView.findViewById(R.id.ll_holder)
            iconView = itemView.findViewById(R.id.iv_gift_icon)
            nameView = itemView.findViewById(R.id.tv_gift_name)
            priceView = itemView.findViewById(R.id.tv_gift_coin)
            // Every gift row shares the one clickListener. It tells rows apart only by the
            // position that bind writes into the tag. The listener is already set here, because
            // holders are created only after the adapter has finished constructing.
            layout.setOnClickListener(clickListener)
        }


        fun bind(gift: LiveGiftBean, i:Int){
            // The tag must be refreshed on every bind, because a recycled holder may now show a
            // different position.
            layout.tag = i
            // Empty or missing values clear the view, so a recycled holder never keeps the
            // previous gift's icon or text.
            if (gift.icon != null && gift.icon!!.length > 0){
                ImageLoader.loadUrl(context,gift.icon,iconView)
            } else {
                iconView.setImageDrawable(null)
            }

            if (gift.name != null && gift.name!!.length > 0){
                nameView.setText(gift.name)
            } else {
                nameView.setText("")
            }

            if (gift.price != null && gift.price!!.length > 0){
                priceView.setText(gift.price)
            } else {
                priceView.setText("")
            }


            // Selection is drawn only here and in FreeVh.bind. A selection change therefore needs
            // a full rebind to clear the old row's highlight.
            if (selectedPosition == i){
                layout.setBackgroundResource(R.drawable.bg_live_poke_gift_s)
            } else {
                layout.setBackgroundResource(R.drawable.bg_live_poke_gift_u)
            }
        }
    }

    inner class FreeVh(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val layout: LinearLayout

        init {
            layout = itemView.findViewById(R.id.ll_holder)
            layout.setOnClickListener(clickListener)
        }

        fun bind(i:Int){
            // The free tile tags itself with its position, which is gifts.size, so selecting it
            // sets selectedPosition past the last gift index.
            layout.setTag(i)
            if (selectedPosition == i){
                layout.setBackgroundResource(R.drawable.bg_live_poke_gift_s)
            } else {
                layout.setBackgroundResource(R.drawable.bg_live_poke_gift_u)
            }
        }
    }




    /**
     * Clicking the already selected row does nothing. Any other row becomes the selection, and
     * every row is rebound to redraw the backgrounds.
     */
    val clickListener = View.OnClickListener { v ->
        val i = v.tag as Int
        if (selectedPosition != i){
            selectedPosition = i
            notifyDataSetChanged()
        }
    }


    /**
     * Returns null whenever selectedPosition is not a gift index. This covers the free tile and
     * the starting value when showFree is false, where no row is highlighted. For example, with 3
     * gifts, a selectedPosition of 3 gives null.
     */
    fun getSelectedGift():LiveGiftBean?{
        if (selectedPosition < gifts.size && selectedPosition >= 0){
            return gifts.get(selectedPosition)
        } else {
            return null
        }
    }




}
