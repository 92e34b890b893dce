/*
 * Represents one row of a multi-type recycler list and holds optional lists of tabs, banners,
 * games and live rooms; the adapter reads getItemType, set through setItemType, to choose the
 * row's layout.
 */
package com.jalnorex.main.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.jalnorex.live.bean.LiveBean
import kotlinx.android.parcel.Parcelize

@Parcelize
class EnterainmentCenterAdapterEntity : MultiItemEntity, Parcelable {
    private var itemType: Int? = null //type of item
    var tab: List<ECTabBean>? = null
    var banner: List<ECBannerBean>? = null
    var game: List<ECGameBean>? = null
    var hot: List<LiveBean>? = null
    var gamelive: List<LiveBean>? = null

    override fun getItemType(): Int {
        // An unset type falls back to 0, so the row is treated as BANNER.
        return itemType?:0
    }

    fun setItemType(itemType: Int?) {
        this.itemType = itemType
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        //item types
        const val BANNER = 0
        const val FUNCTION = 1
        const val GAME = 2
        const val HOT = 3
        const val GAME_LIVE = 4
    }
}
