/*
 * Builds TurntableBean configurations for two icon-style turntables: a six-segment
 * scissors/paper/rock wheel and a six-segment 1–6 number wheel. In each, nameList and iconList are
 * filled in the same order, so index i of one pairs with index i of the other. Every call decodes
 * six fresh bitmaps from the application resources. The click argument is copied into isClick
 * unchanged.
 */
package com.jalnorex.live.utils

import android.graphics.BitmapFactory
import com.jalnorex.common.CommonAppContext
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.common.utils.StringResources
import com.jalnorex.live.R
import com.jalnorex.live.bean.TurntableBean
import com.jalnorex.live.views.turntableView.TurntableView

object TurntableFactory{
    /**
     * 剪刀石头布转盘
     */
    @JvmStatic
    fun createRpsTurntable(click:Boolean) : TurntableBean{
        // type is 2 here and 3 in createNumberTurntable; it is the only field besides the lists,
        // title and icon width that differs between the two factories.
        return TurntableBean().apply {
            type=2
            turntableType=TurntableView.TurntableType.ICON
            // The three labels repeat twice to make six segments. Segment 3, the second Scissors,
            // pairs with the icon_turntable_jiandao2 drawable in iconList.
            nameList=mutableListOf(
                StringResources.getString(R.string.turntable_Scissors),
                StringResources.getString(R.string.turntable_Paper),
                StringResources.getString(R.string.turntable_Rock),
                StringResources.getString(R.string.turntable_Scissors),
                StringResources.getString(R.string.turntable_Paper),
                StringResources.getString(R.string.turntable_Rock),
            )
            // Bitmaps are decoded from CommonAppContext resources on every call, so repeated calls
            // allocate six new bitmaps each time rather than reusing earlier ones.
            iconList=mutableListOf(
                BitmapFactory.decodeResource(CommonAppContext.instance.resources, R.drawable.icon_turntable_jiandao1),
                BitmapFactory.decodeResource(CommonAppContext.instance.resources, R.drawable.icon_turntable_bu1),
                BitmapFactory.decodeResource(CommonAppContext.instance.resources, R.drawable.icon_turntable_quan1),
                BitmapFactory.decodeResource(CommonAppContext.instance.resources, R.drawable.icon_turntable_jiandao2),
                BitmapFactory.decodeResource(CommonAppContext.instance.resources, R.drawable.icon_turntable_bu2),
                BitmapFactory.decodeResource(CommonAppContext.instance.resources, R.drawable.icon_turntable_quan2),
            )
            title=StringResources.getString(R.string.turntable_icon)
            // The default icon width is 15 dp, converted to pixels by DensityUtils; the number
            // wheel uses 10 dp.
            defaultIconW=DensityUtils.dp2px(15) //指定默认图标的尺寸
            this.isClick=click
        }
    }
    /**
     * 数字转盘
     */
    @JvmStatic
    fun createNumberTurntable(click:Boolean) : TurntableBean{
        return TurntableBean().apply {
            type=3
            turntableType=TurntableView.TurntableType.ICON
            // The labels are literal digits rather than string resources, so they are the same in
            // every locale. Their order matches number1 to number6 in iconList.
            nameList= mutableListOf("1","2","3","4","5","6")
            iconList=mutableListOf(
                BitmapFactory.decodeResource(CommonAppContext.instance.resources, R.drawable.icon_turntable_number1),
                BitmapFactory.decodeResource(CommonAppContext.instance.resources, R.drawable.icon_turntable_number2),
                BitmapFactory.decodeResource(CommonAppContext.instance.resources, R.drawable.icon_turntable_number3),
                BitmapFactory.decodeResource(CommonAppContext.instance.resources, R.drawable.icon_turntable_number4),
                BitmapFactory.decodeResource(CommonAppContext.instance.resources, R.drawable.icon_turntable_number5),
                BitmapFactory.decodeResource(CommonAppContext.instance.resources, R.drawable.icon_turntable_number6)
            )
            title=StringResources.getString((R.string.turntable_number))
            // A smaller 10 dp default icon width than the 15 dp used by the scissors/paper/rock
            // wheel.
            defaultIconW=DensityUtils.dp2px(10) //指定默认图标的尺寸
            this.isClick=click
        }
    }
}
