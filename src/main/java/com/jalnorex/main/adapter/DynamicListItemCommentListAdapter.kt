/*
 * Lists the comments under one dynamic post, showing each as a nickname followed by a colon and
 * the comment content built into emoji text. The constructor keeps the parent post entity. A tap
 * on any comment row opens ActiveDetailDialog for that parent post, not for the tapped comment.
 * The same row also reports long clicks to the adapter's item-child long-click listener.
 */
package com.jalnorex.main.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.main.R
import com.jalnorex.main.activity.ActiveDetailDialog
import com.jalnorex.main.bean.DynamicListAdapterEntity
import com.jalnorex.video.media.TextSpans

class DynamicListItemCommentListAdapter(
    data: MutableList<DynamicListAdapterEntity.Comments.CommentListBean>?,
    externalPosition: Int?,
    private val entity: DynamicListAdapterEntity?
) :
    BaseQuickAdapter<DynamicListAdapterEntity.Comments.CommentListBean, BaseViewHolder>(R.layout.item_dynamiclist_comment_item, data) {

    /**
     * Opens the detail dialog with the given adapter's context and the post entity that adapter
     * holds, so the caller passes this adapter.
     */
    private fun openDetailDialog(mAdapter: DynamicListItemCommentListAdapter, view: View) {
        ActiveDetailDialog.startDetail(mAdapter.mContext, mAdapter.getEntity())
    }

    override fun convert(viewHolder: BaseViewHolder, entity: DynamicListAdapterEntity.Comments.CommentListBean?) {
        if (entity == null) return
        viewHolder.addOnLongClickListener(R.id.ll_all_comment)
        // A missing userinfo or nickname renders as an empty name before the colon.
        viewHolder.setText(R.id.tv_name, (entity.userinfo?.user_nicename ?: "").toString() + ":")
        val content = entity.content

        val contentTv = viewHolder.getView<TextView>(R.id.tv_content)
        // The content goes through TextSpans.buildEmojiText before display instead of being set as
        // plain text.
        contentTv.text = TextSpans.buildEmojiText(content)

        viewHolder.bindingAdapterPosition

        // Every comment row opens the same dialog, because the entity it passes comes from the
        // adapter and not from the row.
        viewHolder.getView<LinearLayout>(R.id.ll_all_comment).setOnClickListener {
            openDetailDialog(this, it)
        }
    }

    public fun getEntity(): DynamicListAdapterEntity? {
        return entity
    }

}
