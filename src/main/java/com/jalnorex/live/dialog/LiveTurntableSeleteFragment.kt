/*
 * Shows a bottom dialog where the user picks a turntable, or creates and edits the single custom
 * text turntable. One layout holds two panes: a horizontal selection list backed by
 * turntableBeans, and an edit pane backed by customNames. The code switches between them by
 * toggling visibility. On creation the code seeds two factory turntables, then fetches the saved
 * custom one from the server and puts it at index 0. Saving sends the title and comma-joined names
 * to the server. The reply then replaces or inserts the custom bean, and the dialog either returns
 * it through selectCallback or goes back to the selection pane.
 */
package com.jalnorex.live.dialog

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.jalnorex.common.dialog.AbsDialogFragment
import com.jalnorex.common.http.CommonHttpUtil
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.common.utils.StringResources
import com.jalnorex.common.utils.ToastUtils
import com.jalnorex.live.R
import com.jalnorex.live.adapter.LiveTurntableAdapter
import com.jalnorex.live.adapter.LiveTurntableItemAdapte
import com.jalnorex.live.bean.TurntableBean
import com.jalnorex.live.utils.TurntableFactory
import com.jalnorex.live.views.MaxHeightRecyclerView
import com.jalnorex.live.views.turntableView.TurntableView
import java.util.Arrays

class LiveTurntableSeleteFragment : AbsDialogFragment(), View.OnClickListener {
    private lateinit var addCustomButton: Button
    private lateinit var selectLayout: RelativeLayout
    private lateinit var selectRecyclerView: RecyclerView
    private lateinit var addLayout: ConstraintLayout
    private lateinit var addBackView: ImageView
    private lateinit var themeEditText: EditText
    private lateinit var addCustomRecyclerView: MaxHeightRecyclerView
    private lateinit var addItemView: ImageView
    private lateinit var saveButton: Button
    private lateinit var closeSelectView: ImageView
    private var turntableAdapter: LiveTurntableAdapter? = null
    private var customItemAdapter: LiveTurntableItemAdapte? = null
    /**
     * Entries of the turntable being edited. The list is cleared and refilled rather than
     * reassigned, so the same instance stays handed to customItemAdapter.
     */
    private var customNames: MutableList<String> = mutableListOf()
    /**
     * Bean read from the "turntableBean" argument. When non-null, the dialog opens straight into
     * the edit pane, and a successful save returns the result through the callback.
     */
    private var selectedBean: TurntableBean? = null
    /**
     * Beans shown in the selection pane. Index 0 holds the custom turntable (type 1) once one is
     * loaded or saved, ahead of the number and Rps turntables from TurntableFactory.
     */
    private var turntableBeans: MutableList<TurntableBean> = mutableListOf()
    /**
     * Kept from configureWindow so hideKeyboard can reach the currently focused view.
     */
    private var window: Window? = null
    override fun getThemeResId(): Int {
        return R.style.customDialogStyle2
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_live_turntable_select
    }

    /**
     * Makes the dialog fill the screen, anchored to the bottom and animated upward.
     */
    override fun configureWindow(window: Window) {
        this.window = window
        window.setWindowAnimations(R.style.bottomToTopAnim)
        val lp: WindowManager.LayoutParams = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        //解决适配问题(刘海屏幕等)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        lp.gravity = Gravity.BOTTOM
    }

    override fun isCancelableDialog(): Boolean {
        return true
    }

    /**
     * initView must run first because every later step touches the lateinit views. resetData must
     * come before initSelectList so the adapter receives the two factory beans. The edit-mode
     * block runs last and overwrites the two blank entries added by initCustomList.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Cleared first so that it is non-null only when the arguments actually carry a bean.
        selectedBean = null
        arguments?.let {
            selectedBean = it.getParcelable("turntableBean")
        }
        initView()
        resetData()
        initSelectList()
        initCustomList()
        loadCustomTurntable()
        selectedBean?.let {
            addLayout.visibility = View.VISIBLE
            selectLayout.visibility = View.GONE
            customNames.clear()
            for (i in 0..it.nameList.lastIndex) {
                customNames.add(it.nameList[i])
            }
            themeEditText.setText(it.title)
            customItemAdapter?.setNewData(customNames)
            addCustomRecyclerView.scrollToPosition(customItemAdapter!!.data.size - 1)
            // Twenty entries is the cap also enforced by the add-item click, so the add icon stays
            // hidden from the start for a full list.
            if (customItemAdapter!!.data.size >= 20) {
                addItemView.visibility = View.GONE
            }
            addCustomButton.visibility = View.GONE
        }
    }

    /**
     * Empties both lists and seeds the selection list with the two built-in turntables, before any
     * server data arrives.
     */
    private fun resetData() {
        customNames.clear()
        turntableBeans.clear()
        turntableBeans.add(TurntableFactory.createNumberTurntable(true))
        turntableBeans.add(TurntableFactory.createRpsTurntable(true))
    }

    private fun initView() {
        selectRecyclerView = findView(R.id.recyclerview)
        addCustomButton = findView(R.id.bt_add_custom)
        selectLayout = findView(R.id.rl_select)
        addLayout = findView(R.id.cl_add)
        addBackView = findView(R.id.iv_add_back)
        themeEditText = findView(R.id.et_theme)
        addCustomRecyclerView = findView(R.id.rv_add_custom)
        addItemView = findView(R.id.iv_add_item)
        saveButton = findView(R.id.bt_save)
        closeSelectView = findView(R.id.iv_close_select)

        addCustomButton.setOnClickListener(this)
        addBackView.setOnClickListener(this)
        addLayout.setOnClickListener(this)
        addItemView.setOnClickListener(this)
        saveButton.setOnClickListener(this)
        closeSelectView.setOnClickListener(this)
    }

    /**
     * info[0] is expected to be JSON with "title" and "content", where content is comma-separated
     * names. When both are non-empty, a text bean of type 1 is placed at index 0 and the add
     * button is hidden. A non-zero code, or code 0 with an empty field, shows the add button.
     * Parse errors are ignored and leave the button unchanged.
     */
    private fun loadCustomTurntable() {
        CommonHttpUtil.getCustomurntable(object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String, info: Array<String>) {
                if (code == 0) {
                    try {
                        val jsonObj = JSON.parseObject(info[0])
                        if (jsonObj == null) {
                            return
                        }
                        var content = jsonObj.getString("content")
                        val title = jsonObj.getString("title")
                        if (title.isNotEmpty() && content.isNotEmpty()) {
                            //暂时只考虑显示文字类型的自定义轮盘
                            val tb = TurntableBean()
                            // For example, "A,B,C" becomes [A, B, C]. Arrays.asList gives a
                            // fixed-size list, but the edit pane copies it into customNames, which
                            // can still grow.
                            val list = Arrays.asList(*content.split(",").toTypedArray())
                            tb.turntableType = TurntableView.TurntableType.TEXT
                            tb.nameList = list
                            tb.title = title
                            tb.isClick = true
                            tb.type = 1
                            // Only one custom entry is kept: a reload overwrites the names and
                            // title at index 0 instead of adding a second custom bean.
                            if (turntableBeans[0].type == 1) {
                                turntableBeans[0].nameList = tb.nameList
                                turntableBeans[0].title = tb.title
                            } else {
                                turntableBeans.add(0, tb)
                            }
                            turntableAdapter?.setNewData(turntableBeans)
                            addCustomButton.visibility = View.GONE
                        } else {
                            addCustomButton.visibility = View.VISIBLE
                        }
                    } catch (e: JSONException) {
                    }
                } else {
                    addCustomButton.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * The delete handler keeps at least two entries, showing a toast instead of deleting at two.
     * After a removal the count is below 20, so the add icon is made visible again.
     */
    private fun initCustomList() {
        customItemAdapter = LiveTurntableItemAdapte()
        customItemAdapter?.apply {
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.iv_delete) {
                    if (data.size <= 2) {
                        ToastUtils.showToast(StringResources.getString(R.string.turntable_limit))
                        return@setOnItemChildClickListener
                    } else {
                        customNames.removeAt(position)
                        customItemAdapter?.notifyDataSetChanged()
                        if (addItemView.visibility == View.GONE) {
                            addItemView.visibility = View.VISIBLE
                        }
                    }
                }

            }
        }

        // The edit pane starts with two blank entries, the minimum the delete handler allows.
        customNames.add("")
        customNames.add("")
        addCustomRecyclerView.layoutManager = LinearLayoutManager(mContext)
        addCustomRecyclerView.adapter = customItemAdapter
        customItemAdapter?.setNewData(customNames)
    }

    /**
     * iv_edit opens the edit pane prefilled from the tapped bean. Tapping the card (rl_all) hands
     * that bean to selectCallback and dismisses the dialog, but only when a callback is set.
     */
    private fun initSelectList() {
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        selectRecyclerView.layoutManager = layoutManager
        turntableAdapter = LiveTurntableAdapter()
        turntableAdapter?.addData(turntableBeans)
        turntableAdapter?.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_edit -> {
                    addLayout.visibility = View.VISIBLE
                    selectLayout.visibility = View.GONE
                    customNames.clear()
                    // addAll copies the names into customNames, so removing entries in the edit
                    // pane does not shrink the bean's own list.
                    customNames.addAll(turntableBeans[position].nameList)
                    themeEditText.setText(turntableBeans[position].title)
                    customItemAdapter?.setNewData(customNames)
                    addCustomRecyclerView.scrollToPosition(customNames.size - 1)
                }
                R.id.rl_all -> {
                    selectCallback?.let {
                        it.onSelect(turntableBeans[position])
                        dismiss()
                    }
                }
            }
        }
        selectRecyclerView.adapter = turntableAdapter
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.bt_add_custom -> {
                selectLayout.visibility = View.GONE
                addLayout.visibility = View.VISIBLE
            }
            R.id.iv_add_back -> {
                selectLayout.visibility = View.VISIBLE
                addLayout.visibility = View.GONE
                // Once a custom turntable (type 1) is in the list, the add-custom button stays
                // hidden.
                if (turntableBeans.any { it.type == 1 }) {
                    addCustomButton.visibility = View.GONE
                } else {
                    addCustomButton.visibility = View.VISIBLE
                }
            }
            // Tapping empty space in the edit pane hides the keyboard. hideKeyboard throws when
            // nothing has focus, so the exception is caught and logged.
            R.id.cl_add -> {
                try {
                    hideKeyboard()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            // Appends a blank entry and scrolls to it. For example, 19 entries plus a tap gives
            // 20, which hides the add icon.
            R.id.iv_add_item -> {
                customItemAdapter?.let {
                    it.data.add("")
                    it.setNewData(it.data)
                }
                addCustomRecyclerView.scrollToPosition(customItemAdapter!!.data.size - 1)
                if (customItemAdapter!!.data.size >= 20) {
                    addItemView.visibility = View.GONE
                }
            }
            R.id.bt_save -> {
                try {
                    hideKeyboard()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                submitTurntable()
            }
            R.id.iv_close_select -> {
                dismiss()
            }
        }
    }

    private fun submitTurntable() {
        for (i in customItemAdapter!!.data.indices) {
            if (customItemAdapter!!.data[i].isEmpty()) {
                customItemAdapter!!.data[i] = "　"
            }
        }
        var content = customItemAdapter!!.data.joinToString(",")

        // Repeat short lists so the wheel has enough segments
        if (customItemAdapter?.data?.size in 3..5) {
            content = "$content,$content"
        } else if (customItemAdapter?.data?.size == 2) {
            content = "$content,$content,$content"
        }
        // An empty theme falls back to the turntable_default string.
        val title = if (themeEditText.text.toString().isEmpty()) StringResources.getString(R.string.turntable_default) else themeEditText.text.toString()
        // The reply is parsed the same way as in loadCustomTurntable, but into a mutable list, and
        // replaces or inserts the bean at index 0. In edit mode (selectedBean set) the new bean
        // goes to the callback and the dialog dismisses. Otherwise the view returns to the
        // selection pane with the add button hidden. A non-zero code leaves the edit pane open.
        CommonHttpUtil.addTurntable(title, content, object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String, info: Array<String>) {
                if (code == 0) {
                    try {
                        val jsonObj = JSON.parseObject(info[0])
                        if (jsonObj == null) {
                            return
                        }
                        var content = jsonObj.getString("content")
                        val title = jsonObj.getString("title")
                        val tb = TurntableBean()
                        val list = mutableListOf(*content.split(",").toTypedArray())
                        tb.turntableType = TurntableView.TurntableType.TEXT
                        tb.nameList = list
                        tb.title = title
                        tb.isClick = true
                        tb.type = 1
                        if (turntableBeans[0].type == 1) {
                            turntableBeans[0].nameList = tb.nameList
                            turntableBeans[0].title = tb.title
                        } else {
                            turntableBeans.add(0, tb)
                        }
                        turntableAdapter?.setNewData(turntableBeans)
                        if (selectedBean != null) {
                            selectCallback?.let {
                                it.onSelect(tb)
                                dismiss()
                            }
                        } else {
                            addLayout.visibility = View.GONE
                            selectLayout.visibility = View.VISIBLE
                            addCustomButton.visibility = View.GONE
                        }
                    } catch (e: JSONException) {
                    }
                }
            }
        })
    }

    /**
     * Uses the window stored by configureWindow. The two non-null assertions throw if that window
     * is missing or nothing holds focus, which is why both callers wrap this in try/catch.
     */
    fun hideKeyboard() {
        val imm: InputMethodManager =
                mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window!!.currentFocus!!.windowToken, 0)
    }


    /**
     * Set by the host. While it is null, tapping a card or saving in edit mode neither reports a
     * bean nor dismisses the dialog.
     */
    var selectCallback: SelectCallback? = null


    /**
     * Receives either the tapped bean or the bean built from the server's reply after a save in
     * edit mode.
     */
    interface SelectCallback {
        fun onSelect(bean: TurntableBean?)
    }
}
