/*
 * Shows a user's profile page and acts on it: following, blocking, chat, guard purchase, live-room
 * entry, family and noble pages, and copying the user's number. handleIntent reads the target uid
 * and decides whether this is the viewer's own home, shapes the layout to match, and asks
 * UserHomeDetailsPresenter for the user. The presenter answers through the UserDetailView
 * callbacks, chiefly showUserDetails, which caches the bean in userDetails and fills every
 * section. Later clicks and dialogs read that cached bean and the isFollowing and isBlack flags.
 * EventBus events for follow changes, profile edits and home updates keep the page current, and
 * onOffsetChanged recolours the toolbar as the app bar collapses.
 */
package com.jalnorex.main.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.activity.AbsActivityVB
import com.jalnorex.common.activity.WebViewActivity
import com.jalnorex.common.bean.UserDetailsBean
import com.jalnorex.common.databinding.OpenNobleItemLayoutBinding
import com.jalnorex.common.dialog.AbsDialogFragment
import com.jalnorex.common.dialog.ChatActionListDialogFragment
import com.jalnorex.common.dialog.HistoryDeleteDialogFragment
import com.jalnorex.common.dialog.ImagePreviewDialog
import com.jalnorex.common.event.FollowEvent
import com.jalnorex.common.event.GuardEvent
import com.jalnorex.common.event.UpdateFieldEvent
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.common.utils.DialogUtils
import com.jalnorex.common.utils.DebugLog
import com.jalnorex.common.utils.FormatUtil
import com.jalnorex.common.utils.PreferenceUtils
import com.jalnorex.common.utils.RouteNavigator
import com.jalnorex.common.utils.StringResources
import com.jalnorex.common.utils.ToastUtils
import com.jalnorex.live.R as LiveR
import com.jalnorex.live.activity.LiveAudienceActivity
import com.jalnorex.live.activity.LiveContributeActivity
import com.jalnorex.live.bean.LiveBean
import com.jalnorex.live.bean.UpdateUserHome
import com.jalnorex.live.dialog.AgreementWebDialog
import com.jalnorex.live.dialog.GuardLiveDialogFragment
import com.jalnorex.live.dialog.OpenGuardDialogFragment
import com.jalnorex.live.event.LiveBeanHolder
import com.jalnorex.live.event.StringPairHolder
import com.jalnorex.live.presenter.LiveEnterPresenter
import com.jalnorex.live.utils.ChatUtils
import com.jalnorex.main.R
import com.jalnorex.main.activity.family.FamilyDetailsActivity
import com.jalnorex.main.activity.family.FamilySquareActivity
import com.jalnorex.main.adapter.UserHomeContributorAdapter
import com.jalnorex.main.adapter.UserHomeGuardAdapter
import com.jalnorex.main.adapter.UserHomeMedalAdapter
import com.jalnorex.main.contract.UserDetailView
import com.jalnorex.main.databinding.ActivityUserHomeDetailsBinding
import com.jalnorex.main.presenter.UserHomeDetailsPresenter
import com.jalnorex.main.views.NearbySquareView
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import io.rong.imlib.model.Conversation
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

@Route(path = "/main/UserHomeDetailsActivity")
class UserHomeDetailsActivity : AbsActivityVB<ActivityUserHomeDetailsBinding>(), UserDetailView,
    AppBarLayout.OnOffsetChangedListener, View.OnClickListener,
    ChatActionListDialogFragment.ChatActionListener {

    private val mPresenter by lazy { UserHomeDetailsPresenter() }
    private val contributorAdapter by lazy { UserHomeContributorAdapter() }
    private val guardMyAdapter by lazy { UserHomeGuardAdapter() }
    private val myGuardAdapter by lazy { UserHomeGuardAdapter() }
    private val medalAdapter by lazy { UserHomeMedalAdapter() }

    /**
     * Both colours are held as [alpha, red, green, blue] arrays so onOffsetChanged can blend them
     * channel by channel, from white when the bar is expanded to the dark grey when it is
     * collapsed.
     */
    private val whiteArgb = argbOf(0xFFFFFFFF.toInt())
    private val blackArgb = argbOf(0xFF323232.toInt())

    /**
     * Bound to the main looper, so the delayed scroll that showUserDetails posts runs on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Non-null only while a chat action dialog is showing. showChatActionDialog uses it to avoid
     * opening a second one.
     */
    private var chatActionDialog: ChatActionListDialogFragment? = null
    private var userDetails: UserDetailsBean? = null
    /**
     * isBlack and isFollowing start from the loaded bean's "1"/other strings and then change with
     * follow events, block actions and error callbacks.
     */
    private var isBlack = false
    private var isFollowing = false
    private var isMyHome = false
    private var toUid: String? = null
    private var fromLiveRoom: Boolean? = null
    private var liveUid: String? = null
    private var fromChat: Boolean? = null
    /**
     * Set by onUpdateFieldEvent on the viewer's own home and consumed by onResume, so an edit made
     * on another screen reloads the profile once on return.
     */
    private var needRefresh = false
    /**
     * True between onPause and onResume. This lets onResume tell a return from another screen
     * apart from the first resume.
     */
    private var isPaused = false
    private var showGuard: Boolean? = null
    /**
     * Width in pixels appended to banner image URLs. It stays 0 until afterInit sets it to the
     * screen width, capped at 720.
     */
    private var bannerWidth: Int = 0
    /**
     * Assigned in afterInit before handleIntent triggers the first load, so the noble section in
     * showUserDetails has a binding to fill.
     */
    private var nobleBinding: OpenNobleItemLayoutBinding? = null
    /**
     * Last collapse fraction applied to the toolbar, from 0 to 1. Because it starts at 0f, a
     * callback at the fully expanded position changes nothing and the views keep their layout
     * colours.
     */
    private var scrollOffset: Float = 0f
    /**
     * Only one instance exists at a time: handleIntent releases the old view before attaching a
     * new one to scrollView.
     */
    private var popupView: NearbySquareView? = null
    /**
     * Created lazily on the first showLiveDetail call and reused after that.
     */
    private var jumpPresenter: LiveEnterPresenter? = null

    /**
     * Puts only the "toUid" extra in the intent, so fromLiveRoom, fromChat and showGuard read as
     * false in handleIntent.
     */
    companion object Launcher {
        fun start(mContext: Context, toUid: String) {
            val intent = Intent(mContext, UserHomeDetailsActivity::class.java)
            intent.putExtra("toUid", toUid)
            mContext.startActivity(intent)
        }
    }


    override fun createPresenter(): UserHomeDetailsPresenter = mPresenter

    override fun createBinding(): ActivityUserHomeDetailsBinding =
        ActivityUserHomeDetailsBinding.inflate(layoutInflater)

    /**
     * Opens the publish screen with needToHome set to false. The dynamic-send click builds the
     * same intent inline when no agreement is needed.
     */
    private fun startActivePub() {
        val activePub = Intent(mContext, ActivePubActivity::class.java)
        activePub.putExtra("needToHome", false)
        startActivity(activePub)
    }

    /**
     * The avatar is always the first slide, followed by each non-empty background URL. With an
     * empty list the banner shows only the avatar. userDetails and its avatar must be non-null
     * here, and showUserDetails assigns userDetails before calling.
     */
    private fun loadBanner(list: List<String>) {
        val images = arrayListOf<String>()
        if (list.isNotEmpty()) {
            images.add(userDetails?.avatar!!)
            for (str in list) {
                if (!TextUtils.isEmpty(str)) {
                    images.add(str)
                }
            }
        } else {
            images.add(userDetails?.avatar!!)
        }
        // images always holds at least the avatar at this point, so the placeholder image is
        // cleared and replaced by a white background.
        if (images.size > 0) {
            viewBinding.topIv.setImageDrawable(null)
            viewBinding.topIv.setBackgroundColor(Color.WHITE)
        }
        val adapter = object : BannerImageAdapter<String>(images) {
            override fun onBindView(
                holder: BannerImageHolder?,
                data: String?,
                position: Int,
                size: Int
            ) {
                // The size suffix is added only for the hosts checked below. Other URLs are loaded
                // as given.
                if (data != null) {
                    var url = data
                    // Own image hosts accept a width parameter for resized images
                    if (url.contains(".imgcdn.example.") || url.contains(".mediacdn.example.")) {
                        // The suffix joins whatever query is already there. With bannerWidth 720,
                        // "a.jpg" becomes "a.jpg?w=720&p=2", "a.jpg?x=1" becomes
                        // "a.jpg?x=1&w=720&p=2", and "a.jpg?x=1&" becomes "a.jpg?x=1&w=720&p=2".
                        url += if (url.contains("?")) {
                            if (url.endsWith("&")) {
                                "w=" + bannerWidth + "&p=2"
                            } else {
                                "&w=" + bannerWidth + "&p=2"
                            }
                        } else {
                            "?w=" + bannerWidth + "&p=2"
                        }
                    }
                    ImageLoader.loadUrl(mContext, url, holder?.imageView)
                    DebugLog.logError("hot----", "我的头像:$url")
                }
            }
        }
        val banner: Banner<String, BannerImageAdapter<String>> = viewBinding.banner
        banner.setAdapter(adapter)
        // Tapping a slide opens a full-screen preview of the same images list, starting at the
        // tapped position. Deleting is disabled: the listener ignores delete clicks.
        banner.setOnBannerListener { _, pos ->
            val dialog = ImagePreviewDialog()
            dialog.configure(images.size, pos, false, object : ImagePreviewDialog.PreviewListener {
                override fun loadImage(imageView: ImageView, position: Int) {
                    var url = images.get(position)
                    // Unlike the banner, the preview adds the size suffix to every URL, whatever
                    // its host, using the same three joining cases.
                    url += if (url.contains("?")) {
                        if (url.endsWith("&")) {
                            "w=" + bannerWidth + "&p=2"
                        } else {
                            "&w=" + bannerWidth + "&p=2"
                        }
                    } else {
                        "?w=" + bannerWidth + "&p=2"
                    }
                    ImageLoader.loadUrl(
                        mContext,
                        url,
                        imageView
                    )
                    DebugLog.logError("hot----", "预览头像:$url")
                }

                override fun onDeleteClick(position: Int) {}
            })
            dialog.show(supportFragmentManager, "ImagePreviewDialog")
        }
        val indicator = CircleIndicator(mContext)
        banner.setIndicator(indicator)
        banner.start()
    }

    /**
     * After a successful purchase (code 0), the profile is reloaded, a GuardEvent is posted for
     * other screens, and the guard list dialog opens again. That list dialog can in turn reopen
     * this one, so the user can move back and forth between the two.
     */
    private fun showOpenGuardDialog() {
        if (TextUtils.isEmpty(toUid)) return
        val dialogFragment = OpenGuardDialogFragment()
        dialogFragment.setLiveUid(toUid)
        dialogFragment.setTargetAvatar(userDetails?.avatar)
        dialogFragment.setOpenListener { code, guardType, guardName ->
            if (code == 0) {
                toUid?.let { mPresenter.getUserInfo(it) }
                EventBus.getDefault().post(GuardEvent(guardType, toUid, guardName))
                showGuardLiveDialog()
            }
        }
        dialogFragment.show(supportFragmentManager, "openGuardDialogFragment")
    }

    /**
     * Shows the guard list for toUid with source 0. A listener code of 0 switches to the
     * open-guard dialog. It is also opened at once from handleIntent when the "showGuard" extra is
     * true.
     */
    private fun showGuardLiveDialog() {
        if (TextUtils.isEmpty(toUid)) return
        val guardLiveDialogFragment = GuardLiveDialogFragment()
        guardLiveDialogFragment.liveUid = toUid
        guardLiveDialogFragment.setSource(0)
        guardLiveDialogFragment.setListener { code ->
            if (code == 0) {
                showOpenGuardDialog()
            }
        }
        guardLiveDialogFragment.show(supportFragmentManager, "guardLiveDialogFragment")
    }

    /**
     * The follow and block flags are copied into the dialog when it is created and do not follow
     * later changes while it is open. Clearing the field in onDialogDestroy allows the next click
     * to create a fresh dialog.
     */
    private fun showChatActionDialog() {
        if (chatActionDialog == null) {
            chatActionDialog = ChatActionListDialogFragment()
            chatActionDialog?.setUserId(toUid)
            chatActionDialog?.isFollowed = isFollowing
            chatActionDialog?.isBlacked = isBlack
            chatActionDialog?.isLookHomeHidden = true
            chatActionDialog?.setActionListener(this)
            chatActionDialog?.setLifecycleListener(object : AbsDialogFragment.LifecycleListener {
                override fun onDialogCreated(dialog: AbsDialogFragment) {}
                override fun onDialogDestroy(dialog: AbsDialogFragment) {
                    chatActionDialog = null
                }
            })
            chatActionDialog?.show(supportFragmentManager, "ChatActionListDialogFragment")
        }
    }

    /**
     * Called by both the chat action dialog and the follow button. The presenter performs the
     * change, and the UI updates through FollowEvent or onUserDetailError.
     */
    override fun onFollowClick() {
        toUid?.let {
            mPresenter.setAttention(it)
        }
    }

    /**
     * Both toast branches read isBlack, which onFollowChanged has already set to true before
     * calling this. The failure callback is empty.
     */
    private fun addInBlack() {
        ChatUtils.addToBlacklist2(toUid, {
            if (isBlack) {
                ToastUtils.showToastFromRes(R.string.black_1)
            } else {
                ToastUtils.showToastFromRes(R.string.black_ing_1)
            }
        }, {})
    }

    private fun deleteBlack() {
        ChatUtils.removeFromBlacklist2(toUid, {
            ToastUtils.showToastFromRes(R.string.black_ing_1)
        }, {})
    }

    /**
     * Entering a live room goes through LiveEnterPresenter, whose callback passes the room type,
     * class and coin-gift values to jumpToLiveRoom.
     */
    override fun showLiveDetail(liveBean: LiveBean) {
        if (jumpPresenter == null) {
            jumpPresenter = LiveEnterPresenter(mContext) { bean, liveType, liveClassId, coinGift ->
                jumpToLiveRoom(bean, liveType, liveClassId, coinGift)
            }
        }
        jumpPresenter?.enterLive(liveBean)
    }

    /**
     * With black true, the user is marked blocked and not followed, the follow button is shown
     * again and the block is also made in the chat layer. With false, only the block flag and the
     * chat-layer block are lifted.
     */
    override fun onFollowChanged(black: Boolean) {
        if (black) {
            isFollowing = false
            isBlack = true
            viewBinding.followGroup.visibility = View.VISIBLE
            addInBlack()
        } else {
            isBlack = false
            deleteBlack()
        }
    }

    /**
     * Passes the profile's id, nickname and number to the shared screen-record report flow with
     * the fixed type "4".
     */
    override fun onReportClick() {
        CommonAppConfig.getInstance().startScreenRecord(
            this,
            userDetails?.id,
            userDetails?.userNiceName,
            userDetails?.goodnum,
            "4"
        )
    }

    /**
     * A user who is already blocked is sent straight to setBlack. Blocking someone new first needs
     * confirmation in a delete-style dialog. toUid must be non-null, which the first check ensures
     * for both paths.
     */
    override fun onBlackClick() {
        if (toUid == null) return
        if (isBlack) {
            mPresenter.setBlack(toUid!!)
        } else {
            HistoryDeleteDialogFragment(
                mContext.getString(R.string.im_add_black_tip),
                mContext.getString(R.string.add_black)
            ).apply {
                setDeleteListener {
                    mPresenter.setBlack(toUid!!)
                }
            }.show(supportFragmentManager, "HistoryDeleteDialogFragment")
        }
    }

    /**
     * A status of 1 is treated as already following: the block flag is cleared and the follow
     * button hidden. Any other status shows the button again.
     */
    override fun onUserDetailError(status: Int) {
        if (status == 1) {
            isBlack = false
            isFollowing = true
            viewBinding.followView.visibility = View.GONE
        } else {
            isFollowing = false
            viewBinding.followView.visibility = View.VISIBLE
        }
    }

    /**
     * When this page was opened from inside a live room, the user must confirm. The page then
     * closes and a LiveBeanHolder is posted on EventBus for a subscriber to handle. Otherwise the
     * audience screen starts directly.
     */
    private fun jumpToLiveRoom(bean: LiveBean?, liveType: Int, liveClassId: Int, coinGift: Int) {
        if (bean == null) return
        if (fromLiveRoom == true) {
            DialogUtils.showBoldTitleDialog(
                mContext,
                getString(LiveR.string.jump_live_room),
                getString(LiveR.string.cancel),
                getString(LiveR.string.sure),
                true
            ) { _, _ ->
                (mContext as UserHomeDetailsActivity).onBackPressed()
                EventBus.getDefault().post(
                    LiveBeanHolder(
                        bean,
                        liveType,
                        liveClassId
                    )
                )
            }
        } else {
            LiveAudienceActivity.startAudienceActivity(
                mContext,
                bean,
                liveType,
                liveClassId,
                "",
                0,
                coinGift
            )
        }
    }


    /**
     * Caches the bean for later clicks and fills each section in turn. Each list section
     * (contributors, guarding me, my guarding, medals) shows its list or its empty text depending
     * on whether its data is null or empty. The banner and the icon tags are built last from the
     * cached bean.
     */
    override fun showUserDetails(bean: UserDetailsBean) {
        this.userDetails = bean

        // The flags compare against the string "1", so a null or any other value counts as false.
        isFollowing = bean.isattention.equals("1")
        isBlack = bean.isblack.equals("1")

        // For uids that CommonAppConfig flags as special, the chat bar is hidden after
        // handleIntent has shown it.
        hideChatIfSpecialUid(bean.id)
        viewBinding.apply {
            titleText.text = bean.userNiceName
            iconView.bindUser(bean, 25)
            followNum.text = bean.follows.toString()
            fansNum.text = bean.fans.toString()
            userLevelTitle.text = "LV${bean.level}"
            anchorLevelTitle.text = "LV${bean.anchor_level}"
            // Chat and follow controls exist only on other users' homes. isprivate 1 gives the
            // grey private-message style, and any other value gives the highlighted start-chat
            // style.
            if (!isMyHome) {
                if (bean.isprivate == 1) {
                    chatView.background = ContextCompat.getDrawable(mContext,(R.drawable.bg_shape_white_shadown_radius_20))
                    chatIv.setImageResource(R.mipmap.icon_user_bottom_msg)
                    chatTv.text = StringResources.getString(R.string.pri_msg)
                    chatTv.setTextColor(ContextCompat.getColor(this@UserHomeDetailsActivity, R.color.text_gray_666))
                } else {
                    chatView.background = ContextCompat.getDrawable(mContext,(R.drawable.bg_btn_address_near))
                    chatIv.setImageResource(R.mipmap.icon_user_bottom_chat_star)
                    chatTv.text = StringResources.getString(R.string.start_chat)
                    chatTv.setTextColor(Color.WHITE)
                }
                followGroup.visibility =
                    if (bean.isattention.equals("1")) View.GONE else View.VISIBLE
            }

            // A live indicator animates forever (oneshot -1, 100 ms frames) when isliving is
            // non-empty and not "0". onDestroy stops it.
            if (!TextUtils.isEmpty(bean.isliving) && bean.isliving != "0") {
                livingIv.visibility = View.VISIBLE
                livingIv.setMDuration(100)
                livingIv.setMOneshot(-1)
                livingIv.start()
            } else {
                livingIv.visibility = View.GONE
            }
            signature.text = bean.signature

            if (bean.contribute != null && bean.contribute.size > 0) {
                contributorEmptyTv.visibility = View.GONE
                contributorRv.visibility = View.VISIBLE
                contributorRv.adapter = contributorAdapter
                contributorAdapter.setNewData(bean.contribute)
            } else {
                contributorRv.visibility = View.GONE
                contributorEmptyTv.visibility = View.VISIBLE
            }

            // guardAvatar keeps the default head and frame set in afterInit unless a top guard is
            // present.
            bean.guard_info?.topGuardInfo?.let {
                guardAvatar.setAvatar(it.avatar)
            }
            if (bean.guard_info?.guard_my != null && bean.guard_info.guard_my.list != null && bean.guard_info.guard_my.list.size > 0) {
                guardMeEmptyTv.visibility = View.GONE
                guardMeRv.visibility = View.VISIBLE
                guardMeRv.adapter = guardMyAdapter
                guardMyAdapter.setNewData(bean.guard_info.guard_my.list)
            } else {
                guardMeRv.visibility = View.GONE
                guardMeEmptyTv.visibility = View.VISIBLE
            }

            if (bean.guard_info?.my_guard != null && bean.guard_info.my_guard.list != null && bean.guard_info.my_guard.list.size > 0) {
                myGuardingEmptyTv.visibility = View.GONE
                myGuardingRv.visibility = View.VISIBLE
                myGuardingRv.adapter = myGuardAdapter
                myGuardAdapter.setNewData(bean.guard_info.my_guard.list)
            } else {
                myGuardingRv.visibility = View.GONE
                myGuardingEmptyTv.visibility = View.VISIBLE
            }

            if (bean.wear_medal != null && bean.wear_medal.size > 0) {
                medalEmptyTv.visibility = View.GONE
                medalRv.visibility = View.VISIBLE
                medalRv.adapter = medalAdapter
                medalAdapter.setNewData(bean.wear_medal)
            } else {
                medalEmptyTv.visibility = View.VISIBLE
                medalRv.visibility = View.GONE
            }

            // Animation tiers follow family_level: 3 or below (including 0) gives bronze, 4 to 6
            // silver, 7 to 9 gold, 10 to 12 diamonds, and 13 or above king. For example, level 8
            // gets the gold frames.
            if (bean.family_info != null) {
                familyGroup.visibility = View.VISIBLE
                ImageLoader.loadUrl(mContext,bean.family_info.avatar,familyIv)
                familyName.text = bean.family_info.name
                familyStarView.setLevel(bean.family_info.family_level)
                familyLevelView.setLevel(bean.family_info.family_level)
                familyLevelView.setIconSize(30, 30)
                familyLevelView.setTextStyle(12, Color.parseColor("#B727FF"))
                familyAnimationIv.setMDuration(200)
                familyAnimationIv.setMOneshot(-1)
                if (bean.family_info.family_level <= 3) {
                    familyAnimationIv.setImageArray(LiveR.array.family_live_bronze)
                } else if (bean.family_info.family_level <= 6) {
                    familyAnimationIv.setImageArray(LiveR.array.family_live_silver)
                } else if (bean.family_info.family_level <= 9) {
                    familyAnimationIv.setImageArray(LiveR.array.family_live_gold)
                } else if (bean.family_info.family_level <= 12) {
                    familyAnimationIv.setImageArray(LiveR.array.family_live_diamonds)
                } else {
                    familyAnimationIv.setImageArray(LiveR.array.family_live_king)
                }
                familyAnimationIv.start()
            } else {
                familyGroup.visibility = View.GONE
            }

            // The level must be non-empty, all digits and above 0 before it is parsed, so "0", ""
            // or "a1" skip the noble card.
            if (bean.noble != null && !TextUtils.isEmpty(bean.noble.noble_level) && FormatUtil.isDigitsOnly(
                    bean.noble.noble_level
                ) && Integer.parseInt(bean.noble.noble_level) > 0
            ) {
                nobleGroup.visibility = View.VISIBLE

                nobleBinding?.apply {
                    // Levels 1 to 4 have their own badge. Any higher level, such as 7, uses the
                    // level 5 badge.
                    when (Integer.parseInt(bean.noble.noble_level)) {
                        1 -> nobleGrade.setImageResource(R.mipmap.ic_noble_level_1)
                        2 -> nobleGrade.setImageResource(R.mipmap.ic_noble_level_2)
                        3 -> nobleGrade.setImageResource(R.mipmap.ic_noble_level_3)
                        4 -> nobleGrade.setImageResource(R.mipmap.ic_noble_level_4)
                        else -> nobleGrade.setImageResource(R.mipmap.ic_noble_level_5)
                    }
                    // The owner sees a renew button and the expiry date when one exists. Visitors
                    // see only the noble name.
                    if (isMyHome) {
                        openNoble.visibility = View.VISIBLE
                        openNoble.text = StringResources.getString(R.string.renew_now)
                        if (!TextUtils.isEmpty(bean.noble.expire_time)) {
                            content.text = StringResources.getFormattedString(R.string.noble_due_date, bean.noble.expire_time)
                        } else {
                            content.text = bean.noble.noble_name
                        }
                    } else {
                        openNoble.visibility = View.GONE
                        content.text = bean.noble.noble_name
                    }
                }
            } else {
                // On the owner's home the noble card stays visible without a noble, as
                // handleIntent set it, so the card in afterInit can open the noble page.
                if (!isMyHome) {
                    nobleGroup.visibility = View.GONE
                }
            }
            ImageLoader.loadUrl(this@UserHomeDetailsActivity,bean.level_thumb,viewBinding.userIconView)
            ImageLoader.loadUrl(this@UserHomeDetailsActivity,bean.level_anchor_thumb,viewBinding.anchorLevelIv)

            val background = bean.background
            loadBanner(background)
        }
        // The tag row is built here from the cached bean after all other sections.
        bindUserIconInfo()
        // When opened from chat, the app bar is moved up by scrollView's y offset. After 500 ms
        // the nested scroll view is scrolled to the same position.
        if (fromChat != null && fromChat == true) {
            val params = viewBinding.userHomeDetailsAppbar.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior
            if (behavior is AppBarLayout.Behavior) {
                val y = viewBinding.scrollView.y
                behavior.topAndBottomOffset = (-y).toInt()
                handler.postDelayed({
                    viewBinding.nestedScrollView.scrollTo(0, viewBinding.scrollView.y.toInt())
                }, 500)
            }
        }
    }

    private fun hideChatIfSpecialUid(uid: String) {
        if (CommonAppConfig.isSpecialUid(uid)) {
            viewBinding.chatGroup.visibility = View.GONE
        }
    }

    /**
     * Rebuilds every time, so reloading the user does not duplicate tags. The family tag is added
     * only when family_info exists.
     */
    private fun bindUserIconInfo() {
        val bean = userDetails ?: return
        viewBinding.apply {
            iconInfoDisplay.clear()
            iconInfoDisplay.apply {
                clear()
                addSexAge(bean.sex, bean.user_age)
                addGoldAuthTag(bean.auth_anchor_msg)
                addAuthTag(bean.auth_msg)
                addNoble(bean.noble)
                if (bean.family_info != null) {
                    addFamilyLevel(bean.family_info.family_level, bean.family_info.name)
                }
                addVipSign(bean.is_pink_vip)
                addNewUserIcon(bean.new_user)
            }
        }
    }


    /**
     * Order matters: nobleBinding and the click listeners are set before handleIntent starts the
     * first load whose result showUserDetails binds. bannerWidth takes the screen width capped at
     * 720, so 600 stays 600 and 1080 becomes 720.
     */
    override fun afterInit() {
        super.afterInit()
        EventBus.getDefault().register(this)
        bannerWidth = if (DensityUtils.getScreenWidth(this) <= 720) DensityUtils.getScreenWidth(this) else 720
        viewBinding.apply {
            this@UserHomeDetailsActivity.nobleBinding = nobleLayout
            userHomeDetailsAppbar.addOnOffsetChangedListener(this@UserHomeDetailsActivity)
            titleBack.setOnClickListener(this@UserHomeDetailsActivity)
            moreIv.setOnClickListener(this@UserHomeDetailsActivity)
            guardAvatar.setOnClickListener(this@UserHomeDetailsActivity)
            copyView.setOnClickListener(this@UserHomeDetailsActivity)
            livingIv.setOnClickListener(this@UserHomeDetailsActivity)
            dynamicSendView.setOnClickListener(this@UserHomeDetailsActivity)
            chatView.setOnClickListener(this@UserHomeDetailsActivity)
            followView.setOnClickListener(this@UserHomeDetailsActivity)
            contributorClickView.setOnClickListener(this@UserHomeDetailsActivity)
            followClickView.setOnClickListener(this@UserHomeDetailsActivity)
            myGuardingClickView.setOnClickListener(this@UserHomeDetailsActivity)
            medalClickView.setOnClickListener(this@UserHomeDetailsActivity)
            familyView.setOnClickListener(this@UserHomeDetailsActivity)

            guardAvatar.setDefault(R.mipmap.icon_guard_head)
            guardAvatar.setFrame(R.mipmap.icon_guard_star)
            // The noble card opens the noble page with the current level, which is null before the
            // user loads.
            nobleBinding?.apply {
                openNobleShadow.visibility = View.GONE
                layout?.setOnClickListener { _ ->
                   RouteNavigator.openOpenNoble(this@UserHomeDetailsActivity,userDetails?.noble?.noble_level,null)
                }
                layout.background = ContextCompat.getDrawable(this@UserHomeDetailsActivity,
                    R.mipmap.bg_user_details_noble
                )
            }
        }
        handleIntent(intent)
    }


    /**
     * Every result is passed on, unfiltered, to CommonAppConfig after the default handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        CommonAppConfig.getInstance()
            .onActivityResult(mContext, requestCode, resultCode, data)
    }

    /**
     * One handler serves every view registered in afterInit, dispatching on the view id. Most
     * branches need userDetails and return early until it has loaded.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.user_home_details_back -> finish()
            // On the owner's home the same button opens the profile editor. On someone else's home
            // it opens the chat action menu.
            R.id.user_home_details_more -> {
                if (isMyHome) {
                    UserInformationEditorActivity.startWithUser(
                        mContext,
                        userDetails ?: return
                    )
                } else {
                    showChatActionDialog()
                }
            }

            // The liang name is copied when it is present and not "0". Otherwise goodnum is
            // copied. If both are null, nothing is copied and no toast appears.
            R.id.user_home_details_copy -> {
                val clipboardManager = mContext
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val liangName = userDetails?.liang?.name
                val content: String? =
                    if (userDetails?.liang != null && liangName != null && "0" != liangName)
                        liangName
                    else
                        userDetails?.goodnum
                if (content != null) {
                    // 将要设置的文本赋值给ClipData类
                    val clipData = ClipData.newPlainText("message", content)
                    // 复制操作
                    clipboardManager.setPrimaryClip(clipData)
                    ToastUtils.showToastFromRes(R.string.copy_success)
                }
            }

            // From inside the live room of the user being viewed, tapping the live indicator only
            // closes this page. Otherwise the presenter fetches live info for the loaded id.
            R.id.user_home_details_living_iv -> {
                if (fromLiveRoom == true && !TextUtils.isEmpty(liveUid) && toUid == liveUid) {
                    finish()
                    return
                }
                mPresenter.getLiveInfo(userDetails?.id ?: return)
            }

            // The agreement dialog appears only when it has not been accepted and an agreement URL
            // is stored. Its listener opens the publish screen. Without a URL the screen opens
            // directly.
            R.id.user_home_details_dynamic_send_view -> {
                val isAgree: Boolean = PreferenceUtils.getInstance()
                    .getBooleanWithDefault("pub_agreement", false)
                val dataStr: String? = PreferenceUtils.getInstance()
                    .getString("url_agreement")
                if (!isAgree && !TextUtils.isEmpty(dataStr)) {
                    val agreementDialog = AgreementWebDialog()
                    agreementDialog.setUrl(dataStr)
                    agreementDialog.setListener {
                        startActivePub()
                    }
                    agreementDialog.show(supportFragmentManager, "agreementWebDialog")
                } else {
                    val activePub = Intent(mContext, ActivePubActivity::class.java)
                    activePub.putExtra("needToHome", false)
                    startActivity(activePub)
                }
            }

            // From a live room, toUid and the lowercased private conversation type are posted as a
            // StringPairHolder and the page closes. Otherwise a conversation opens, and its
            // callback switches the button to the private-message style.
            R.id.user_home_details_chat_view -> {
                if (userDetails == null) return
                if (fromLiveRoom == true) {
                    EventBus.getDefault().post(StringPairHolder(toUid,Conversation.ConversationType.PRIVATE.getName().lowercase(Locale.getDefault())))
                    finish()
                    return
                }
                ChatUtils.openConversationWithOptions(
                    mContext,
                    userDetails!!.id,
                    userDetails!!.userNiceName,
                    userDetails!!.isprivate == 1
                ) {
                    viewBinding.chatView.background =
                        ContextCompat.getDrawable(mContext, R.drawable.bg_shape_white_shadown_radius_20)
                    viewBinding.chatIv.setImageResource(R.mipmap.icon_user_bottom_msg)
                    viewBinding.chatTv.text = StringResources.getString(R.string.pri_msg)
                    viewBinding.chatTv.setTextColor(ContextCompat.getColor(this@UserHomeDetailsActivity, R.color.text_gray_666))
                }
            }

            R.id.user_home_details_follow_view -> {
                onFollowClick()
            }

            R.id.user_home_details_fa_guard -> {
                showGuardLiveDialog()
            }

            // Opens the contribution list for the loaded user with three fixed type strings.
            R.id.user_home_details_contributor_click_v -> {
                val user = userDetails ?: return
                LiveContributeActivity.start(
                    mContext,
                    user.id,
                    "contributeAll",
                    "contributeRich",
                    "contributeFromUserHome"
                )
            }

            // Both guard rows open the same guardUrl in a web view with touid appended. "x"
            // becomes "x?touid=42", "x?" becomes "x?&", trimmed to "x?", and then "x?touid=42",
            // and "x?a=1" becomes "x?a=1&touid=42".
            R.id.user_home_details_guarding_me_click_v,
            R.id.user_home_details_my_guarding_click_v -> {
                val guardUrl = (userDetails ?: return).guardUrl
                if (!TextUtils.isEmpty(guardUrl)) {
                    var url = if (!guardUrl.contains("?")) {
                        FormatUtil.concat(guardUrl, "?")
                    } else {
                        FormatUtil.concat(guardUrl, "&")
                    }
                    if (url.endsWith("?&")) {
                        url = url.substring(0, url.length - 1)
                    }
                    if (!url.contains("touid=")) {
                        url = FormatUtil.concat(url, "touid=", toUid)
                    }
                    WebViewActivity.startWebView(mContext, url)
                }
            }

            // The medal screen receives toUid, not the loaded bean's id.
            R.id.user_home_details_medal_click_v -> {
                val intent = Intent(mContext, UserMedalActivity::class.java)
                intent.putExtra("toUid", toUid)
                startActivity(intent)
            }

            // A user in a family opens that family's details with type 2. Without a family, or
            // before the user loads, the family square opens.
            R.id.user_home_details_family_view -> {
                if (userDetails != null) {
                    if (userDetails?.family_info != null) {
                        val intent = Intent(mContext, FamilyDetailsActivity::class.java)
                        intent.putExtra("familyId", userDetails!!.family_info.id)
                        intent.putExtra("type", 2)
                        startActivity(intent)
                        return
                    }
                }
                startActivity(Intent(mContext, FamilySquareActivity::class.java))
            }
        }
    }

    /**
     * Unregistering here matches the register in afterInit. The live animation is also stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        viewBinding.livingIv.stop()
    }

    /**
     * Only events for the uid shown here are applied. The status is written back into the cached
     * bean as a string, so later reads of isattention match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(e: FollowEvent) {
        if (e.userId == this.toUid) {
            val isAttention = e.status
            userDetails?.isattention = isAttention.toString()
            updateFollowState(isAttention)
        }
    }

    /**
     * The activity can be reused with a new intent. handleIntent then resets the flags, layout and
     * side view and loads the new uid.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * The fraction is twice the scrolled share of the range, capped at 1. With totalScrollRange
     * 400 and verticalOffset -100, it is 100/400*2 = 0.5, and the blend is complete halfway
     * through the collapse.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val totalScrollRange = appBarLayout!!.totalScrollRange
        val scrollRange: Float = ((verticalOffset * -1).toFloat() / (totalScrollRange.toFloat())) * 2
        var offset = scrollRange
        if (offset >= 1) {
            offset = 1f
        }
        // Work is skipped when the fraction has not changed. Once the bar passes halfway, every
        // offset gives 1, so the views are not recoloured again.
        if (scrollOffset != offset) {
            scrollOffset = offset
            viewBinding.topBgView.alpha = scrollOffset
            // Each channel moves linearly from white to the dark grey. At 0.5 the red channel is
            // 255*0.5 + 50*0.5 = 152.5, truncated to 152, so the icons become a mid grey.
            val argb = Color.argb(
                (whiteArgb[0] * (1 - scrollOffset) + blackArgb[0] * scrollOffset).toInt(),
                (whiteArgb[1] * (1 - scrollOffset) + blackArgb[1] * scrollOffset).toInt(),
                (whiteArgb[2] * (1 - scrollOffset) + blackArgb[2] * scrollOffset).toInt(),
                (whiteArgb[3] * (1 - scrollOffset) + blackArgb[3] * scrollOffset).toInt()
            )
            viewBinding.moreIv.setColorFilter(argb)
            // When fully expanded the title and back icon are forced to white.
            // They are not left to the blended colour.
            if (verticalOffset == 0) {
                viewBinding.titleText.setTextColor(Color.WHITE)
                viewBinding.titleBack.setColorFilter(Color.WHITE)
            } else {
                viewBinding.titleText.setTextColor(argb)
                viewBinding.titleBack.setColorFilter(argb)
            }
        }
    }

    /**
     * This flag is read by onResume to decide whether a pending refresh should run.
     */
    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    /**
     * A reload happens only on the owner's home, after a real pause, and when an edit event
     * arrived. The first resume after creation never reloads here.
     */
    override fun onResume() {
        super.onResume()
        if (isMyHome && isPaused && needRefresh) {
            needRefresh = false
            toUid?.let { mPresenter.getUserInfo(it) }
        }
        isPaused = false
    }

    /**
     * The event is ignored on other users' homes. Here it only marks the data stale, and the
     * reload waits for onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateFieldEvent(e: UpdateFieldEvent?) {
        if (isMyHome) {
            needRefresh = true
        }
    }

    /**
     * Any UpdateUserHome event reloads the current uid, whoever's home this is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateData(homeBean: UpdateUserHome?) {
        toUid?.let { mPresenter.getUserInfo(it) }
    }

    /**
     * Called from afterInit and onNewIntent. isMyHome must be set before getUserInfo, because
     * showUserDetails reads it to choose between owner and visitor layouts.
     */
    fun handleIntent(intent: Intent?) {
        toUid = intent?.getStringExtra("toUid")
        fromLiveRoom = intent?.getBooleanExtra("fromLiveRoom",false)
        liveUid = intent?.getStringExtra("liveUid")
        fromChat = intent?.getBooleanExtra("fromChat",false)
        showGuard = intent?.getBooleanExtra("showGuard",false)
        // This is the owner's home only when toUid is non-empty and equals the logged-in uid. A
        // missing toUid shows the visitor layout and loads nothing.
        isMyHome = !toUid.isNullOrEmpty() && toUid == CommonAppConfig.getInstance().uid
        viewBinding.apply {
            if (isMyHome) {
                moreIv.setImageResource(R.mipmap.icon_user_home_share)
                guardTitle.text = StringResources.getString(R.string.my_guard)
                myGuardingTitle.text = StringResources.getString(R.string.my_guard2)
                dynamicSendGroup.visibility = View.VISIBLE
                chatGroup.visibility = View.GONE
                followGroup.visibility = View.GONE
                nobleGroup.visibility = View.VISIBLE
            } else {
                moreIv.setImageResource(R.mipmap.icon_user_more)
                guardTitle.text = StringResources.getString(R.string.live_guard_ta)
                myGuardingTitle.text = StringResources.getString(R.string.live_guard_ta2)
                dynamicSendGroup.visibility = View.GONE
                chatGroup.visibility = View.VISIBLE
                followGroup.visibility = View.VISIBLE
                nobleGroup.visibility = View.GONE
            }
        }

        toUid?.let { mPresenter.getUserInfo(it) }

        // The previous view is released before a new one is attached to scrollView, so repeated
        // intents do not stack views.
        popupView?.let {
            it.release()
            popupView = null
        }
        popupView = NearbySquareView(this, viewBinding.scrollView, toUid,1)
        popupView?.addToParent()
        popupView?.loadData()

        // When requested by the intent extra, the guard list opens at once, without waiting for
        // the user to load.
        if (showGuard != null && showGuard == true) {
            showGuardLiveDialog()
        }

    }

    /**
     * A status of 1 means following and hides the follow button. Any other value shows it.
     */
    private fun updateFollowState(status: Int) {
        isFollowing = status == 1
        viewBinding.followGroup.visibility = if (isFollowing) View.GONE else View.VISIBLE
    }

    /**
     * Splits a colour int into [alpha, red, green, blue], the argument order of Color.argb, which
     * onOffsetChanged indexes 0 to 3.
     */
    private fun argbOf(value: Int): IntArray = intArrayOf(
        Color.alpha(value),
        Color.red(value),
        Color.green(value),
        Color.blue(value)
    )
}
