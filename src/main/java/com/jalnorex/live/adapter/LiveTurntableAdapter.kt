/*
 * Renders each turntable bean as a preview wheel with a fixed look, filled with the bean's names
 * and icons, plus an edit icon. Taps on the edit icon and on the whole row go to the child-click
 * callback.
 */
package com.jalnorex.live.adapter

import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.live.R
import com.jalnorex.live.bean.TurntableBean
import com.jalnorex.live.views.turntableView.TurntableView

class LiveTurntableAdapter : BaseQuickAdapter<TurntableBean, BaseViewHolder>(R.layout.item_truntable) {

    override fun convert(helper: BaseViewHolder, turntableBean: TurntableBean) {
        helper.addOnClickListener(R.id.iv_edit, R.id.rl_all)
        val turntableView = helper.getView<TurntableView>(R.id.turntable)
        val editIv = helper.getView<ImageView>(R.id.iv_edit)
        // A null turntableType falls back to the TEXT style.
        turntableView.setTurntableType(turntableBean.turntableType ?: TurntableView.TurntableType.TEXT)   //设置转盘样式
        turntableView.setTextColor(Color.parseColor("#A55A1C"))
        turntableView.setTextSize(DensityUtils.sp(12f))  //设置文字的大小
        turntableView.setCenterIconHeight(DensityUtils.dp(50).toFloat())//设置中心按钮的高
        // The width is 78% of the 50 dp height, so a 150 px height at 3x density gives 117 px.
        turntableView.setCenterIconWidth((DensityUtils.dp(50) * 0.78).toFloat())//设置中心按钮的宽
        turntableView.setmDuration(5000)//设置转盘转动时间
        turntableView.setTouch(false)   //设置转盘点击转动和touch转动是否可用
        turntableView.setCenterBitmap(BitmapFactory.decodeResource(turntableView.context.resources, R.drawable.ic_turntable_start))//设置中心按钮图片
        turntableView.setDefaultIconW(turntableBean.defaultIconW)
        //设置item的背景颜色
        val list = ArrayList<Int>()
        list.add(Color.parseColor("#FFEAA5"))
        list.add(Color.parseColor("#FEF8E4"))
        turntableView.setItemBackColor(list)
        //设置转盘数据
        turntableView.setData(turntableBean.nameList, turntableBean.iconList)
        // Only beans with type 1 show the edit icon. Others are INVISIBLE, so the icon keeps its
        // space in the layout.
        editIv.setVisibility(if (turntableBean.type == 1) View.VISIBLE else View.INVISIBLE)
    }
}
