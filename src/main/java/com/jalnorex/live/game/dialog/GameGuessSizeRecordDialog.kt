/*
 * Shows a list of guess-size game records in a full-width dialog at the bottom of the screen,
 * closed with its ivClose icon. The adapter exists from the moment the dialog is constructed, so
 * setRecords can hand it data before or after the view is built. When onActivityCreated runs, it
 * attaches that adapter to rvRecord with a linear layout and binds the close listener.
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
import com.jalnorex.live.adapter.game.GameGuessSizeRecordAdapter
import com.jalnorex.live.bean.game.GameGuessSizeRecord
import com.jalnorex.live.databinding.GameGuessSizeRecordDialogBinding

class GameGuessSizeRecordDialog : AbsDialogFragmentVB<GameGuessSizeRecordDialogBinding>() {


    /**
     * Created along with the dialog and kept for its whole lifetime. Records passed in through
     * setRecords appear once setupRecyclerView attaches this adapter.
     */
    private val recordAdapter = GameGuessSizeRecordAdapter()

    override fun getThemeResId(): Int = R.style.dialog2

    override fun createBinding(): GameGuessSizeRecordDialogBinding {
        return GameGuessSizeRecordDialogBinding.inflate(layoutInflater)
    }

    /**
     * Uses full width and a height that wraps the list. BOTTOM gravity makes y an upward offset of
     * 200 from the bottom edge, as passed to DensityUtils.dp2px.
     */
    override fun configureWindow(window: Window) {
        val params = window.attributes
        params.width = MATCH_PARENT
        params.height = WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        params.y = DensityUtils.dp2px(200)
        window.attributes = params
    }

    private fun initView() {
        setupRecyclerView()
        bindCloseButton()
    }

    fun setRecords(listData: List<GameGuessSizeRecord>) {
        recordAdapter.setNewData(listData)
    }

    private fun bindCloseButton() {
        binding.ivClose.setOnClickListener(
            RecordCloseListener(
                binding, dialog = this
            )
        )
    }

    private class RecordCloseListener(
        private val binding: GameGuessSizeRecordDialogBinding,
        private val dialog: GameGuessSizeRecordDialog
    ) : View.OnClickListener {
        /**
         * Dismisses only when the clicked view is ivClose. Clicks on any other view that shares
         * this listener are ignored.
         */
        override fun onClick(v: View) {
            when (v) {
                binding.ivClose -> dialog.dismiss()
            }
        }
    }

    private fun setupRecyclerView() {
        binding.rvRecord.layoutManager = LinearLayoutManager(mContext)
        binding.rvRecord.adapter = recordAdapter
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after super so that the binding is ready when the RecyclerView and the close
        // listener are set up.
        initView()
    }

    override fun isCancelableDialog(): Boolean = true
}
