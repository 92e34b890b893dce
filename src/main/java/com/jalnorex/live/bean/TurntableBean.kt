/*
 * Carries a turntable's title, name list, optional icon bitmaps, icon width, type and click flag,
 * and can be sent through a Parcel. The secondary constructor reads the fields back in exactly the
 * order that writeToParcel writes them. A field added on one side must be added on the other side
 * at the same position, or every later value is read wrongly.
 */
package com.jalnorex.live.bean

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.live.views.turntableView.TurntableView

class TurntableBean() : Parcelable {
    lateinit var title: String
    lateinit var nameList: MutableList<String>
    /**
     * This field is never written to the parcel, so an instance rebuilt from a parcel has it as
     * null.
     */
    var turntableType: TurntableView.TurntableType? =null
    var defaultIconW: Int = DensityUtils.dp2px(8)
    var iconList:MutableList<Bitmap>? = null
    var type = 0
    var isClick = false
    constructor(parcel: Parcel) : this() {
        title = parcel.readString().toString()
        nameList = parcel.createStringArrayList()!!
        iconList = parcel.createTypedArrayList(Bitmap.CREATOR)
        type = parcel.readInt()
        isClick = parcel.readByte() != 0.toByte()
        defaultIconW = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeStringList(nameList)
        parcel.writeTypedList(iconList)
        parcel.writeInt(type)
        parcel.writeByte(if (isClick) 1 else 0)
        parcel.writeInt(defaultIconW)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TurntableBean> {
        override fun createFromParcel(parcel: Parcel): TurntableBean {
            return TurntableBean(parcel)
        }

        override fun newArray(size: Int): Array<TurntableBean?> {
            return arrayOfNulls(size)
        }
    }


}
