/*
 * Shows a prize wheel in a translucent dialog pinned near the top of the screen, configured from a
 * TurntableBean given either through the fragment arguments or through setupTurntable. A tap on
 * the start button picks a random slot and rotates the wheel through eight full turns plus that
 * slot's offset. It tells the hosting LiveActivity when the spin starts and shows the landed name
 * when it ends. startSpin replays a spin for a given index and shows a toast only when result
 * reporting is on. resultIndex keeps the last slot so the wheel can be restored, spinning stops
 * overlapping tap spins, and closeRequested lets onDismiss tell the listener whether the close
 * button caused the dismissal.
 */
package com.jalnorex.live.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.tencent.liteav.trtcaudiocalldemo.ui.audiolayout.Utils
import com.jalnorex.common.dialog.AbsDialogFragment
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.common.utils.StringResources
import com.jalnorex.common.utils.ToastUtils
import com.jalnorex.live.R
import com.jalnorex.live.activity.LiveActivity
import com.jalnorex.live.bean.TurntableBean
import com.jalnorex.live.utils.BezierInterpolator
import com.jalnorex.live.views.turntableView.TurntableView

import kotlin.random.Random

class LiveTurntableInteractiveFragment : AbsDialogFragment() {
    private lateinit var startView: ImageView
    private lateinit var titleView: TextView
    private lateinit var editView: ImageView
    private lateinit var closeView: ImageView
    private var turntableView: TurntableView? = null

    private var turntableBean : TurntableBean? = null
    private var isAnchor : Boolean = false
    private var listener : TurntableListener? = null
    /**
     * Slot chosen for the latest spin, 0 before any spin; onActivityCreated also uses it to set
     * the wheel's resting angle.
     */
    private var resultIndex = 0
    /**
     * True from the start to the end of a tap-started animation; the start button checks it before
     * it starts another spin.
     */
    private var spinning = false
    /**
     * Only controls the result toast at the end of startSpin; tap-started spins always report
     * their result.
     */
    private var resultEnabled = false
    /**
     * Set only by the close button and cleared in show, so onDismiss can tell a close-button
     * dismissal from a cancel or other dismissal.
     */
    private var closeRequested = false

    override fun getThemeResId(): Int = R.style.dialogTranslucent

    override fun getLayoutResId(): Int = R.layout.dialog_live_turntable_interactive

    override fun configureWindow(window: Window) {
        with(window) {
            setWindowAnimations(R.style.dialogCenterAnim)
            // Marks the dialog window as not needing to interact with the input method.
            setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            with(attributes) {
                width = WindowManager.LayoutParams.WRAP_CONTENT
                // Fixed height of 321 dp with wrap-content width, placed 110 dp below the top edge
                // because gravity is TOP.
                height = Utils.dip2px(mContext, 321.0f)
                y= DensityUtils.dp2px(110)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
                gravity = Gravity.TOP
            }
        }
    }

    private fun initView() {
        titleView = findViewById(R.id.iv_title)
        turntableView = findViewById(R.id.turntable)
        closeView = findViewById(R.id.iv_close)
        editView = findViewById(R.id.iv_edit)
        startView = findViewById(R.id.iv_start)
        startView.setOnClickListener {
            // Ignores taps while a tap-started spin is still running.
            if(isSpinning()) return@setOnClickListener

            turntableView?.run {
                // A missing bean, or one whose isClick is not true, makes the tap do nothing.
                if(turntableBean?.isClick != true) return@setOnClickListener
                // Resets the angle so each spin starts from zero and only the target angle decides
                // where it lands.
                rotation = 0f
                // Picks from 0 until mPanNum; Kotlin's nextInt throws if mPanNum is zero or less.
                val index = Random.nextInt(mPanNum)
                resultIndex = index
                // Eight full turns plus the slot offset, so the final angle modulo 360 is index *
                // mOffsetAngle; for example, with index 2 and an mOffsetAngle of 60, it ends at
                // 2880 + 120 = 3000 degrees.
                ValueAnimator.ofFloat(0f, 8 * 360f + index * mOffsetAngle).apply {
                    duration = 5000
                    interpolator = BezierInterpolator(0.73f, 0.28f, 0.05f, 0.78f)
                    addUpdateListener { animation ->
                        rotation = animation.animatedValue as Float
                    }
                    addListener(object : AnimatorListenerAdapter(){
                        override fun onAnimationStart(animation: Animator) {
                            setSpinning(true)
                            // The comma-joined name list is sent only on API 26 and above; on
                            // older versions null is passed instead.
                            turntableBean?.let { bean->
                                val nameStr = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    bean.nameList.joinToString(",")
                                } else {
                                    null
                                }
                                (mContext as LiveActivity).sendSystemNotice(bean.type,bean.title, nameStr, 0,1,index)
                            }
                            super.onAnimationStart(animation)
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            setSpinning(false)
                            // Slots are counted in the opposite direction to the rotation, so
                            // index 0 stays 0 and any other index maps to mPanNum - index; for
                            // example, 6 slots and index 2 give name 4.
                            val finalIndex = if (index == 0) {
                                0
                            } else {
                                mPanNum - index
                            }
                            (mContext as LiveActivity).showNoticeTip(StringResources.getFormattedString(R.string.turntable_result,
                                mNamesStrs[finalIndex]).toString()
                            )
                            // The same result text goes both to the activity's notice tip and to a
                            // toast.
                            ToastUtils.showToast(StringResources.getFormattedString(R.string.turntable_result,
                                mNamesStrs[finalIndex]).toString()
                            )
                        }
                    })
                    start()
                }
            }
        }
        closeView.setOnClickListener {
            // Set before dismiss so the flag is already true when onDismiss runs.
            closeRequested = true
            dismiss()
        }
        editView.setOnClickListener {
            listener?.onEditRequested(turntableBean)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Calls the listener before the base dismissal, passing true only after a close-button
        // tap.
        listener?.onClosed(closeRequested)
        super.onDismiss(dialog)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Views must be bound before the arguments are applied, because the lateinit views are
        // used right below.
        initView()
        arguments?.run {
            isAnchor = getBoolean("isAnchor", false)
            turntableBean = getParcelable("turntableBean")
        }
        turntableBean?.run bean@{
            // The edit button shows only for beans of type 1 opened by the anchor; the close
            // button shows for the anchor alone.
            editView.visibility = if(type == 1 && isAnchor) View.VISIBLE else View.GONE
            closeView.visibility = if(isAnchor) View.VISIBLE else View.GONE
            titleView.text = title
            turntableView?.run {
                setTurntableType(this@bean.turntableType ?: TurntableView.TurntableType.TEXT)
                setTextColor(Color.parseColor("#A55A1C"))
                setTextSize(DensityUtils.sp2px(12f))
                setmDuration(5000L)
                setDrawCenterIcon(false)
                setDefaultIconW(this@bean.defaultIconW)
                setTouch(turntableBean!!.isClick)
                setData(this@bean.nameList, this@bean.iconList)
                setItemBackColor(listOf(
                    Color.parseColor("#FFEAA5"),
                    Color.parseColor("#FEF8E4"),
                ))
                // Restores the angle where the last spin stopped, which matches the end angle
                // modulo the eight full turns.
                rotation = mOffsetAngle * resultIndex
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Resets the flag on each show, so a reused instance does not report an earlier
        // close-button tap.
        closeRequested = false
        super.show(manager, tag)
    }

    override fun isCancelableDialog(): Boolean = true

    /**
     * Plays the same animation as a tap spin for a given index, but does not change spinning or
     * notify the activity.
     */
    fun startSpin(index: Int) {
        resultIndex = index
        turntableView?.run {
            rotation = 0f
            ValueAnimator.ofFloat(0f, 8 * 360f + index * mOffsetAngle).apply {
                duration = 5000
                interpolator = BezierInterpolator(0.73f, 0.28f, 0.05f, 0.78f)
                addUpdateListener { animation ->
                    rotation = animation.animatedValue as Float
                }
                addListener(object : AnimatorListenerAdapter(){
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Uses resultIndex at the end of the animation, so a later change to it
                        // would change the reported name.
                        if (resultEnabled) {
                            val finalIndex = if (resultIndex == 0) {
                                0
                            } else {
                                mPanNum - resultIndex
                            }
                            ToastUtils.showToast(StringResources.getFormattedString(R.string.turntable_result,
                                mNamesStrs[finalIndex]).toString()
                            )
                        }
                    }
                })
                start()
            }
        }
    }

    fun isSpinning(): Boolean = spinning

    fun setSpinning(value: Boolean) {
        spinning = value
    }

    fun setResultEnabled(enabled: Boolean) {
        resultEnabled = enabled
    }

    /**
     * Needs the views bound in onActivityCreated first, because the lateinit views would throw
     * before that; a null bean leaves everything unchanged.
     */
    fun setupTurntable(data: TurntableBean?, isAnchor: Boolean) {
        data ?: return
        this.isAnchor = isAnchor
        turntableBean = data
        editView.visibility =
            if (data.type == 1 && isAnchor) View.VISIBLE else View.GONE
        closeView.visibility = if (isAnchor) View.VISIBLE else View.GONE
        titleView.text = data.title
        turntableView?.run {
            setTurntableType(data.turntableType ?: TurntableView.TurntableType.TEXT)
            setTextColor(Color.parseColor("#A55A1C"))
            setTextSize(DensityUtils.sp2px(12f))
            // Unlike the arguments path, which turns the center icon off, this path gives the
            // wheel a 47 by 60 dp center image.
            setCenterIconHeight(Utils.dip2px(mContext, 60f).toFloat())
            setCenterIconWidth(Utils.dip2px(mContext, 47f).toFloat())
            setmDuration(5000L)
            setDefaultIconW(data.defaultIconW)
            setTouch(data.isClick)
            setCenterBitmap(BitmapFactory.decodeResource(
                mContext.resources,
                R.drawable.ic_turntable_start
            ))
            setData(data.nameList, data.iconList)
        }
    }

    fun setListener(listener: TurntableListener?) {
        this.listener = listener
    }

    fun getResultEnabled(): Boolean = resultEnabled

    fun getListener(): TurntableListener? = listener

    interface TurntableListener {
        fun onEditRequested(data: TurntableBean?)
        fun onClosed(closedByUser: Boolean)
    }
}
