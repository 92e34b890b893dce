/*
 * Lets a family admin search users by keyword and invite them or withdraw an invite. Typing
 * schedules a delayed search, while the search icon and the keyboard's search action run one at
 * once; every path goes through searchUser, which sends the trimmed keyword to the presenter.
 * Results arrive in showSearchResults. Tapping a row's apply view sends an invite or a
 * cancellation depending on isInvite, and onInvited or onInvitationCancelled flip that flag on the
 * row at the given position and redraw the list.
 */
package com.jalnorex.main.activity.family

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jalnorex.common.activity.AbsActivityVB
import com.jalnorex.common.utils.StringResources
import com.jalnorex.common.utils.ToastUtils
import com.jalnorex.common.utils.UiUtils
import com.jalnorex.live.bean.SearchUserBean
import com.jalnorex.main.R
import com.jalnorex.main.adapter.FamilyAdminInvitationAdapter
import com.jalnorex.main.api.MainApi
import com.jalnorex.main.contract.FamilySearchView
import com.jalnorex.main.databinding.ActivityFamilyAdminInvitationBinding
import com.jalnorex.main.presenter.FamilyAdminInvitationPresenter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FamilyAdminInvitationActivity : AbsActivityVB<ActivityFamilyAdminInvitationBinding>(), FamilySearchView {

    override fun isTransparentStatusBar(): Boolean = true

    /**
     * If the family id is null or empty, row taps do nothing.
     */
    private val familyId by lazy { intent.getStringExtra("familyId") }
    private val presenter by lazy { FamilyAdminInvitationPresenter() }
    private val adapter by lazy { FamilyAdminInvitationAdapter(null) }
    /**
     * The pending delayed search. Each text change cancels it before a new one is scheduled.
     */
    private var searchJob: Job? = null

    override fun createPresenter() = presenter

    override fun createBinding() = ActivityFamilyAdminInvitationBinding.inflate(layoutInflater)

    override fun afterInit() {
        initView()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        binding.refreshCustom.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@FamilyAdminInvitationActivity)
            adapter = this@FamilyAdminInvitationActivity.adapter
        }

        adapter.apply {
            // Child clicks are routed to onInviteItemClick, which acts only on the apply view.
            setOnItemChildClickListener { bqa, view, i ->
                onInviteItemClick(bqa, view, i)
            }
        }
    }

    private fun onInviteItemClick(
        bqa: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        // The position i goes to the presenter along with the request, so the success callback
        // updates this same row by index.
        val item = adapter.data[i]
        if (view.id == R.id.tv_apply && item != null) {
            familyId?.takeIf { it.isNotEmpty() }?.let { fid ->
                if (item.isInvite == 1) {
                    presenter.adminCancelInvitation(
                        item.id,
                        item.id,
                        fid,
                        i
                    )
                } else {
                    presenter.adminInvitation(item.id, fid, i)
                }
            }
        }
    }

    /**
     * For null or empty results the empty view is set and the current data is cleared.
     */
    override fun showSearchResults(data: List<SearchUserBean>?) {
        if (data.isNullOrEmpty()) {
            val empty = LayoutInflater.from(this)
                .inflate(com.jalnorex.main.R.layout.layout_no_data_default_vb, null)
            adapter.setEmptyView(empty)
            adapter.setNewData(null)
        } else {
            adapter.setNewData(data)
        }
    }

    private fun initView() {
        binding.apply {
            etSearch.apply {
                // Focus is requested so the field is ready for typing when the screen opens.
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
                setOnEditorActionListener { v, actionId, event ->
                    onSearchEditorAction(v, actionId, event)
                }

                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    // Cancels the request tagged "search" and any pending delayed search on
                    // every change. Non-empty text
                    // schedules a search 500 ms later that reads the field's text at that moment.
                    // Clearing the field empties the list. The lifecycleScope coroutines end with
                    // the activity.
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        MainApi.cancelRequest("search")
                        searchJob?.cancel()
                        if (!TextUtils.isEmpty(s)) {
                            searchJob = lifecycleScope.launch {
                                delay(500L)
                                searchUser()
                            }
                        } else {
                            adapter.setNewData(null)
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {

                    }
                })
            }
            ivSearch.setOnClickListener { v ->
                onSearchButtonClick(v)
            }
        }
    }

    private fun onSearchButtonClick(v: View?) {
        searchUser()
    }

    /**
     * Returns true only for the search action, which consumes it; other actions fall through to
     * default handling.
     */
    private fun onSearchEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchUser()
            return true
        }
        return false
    }

    private fun searchUser() {
        val keyword = binding.etSearch.text.toString()
        // Trims every character up to and including the space, so control characters go too; for
        // example, "  ab\t" becomes "ab". A blank keyword shows the content-empty toast instead of
        // sending a request.
        val trim = keyword.trim { it <= ' ' }
        if (!TextUtils.isEmpty(trim)) {
            presenter.getSearchUserData(trim)
        } else {
            ToastUtils.showToastFromRes(com.jalnorex.main.R.string.content_empty)
        }
    }

    /**
     * Runs when cancelling succeeds: it marks the row not invited. The position must still index
     * the current data.
     */
    override fun onInvitationCancelled(position: Int) {
        adapter.data[position].isInvite = 0
        // The whole list is redrawn, so the row's apply view reflects the new flag.
        adapter.notifyDataSetChanged()
        UiUtils.showToast(StringResources.getString(R.string.cancel_invitation_success))
    }

    /**
     * Mirrors onInvitationCancelled by setting isInvite to 1, so the next tap on this row
     * withdraws the invite. The position must still index the current data.
     */
    override fun onInvited(position: Int) {
        adapter.data[position].isInvite = 1
        adapter.notifyDataSetChanged()
        UiUtils.showToast(StringResources.getString(R.string.invitation_success))
    }

    /**
     * Presenter errors are shown as a toast, and the list is left as it was.
     */
    override fun showToast(errorMsg: String) {
        UiUtils.showToast(errorMsg)
    }

    /**
     * No loading indicator is shown while a search or invite is in progress.
     */
    override fun showLoading() {
    }
}
