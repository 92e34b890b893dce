/*
 * Binds numbered, editable turntable entries and writes every edit straight back into the
 * adapter's String list. Each EditText keeps its current watcher in its tag, so a rebind can
 * detach the old watcher before changing the text.
 */
package com.jalnorex.live.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.live.R

class LiveTurntableItemAdapte : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_truntable_add_item) {

    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.addOnClickListener(R.id.iv_delete)
        val et = helper.getView<EditText>(R.id.et_item)
        helper.setText(R.id.tv_number, (helper.adapterPosition + 1).toString())
        // The delete icon shows only on the last row; other rows make it INVISIBLE.
        helper.setVisible(R.id.iv_delete, helper.adapterPosition == this.getData().size - 1)
        // The old watcher is removed first so that setText below does not write this row's text
        // into the position the reused view held before.
        if (et.tag is TextWatcher) {
            val oldWacher =  et.tag as TextWatcher
            et.removeTextChangedListener(oldWacher)
        }
        // An entry containing a full-width space shows as an empty field.
        if (item?.contains("　") == true) {
            et.setText("")
        } else {
            et.setText(item)
        }
        val watcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {}
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                getData()[helper.adapterPosition] = et.text.toString()
            }
        }
        et.addTextChangedListener(watcher)
        et.tag =  watcher //保存当前Watcher
    }
}
