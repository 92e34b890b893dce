/*
 * Shows family members in two grouped sections. The row at adapter position 0 becomes the admin
 * group and every other row becomes the member group, and each group hosts a nested list. Both
 * nested lists are FamilyAccountAllocationItemAdapter instances created lazily and filled through
 * setAdminList and setUserList, apart from the string data bound to the rows. getAllocationSummary
 * joins the allocation strings that the two nested adapters collect.
 */
package com.jalnorex.main.adapter

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.utils.StringResources
import com.jalnorex.main.R
import com.jalnorex.main.bean.FamilyMemberBean

class FamilyAccountAllocationAdapter constructor(data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.family_rv_item_member_item, data) {
    /**
     * Each group keeps one child adapter for this adapter's lifetime, so values typed into it
     * survive when the outer row is rebound.
     */
    private val adminAdapter by lazy { FamilyAccountAllocationItemAdapter(null) }

    private val userAdapter by lazy { FamilyAccountAllocationItemAdapter(null) }
    @Suppress("SameParameterValue")
    private fun onAdminItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when(view.id) {  }
    }
    @Suppress("SameParameterValue")
    private fun onUserItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when(view.id) {  }
    }

    override fun convert(viewHolder: BaseViewHolder, s: String?) {
        val recyclerview: RecyclerView = viewHolder.getView(R.id.recyclerview)
        recyclerview.layoutManager = LinearLayoutManager(mContext)
        // Position 0 picks the admin section. On each bind the same child adapter is attached
        // again and its child-click listener is replaced.
        if (viewHolder.bindingAdapterPosition == 0) {// 管理
            viewHolder.setText(R.id.tv_title, StringResources.getString(R.string.live_admin))
            viewHolder.setBackgroundRes(R.id.ll_all, R.drawable.family_member_admin_bg)
            recyclerview.adapter = adminAdapter
            adminAdapter.setOnItemChildClickListener { adapter, view, position ->
                onAdminItemChildClick(adapter, view, position)
            }
        } else {
            viewHolder.setText(R.id.tv_title, StringResources.getString(R.string.mermber))
            viewHolder.setBackgroundRes(R.id.ll_all, R.drawable.family_member_user_bg)
            recyclerview.adapter = userAdapter
            userAdapter.setOnItemChildClickListener { adapter, view, position ->
                onUserItemChildClick(adapter, view, position)
            }
        }
    }

    /**
     * Admin entries come first and member entries follow, so "12,30|" plus "45,20|" gives
     * "12,30|45,20|".
     */
    fun getAllocationSummary(): String {
        return adminAdapter.getAllocationString() + userAdapter.getAllocationString()
    }

    fun setAdminList(adminLists: List<FamilyMemberBean>) {
        adminAdapter.setNewData(adminLists)
    }

    fun setUserList(userLists: List<FamilyMemberBean>) {
        userAdapter.setNewData(userLists)
    }
}
