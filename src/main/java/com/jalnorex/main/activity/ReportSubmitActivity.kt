/*
 * Collects a written reason and report images for one report category, then sends the report
 * through ReportSubmitPresenter. afterInit reads the chosen category and the target strings from
 * the intent, then wires the back and submit buttons, the character counter, the image grid and a
 * MediaPicker. Images come back from ChooseImageActivity through onActivityResult and
 * handleChooseResult into the adapter. On submit, the images are either skipped or uploaded first,
 * and the uploaded names are joined with commas for submitReport. Presenter results arrive through
 * showNotice, which posts ReportSuccessEvent and finishes, or through showToast, which only hides
 * the loading indicator.
 */
package com.jalnorex.main.activity

import android.Manifest
import android.content.Intent
import android.graphics.BitmapFactory
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.activity.AbsActivityVB
import com.jalnorex.common.activity.ChooseImageActivity
import com.jalnorex.common.bean.LiveReportBean
import com.jalnorex.common.callback2.ImagePickCallback
import com.jalnorex.common.dialog.ImagePreviewDialog
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.common.upload.UploadBean
import com.jalnorex.common.upload.Uploader
import com.jalnorex.common.upload.WangSuUploader
import com.jalnorex.common.utils.MediaPicker
import com.jalnorex.common.utils.StringResources
import com.jalnorex.common.utils.ToastUtils
import com.jalnorex.live.utils.ChatUtils
import com.jalnorex.main.R
import com.jalnorex.main.adapter.FileSlot
import com.jalnorex.main.adapter.ReportSubmitImageAdapter
import com.jalnorex.main.bean.ReportSuccessEvent
import com.jalnorex.main.contract.NoticeView
import com.jalnorex.main.databinding.ActivityReportSubmitBinding
import com.jalnorex.main.presenter.ReportSubmitPresenter
import java.io.File
import java.io.Serializable
import java.util.ArrayList
import java.util.Objects
import org.greenrobot.eventbus.EventBus

class ReportSubmitActivity : AbsActivityVB<ActivityReportSubmitBinding>(), NoticeView {
    /**
     * Report category picked on the previous screen; it is set once in afterInit, and its name
     * feeds the reason label while its id goes to submitReport.
     */
    var liveReportBean: LiveReportBean? = null
        private set

    private var toUid: String? = null
    private var reportType: String? = null
    private var userName: String? = null
    private var goodNum: String? = null
    /**
     * Built on the first permission request and reused after that; it reads the image count only
     * when it runs, so the remaining slot count is current at that moment.
     */
    private var permissionCallback: Runnable? = null
    private var permissionHelper: MediaPicker? = null
    /**
     * Created on the first submit that has images and kept for later submits.
     */
    private var compressor: Uploader? = null
    private var lastSubmitTime: Long = 0

    /**
     * Lazily created and returned both by the presenter getter and by createPresenter, so the base
     * class and submitReport share one instance.
     */
    private val reportSubmitPresenter: ReportSubmitPresenter by lazy {
        ReportSubmitPresenter()
    }

    private val reportSubmitImageAdapter: ReportSubmitImageAdapter by lazy {
        ReportSubmitImageAdapter(null)
    }

    override fun afterInit() {
        // The extra is required: requireNonNull throws a NullPointerException with this message
        // when the launching screen did not supply it, before the cast is reached.
        val serializableExtra: Serializable? = intent.getSerializableExtra("reportData")
        Objects.requireNonNull(
            serializableExtra,
            "null cannot be cast to non-null type com.jalnorex.common.bean.LiveReportBean"
        )
        liveReportBean = serializableExtra as LiveReportBean
        toUid = this.intent.getStringExtra("toUid")
        reportType = this.intent.getStringExtra("reportType")
        userName = this.intent.getStringExtra("userName")
        goodNum = this.intent.getStringExtra("goodNum")
        if (liveReportBean == null) {
            return
        }
        viewBinding.let { binding ->
            binding.backButton.setOnClickListener { finish() }
            // With no images the report goes straight to the presenter with an empty image string;
            // otherwise the images are uploaded first. refreshSubmitButton enables this button
            // only when there is text and at least one image.
            binding.submitText.setOnClickListener {
                if (imageAdapter.getImageCount() == 0) {
                    // 无图片，直接提交文字
                    submitReport("")
                } else {
                    // 有图片，先上传
                    compressAndSubmit()
                }
            }
            binding.reasonText.text =
                StringResources.getFormattedString(
                    R.string.report_type,
                    liveReportBean!!.name
                )

            binding.contentEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    refreshSubmitButton()
                    // The counter shows the current length against 200, e.g. 37 characters gives
                    // "37/200".
                    binding.textCount.text = binding.contentEdit.text.length.toString() + "/200"
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            setupImageGrid()
            // The picker's callback passes only files that exist on disk to collectFilePath; a
            // cancel does nothing.
            permissionHelper = MediaPicker(this)
            permissionHelper!!.setCallback(object : ImagePickCallback {
                override fun onPicked(file: File) {
                    if (file.exists()) {
                        collectFilePath(file)
                    }
                }

                override fun onCancel() {}
            })
        }
    }

    private val presenter: ReportSubmitPresenter
        get() = reportSubmitPresenter
    private val imageAdapter: ReportSubmitImageAdapter
        get() = reportSubmitImageAdapter

    /**
     * Asks for storage and camera permissions and passes the cached callback along. That callback
     * opens ChooseImageActivity with maxCount set to 3 minus the current image count, e.g. 1 image
     * gives 2. The result comes back through onActivityResult under chooseImageRequestCode.
     */
    private fun requestImagePermissions() {
        if (permissionCallback == null) {
            permissionCallback = Runnable {
                val count = imageAdapter.getImageCount()
                val intent = Intent(activityContext, ChooseImageActivity::class.java)
                intent.putExtra("maxCount", 3 - count)
                startActivityForResult(intent, chooseImageRequestCode)
            }
        }
        permissionHelper!!.requestPermissions(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            ), permissionCallback
        )
    }

    /**
     * Request code that onActivityResult matches to send picker results to handleChooseResult.
     */
    private val chooseImageRequestCode = 10001

    /**
     * Sets up a three-column grid. It seeds a slot with index 1 holding the screenshot file only
     * when the app config has one, then always adds a slot with index 2 that has no file.
     */
    private fun setupImageGrid() {
        val rv = viewBinding.imageRecycler
        rv.layoutManager = GridLayoutManager(rv.context, 3)
        rv.adapter = imageAdapter
        // 初始化槽位
        val initialList: MutableList<FileSlot> = ArrayList<FileSlot>()

        if (CommonAppConfig.getInstance().screenshotFile != null) {
            val slot1 = FileSlot()
            slot1.slotIndex = 1
            slot1.file = CommonAppConfig.getInstance().screenshotFile
            initialList.add(slot1)
        }

        val slot2 = FileSlot()
        slot2.slotIndex = 2
        initialList.add(slot2)

        imageAdapter.setNewData(initialList)
        // The add icon starts the permission and picker flow. Tapping a tile previews all current
        // image files, and the tapped adapter position becomes the starting preview index.
        imageAdapter.setOnItemChildClickListener { adapter, view, position ->
            val id = view.id
            if (id == R.id.iv_add) {
                requestImagePermissions()
            } else if (id == R.id.rl_all) {
                val files = imageAdapter.getImageFiles()
                if (files != null && files.isNotEmpty()) {
                    val previewDialog = ImagePreviewDialog()
                    previewDialog.configure(files.size, position, false, object : ImagePreviewDialog.PreviewListener{
                        override fun loadImage(imageView: ImageView?, position: Int) {
                            ImageLoader.loadFile(activityContext, files[position], imageView)
                        }

                        override fun onDeleteClick(position: Int) {

                        }
                    })
                    previewDialog.show(supportFragmentManager, "ImagePreviewDialog")
                }
            }
        }
    }

    /**
     * Sends the target uid, the entered text, the report type, the category id and the joined
     * image names. The nullable strings go through toString, so a missing value is sent as the
     * text "null".
     */
    private fun submitReport(imageUrl: String) {
        presenter.submitReport(
            toUid.toString(),
            viewBinding.contentEdit.text.toString(),
            reportType.toString(),
            liveReportBean!!.id.toString(),
            imageUrl
        )
    }

    /**
     * Wraps each image file in an UploadBean and uploads them all. The loading indicator stays
     * shown until onCompressed sees a failure, showToast runs, or the screen finishes. Returns
     * before showing loading when the adapter has no files.
     */
    private fun compressAndSubmit() {
        val files = imageAdapter.getImageFiles()
        if (files == null || files.isEmpty()) return
        showLoading()
        if (compressor == null) {
            compressor = WangSuUploader(activityContext)
        }
        val uploadBeanList: MutableList<UploadBean> = ArrayList()
        for (file in files) {
            uploadBeanList.add(UploadBean(file, 0))
        }
        val uploadBean = uploadBeanList[0]

        val originFile = uploadBean.getOriginFile()

        // For a single image, this decodes only the bounds (inJustDecodeBounds), using the
        // compressed file when there is one and the original otherwise.
        if (uploadBeanList.size == 1) {
            val compressFile = uploadBeanList[0].getCompressFile()

            // 获取图片尺寸
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            val file = if (compressFile != null) compressFile else originFile
            BitmapFactory.decodeFile(file.absolutePath, options)
        }

        val startTime = System.currentTimeMillis()
        // The callback receives the bean list and a success flag, and passes both to onCompressed.
        compressor?.upload(uploadBeanList, true) { list: List<UploadBean>, b: Boolean ->
            this.onCompressed(list, b)
        }
    }

    /**
     * On failure it only hides loading. On success it appends each remote file name plus a comma
     * and then drops the last character, e.g. names a and b give "a,b," and then "a,b".
     */
    private fun onCompressed(list: List<UploadBean>, b: Boolean) {
        lastSubmitTime = System.currentTimeMillis()
        if (!b) {
            hideLoading()
            return
        }
        val filePaths = StringBuilder()
        for (uploadBean in list) {
            filePaths.append(uploadBean.getRemoteFileName()).append(",")
        }
        var imagedomain: String = filePaths.toString()
        if (imagedomain.isNotEmpty()) {
            imagedomain = imagedomain.substring(0, imagedomain.length - 1)
        }
        submitReport(imagedomain)
    }

    /**
     * Turns each returned path into a File, hands the list to the adapter's setImageFiles, and
     * then rechecks the button. A missing or empty list changes nothing.
     */
    private fun handleChooseResult(data: Intent) {
        val paths = data.getStringArrayListExtra("chooseImage")
        if (paths != null && paths.isNotEmpty()) {
            val filesList: MutableList<File> = ArrayList()
            for (path in paths) {
                filesList.add(File(path))
            }
            imageAdapter.setImageFiles(filesList)
            refreshSubmitButton()
        }
    }

    private fun collectFilePath(file: File) {
        val paths: MutableList<String?> = ArrayList<String?>()
        paths.add(file.absolutePath)
    }

    /**
     * Inserts a secretary chat message for goodNum and userName and shows the content. It then
     * posts ReportSuccessEvent so ReportTypeListActivity closes as well, and finishes.
     */
    override fun showNotice(content: String?) {
        ChatUtils.insertSecretaryMessage(goodNum, userName, null)
        ToastUtils.showToast(content)
        val event = ReportSuccessEvent()
        EventBus.getDefault().post(event)
        finish()
    }

    /**
     * Only hides the loading indicator; errorMsg is not displayed.
     */
    override fun showToast(errorMsg: String) {
        hideLoading()
    }

    /**
     * Uses the selected background and enables the button only when the text is non-empty and the
     * adapter holds at least one image; otherwise it disables the button and uses the plain
     * background.
     */
    fun refreshSubmitButton() {
        val view = viewBinding
        if (!TextUtils.isEmpty(view.contentEdit.text) && imageAdapter.getImageCount() != 0) {
            view.submitText.setBackgroundResource(R.drawable.shape_submit_report_select_bg)
            view.submitText.isEnabled = true
        } else {
            view.submitText.isEnabled = false
            view.submitText.setBackgroundResource(R.drawable.shape_submit_report_bg)
        }
    }

    override fun createBinding(): ActivityReportSubmitBinding {
        return ActivityReportSubmitBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): ReportSubmitPresenter {
        return presenter
    }

    /**
     * Handles only successful results that carry data and use the picker request code; any other
     * result goes only to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == chooseImageRequestCode) {
                handleChooseResult(data)
            }
        }
    }
}
