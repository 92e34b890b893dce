/*
 * Renders a list of section keys: "1" builds the admin section and any other string builds the
 * member section, each holding a nested list. The two nested adapters are created once and shared,
 * so setAdminData, setUserData and addUserData update them directly. mode is copied into the
 * nested adapters' settingVisible on every outer bind. Their taps open a user home page or go to
 * clickListener.
 */
package com.jalnorex.main.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.utils.RouteNavigator
import com.jalnorex.common.utils.StringResources
import com.jalnorex.main.R
import com.jalnorex.main.bean.FamilyMemberBean

class FamilyMemberAdapter(data: MutableList<String>?): BaseQuickAdapter<String,BaseViewHolder>(R.layout.family_rv_item_member_item,data){

    /**
     * Because of lazy, the setters below can run before any section row is bound; the instance
     * created then is the one later attached.
     */
    private val adminAdapter by lazy {
        FamilyMemberItemAdapter(null)
    }
    private val userAdapter by lazy {
        FamilyMemberItemAdapter(null)
    }

    // 0可设置,1可设置用户 ，2均不可设置
    var mode = 2;
    var clickListener:OnSettingClickListener? = null
    override fun convert(helper: BaseViewHolder, s: String?) {
        var recyclerView = helper.getView<RecyclerView>(R.id.recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        // The key is read from data at the holder's binding position rather than from s.
        helper.setText(R.id.tv_title,StringResources.getString(if (data.get(helper.bindingAdapterPosition) == "1") R.string.live_admin else R.string.mermber))
        helper.setBackgroundRes(R.id.ll_all,if (data.get(helper.bindingAdapterPosition) == "1") R.drawable.family_member_admin_bg else R.drawable.family_member_user_bg)
        recyclerView.adapter = if (data.get(helper.bindingAdapterPosition) == "1") adminAdapter else userAdapter
        // Values outside 0 to 2 leave the previous settingVisible flags untouched.
        when(mode){
            0->{
                adminAdapter.settingVisible = true
                userAdapter.settingVisible = true
            }
            1->{
                adminAdapter.settingVisible = false
                userAdapter.settingVisible = true
            }
            2->{
                adminAdapter.settingVisible = false
                userAdapter.settingVisible = false
            }
        }
        // Listeners are reassigned on every bind, and position indexes the nested adapter's own
        // data. The avatar opens that member's home page, and the setting icon hands the bean to
        // clickListener, which may be null.
        adminAdapter.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
            when(view.id){
                R.id.iv_head-> {
                    RouteNavigator.openUserHome(mContext,adminAdapter.data[position].uid)
                }
                R.id.iv_setting -> {
                    clickListener?.onSettingClick(adminAdapter.data[position])
                }
            }
        }
        userAdapter.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
            when(view.id){
                R.id.iv_head-> {
                    RouteNavigator.openUserHome(mContext,userAdapter.data[position].uid)
                }
                R.id.iv_setting -> {
                    clickListener?.onSettingClick(userAdapter.data[position])
                }
            }
        }

    }

    fun setAdminData(adminLists: MutableList<FamilyMemberBean>){
        adminAdapter.setNewData(adminLists)
    }
    fun setUserData(userLists: MutableList<FamilyMemberBean>){
        userAdapter.setNewData(userLists)
    }
    /**
     * A null list is ignored; otherwise the items are appended to the member section.
     */
    fun addUserData(list: MutableList<FamilyMemberBean>?){
        list?.let { userAdapter.addData(it) }
    }

    interface OnSettingClickListener{
        fun onSettingClick(bean: FamilyMemberBean)
    }
}
