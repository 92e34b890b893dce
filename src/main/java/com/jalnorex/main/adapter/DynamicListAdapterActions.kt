package com.jalnorex.main.adapter

import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.CommonAppContext
import com.jalnorex.common.custom.ActiveVoiceLayout
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.common.utils.FileDownloader
import com.jalnorex.common.utils.RouteNavigator
import com.jalnorex.common.utils.ToastUtils
import com.jalnorex.main.api.MainApi
import com.jalnorex.main.bean.DynamicListAdapterEntity
import java.io.File

/*
 * The small actions DynamicListAdapter hands out for each post row.
 */

/**
 * Toggles the like of a post. The server answers the new islike / likes; the viewer is added to
 * or taken off the row's liker avatars and the row's like part is redrawn.
 */
class ClickLikeAction(
    private val item: DynamicListAdapterEntity,
    private val adapter: DynamicListAdapter,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        MainApi.addActiveLike(item.id, object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                if (code != 0 || info.isNullOrEmpty()) {
                    msg?.let { ToastUtils.showToast(it) }
                    return
                }
                val obj = JSON.parseObject(info[0]) ?: return
                item.islike = obj.getString("islike")
                item.likes = obj.getString("likes")
                val uid = CommonAppConfig.getInstance().userId
                val users = item.likes_list?.user_list?.filter { it.uid != uid }?.toMutableList() ?: mutableListOf()
                if (item.islike != "0") {
                    val me = DynamicListAdapterEntity.LikesList.LikesListUser()
                    me.uid = uid
                    me.avatar = CommonAppConfig.getInstance().user?.avatar
                    users.add(0, me)
                }
                if (item.likes_list == null) item.likes_list = DynamicListAdapterEntity.LikesList()
                item.likes_list?.user_list = users
                adapter.notifyItemChanged(position, item)
            }
        })
    }
}

/**
 * Opens the home page of the post's author.
 */
class UserInfoClickAction(
    private val adapter: DynamicListAdapter,
    private val entity: DynamicListAdapterEntity
) : () -> Unit {
    override fun invoke() {
        RouteNavigator.openUserHome(CommonAppContext.sInstance, entity.uid)
    }
}

/**
 * Keeps the text typed under a post in the post, which the send button reads back.
 */
class CommentTextWatcher(private val entity: DynamicListAdapterEntity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        entity.commentContent = s?.toString()
    }
}

/**
 * Answer to sending a comment under a post: on success the comment (as typed, by the viewer) is
 * appended to the row at position, and the input is cleared.
 */
class SendCommentCallback(
    private val textContent: EditText?,
    private val item: DynamicListAdapterEntity,
    private val adapter: DynamicListAdapter,
    private val content: String,
    private val position: Int
) : HttpCallback() {
    override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
        if (code != 0) {
            msg?.let { ToastUtils.showToast(it) }
            return
        }
        val comment = DynamicListAdapterEntity.Comments.CommentListBean()
        comment.content = content
        comment.uid = CommonAppConfig.getInstance().userId
        val user = DynamicListAdapterEntity.Comments.CommentListBean.CommentListBeanUserinfo()
        user.id = CommonAppConfig.getInstance().userId?.toIntOrNull()
        user.avatar = CommonAppConfig.getInstance().user?.avatar
        user.user_nicename = CommonAppConfig.getInstance().user?.userNiceName
        comment.userinfo = user
        item.commentContent = ""
        textContent?.setText("")
        textContent?.clearFocus()
        adapter.addCommentToItem(position, comment)
    }
}

/**
 * Spacing between the liker avatars of a post.
 */
class LikeListItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = DensityUtils.dp2px(4)
    }
}

/**
 * Plays a post's voice once its file is downloaded.
 */
class VoiceDownloadCallback(private val voiceLayout: ActiveVoiceLayout) : FileDownloader.DownloadCallback() {
    override fun onSuccess(file: File?) {
        if (file == null) return
        voiceLayout.setVoiceFile(file)
        voiceLayout.startPlay()
    }
}
