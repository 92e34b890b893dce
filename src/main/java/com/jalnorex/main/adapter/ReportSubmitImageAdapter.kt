/*
 * Holds the picked report images as rows, which may end with an add slot. setImageFiles appends
 * newly picked files. The delete button removes an image, appends an add slot if none is last, and
 * asks ReportSubmitActivity to refresh its submit button. getImageCount and getImageFiles read the
 * image rows back.
 */
package com.jalnorex.main.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.CommonAppConfig
import com.jalnorex.main.R
import com.jalnorex.main.activity.ReportSubmitActivity
import java.io.File

// slot index 1 holds a picked image, slot index 2 is the "add more" button
class ReportSubmitImageAdapter(data: MutableList<FileSlot>?) : BaseQuickAdapter<FileSlot, BaseViewHolder>(R.layout.item_report_submit_image_rv_item, data) {

    override fun convert(helper: BaseViewHolder, item: FileSlot?) {
        item?.let {
            when (item.slotIndex) {
                1 -> {
                    // Memory and disk caching are skipped, so each bind decodes the file directly.
                    Glide.with(mContext)
                        .load(item?.file)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(helper.getView<ImageView>(R.id.iv_image))
                    helper.setGone(R.id.iv_image, true)
                    helper.setGone(R.id.iv_add, false)
                    helper.setGone(R.id.iv_delete, true)
                }
                2 -> {
                    helper.setGone(R.id.iv_image, false)
                    helper.setGone(R.id.iv_add, true)
                    helper.setGone(R.id.iv_delete, false)
                }
            }

            // The position is read when delete is tapped. A path containing "Screenshot" also
            // triggers deleteScreenshot(). If the last row is already the add slot, the image row
            // is simply removed; otherwise an add slot is appended after the removal.
            helper.getView<ImageView>(R.id.iv_delete).setOnClickListener {
                val isScreenshot = data[helper.bindingAdapterPosition].file?.absolutePath?.contains("Screenshot") ?: false
                if (isScreenshot) {
                    CommonAppConfig.getInstance().deleteScreenshot()
                }
                if (data.last().slotIndex == 2) {
                    remove(helper.bindingAdapterPosition)
                } else {
                    remove(helper.bindingAdapterPosition)
                    addData(FileSlot().apply {
                        slotIndex = 2
                    })
                }
                if (mContext is ReportSubmitActivity) {
                    (mContext as ReportSubmitActivity).refreshSubmitButton()
                }
            }
            helper.addOnClickListener(R.id.iv_add, R.id.rl_all)
        }
    }

    /**
     * 传文件
     */
    fun setImageFiles(imageFileList: List<File>) {
        // Acts only when the last row is the add slot; data must not be empty, or last() throws.
        // For example, with one image plus the add slot and one new file, the add slot is removed
        // (1 row) and the file appended (2 rows). Since 2 < 3, the add slot returns (3 rows).
        if (data.last().slotIndex == 2) {
            remove(data.size - 1)
            imageFileList.forEach {
                FileSlot().run {
                    slotIndex = 1
                    file = it
                    addData(this)
                }
            }
            if (data.size < 3) {
                FileSlot().run {
                    slotIndex = 2
                    addData(this)
                }
            }
        }
    }

    /**
     * Counts every row except the add slot.
     */
    fun getImageCount(): Int {
        return data.count {
            it.slotIndex != 2
        }
    }

    /**
     * Image rows with a null file are dropped.
     */
    fun getImageFiles(): List<File> {
        return data.filter { it.slotIndex != 2 }.mapNotNull { it.file }
    }
}
