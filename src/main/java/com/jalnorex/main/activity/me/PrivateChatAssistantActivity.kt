/*
 * Edits the current user's private-chat assistant: a message shown against a 200-character
 * counter, three toggles and up to three images. afterInit wires the input, save button and image
 * grid, then asks the presenter for the user's settings. The presenter answers through
 * showAssistantInfo to fill the form, and through onSaveSuccess after saveAssistantInfo.
 * selectedImages is the one list shared by the adapter, the preview dialog, the cancel handler and
 * onActivityResult; every change re-sends it with setImages and refreshes the "n of 3" label.
 * Adding images first goes through a permission request, then ChooseImageActivity with the
 * remaining slot count, and the result returns in onActivityResult.
 */
package com.jalnorex.main.activity.me

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.activity.AbsActivityVB
import com.jalnorex.common.activity.ChooseImageActivity
import com.jalnorex.common.adapter.ImagePickerAdapter
import com.jalnorex.common.custom.ItemDecoration
import com.jalnorex.common.dialog.ImagePreviewDialog
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.common.utils.DialogUtils
import com.jalnorex.common.utils.ProcessResultHelper
import com.jalnorex.common.utils.StringResources
import com.jalnorex.live.bean.ChatAssistantBean
import com.jalnorex.main.R
import com.jalnorex.main.contract.ChatAssistantView
import com.jalnorex.main.databinding.ActivityPrivateChatAssistantBinding
import com.jalnorex.main.presenter.PrivateChatAssistantPresenter
import java.text.MessageFormat

/**
 * 私聊小助手页面 - 管理用户的私聊小助手功能
 * 功能：配置私聊小助手，包括文字内容、图片、功能开关等
 *
 * 主要功能点：
 * 1. 设置私聊文字内容和图片
 * 2. 配置功能开关（首次观看、分享直播间、首次送礼）
 * 3. 保存和加载小助手配置
 * 4. 图片管理和预览
 */
class PrivateChatAssistantActivity : AbsActivityVB<ActivityPrivateChatAssistantBinding>(),
    ChatAssistantView {
    /**
     * Lazy so that createPresenter and the load and save calls all use the same instance.
     */
    private val presenter by lazy { PrivateChatAssistantPresenter() }  // 私聊小助手Presenter
    /**
     * Handed to ImagePickerAdapter at construction and changed in place; it holds URLs from the
     * server as well as paths returned by the picker.
     */
    private val selectedImages = mutableListOf<String>()  // 已选择的图片列表
    /**
     * Used for the adapter limit, the remaining count sent to the picker, and the label.
     */
    private val maxImageCount = 3  // 最大图片数量
    private val imagePickerAdapter by lazy {
        ImagePickerAdapter(this, selectedImages, maxImageCount)
    }  // 图片选择适配器
    /**
     * Matched in onActivityResult to recognize the picker's result.
     */
    private val imagePickRequestCode = 10002  // 图片选择请求码
    private var permissionHelper: ProcessResultHelper? = null  // 权限处理助手
    /**
     * Created on the first add-image tap and reused for later requests.
     */
    private var permissionCallback: Runnable? = null  // 权限回调

    /**
     * 初始化方法 - 页面初始化和数据加载
     * 功能：初始化各种组件、设置监听器、加载私聊小助手信息
     *
     * 主要功能点：
     * 1. 初始化权限处理和图片选择器
     * 2. 设置文本输入监听和保存按钮状态
     * 3. 配置图片选择RecyclerView
     * 4. 设置各种点击事件监听器
     * 5. 按当前用户ID加载私聊小助手信息
     */
    override fun afterInit() {
        super.afterInit()

        // 初始化ProcessResultHelper用于权限处理
        permissionHelper = ProcessResultHelper(this)

        binding?.apply {
            // 设置文字输入监听
            contentInput.addTextChangedListener(ChatTextWatcher(this, this@PrivateChatAssistantActivity))
            // Puts the cursor after any existing text.
            contentInput.setSelection(contentInput.text.length)
            // Sets the initial counter; after this, ChatTextWatcher updates it on each edit, e.g.
            // 15 characters shows "15/200".
            numberCount.text = MessageFormat.format("{0}/200", contentInput.text.length.toString())

            // 设置图片数量文本
            addPicText.text = StringResources.getFormattedString(
                R.string.private_chat_assistant_add_pic,
                "0",
                maxImageCount.toString()
            )

            // 根据初始文字内容设置保存按钮状态
            saveButton.run {
                // The starting save-button state is computed once here because the watcher fires
                // only on later edits; empty text makes the button unclickable with the plain
                // background.
                isClickable = !contentInput.text.isNullOrEmpty()
                background = if (!contentInput.text.isNullOrEmpty()) {
                    ContextCompat.getDrawable(this@PrivateChatAssistantActivity, R.mipmap.bg_chat_assistant_save)
                } else {
                    ContextCompat.getDrawable(this@PrivateChatAssistantActivity, R.mipmap.bg_chat_assistant_save_nomarl)
                }
            }

            // Three image cells per row.
            picRecyclerView.run {
                //  设置为3列网格布局
                layoutManager = GridLayoutManager(this@PrivateChatAssistantActivity, 3)
                // 设置适配器
                adapter = imagePickerAdapter

                setHasFixedSize(true)
                // With nested scrolling off, the grid moves with the page instead of scrolling on
                // its own.
                isNestedScrollingEnabled = false
                addItemDecoration(ItemDecoration(this@PrivateChatAssistantActivity, 0, 14f, 14f))
            }

            // 设置点击监听器
            helpIcon.setOnClickListener { v -> onHelpClick(v) }
            // Passes the binding so that the save handler reads the field values at click time.
            saveButton.setOnClickListener { v -> onSaveClick(this, v) }
        }

        // 设置图片项点击监听
        imagePickerAdapter.setOnItemClickListener { view, position ->
            onImageItemClick(view, position)
        }

        // 获取当前用户的私聊小助手信息
        presenter.getAssistantInfo(CommonAppConfig.getInstance().userId)
    }

    /** 处理帮助按钮点击事件 */
    private fun onHelpClick(v: View) {
        if (isCompatEnabled()) {
            DialogUtils.showSimpleDialog(
                this@PrivateChatAssistantActivity,
                StringResources.getString(R.string.private_chat_assistant_help_title),
                StringResources.getString(R.string.private_chat_assistant_help),
                true
            )
        }
    }

    /** 处理保存按钮点击事件 */
    private fun onSaveClick(binding: ActivityPrivateChatAssistantBinding, v: View) {
        // Sends the text, the current image list and the toggles in the order gift, watch, share.
        presenter.saveAssistantInfo(
            binding.contentInput.text.toString(),
            selectedImages,
            binding.sendGiftCheckBox.isChecked,
            binding.watchCheckBox.isChecked,
            binding.shareCheckBox.isChecked
        )
    }

    /** 处理图片项点击事件 */
    private fun onImageItemClick(view: View, position: Int) {
        // The adapter reports taps both on an image cell and on its cancel icon; the view id tells
        // them apart.
        if (view.id == R.id.item_selector_image) {
            // 判断是否为"添加图片"按钮（位置为-1）
            if (position == -1) {
                // The picker is never opened directly; it is reached only through the permission
                // callback.
                checkPermissionAndPickImage()
            } else {
                // 已有图片，弹出预览Dialog
                val dialog = ImagePreviewDialog()
                // loadImage indexes selectedImages, so the preview pages through the same order as
                // the grid, starting at the tapped position.
                dialog.configure(
                    selectedImages.size,
                    position,
                    false,
                    object : ImagePreviewDialog.PreviewListener {
                        override fun loadImage(imageView: ImageView, position: Int) {
                            ImageLoader.loadPlaceImage(
                                this@PrivateChatAssistantActivity,
                                selectedImages[position],
                                imageView
                            )
                        }

                        override fun onDeleteClick(position: Int) {
                        }
                    }
                )
                dialog.show(supportFragmentManager, "imagePreviewDialog")
            }
        } else if (
                view.id == R.id.item_cancel) {
            // Removes by adapter position, then re-sends the list and recounts the label, e.g.
            // deleting one of 3 images shows 2.
            selectedImages.removeAt(position)
            imagePickerAdapter.setImages(selectedImages)
            binding?.addPicText?.text = StringResources.getFormattedString(
                R.string.private_chat_assistant_add_pic,
                selectedImages.size.toString(),
                maxImageCount.toString()
            )
        }
    }

    /**
     * 检查权限并选择图片
     * 功能：申请存储和相机权限，授予后打开图片选择器
     */
    private fun checkPermissionAndPickImage() {
        if (permissionCallback == null) {
            permissionCallback = Runnable { openImagePicker() }
        }
        // Requests storage and camera access, and the helper runs the stored callback that opens
        // the picker.
        permissionHelper?.requestPermissions(
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
            permissionCallback
        )
    }

    /**
     * 打开图片选择器
     * 功能：启动图片选择Activity
     */
    private fun openImagePicker() {
        // 计算剩余可选择的图片数量
        val currentCount = imagePickerAdapter.getImages().size
        val intent = Intent(activityContext, ChooseImageActivity::class.java)
        // Only the free slots are offered, e.g. with 1 image already chosen the picker gets a
        // maxCount of 2.
        intent.putExtra("maxCount", maxImageCount - currentCount)
        startActivityForResult(intent, imagePickRequestCode)
    }

    /**
     * 显示小助手信息
     *
     * @param bean 包含小助手配置信息的数据模型
     *
     * 功能说明：
     * 1. 根据状态（status）判断是否显示数据
     * 2. 显示文本内容，若内容为空则显示默认提示文本
     * 3. 设置三个复选框状态：
     *    - watchCheckBox -> isFirstWatch
     *    - shareCheckBox -> isShareLiveRoom
     *    - sendGiftCheckBox -> isFirstGiftGiving
     * 4. 处理图片URL列表：
     *    - 分割逗号分隔的URL字符串
     *    - 更新图片选择器
     *    - 更新图片数量显示
     */
    override fun showAssistantInfo(bean: ChatAssistantBean) {
        // 仅当状态为0或1时显示数据
        if (bean.status == 0 || bean.status == 1) {
            // An empty server message is replaced by the hint string set as real text, so the
            // watcher counts it and enables save.
            binding?.let { binding ->
                // 设置文本内容，若为空则显示默认提示
                binding.contentInput.setText(
                    if (bean.content.isNullOrEmpty()) {
                        StringResources.getString(R.string.private_chat_assistant_hint)
                    } else {
                        bean.content
                    }
                )

                // 设置各项功能的开关状态
                binding.watchCheckBox.isChecked = bean.isFirstWatch
                binding.shareCheckBox.isChecked = bean.isShareLiveRoom
                binding.sendGiftCheckBox.isChecked = bean.isFirstGiftGiving

                // 若存在图片，则加载图片并更新数量显示
                val imageUrl = bean.imageUrl
                // Images are replaced only when the server sends a non-empty string: "a,b" becomes
                // two entries, and an empty value keeps the current list.
                if (!imageUrl.isNullOrEmpty()) {
                    selectedImages.clear()
                    // 使用逗号分割多个图片URL
                    val urlsArray = imageUrl.split(",")
                    selectedImages.addAll(urlsArray)
                    imagePickerAdapter.setImages(selectedImages)
                    binding.addPicText.text = StringResources.getFormattedString(
                        R.string.private_chat_assistant_add_pic,
                        selectedImages.size.toString(),
                        maxImageCount.toString()
                    )
                }
            }
        }
    }

    /**
     * 完成页面
     * 功能：关闭Activity
     */
    override fun onSaveSuccess() {
        // The page closes only after the presenter reports that the save succeeded.
        finish()
    }

    /**
     * 创建Presenter实例
     * @return PrivateChatAssistantPresenter实例
     */
    override fun createPresenter(): PrivateChatAssistantPresenter {
        // Hands the base class the same lazy instance that this activity uses.
        return presenter
    }

    /**
     * 创建ViewBinding实例
     * @return ActivityPrivateChatAssistantBinding实例
     */
    override fun createBinding(): ActivityPrivateChatAssistantBinding {
        return ActivityPrivateChatAssistantBinding.inflate(layoutInflater)
    }

    /**
     * 获取Context
     * @return Context实例
     */
    override val context: Context
        get() = activity

    /** 当前页面实例 */
    val activity: PrivateChatAssistantActivity
        get() = this

    /**
     * 处理图片选择结果
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 返回的数据
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers and results without data are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == imagePickRequestCode) {
                // 处理选择的图片
                val imageList = data.getStringArrayListExtra("chooseImage")
                if (imageList.isNullOrEmpty()) {
                    return
                }
                // New picks are appended after the existing images, and the label is recounted.
                selectedImages.addAll(imageList)
                imagePickerAdapter.setImages(selectedImages)
                binding?.addPicText?.text = StringResources.getFormattedString(
                    R.string.private_chat_assistant_add_pic,
                    selectedImages.size.toString(),
                    maxImageCount.toString()
                )
            }
        }
    }

    companion object {
        // 启动私聊小助手页面
        fun start(context: Context) {
            val intent = Intent(context, PrivateChatAssistantActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Receives the binding and activity explicitly because, as a nested class, it has no outer
         * instance.
         */
        class ChatTextWatcher(private val binding: ActivityPrivateChatAssistantBinding, private val activity: PrivateChatAssistantActivity): TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.numberCount.text = java.text.MessageFormat.format("{0}/200", s?.length.toString())
                // A length above zero makes the save button clickable with the active background;
                // zero reverts both.
                binding.saveButton.isClickable = s?.length!! > 0
                binding.saveButton.background = if (s?.length!! > 0) {
                    ContextCompat.getDrawable(activity, R.mipmap.bg_chat_assistant_save)
                } else {
                    ContextCompat.getDrawable(activity, R.mipmap.bg_chat_assistant_save_nomarl)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        }
    }
}
