/*
 * Binds a feed of posts into RecyclerView rows of five view types: head, image carousel, voice,
 * video and text. Each type-specific binder delegates to bindCommonItem for the author header, the
 * like strip, the comment list and the comment box. Voice playback runs through state shared by
 * every row: one playingVoiceLayout, plus an AudioPlayer2 and a FileDownloader that are each
 * created lazily. Voice files are cached under the music directory, named by the MD5 of their URL.
 * addCommentToItem passes the entity as a payload to notifyItemChanged, so convertPayloads
 * refreshes only the likes and comments. release stops playback and cancels requests, and nothing
 * in the class calls it.
 */
package com.jalnorex.main.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.custom.ActiveVoiceLayout
import com.jalnorex.common.dialog.AbsDialogFragment
import com.jalnorex.common.dialog.ImagePreviewDialog
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.common.utils.AudioPlayer2
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.common.utils.FileDownloader
import com.jalnorex.common.utils.Md5Util
import com.jalnorex.common.utils.SensitiveWordFilter
import com.jalnorex.common.utils.SpannableFoldTextView
import com.jalnorex.common.utils.StringResources
import com.jalnorex.common.utils.ToastUtils
import com.jalnorex.common.utils.UiUtils
import com.jalnorex.common.views.FrameAvatar
import com.jalnorex.main.R
import com.jalnorex.main.api.MainApi
import com.jalnorex.main.bean.DynamicListAdapterEntity
import com.jalnorex.main.dialog.VideoPlayDialogFragment
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.Indicator
import java.io.File
import java.nio.charset.Charset
import java.security.MessageDigest
import kotlin.math.min

/**
 * The data list may be null. Each entity's item type chooses one of the layouts registered in
 * init.
 */
class DynamicListAdapter(data: List<DynamicListAdapterEntity>?) :
    BaseMultiItemQuickAdapter<DynamicListAdapterEntity, BaseViewHolder>(data) {

    /**
     * Holds the one voice row whose playback is active. The shared listener swaps it so that at
     * most one row is in the playing state.
     */
    private var playingVoiceLayout: ActiveVoiceLayout? = null
    /**
     * Created on the first download and then reused for every row. Its requests carry the tag
     * "downloadMusic".
     */
    private var downloader: FileDownloader? = null
    /**
     * Created lazily by playVoiceFile and shared by all voice rows. release() frees it and sets it
     * back to null, so the next play builds a new one.
     */
    private var audioPlayer: AudioPlayer2? = null
    /**
     * Only read inside bindCommonItem. Rows that are already bound keep their old delete and hi
     * state until they are bound again.
     */
    private var manageMode: Boolean = false
    private val unlimitedTitle = true  // 标题是否有行数限制, false 展开全文, true 收起全文
    /**
     * One listener instance, built once in init and handed to every voice row on each bind.
     */
    private var voiceActionListener: ActiveVoiceLayout.ActionListener? = null

    /**
     * The layouts must be registered before the first bind. A type with no registration has no
     * layout to inflate.
     */
    init {
        addItemType(DynamicListAdapterEntity.HEAD, R.layout.item_main_dynamic_list_head)
        addItemType(DynamicListAdapterEntity.IMAGE, R.layout.item_dynamic_new_type_image)
        addItemType(DynamicListAdapterEntity.VOICE, R.layout.item_dynamic_new_type_voice)
        addItemType(DynamicListAdapterEntity.VIDEO, R.layout.item_dynamic_new_type_video)
        addItemType(DynamicListAdapterEntity.TEXT, R.layout.item_dynamic_new_type_text)
        setVoiceActionListener()
    }

    /**
     * The shared voice callbacks flow like this: load first fetches or finds the file, then play
     * starts it and records the row, and stop clears the record and the player.
     */
    private fun setVoiceActionListener() {
        voiceActionListener = object : ActiveVoiceLayout.ActionListener {
            override fun onLoadVoice(voiceLayout: ActiveVoiceLayout, voiceUrl: String) {
                // Stops whatever row is playing before the new one loads. This covers a second tap
                // that arrives while an earlier clip is still running.
                if (playingVoiceLayout != null) {
                    playingVoiceLayout!!.stopPlay()
                }
                playingVoiceLayout = null
                val audioDir = File(CommonAppConfig.musicDir)
                if (!audioDir.exists()) {
                    audioDir.mkdirs()
                }
                // The cache name is the MD5 of the URL, so the same URL always maps to the same
                // file. A second tap plays from disk with no new download.
                val fileName = Md5Util.md5(voiceUrl)
                val audioFile = File(audioDir, fileName)
                if (audioFile.exists()) {
                    voiceLayout.setVoiceFile(audioFile)
                    voiceLayout.startPlay()
                } else {
                    if (downloader == null) {
                        downloader = FileDownloader()
                    }
                    // When the file is not cached yet, it is fetched into the same directory and
                    // name. Playback after the download is left to VoiceDownloadCallback.
                    downloader?.download(
                        "downloadMusic",
                        audioDir,
                        fileName,
                        voiceUrl,
                        VoiceDownloadCallback(voiceLayout)
                    )
                }
            }

            override fun onPlayVoice(voiceLayout: ActiveVoiceLayout, file: File) {
                // The previous row is stopped only when it is a different layout. Replaying the
                // same row does not stop itself before it starts.
                if (playingVoiceLayout != null && playingVoiceLayout !== voiceLayout) {
                    playingVoiceLayout!!.stopPlay()
                }
                playingVoiceLayout = voiceLayout
                playVoiceFile(file)
            }

            // Clears the record before stopping the player, so the playback listener's
            // stopActiveVoice finds no row left to stop.
            override fun onStopVoice() {
                playingVoiceLayout = null
                stopAudioPlayer()
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun bindVideoItem(helper: BaseViewHolder, item: DynamicListAdapterEntity?) {
        bindCommonItem(helper, item)
        if (item == null) return;
        val videoLayout = helper.getView<CardView>(R.id.frameLayout_video)

        // Worked example: a 1080x1920 video has ratio 0.5625. On a 1080 px wide screen that gives
        // 1080/0.5625 = 1920 px. With density 3, dp2px(500) is 1500, so min keeps 1500. Missing or
        // "0" sizes fall back to the 500dp cap.
        var videoHeight = DensityUtils.dp2px(500)
        if (item.width != null && item.height != null && item.width != "0" && item.height != "0") {
            val ratio = item.width!!.toDouble() / item.height!!.toDouble()
            val screenWidth = DensityUtils.getScreenWidth(mContext)
            if (screenWidth != 0) {
                videoHeight = min(videoHeight, (screenWidth / ratio).toInt())
            }
        }

        if (videoLayout != null) {
            videoLayout.layoutParams.height = videoHeight
            // Records the pixel height that was actually applied on the entity, as a string.
            item.fixVideoHeight = videoHeight.toString()
            videoLayout.setOnClickListener { v ->
                openVideoPlayer(item, v)
            }
        }
        val thumbImg = helper.getView<RoundedImageView>(R.id.video_cover)
        // Asks Glide for the frame at 1,000,000 microseconds (one second). OPTION_CLOSEST takes
        // the frame nearest that time rather than the nearest sync frame.
        val options = RequestOptions.frameOf(
            1000000
        )
        options.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        // Returns the bitmap unchanged. As a transformation it still adds a fixed string, the
        // package name plus "RotateTransform", to the disk cache key of these loads.
        options.transform(object : BitmapTransformation() {
            protected override fun transform(
                pool: BitmapPool,
                toTransform: Bitmap,
                outWidth: Int,
                outHeight: Int
            ): Bitmap {
                return toTransform
            }

            override fun updateDiskCacheKey(messageDigest: MessageDigest) {
                try {
                    messageDigest.update((mContext.packageName + "RotateTransform").toByteArray(Charset.forName("utf-8")))
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        })
        if (thumbImg != null) {
            thumbImg.visibility = View.VISIBLE
            // With no thumbnail URL, the video URL itself is loaded. Glide then decodes the
            // one-second frame through the frame options above.
            if (item.video_thumb.isNullOrEmpty()) {
                Glide.with(mContext).asDrawable().placeholder(R.mipmap.default_place_img)
                    .load(item.href).apply(options).into(thumbImg)
            } else {
                Glide.with(mContext).asDrawable().placeholder(R.mipmap.default_place_img)
                    .load(item.video_thumb).apply(options).into(thumbImg)
            }
        }
    }

    private fun openVideoPlayer(entity: DynamicListAdapterEntity, videoLayout: View) {
        val dialog: AbsDialogFragment = VideoPlayDialogFragment.newInstance(entity.href, entity.video_thumb)
        // The cast requires mContext to be an AppCompatActivity; any other context throws
        // ClassCastException here.
        dialog.show((mContext as AppCompatActivity).supportFragmentManager, "MainNearBySquareViewHolder")
    }

    /**
     * The listener is set on every bind because voice layouts are recycled across items.
     */
    private fun bindVoiceItem(helper: BaseViewHolder, item: DynamicListAdapterEntity?) {
        val voiceLayout = helper.getView<ActiveVoiceLayout>(R.id.voice_layout)
        voiceLayout.setActionListener(voiceActionListener)
        if (item != null) {
            if (item.length != null) {
                // length must be a whole-number string, because toInt throws on anything else.
                voiceLayout.setSecondsMax(
                    item.length!!.toInt()
                )
            }

        }
        // Runs even for a null item, which passes a null URL to the layout.
        voiceLayout.setVoiceUrl(item?.voice)
        bindCommonItem(helper, item)
    }

    private fun playVoiceFile(file: File?) {
        // A null file is ignored. The player and its listener are built once, so later plays reuse
        // them.
        if (file == null) return;
        if (audioPlayer == null) {
            audioPlayer = AudioPlayer2(mContext)
            // Whatever event the player reports here resets the playing row's UI through
            // stopActiveVoice.
            audioPlayer!!.setPlaybackListener {
                stopActiveVoice()
            }
        }
        audioPlayer!!.play(file.absolutePath)
    }

    private fun stopActiveVoice() {
        playingVoiceLayout?.stopPlay()
    }

    /**
     * 发送评论
     */
    private fun sendComment(position: Int, view: View, textContent: EditText?) {
        // The tag is the entity that bindCommonItem put on the send icon. The text is read from
        // its commentContent, not from the EditText.
        var item = view.tag as DynamicListAdapterEntity
        val content =
            item.commentContent.orEmpty().trim { it <= ' ' }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToastFromRes(R.string.content_empty)
            return
        }
        val filterContent =
            SensitiveWordFilter.getInstance().filter(content)
        val touid = item.uid.toString()
        MainApi.setActiveComment(
            item.id.toString(),
            touid,
            "0",
            "0",
            filterContent,
            SendCommentCallback(textContent,item,this,content,position)
        )
    }

    private fun stopAudioPlayer() {
        audioPlayer?.stop()
    }

    /**
     * Dispatches on the view type. A type not listed here binds nothing.
     */
    override fun convert(helper: BaseViewHolder, item: DynamicListAdapterEntity?) {
        when (helper.itemViewType) {
            DynamicListAdapterEntity.HEAD -> bindHeaderItem(helper, item)
            DynamicListAdapterEntity.IMAGE -> bindBannerItem(helper, item)
            DynamicListAdapterEntity.VIDEO -> bindVideoItem(helper, item)
            DynamicListAdapterEntity.VOICE -> bindVoiceItem(helper, item)
            DynamicListAdapterEntity.TEXT -> bindTextItem(helper, item)
        }
    }

    override fun convertPayloads(
        helper: BaseViewHolder,
        item: DynamicListAdapterEntity?,
        payloads: List<Any>
    ) {
        if (item == null) return
        if (payloads.isNotEmpty()) {
            // Only the first payload is used, and it must be a DynamicListAdapterEntity; any other
            // type throws on the cast.
            val entity = payloads[0] as DynamicListAdapterEntity
            val word: SpannableString = SpannableString(
                StringResources.getString(R.string.activity_etc) + entity.likes + StringResources.getString(
                    R.string.second_praise
                )
            )
            // The colour span starts right after the activity_etc prefix and ends one character
            // past the like count. For likes "12" after a 2-character prefix, it covers indices 2
            // to 5.
            word.setSpan(
                ForegroundColorSpan(Color.parseColor("#A881FC")),
                StringResources.getString(R.string.activity_etc).length,
                (StringResources.getString(R.string.activity_etc) + entity.likes).length + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // A count of exactly "0" clears the text instead of showing the phrase.
            helper.setText(R.id.tv_click_live_num, if (entity.likes == "0") "" else word)
            helper.setImageResource(
                R.id.iv_like,
                if (entity.islike == "0") R.mipmap.icon_active_like_0 else R.mipmap.icon_active_like_6
            )

            // These casts expect the adapters that bindCommonItem already installed on the row's
            // lists; a row bound without its like list (nobody liked it yet) is bound whole.
            val clickLikeView: RecyclerView = helper.getView(R.id.rv_click_like)
            val clickLikeAdapter: DynamicListItemLikeListAdapter =
                clickLikeView.getAdapter() as? DynamicListItemLikeListAdapter ?: return convert(helper, entity)
            val user_list: List<DynamicListAdapterEntity.LikesList.LikesListUser>? =
                entity.likes_list?.user_list
            // The like list is replaced only when the payload carries a user_list. Otherwise the
            // old avatars stay.
            if (user_list != null) clickLikeAdapter.setNewData(user_list)

            val recyclerview: RecyclerView = helper.getView(R.id.rv_comment)
            val commentAdapter: DynamicListItemCommentListAdapter =
                recyclerview.getAdapter() as? DynamicListItemCommentListAdapter ?: return convert(helper, entity)

            val commentslist: List<DynamicListAdapterEntity.Comments.CommentListBean>? =
                entity.comments?.commentlist
            // Replaces the comment rows with the payload's list, which may be null.
            commentAdapter.setNewData(commentslist)
            helper.setText(
                R.id.tv_comment_num,
                StringResources.getFormattedString(
                    R.string.comments_in_total,
                    entity.comments?.comments.toString()
                ).toString()
            )

            // Hides the total only when it is exactly "0", to match the full bind.
            if (entity.comments?.comments.toString() != "0") {
                helper.setVisible(R.id.tv_comment_num, true)
            } else {
                helper.setVisible(R.id.tv_comment_num, false)
            }
            when (helper.itemViewType) {
                DynamicListAdapterEntity.HEAD -> {

                }
                DynamicListAdapterEntity.IMAGE -> {

                }
                DynamicListAdapterEntity.VIDEO -> {

                }
                DynamicListAdapterEntity.VOICE -> {

                }
                DynamicListAdapterEntity.TEXT -> {

                }
            }
        }
    }

    /**
     * Uses the same height rule as bindVideoItem: the screen width divided by the aspect ratio,
     * capped at 500dp.
     */
    private fun bindBannerItem(helper: BaseViewHolder, item: DynamicListAdapterEntity?) {
        if (item == null) return;
        var imageHeight = DensityUtils.dp2px(500)
        if (item.width != null && item.height != null && item.width != "0" && item.height != "0") {
            val ratio = item.width!!.toDouble() / item.height!!.toDouble()
            val screenWidth = DensityUtils.getScreenWidth(mContext)
            if (screenWidth != 0) {
                imageHeight = min(imageHeight, (screenWidth / ratio).toInt())
            }
        }

        val banner = helper.getView<Banner<String, BannerImageAdapter<String>>>(R.id.banner)
        val indicator = helper.getView<com.youth.banner.indicator.CircleIndicator>(R.id.circleindicator)
        banner.layoutParams.height = imageHeight
        // Each bind builds a new banner adapter over the entity's thumbs, so recycled rows never
        // show another post's images.
        banner.setAdapter(object : BannerImageAdapter<String>(item.thumbs) {
            override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
                ImageLoader.loadPlaceImage(mContext, data, holder.imageView)
            }
        })
        banner.setOnBannerListener { data, position ->
            openImagePreview(item, data, position)
        }
        banner.setIndicator(indicator, false)
        // Auto-loop is off. The offscreen limit equals the image count, so every page stays
        // created while the user swipes.
        banner.isAutoLoop(false)
        if (!item.thumbs.isNullOrEmpty()) {
            banner.viewPager2.setOffscreenPageLimit(item.thumbs!!.size);
        }
        bindCommonItem(helper, item)
    }

    private fun openImagePreview(item: DynamicListAdapterEntity, data: Any?, position: Int) {
        val preview = ImagePreviewDialog()
        // thumbs must be non-null here; the banner only reports clicks for entries in that same
        // list. Each page loads the thumbs entry at its index.
        preview.configure(
            item.thumbs!!.size,
            position,
            false,
            object : ImagePreviewDialog.PreviewListener {
                override fun loadImage(imageView: ImageView, pos: Int) {
                    ImageLoader.loadPlaceImage(
                        mContext,
                        item.thumbs!![pos],
                        imageView
                    )
                }

                // Deletion is not offered from the feed preview, since the delete flag passed
                // above is false.
                override fun onDeleteClick(pos: Int) {
                }
            })
        preview.show((mContext as AppCompatActivity).supportFragmentManager, "ImagePreviewDialog")
    }

    private fun bindTextItem(helper: BaseViewHolder, item: DynamicListAdapterEntity?) {
        bindCommonItem(helper, item)
    }

    private fun bindHeaderItem(helper: BaseViewHolder, item: DynamicListAdapterEntity?) {
        bindCommonItem(helper, item)
    }

    /**
     * Binds the parts shared by every row type. The child click ids go to the adapter's item-child
     * click listener.
     */
    private fun bindCommonItem(helper: BaseViewHolder, it: DynamicListAdapterEntity?) {

        helper.addOnClickListener(
            R.id.iv_comment,
            R.id.iv_hai,
            R.id.iv_report,
            R.id.fa_head,
            R.id.iv_delete
        )

        val headIcon = helper.getView<FrameAvatar>(R.id.fa_head)
        val nickName = helper.getView<TextView>(R.id.tv_name)
        val location = helper.getView<TextView>(R.id.tv_time)
        val hiImg = helper.getView<ImageView>(R.id.iv_hai)
        val deleteIcon = helper.getView<ImageView>(R.id.iv_delete)
        // The report button is visible only on posts whose uid differs from the current user's id.
        // This is also set for a null item, before the early return.
        helper.setGone(
            R.id.iv_report,
            CommonAppConfig.getInstance().userId != it?.uid
        )
        if (it == null) return

        // Inside this block, it refers to the userinfo object rather than the entity.
        it.userinfo?.let {
            nickName.text = it.user_nicename
            headIcon.setSignLayout(15, 15, 0)
            headIcon.setSign(it.identityicon)
            headIcon.setAvatarAndFrame(
                it.avatar,
                if (it.header_frame != null) it.header_frame?.thumb else ""
            )

            // The live badge shows only when isliving is exactly "1".
            headIcon.setLiveSignVisible(if (TextUtils.isEmpty(it.isliving)) false else ("1" == it.isliving))
        }
        location.text = it.create_time

        // For one's own posts, the hi button becomes INVISIBLE so the header keeps its width. For
        // other posts, isprivate "1" switches to the private-chat icon.
        if (it.isSelf) {
            if (hiImg.visibility == View.VISIBLE) hiImg.visibility = View.INVISIBLE
        } else {
            hiImg.visibility = View.VISIBLE
            hiImg.setImageDrawable(if (it.isprivate != "1") ContextCompat.getDrawable(
                mContext,
                R.mipmap.near_start_chat
            ) else ContextCompat.getDrawable(mContext, R.mipmap.icon_privite_chat))
        }

        hiImg.setOnClickListener { _ ->
            onUserInfoClick(
                it
            )
        }

        val textDesc = helper.getView<SpannableFoldTextView>(R.id.spannable_tv)
        val clickLayout = helper.getView<RecyclerView>(R.id.rv_click_like)
        val clickLive = helper.getView<TextView>(R.id.tv_click_live_num)
        val clickImage = helper.getView<ImageView>(R.id.iv_comment)
        val clickImg = helper.getView<ImageView>(R.id.iv_like)
        val tvCommentNumber = helper.getView<TextView>(R.id.tv_comment_num)
        val rvClick = helper.getView<RecyclerView>(R.id.rv_comment)
        val etComment = helper.getView<EditText>(R.id.et_comment)
        val sendIcon = helper.getView<ImageView>(R.id.iv_comment_right)

        clickImg.setOnClickListener { v -> onLikeButtonClick(helper, it, v) }

        // Recycled rows reuse the EditText. Clearing the text and removing the previous watcher
        // stops input for this post from being written into the entity bound before it.
        etComment.text?.clear()
        val preTag = etComment.tag
        if (preTag is TextWatcher) {
            etComment.removeTextChangedListener(preTag)
        }
        etComment.setOnEditorActionListener { v, actionId, event ->
            handleEditorAction(
                etComment,
                v,
                actionId,
                event
            )
        }
        etComment.setOnFocusChangeListener { v, hasFocus ->
            onCommentFocusChange(
                v,
                hasFocus
            )
        }
        // The watcher is kept in the tag so the next bind of this view can find it and remove it.
        val textWatcher = CommentTextWatcher(it)
        etComment.addTextChangedListener(textWatcher)
        etComment.tag = textWatcher
        sendIcon.tag = it
        sendIcon.setOnClickListener { v ->
            onCommentSendClick(
                helper,
                etComment,
                v
            )
        }

        if (TextUtils.isEmpty(it.title)) {
            if (textDesc.visibility != View.GONE) textDesc.visibility = View.GONE
        } else {
            if (textDesc.visibility != View.VISIBLE) textDesc.visibility = View.VISIBLE
            if (!unlimitedTitle) {
                textDesc.setShowMaxLine(Int.MAX_VALUE)
            }
            textDesc.text = it.title
        }

        // 点赞
        it.likes_list?.user_list?.let {
            val clickLayoutAdapter = DynamicListItemLikeListAdapter(it)
            val layoutManager = LinearLayoutManager(mContext)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            clickLayout.layoutManager = layoutManager
            clickLayout.adapter = clickLayoutAdapter
            if (clickLayout.itemDecorationCount == 0) {
                clickLayout.addItemDecoration(LikeListItemDecoration())
            }
        }

        val s: CharSequence = SpannableString(
            StringResources.getString(R.string.activity_etc) + it.likes + StringResources.getString(
                R.string.second_praise
            )
        )
        (s as Spannable).setSpan(
            ForegroundColorSpan(Color.parseColor("#A881FC")),
            StringResources.getString(R.string.activity_etc).length,
            (StringResources.getString(R.string.activity_etc) + it.likes).length + 1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        clickLive.text = if (it.likes == "0") "" else s
        clickImg.setImageResource(if (it.islike == "0") R.mipmap.icon_active_like_0 else R.mipmap.icon_active_like_6)
        // The comment adapter is given the row position as it stood at bind time, along with the
        // entity.
        if (it.comments?.commentlist != null) {
            val commentAdapter = DynamicListItemCommentListAdapter(
                it.comments!!.commentlist,
                helper.bindingAdapterPosition,
                it
            )
            tvCommentNumber.text = StringResources.getFormattedString(
                R.string.comments_in_total,
                it.comments!!.comments
            ).toString()
            if (it.comments?.comments.toString() != "0") {
                tvCommentNumber.visibility = View.VISIBLE
            } else {
                tvCommentNumber.visibility = View.INVISIBLE
            }
            rvClick.layoutManager = LinearLayoutManager(mContext)
            rvClick.adapter = commentAdapter
        }
        // Manage mode shows the delete icon and hides the hi button, overriding the choice made
        // above.
        deleteIcon.visibility = if (manageMode) View.VISIBLE else View.GONE
        if (manageMode) {
            hiImg.visibility = View.GONE
        }
    }

    private fun handleEditorAction(
        etComment: EditText,
        textView: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // The Done key hides the keyboard and consumes the event. Other actions return false and
        // get the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideSoftInput(etComment)
            return true
        }
        return false
    }


    private fun onCommentFocusChange(v: View?, hasFocus: Boolean) {
    }

    private fun onLikeButtonClick(helper: BaseViewHolder, entity: DynamicListAdapterEntity?, v: View?) {
        entity?.let {
            // The position is read when the click happens, so rows that have moved since they were
            // bound still report the right index.
            requestLike(helper.bindingAdapterPosition, it)
        }
    }

    private fun onUserInfoClick(entity: DynamicListAdapterEntity) {
        UiUtils.throttleClick(UserInfoClickAction(this, entity))
    }

    private fun onCommentSendClick(
        helper: BaseViewHolder,
        etComment: EditText,
        sendView: View
    ) {
        sendComment(helper.bindingAdapterPosition, sendView, etComment)
    }

    /**
     * Stops the playing row, releases and drops the player, and cancels requests by tag. A later
     * voice play creates a new player.
     */
    fun release() {
        playingVoiceLayout?.stopPlay()
        audioPlayer?.release()
        audioPlayer =null
        MainApi.cancelRequest("activeAddLike")
        MainApi.cancelRequest("activeDelete")
        MainApi.cancelRequest("downloadMusic")

    }

    fun setManageMode(manage: Boolean) {
        manageMode = manage
    }

    fun addCommentToItem(dynamicPos: Int, commentListBean: DynamicListAdapterEntity.Comments.CommentListBean) {
        // dynamicPos must be in range for getData(), or this throws.
        val item = getData()[dynamicPos]
        // Increments the total as a string: "4" becomes "5". A non-numeric total throws on toInt.
        // When the total is null, it is left null.
        if (item.comments?.comments != null) {
            val commentNum = item.comments!!.comments!!.toInt()
            item.comments?.comments = (commentNum + 1).toString()
        }
        val commentsList = item.comments?.commentlist
        commentsList?.add(commentListBean)
        // Passing the item as payload sends this update through convertPayloads instead of a full
        // rebind.
        notifyItemChanged(dynamicPos, item)
    }


    private fun hideSoftInput(editText: EditText?) {
        // Does nothing unless the context is an AppCompatActivity. Focus is cleared only on that
        // path too.
        if (mContext is AppCompatActivity) {
            val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            if (imm != null && imm.isActive) {
                imm.hideSoftInputFromWindow(editText?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
            editText?.clearFocus()
        }

    }

    private fun requestLike(position: Int, item: DynamicListAdapterEntity) {
        // The click goes through UiUtils.throttleClick along with the position it was made at.
        UiUtils.throttleClick(ClickLikeAction(item,this,position))
    }

    private fun markEntityPrivate(id: String?) {
        // Every entity whose id matches is marked private, and then the whole list rebinds so its
        // chat icon switches. An empty id or empty data changes nothing.
        if (data != null && data.size > 0 && !TextUtils.isEmpty(id)) {
            for (item in data!!) {
                if (!TextUtils.isEmpty(item.id) && item.id == id) {
                    item.isprivate = "1"
                }
            }
            notifyDataSetChanged()
        }
    }

}
