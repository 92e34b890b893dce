/*
 * Builds a row of user badges inside a FlexboxLayout inflated from user_info_icon_view_layout.
 * Each add method creates one child view, appends it to the end of the flexbox and returns this,
 * so a chain of calls sets the badges' left-to-right order. Nothing is removed except by clear(),
 * so a view that is filled again needs clear() first or the badges pile up. Most add methods skip
 * their badge when the input is missing; addGuard, addGrade, addUserGrade and addSexAge always add
 * one. Every badge carries a 5dp right margin as spacing.
 */
package com.jalnorex.common.views

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.android.flexbox.FlexboxLayout
import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.R
import com.jalnorex.common.bean.UserBean
import com.jalnorex.common.custom.FamilyLevelView
import com.jalnorex.common.custom.GradeView
import com.jalnorex.common.custom.GuardView
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.common.utils.DensityUtils

/**
 * 用户卡片视图
 */
class UserIconInfoView(context: Context?, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {
    var inflate: View =
        LayoutInflater.from(context).inflate(R.layout.user_info_icon_view_layout, this, true)
    /**
     * Container that receives every badge; all add methods and clear() work on it.
     */
    var flexboxLayout: FlexboxLayout = inflate.findViewById<FlexboxLayout>(R.id.flexbox_layout)!!

    /**
     * Empties the row and returns this so a new chain of add calls can follow.
     */
    fun clear(): UserIconInfoView {
        flexboxLayout.removeAllViews()
        return this
    }


    fun addGrade(
        liveFlag: String?,
        otherLiveFlag: String?,
        liveGrade: Int,
        userGrade: Int
    ): UserIconInfoView {
        val gradeView = GradeView(context)
        // The live grade is shown when either flag is exactly "1": liveFlag null with
        // otherLiveFlag "1" shows liveGrade, while both null shows userGrade.
        if ((!liveFlag.isNullOrEmpty() && liveFlag == "1") || (!otherLiveFlag.isNullOrEmpty() && otherLiveFlag == "1")) {
            gradeView.setLiveGrade(liveGrade) // 直播等级
        } else {
            gradeView.setUserGrade(userGrade) // 用户等级

        }
        gradeView.layoutParams = LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(0, 0, DensityUtils.dp2px(5), 0)
            gravity = Gravity.CENTER_VERTICAL
        }
        // This unqualified gravity belongs to the UserIconInfoView itself, not the badge; the
        // badge's vertical centring is the layout-param gravity above.
        gravity = Gravity.CENTER_VERTICAL
        flexboxLayout.addView(gradeView)
        return this
    }

    /**
     * Same badge as addAuthTag except for the gold background; a null or empty tag adds nothing.
     */
    fun addGoldAuthTag(tag: String?): UserIconInfoView {
        if (tag.isNullOrEmpty()) return this

        val authTv = TextView(context).apply {
            text = tag
            setBackgroundResource(R.mipmap.bg_auth_gold)
            layoutParams = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(25)
            ).apply {
                setMargins(0, 0, DensityUtils.dp2px(5), 0)
                // LayoutParams has no setPadding, so this call reaches the enclosing TextView,
                // putting 22dp to the left and 4dp to the right of the text.
                setPadding(DensityUtils.dp2px(22), 0, DensityUtils.dp2px(4), 0)
                gravity = Gravity.CENTER_VERTICAL
            }
            gravity = Gravity.CENTER_VERTICAL
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            setTextColor(context.resources.getColor(R.color.white))
        }
        flexboxLayout.addView(authTv)
        return this
    }

    /**
     * Text tag on the bg_auth background, 25dp high with 10sp white text; a null or empty tag adds
     * nothing.
     */
    fun addAuthTag(tag: String?): UserIconInfoView {
        if (tag.isNullOrEmpty()) return this

        val authTv = TextView(context).apply {
            text = tag
            setBackgroundResource(R.mipmap.bg_auth)
            layoutParams = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(25)
            ).apply {
                setMargins(0, 0, DensityUtils.dp2px(5), 0)
                setPadding(DensityUtils.dp2px(22), 0, DensityUtils.dp2px(4), 0)
                gravity = Gravity.CENTER_VERTICAL
            }
            gravity = Gravity.CENTER_VERTICAL
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            setTextColor(context.resources.getColor(R.color.white))
        }
        flexboxLayout.addView(authTv)
        return this
    }


    fun addFamilyLevel(level: Int?, familyName: String?): UserIconInfoView {
        // Both values must be non-null; an empty familyName still produces a badge.
        if (level != null && familyName != null) {
            val familyLevelView = FamilyLevelView(context)
            familyLevelView.liveStyle = true
            familyLevelView.setSize(25, 25)
            familyLevelView.setBorder(8, Color.WHITE)
            familyLevelView.setFamilyLevel(level, familyName)
            familyLevelView.layoutParams =
                LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(25))
                    .apply {
                        setMargins(0, 0, DensityUtils.dp2px(5), 0)
                        gravity = Gravity.CENTER_VERTICAL
                    }

            gravity = Gravity.CENTER_VERTICAL
            flexboxLayout.addView(familyLevelView)
        }
        return this
    }

    /**
     * Always adds a fixed 48x21dp badge for the given level, with no range check here.
     */
    fun addGuard(level: Int): UserIconInfoView {
        val guardView = GuardView(context)
        guardView.level = level
        guardView.layoutParams = LinearLayout.LayoutParams(
            DensityUtils.dp2px(48),
            DensityUtils.dp2px(21)
        ).apply {
            setMargins(0, 0, DensityUtils.dp2px(5), 0)
            gravity = Gravity.CENTER_VERTICAL
        }

        // Unlike the other methods, gravity here is set on the badge view itself.
        guardView.gravity = Gravity.CENTER_VERTICAL
        flexboxLayout.addView(guardView)
        return this
    }

    /**
     * Adds a 25dp square image filled by ImageLoader from url; a null or empty url adds nothing.
     */
    fun addImage(url: String?): UserIconInfoView {
        if (!url.isNullOrEmpty()) {
            val imageView = ImageView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    DensityUtils.dp2px(25), DensityUtils.dp2px(25)
                ).apply {
                    setMargins(0, 0, DensityUtils.dp2px(5), 0)
                    gravity = Gravity.CENTER_VERTICAL
                }
                gravity = Gravity.CENTER_VERTICAL
                ImageLoader.loadUrl(context, url, this)
            }
            flexboxLayout.addView(imageView)
        }
        return this
    }

    fun addNewUserIcon(flag: String?): UserIconInfoView {
        // Only the exact string "1" adds the badge; null, empty or any other value is skipped.
        if (!flag.isNullOrEmpty() && flag == "1") {
            val newUserIcon = ImageView(context).apply {
                setImageResource(R.mipmap.icon_new_user_long)
                layoutParams = LinearLayout.LayoutParams(
                    DensityUtils.dp2px(50), DensityUtils.dp2px(18)
                ).apply {
                    setMargins(0, 0, DensityUtils.dp2px(5), 0)
                    gravity = Gravity.CENTER_VERTICAL
                }

                gravity = Gravity.CENTER_VERTICAL
                // The icon is added from inside apply, before the val is assigned.
                flexboxLayout.addView(this)
            }
        }
        return this
    }

    fun addNoble(noble: UserBean.Noble?): UserIconInfoView {
        // noble_level is a string parsed as an int; the badge appears only for a non-null noble
        // whose level is above 0.
        if (noble != null && !TextUtils.isEmpty(noble.noble_level) && Integer.parseInt(noble.noble_level) > 0) {
            val imageView = ImageView(context).apply {
                val map =
                    CommonAppConfig.getInstance().nobleLevelIcons
                // The icon comes from the nobleLevelIcons map, keyed by the parsed level, and is
                // set as the background. A level with no entry, such as 9 when the map lacks it,
                // falls back to ic_noble_level_5.
                map[Integer.parseInt(noble.noble_level)]?.let { setBackgroundResource(it) }
                    ?: let {
                        setBackgroundResource(R.mipmap.ic_noble_level_5)
                    }
                layoutParams = LinearLayout.LayoutParams(
                    DensityUtils.dp2px(25), DensityUtils.dp2px(25)
                ).apply {
                    setMargins(0, 0, DensityUtils.dp2px(5), 0)
                    gravity = Gravity.CENTER_VERTICAL
                }
                gravity = Gravity.CENTER_VERTICAL
                flexboxLayout.addView(this)
            }
        }
        return this
    }

    /**
     * Only vipType 1 adds the 18dp sign; every other value adds nothing.
     */
    fun addVipSign(vipType: Int): UserIconInfoView {
        if (vipType == 1) {
            val vipSign = ImageView(context).apply {
                setImageResource(R.mipmap.ic_pink_vip_sign)
                layoutParams = LinearLayout.LayoutParams(
                    DensityUtils.dp2px(18), DensityUtils.dp2px(18)
                ).apply {
                    setMargins(0, 0, DensityUtils.dp2px(5), 0)
                    gravity = Gravity.CENTER_VERTICAL
                }
                gravity = Gravity.CENTER_VERTICAL
                flexboxLayout.addView(this)
            }
        }
        return this
    }

    /**
     * Builds a 15dp-high pill with a sex icon and optional age text; the pill is always added,
     * even when there is no age.
     */
    fun addSexAge(sex: Int, age: String?): UserIconInfoView {
        val linearLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(15)
            ).apply {
                // The 3dp top and bottom margins plus the 15dp height give the pill 21dp of
                // vertical space.
                setMargins(
                    0, DensityUtils.dp2px(3),
                    DensityUtils.dp2px(5), DensityUtils.dp2px(3)
                )
            }
        }

        val male = ImageView(context)
        val textView = TextView(context).apply {
            layoutParams =
                LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 0, DensityUtils.dp2px(6), 0)
                }
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(context.resources.getColor(R.color.white))
        }
        // 1 picks the male icon and background, 2 the female pair, and any other value, including
        // 0, the other pair.
        when (sex) {
            1 -> {
                male.setImageResource(R.mipmap.icon_sex_near_male)
                linearLayout.setBackgroundResource(R.drawable.bg_btn_near_man)
            }
            2 -> {
                male.setImageResource(R.mipmap.icon_sex_near_female)
                linearLayout.setBackgroundResource(R.drawable.bg_btn_near_woman)
            }
            else -> {
                male.setImageResource(R.mipmap.icon_sex_near_other)
                linearLayout.setBackgroundResource(R.drawable.bg_btn_near_other)
            }
        }
        male.layoutParams = LinearLayout.LayoutParams(
            DensityUtils.dp2px(15),
            DensityUtils.dp2px(15)
        ).apply {
            // The 6dp left margin on the icon and the 6dp right margin on the text pad the pill's
            // two ends.
            setMargins(DensityUtils.dp2px(6), 0, 0, 0)
        }
        linearLayout.addView(male)
        // Age text is set only for a non-empty value that parses above 0; "0" leaves the TextView
        // empty, yet it is still added.
        if (!TextUtils.isEmpty(age) && Integer.parseInt(age) > 0) {
            textView.text = age.toString()
        }
        linearLayout.addView(textView)
        flexboxLayout.addView(linearLayout)
        return this
    }

    /**
     * Always shows the user grade, unlike addGrade, which may switch to the live grade.
     */
    fun addUserGrade(grade: Int): UserIconInfoView {
        val gradeView = GradeView(context)
        gradeView.setUserGrade(grade)
        gradeView.layoutParams = LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(0, 0, DensityUtils.dp2px(5), 0)
            gravity = Gravity.CENTER_VERTICAL
        }

        gravity = Gravity.CENTER_VERTICAL
        flexboxLayout.addView(gradeView)
        return this
    }
}
