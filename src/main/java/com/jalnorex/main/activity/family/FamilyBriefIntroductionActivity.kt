/*
 * Lets the user edit a family's introduction, prefilled from the "family_introduction" intent
 * extra, and submits the text with the "familyId" extra through FamilyEditIntroductionPresenter.
 * One lazily created presenter serves both createPresenter and the confirm button. The
 * onLoadFailed callback shows a toast, posts EventFamilyDetailsRefresh, sets RESULT_OK and
 * finishes.
 */
package com.jalnorex.main.activity.family

import android.app.Activity
import com.jalnorex.common.activity.AbsActivityVB
import com.jalnorex.common.utils.StringResources
import com.jalnorex.common.utils.UiUtils
import com.jalnorex.main.R
import com.jalnorex.main.bean.EventFamilyDetailsRefresh
import com.jalnorex.main.contract.FamilyLoadView
import com.jalnorex.main.databinding.ActivityFamilyBriefIntroductionBinding
import com.jalnorex.main.presenter.FamilyEditIntroductionPresenter
import org.greenrobot.eventbus.EventBus

class FamilyBriefIntroductionActivity: AbsActivityVB<ActivityFamilyBriefIntroductionBinding>(), FamilyLoadView {
    private val familyId by lazy {
        intent.getStringExtra("familyId")
    }
    private val familyIntroduction by lazy {
        intent.getStringExtra("family_introduction")
    }
    private val presenter by lazy {
        FamilyEditIntroductionPresenter()
    }
    override fun afterInit() {
        // A missing or empty extra leaves the field with its layout default.
        if (!familyIntroduction.isNullOrEmpty()) {
            binding.editBriefIntroduction.setText(familyIntroduction)
        }
        binding.container.setOnClickListener {
            hideKeyboard()
        }

        binding.btSure.setOnClickListener {
            // Without a "familyId" extra the button does nothing, and this check makes the
            // following !! safe to reach.
            if (!familyId.isNullOrEmpty()) {
                presenter.editIntroduction(binding.editBriefIntroduction.text.toString(),familyId!!)
            }
        }
    }

    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    override fun createBinding(): ActivityFamilyBriefIntroductionBinding {
        return ActivityFamilyBriefIntroductionBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): FamilyEditIntroductionPresenter {
        return presenter
    }

    override fun onLoadFailed() {
        UiUtils.showToast(StringResources.getString(R.string.save_sucecess))
        EventBus.getDefault().post(EventFamilyDetailsRefresh())
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
