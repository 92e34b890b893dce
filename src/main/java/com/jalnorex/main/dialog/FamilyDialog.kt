/*
 * Builds a fixed-size, non-cancelable dialog whose visible widgets depend on one of four modes:
 * removing a liked anchor, searching an anchor by ID, applying to an anchor, or exchanging gold.
 * The constructor that takes a mode inflates the view binding, lays out the views for that mode
 * and sizes the window. showUser, setGold and setType then change what is shown. In exchange mode
 * the input is numeric and capped at the gold value from setGold, so setGold should run before the
 * user types. Caller callbacks receive the cancel tap and the raw input text on confirm.
 */
package com.jalnorex.main.dialog

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.View

import com.jalnorex.common.image.ImageLoader
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.common.utils.FormatUtil
import com.jalnorex.common.utils.StringResources
import com.jalnorex.main.R
import com.jalnorex.main.bean.FamilyLikeAnchorBean
import com.jalnorex.main.databinding.DialogFamilyBinding

class FamilyDialog : Dialog {

    enum class FamilyDialogType {
        REMOVE_LIKE,
        SEARCH_ANCHOR,
        APPLY_ANCHOR,
        EXCHANGE_GOLD
    }

    lateinit var dialogFamilyBinding: DialogFamilyBinding

    /**
     * Upper limit for the exchange amount and the number shown in tvGoldNumber; it is 0 until
     * setGold is called, so any positive entry is capped to 0 before then.
     */
    private var gold = 0L
    private var type = FamilyDialogType.REMOVE_LIKE

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    /**
     * Passing null for type fails at the !! below, so callers must pass a real mode even though
     * the parameter is nullable. Only this constructor inflates dialogFamilyBinding, which every
     * other member reads.
     */
    constructor(context: Context, type: FamilyDialogType? = FamilyDialogType.REMOVE_LIKE) : this(
        context,
        R.style.dialog

    ) {
        this.type = type!!
        dialogFamilyBinding = DialogFamilyBinding.inflate(layoutInflater)
        setContentView(dialogFamilyBinding.root)
        setupViewsForType()

        // 设置 Dialog 宽度和高度
        window!!.apply {
            val params = attributes
            // The size is fixed at 252 by 153 dp whatever the mode.
            params.width = DensityUtils.dp2px(252)
            params.height = DensityUtils.dp2px(153)
            params.gravity = Gravity.CENTER
            attributes = params
        }

        // 设置点击外部不消失
        setCancelable(false)

    }

    /**
     * Shows and hides views for the current mode, then wires the input watcher and the max button;
     * setType calls it again after a mode change.
     */
    private fun setupViewsForType() {
        when (type) {
            FamilyDialogType.REMOVE_LIKE -> {
                dialogFamilyBinding.tvRemoveLikeTitle.visibility = View.VISIBLE
                dialogFamilyBinding.editInput.visibility = View.GONE
                dialogFamilyBinding.tvMax.visibility = View.GONE
                dialogFamilyBinding.groupApply.visibility = View.GONE
                dialogFamilyBinding.tvGoldNumber.visibility = View.GONE
            }

            FamilyDialogType.SEARCH_ANCHOR -> {
                dialogFamilyBinding.tvRemoveLikeTitle.visibility = View.GONE
                dialogFamilyBinding.tvMax.visibility = View.GONE
                dialogFamilyBinding.groupApply.visibility = View.GONE
                dialogFamilyBinding.tvGoldNumber.visibility = View.GONE
                dialogFamilyBinding.editInput.hint = StringResources.getString(R.string.please_input_id)
                dialogFamilyBinding.editInput.visibility = View.VISIBLE

            }

            FamilyDialogType.APPLY_ANCHOR -> {
                dialogFamilyBinding.tvMax.visibility = View.GONE
                dialogFamilyBinding.groupApply.visibility = View.GONE
                dialogFamilyBinding.tvGoldNumber.visibility = View.GONE
                dialogFamilyBinding.editInput.visibility = View.GONE
                dialogFamilyBinding.tvRemoveLikeTitle.visibility = View.GONE
                // groupApply is hidden a few lines up and shown here; the last assignment wins, so
                // the apply group ends up visible.
                dialogFamilyBinding.groupApply.visibility = View.VISIBLE
            }

            FamilyDialogType.EXCHANGE_GOLD -> {
                dialogFamilyBinding.groupApply.visibility = View.GONE
                dialogFamilyBinding.tvRemoveLikeTitle.visibility = View.GONE
                dialogFamilyBinding.editInput.hint = StringResources.getString(R.string.please_input_exchange)
                dialogFamilyBinding.tvGoldNumber.visibility = View.VISIBLE
                dialogFamilyBinding.editInput.visibility = View.VISIBLE
                dialogFamilyBinding.tvMax.visibility = View.VISIBLE
                // The numeric input type limits the keyboard, and the watcher below also checks
                // that the text is digits only before it compares values.
                dialogFamilyBinding.editInput.inputType = InputType.TYPE_CLASS_NUMBER
            }
        }

        dialogFamilyBinding.editInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Caps entries that are too large: with gold 500, typing "5000" replaces the text
                // with "500". A digit string too long for a Long makes toLongOrNull return null,
                // which becomes Long.MAX_VALUE and is capped as well. Empty or non-digit text is
                // left alone.
                if (type == FamilyDialogType.EXCHANGE_GOLD && s!!.isNotEmpty() && FormatUtil.isDigitsOnly(
                        s.toString()
                    ) && (s.toString().toLongOrNull() ?: Long.MAX_VALUE) > gold
                ) {
                    // setText fires onTextChanged again, but the new value equals gold and is not
                    // greater, so the replacement does not repeat.
                    dialogFamilyBinding.editInput.setText(
                        gold.toString(
                        )
                    )
                    // Puts the cursor after the capped value so typing continues at the end.
                    dialogFamilyBinding.editInput.setSelection(dialogFamilyBinding.editInput.text.length)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Fills the input with the full gold amount; in the other modes the tap does nothing.
        dialogFamilyBinding.tvMax.setOnClickListener {
            if (type == FamilyDialogType.EXCHANGE_GOLD) {
                dialogFamilyBinding.editInput.setText(gold.toString())
                dialogFamilyBinding.editInput.setSelection(dialogFamilyBinding.editInput.text.length)
            }
        }
    }

    fun showUser(userBean: FamilyLikeAnchorBean) {
        ImageLoader.loadAvatar(context, userBean.avatar, dialogFamilyBinding.ivHead)
        dialogFamilyBinding.tvName.text = userBean.user_nicename
    }

    fun setButtonListeners(cancelBlock: () -> Unit, sureBlock: (String) -> Unit) {
        dialogFamilyBinding.tvCancel.setOnClickListener { cancelBlock() }
        // The confirm callback gets the raw input text with no checks, so it can be empty,
        // especially in modes where the input is hidden.
        dialogFamilyBinding.tvSure.setOnClickListener { sureBlock(dialogFamilyBinding.editInput.text.toString()) }
    }

    /**
     * Also updates the shown amount. It writes to the binding, so call it only after the
     * mode-taking constructor has run.
     */
    fun setGold(gold: Long) {
        this.gold = gold
        dialogFamilyBinding.tvGoldNumber.text = gold.toString()
    }

    fun setType(type: FamilyDialogType) {
        this.type = type
        setupViewsForType()
    }
}
