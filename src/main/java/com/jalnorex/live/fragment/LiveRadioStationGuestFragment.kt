/*
 * Shows the guests of a radio-station style live room in a vertical list, with an empty-state text
 * when there are none. The room type and the first guest list come from arguments written by
 * newInstance and read in initView. setGuests later replaces the same guests list and refreshes
 * the adapter. Taps on an item's child views are dispatched by view id and by the hosting
 * activity. In a LiveActivity a guest can be picked for broadcast text, while in a
 * LiveAnchorActivity the anchor can hang up or mute a guest.
 */
package com.jalnorex.live.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.jalnorex.common.base.BaseFragment
import com.jalnorex.common.custom.ItemDecoration
import com.jalnorex.common.utils.DialogUtils
import com.jalnorex.common.utils.StringResources
import com.jalnorex.live.LiveRoomType
import com.jalnorex.live.R
import com.jalnorex.live.activity.LiveActivity
import com.jalnorex.live.activity.LiveAnchorActivity
import com.jalnorex.live.adapter.LiveRadioStationGuestAdapter
import com.jalnorex.live.bean.RadioStationGuestBean

import java.io.Serializable

class LiveRadioStationGuestFragment : BaseFragment() {

    private var recyclerView: RecyclerView? = null
    private var emptyView: TextView? = null
    private var guestAdapter: LiveRadioStationGuestAdapter? = null
    /**
     * Backing list for the adapter and for uid lookups by click position; getGuests hands out this
     * same instance.
     */
    private val guests = mutableListOf<RadioStationGuestBean>()
    private var liveRoomType: Int? = LiveRoomType.RADIO_STATION.value
    /**
     * Does nothing until setOnDismissListener is called; invoked only after a guest is picked in a
     * LiveActivity.
     */
    private var dismissListener: () -> Unit = {}

    override val layoutId: Int get() {
        return R.layout.fragment_live_re_guest
    }

    override fun initView(view: View) {
        this.recyclerView = view.findViewById(R.id.fragment_live_re_rv)
        this.emptyView = view.findViewById(R.id.tv_no_data)
        val goodNum = arguments?.getString("goodNum")
        val liveUid = arguments?.getString("liveUid")
        val ownerUid = arguments?.getString("roomid")
        // Falls back to RADIO_STATION when the key is absent; the value also configures the
        // adapter created below.
        this.liveRoomType = arguments?.getInt("liveRoomType", LiveRoomType.RADIO_STATION.value)

        @Suppress("UNCHECKED_CAST")
        val newGuests = arguments?.getSerializable("list") as List<RadioStationGuestBean>
        // An empty argument list leaves guests untouched, so any guests put in by setGuests before
        // the view existed are kept and shown.
        if (newGuests.isNotEmpty()) {
            this.guests.clear()
            this.guests.addAll(newGuests)
        }

        emptyView?.text = StringResources.getString(R.string.no_guest)

        guestAdapter = LiveRadioStationGuestAdapter(liveRoomType).apply {
            setOnItemChildClickListener { adapter, view, position ->
                onGuestItemChildClick(adapter, view, position)
            }
        }
        recyclerView?.apply {
            addItemDecoration(ItemDecoration(context, 0, 5f, 0f).apply {
                setOnlyOffsets(true)
            })
            layoutManager = LinearLayoutManager(context)
            adapter = guestAdapter
        }

        updateGuestList(guests)
    }

    private fun onGuestItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            // Only a LiveActivity host reacts here, passing the tapped guest's uid to
            // setBroadcastText and then firing the dismiss listener.
            R.id.item_radio_station_um_fa -> {
                if (context is LiveActivity) {
                    (context as LiveActivity).setBroadcastText(guests[position].uid)
                    dismissListener()
                }
            }
            R.id.item_radio_station_um_right_iv -> {
                if (context is LiveAnchorActivity) {
                    // Long nicknames are cut for the dialog title: a 13-character name shows its
                    // first 10 characters plus "...", while a 10-character name stays whole.
                    val userNicenameTrs = if (guests[position].userNicename.length > 10) {
                        guests[position].userNicename.substring(0, 10) + "..."
                    } else {
                        guests[position].userNicename
                    }
                    // The uid is captured before the dialog opens, so the guest removed on
                    // confirmation is the one tapped even if the list changes while the dialog is
                    // up.
                    val guestUid = guests[position].uid
                    DialogUtils.showConfirmDialog(context, StringResources.getFormattedString(R.string.anchor_hang_up_title, userNicenameTrs)) { _, _ ->
                        (context as LiveAnchorActivity).removeGuest(guestUid)
                    }
                }
            }
            R.id.item_radio_station_um_left_iv -> {
                if (context is LiveAnchorActivity) {
                    (context as LiveAnchorActivity).muteGuest(guests[position].uid)
                }
            }
        }
    }

    override fun loadData() {
    }

    private fun updateGuestList(guestList: MutableList<RadioStationGuestBean>?) {
        guestAdapter?.setNewData(guestList)
        // Null or empty input shows the no_guest text and hides the list; any guest makes the list
        // visible instead.
        if (guestList == null || guestList.isEmpty()) {
            emptyView?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
        } else {
            emptyView?.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE
        }
    }

    fun getGuestAdapter(): LiveRadioStationGuestAdapter? {
        return guestAdapter
    }

    fun getGuests(): MutableList<RadioStationGuestBean> {
        return guests
    }

    fun setOnDismissListener(listener: () -> Unit) {
        this.dismissListener = listener
    }

    /**
     * Replaces rather than appends, then refreshes the adapter and empty state; before initView
     * the adapter is still null, so only the list changes.
     */
    fun setGuests(newData: MutableList<RadioStationGuestBean>) {
        this.guests.clear()
        this.guests.addAll(newData)
        updateGuestList(guests)
    }

    companion object {
        fun newInstance(liveRoomType: Int?, list: MutableList<RadioStationGuestBean>): LiveRadioStationGuestFragment {
            val fragment = LiveRadioStationGuestFragment()
            fragment.arguments = Bundle().apply {
                // A null room type falls back to RADIO_STATION; the list is stored as Serializable
                // under "list" for initView's unchecked cast back.
                putInt("liveRoomType", liveRoomType ?: LiveRoomType.RADIO_STATION.value)
                putSerializable("list", list as Serializable)
            }
            return fragment
        }
    }
}
