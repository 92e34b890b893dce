/*
 * Shows a list of roulette game records in a full-width dialog anchored 260 above the bottom of
 * the screen, closed with its ivClose icon. The adapter is a field created with the dialog, so
 * records passed through setRecords are held even before the view exists. When onActivityCreated
 * runs, initView gives rvRecord a LinearLayoutManager, attaches the same adapter and binds the
 * close listener, after which the held records are displayed.
 */
package com.jalnorex.live.game.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnorex.common.dialog.AbsDialogFragmentVB
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.live.R
import com.jalnorex.live.adapter.game.GameRouletteRecordAdapter
import com.jalnorex.live.bean.game.GameRouletteRecord
import com.jalnorex.live.databinding.GameRouletteRecordDialogBinding

/**
 * 游戏记录对话框
 */
class GameRouletteRecordDialog : AbsDialogFragmentVB<GameRouletteRecordDialogBinding>() {

    /** 游戏记录适配器 */
    private val recordAdapter = GameRouletteRecordAdapter()

    override fun getThemeResId(): Int = R.style.dialog2

    override fun createBinding(): GameRouletteRecordDialogBinding {
        return GameRouletteRecordDialogBinding.inflate(layoutInflater)
    }

    /**
     * Uses full width and a height that wraps content. BOTTOM gravity makes y an upward offset
     * from the bottom edge, and this dialog sits higher than the guess-size record dialog, at 260
     * against 200.
     */
    override fun configureWindow(window: Window) {
        val params = window.attributes
        params.width = MATCH_PARENT
        params.height = WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        params.y = DensityUtils.dp2px(260)
        window.attributes = params
    }

    private fun initView() {
        setupRecyclerView()
        bindCloseButton()
    }

    /**
     * 设置游戏记录列表
     *
     * @param listData 游戏记录列表
     */
    fun setRecords(listData: List<GameRouletteRecord>) {
        // Only touches the adapter, never the binding, so it can be called before
        // onActivityCreated.
        recordAdapter.setNewData(listData)
    }

    /**
     * 绑定关闭按钮点击事件
     */
    private fun bindCloseButton() {
        binding.ivClose.setOnClickListener(
            RouletteRecordCloseListener(
                binding, dialog = this
            )
        )
    }

    /**
     * 关闭按钮点击监听器
     *
     * 用于处理关闭按钮的点击事件
     *
     * @param binding 视图绑定
     * @param dialog 对话框实例
     */
    private class RouletteRecordCloseListener(
        private val binding: GameRouletteRecordDialogBinding,
        private val dialog: GameRouletteRecordDialog
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            when (v) {
                // Acts only when the click comes from ivClose. Clicks from any other view are
                // ignored.
                binding.ivClose -> dialog.dismiss()
            }
        }
    }

    /**
     * 设置RecyclerView
     */
    private fun setupRecyclerView() {
        // LinearLayoutManager built from just a context lays the records out as a vertical list.
        binding.rvRecord.layoutManager = LinearLayoutManager(mContext)
        binding.rvRecord.adapter = recordAdapter
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // super runs first, and only then does initView use the binding.
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    override fun isCancelableDialog(): Boolean = true
}
