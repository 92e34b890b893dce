/*
 * Binds one family member per row with name, prestige and avatar, plus an EditText for that
 * member's share. Typed values are stored in a map keyed by uid, so a recycled row shows its own
 * member's value when rebound, and getAllocationString turns the map into a string. Each typed
 * value is capped against the rate field of the hosting FamilyAccountAllocationActivity, and focus
 * changes also adjust that rate. convert casts mContext to that activity, so the adapter works
 * only inside it.
 */
package com.jalnorex.main.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.common.utils.StringResources
import com.jalnorex.main.R
import com.jalnorex.main.activity.family.FamilyAccountAllocationActivity
import com.jalnorex.main.bean.FamilyMemberBean

import kotlin.math.max
import kotlin.math.min

class FamilyAccountAllocationItemAdapter(data: List<FamilyMemberBean>?) :
    BaseQuickAdapter<FamilyMemberBean, BaseViewHolder>(R.layout.family_rv_item_accountallocation_group_item, data) {

    /**
     * Maps uid to the typed value. A member set to 0 keeps its entry and is left out only when the
     * string is built.
     */
    private var allocations = mutableMapOf<String, Int>()

    /**
     * Gaining focus adds the field's number to the activity's rate, capped at 100, and losing
     * focus subtracts it, floored at 0. With rate 40 and a field of 25, focus gives 65 and blur
     * gives 40 back. Text that toInt cannot parse throws, and the catch leaves rate unchanged.
     */
    private fun onAllocationFocusChanged(accountAllocationActivity: FamilyAccountAllocationActivity, editText: EditText, view: View, isFocused: Boolean) {
        try {
            if (isFocused) {
                accountAllocationActivity.rate = min(100, accountAllocationActivity.rate + editText.text.toString().toInt())
            } else {
                accountAllocationActivity.rate = max(0, accountAllocationActivity.rate - editText.text.toString().toInt())
            }
        } catch (e: Exception) {
        }
    }

    private fun putAllocation(uid: String, value: Int) {
        allocations[uid] = value
    }

    override fun convert(viewHolder: BaseViewHolder, item: FamilyMemberBean) {
        val accountAllocationActivity: FamilyAccountAllocationActivity = mContext as FamilyAccountAllocationActivity
        viewHolder.addOnClickListener(R.id.iv_head)
        viewHolder.setText(R.id.tv_name, item.user_nicename)
        viewHolder.setText(R.id.tv_describe, StringResources.getString(R.string.prestige) + ":" + item.prestige)
        val ivHead = viewHolder.getView<ImageView>(R.id.iv_head)
        ImageLoader.loadAvatar(mContext, item.avatar, ivHead)
        val editText = viewHolder.getView<EditText>(R.id.edit_account_allocation)
        // 移除旧的TextWatcher
        val oldTextWatcher = editText.tag
        if (oldTextWatcher is TextWatcher) editText.removeTextChangedListener(oldTextWatcher)
        // The old watcher must be removed first, because this setText would fire it and store the
        // value under the previous member's uid. A member with no entry shows an empty field.
        editText.setText(allocations[item.uid.toString()]?.toString() ?: "")
        editText.onFocusChangeListener = View.OnFocusChangeListener { view, isFocused ->
            onAllocationFocusChanged(
                accountAllocationActivity,
                editText,
                view, isFocused
            )
        }
        // TextWatcher
        val watcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Empty text leaves the stored value as it was, so clearing a field keeps its last
            // number in the map.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    putAllocation(item.uid.toString(), editText.text.toString().toInt())
                    // When rate is 0, a value above 100 is set back to 100 and the cursor moves to
                    // the end.
                    if (editText.text.toString().toInt() > 100 && accountAllocationActivity.rate == 0) {
                        editText.setText("100")
                        editText.setSelection(editText.text.toString().length)
                        putAllocation(item.uid.toString(), 100)
                        return
                    }
                    // Any other value above the activity's rate is cut down to rate. With rate 30
                    // and input 45, the field and the map both hold 30. This setText runs the
                    // watcher again, and "30" then passes both checks.
                    if (editText.text.toString().toInt() > accountAllocationActivity.rate) {
                        editText.setText(accountAllocationActivity.rate.toString())
                        editText.setSelection(editText.text.toString().length)
                        putAllocation(item.uid.toString(), accountAllocationActivity.rate)
                    }
                }
            }

            override fun afterTextChanged(editable: Editable) {
            }
        }
        editText.addTextChangedListener(watcher)
        editText.tag = watcher
    }

    /**
     * Builds a "uid,value|" pair for each nonzero entry in insertion order, so {"7":40, "9":0}
     * gives "7,40|". An empty map gives an empty string.
     */
    fun getAllocationString(): String {
        var allocationString = ""
        for (key in allocations.keys) {
            if (allocations[key] != 0) {
                allocationString += "$key,${allocations[key]}|"
            }
        }
        return allocationString
    }
}
