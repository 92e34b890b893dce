/*
 * Fragment showing one noble level: the user's avatar and name, the level's pendant and avatar
 * frame, its open or expiry status, and a 3-column grid of privileges. newInstance stores the
 * level and user info as serializable arguments, and initView reads them back before drawing
 * anything. updateNobleData lets a host swap the level later, which redraws only the header and
 * status, not the privilege grid.
 */
package com.jalnorex.main.views

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.jalnorex.common.base.BaseFragmentVB
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.common.utils.StringResources
import com.jalnorex.common.utils.ToastUtils
import com.jalnorex.live.dialog.NobleDialog
import com.jalnorex.main.R
import com.jalnorex.main.adapter.OpenNoblePrivilegeAdapter
import com.jalnorex.main.bean.CommonInfo
import com.jalnorex.main.bean.NobleLevelListBean
import com.jalnorex.main.databinding.FragmentOpenNobleItemBinding

class OpenNobleItemFragment : BaseFragmentVB<FragmentOpenNobleItemBinding>() {

    /**
     * Set from arguments in initView; may be replaced later through updateNobleData.
     */
    private var nobleData: NobleLevelListBean? = null
    private var commonInfo: CommonInfo? = null
    private val privilegeAdapter by lazy { OpenNoblePrivilegeAdapter() }

    companion object {
        /**
         * Build instances here so initView finds both arguments under the keys it reads.
         */
        fun newInstance(data: NobleLevelListBean, commonInfo: CommonInfo): OpenNobleItemFragment {
            val fragment = OpenNobleItemFragment()
            val args = Bundle()
            args.putSerializable("nobleData", data)
            args.putSerializable("commonInfo", commonInfo)
            fragment.arguments = args
            return fragment
        }
    }

    override fun loadData() {
    }

    override fun createViewBinding(): FragmentOpenNobleItemBinding {
        return FragmentOpenNobleItemBinding.inflate(layoutInflater)
    }

    override fun initView(view: View) {
        // Without arguments nothing is bound, and the layout stays in its default state.
        val args = arguments ?: return

        nobleData = args.getSerializable("nobleData") as NobleLevelListBean
        commonInfo = args.getSerializable("commonInfo") as CommonInfo

        if (nobleData == null) {
            return
        }

        // Both beans must be present before the recycler or header is set up, because the code
        // below dereferences them with !!.
        commonInfo ?: return

        setupRecycler()

        viewBinding.userAvatar.setAvatar(commonInfo!!.avatar)
        viewBinding.userName.text = commonInfo!!.userNicename
        refreshNobleInfo()
    }

    private fun setupRecycler() {
        // Three privileges per row.
        val layoutManager = GridLayoutManager(requireContext(), 3)

        viewBinding.nobleRecycler.apply {
            this.layoutManager = layoutManager
            adapter = privilegeAdapter
            setHasFixedSize(true)
            // Turned off so the grid scrolls with its parent instead of on its own.
            isNestedScrollingEnabled = false
        }

        privilegeAdapter.setOnItemClickListener { adapter, _, position ->
            val privilege = adapter.data[position] as NobleLevelListBean.Privilege
            // A privilege without a display icon shows a "not open" toast in place of the dialog.
            if (!TextUtils.isEmpty(privilege.showIcon)) {
                val dialog = NobleDialog()
                dialog.setNobleInfo(privilege.showIcon, privilege.name)
                dialog.show(childFragmentManager, "NobleDialog")
            } else {
                ToastUtils.showToastFromRes(R.string.function_not_open)
            }
        }

        // The grid is filled once from the level passed at creation; updateNobleData does not
        // refresh it.
        privilegeAdapter.setNewData(nobleData!!.privilegeList)
    }

    private fun refreshNobleInfo() {
        // A null level from updateNobleData returns here and leaves the previous header on screen.
        if (nobleData == null) return
        val context = requireContext()
        ImageLoader.loadUrl(
            context,
            nobleData!!.nobleAvatarPendant,
            viewBinding.nobleGradeIcon
        )
        // Frame key is built from the level number, for example nobleLevel 5 gives
        // "noble_level:5".
        viewBinding.userAvatar.updateFrame("noble_level:${nobleData!!.nobleLevel}")
        if (nobleData!!.nobleOpenStatus == true) {
            // An open level with an empty expiry time leaves the status text unchanged.
            if (!nobleData!!.nobleExpireTime.isNullOrEmpty()) {
                viewBinding.openStatus.text = StringResources.getFormattedString(
                    R.string.noble_due_date,
                    nobleData!!.nobleExpireTime
                )
            }
        } else {
            // Shown whenever nobleOpenStatus is false or null.
            viewBinding.openStatus.text = StringResources.getString(R.string.noble_not_opened)
        }
    }

    fun updateNobleData(newData: NobleLevelListBean?) {
        nobleData = newData
        refreshNobleInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the avatar view's resources when the fragment is destroyed.
        viewBinding.userAvatar.clear()
    }
}
