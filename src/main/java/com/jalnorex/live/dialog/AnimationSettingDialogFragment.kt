/*
 * Shows a bottom sheet of four checkboxes that mirror and edit the broadcast, gift, car and game
 * animation flags in the CommonAppConfig singleton. onActivityCreated first copies the current
 * flags into the boxes and only then registers this fragment as their listener. From then on
 * onCheckedChanged writes each toggle straight back to the config, so there is no separate save
 * step, and dismissing the sheet does not undo changes.
 */
package com.jalnorex.live.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.CompoundButton
import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.dialog.AbsDialogFragment
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.live.R

class AnimationSettingDialogFragment : AbsDialogFragment(), CompoundButton.OnCheckedChangeListener {

    private var broadcastSwitch: CheckBox? = null
    private var giftSwitch: CheckBox? = null
    private var carSwitch: CheckBox? = null
    private var gameSwitch: CheckBox? = null

    override fun getThemeResId(): Int {
        return R.style.dialog2
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_animation_setting
    }

    override fun configureWindow(window: Window?) {
        val params = window?.attributes
        window?.setWindowAnimations(R.style.bottomToTopAnim)
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        // A fixed 310 dp height, full width, anchored to the bottom.
        params?.height = DensityUtils.dp2px(310)
        params?.gravity = Gravity.BOTTOM
        window?.attributes = params
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        broadcastSwitch = findViewById<CheckBox>(R.id.animation_setting_broadcast_switch)
        giftSwitch = findViewById<CheckBox>(R.id.animation_setting_gift_switch)
        carSwitch = findViewById<CheckBox>(R.id.animation_setting_car_switch)
        gameSwitch = findViewById<CheckBox>(R.id.animation_setting_game_switch)

        // The states are set before the listeners are attached, so loading them does not trigger
        // onCheckedChanged and write the same values back.
        broadcastSwitch?.isChecked = CommonAppConfig.getInstance().isBroadcastAnimationOn
        giftSwitch?.isChecked = CommonAppConfig.getInstance().isGiftAnimationOn
        carSwitch?.isChecked = CommonAppConfig.getInstance().isCarAnimationOn
        gameSwitch?.isChecked = CommonAppConfig.getInstance().isGameAnimationOn

        broadcastSwitch?.setOnCheckedChangeListener(this)
        giftSwitch?.setOnCheckedChangeListener(this)
        carSwitch?.setOnCheckedChangeListener(this)
        gameSwitch?.setOnCheckedChangeListener(this)

    }

    override fun isCancelableDialog(): Boolean {
        return true
    }

    /**
     * Dispatches by view id. Each switch sets its own config flag to the new state, and unknown
     * ids are ignored.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView?.id) {
            R.id.animation_setting_broadcast_switch -> {
                CommonAppConfig.getInstance().setBroadcastAnimation(isChecked)
            }
            R.id.animation_setting_gift_switch -> {
                CommonAppConfig.getInstance().setGiftAnimation(isChecked)
            }
            R.id.animation_setting_car_switch -> {
                CommonAppConfig.getInstance().setCarAnimation(isChecked)
            }
            R.id.animation_setting_game_switch -> {
                CommonAppConfig.getInstance().setGameAnimation(isChecked)
            }
        }
    }

}
