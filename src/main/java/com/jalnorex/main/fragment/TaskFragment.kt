/*
 * Lists missions and sends the user to whatever each unfinished one needs. newInstance packs the
 * mission list into the arguments, initView copies it into missionItems, and onActivityCreated
 * builds the adapter over that same list and wires its click handler. A click on an item whose
 * status is not 1 goes to redirectMission. That method switches on the redirect code to act on the
 * host LiveAudienceActivity, open another tab, request permissions or enter a random game room.
 * Many branches then call the listener set through setOnFinishListener, so the host can react once
 * a mission action has been handed off.
 */
package com.jalnorex.main.fragment

import android.Manifest
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.base.BaseFragment
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.common.utils.DialogUtils
import com.jalnorex.common.utils.ProcessResultHelper
import com.jalnorex.common.utils.ToastUtils
import com.jalnorex.live.activity.LiveAudienceActivity
import com.jalnorex.live.bean.LiveBean
import com.jalnorex.live.utils.LiveListCache
import com.jalnorex.main.R
import com.jalnorex.main.adapter.MissionItemAdapter
import com.jalnorex.main.api.MainApi
import com.jalnorex.main.bean.MissionItem
import com.jalnorex.main.utils.MissionNavigator
import java.io.Serializable
import java.util.Random

/**
 * 任务列表
 */
class TaskFragment : BaseFragment() {

    private var missionAdapter: MissionItemAdapter? = null
    private var recyclerView: RecyclerView? = null
    private val missionItems = arrayListOf<MissionItem>()
    /**
     * Defaults to a no-op so the redirect branches can always invoke it.
     */
    private var onFinishListener:(() -> Unit) = {}
    private var permissionHelper:ProcessResultHelper? = null

    override val layoutId: Int get() {
        return R.layout.fragment_task
    }

    override fun initView(findViewById: View) {
        arguments?.getInt("type", 0)!!
        // The "list" argument must be present, as newInstance always sets it; a missing value
        // fails the cast to a non-null List.
        missionItems.addAll(arguments?.getSerializable("list") as List<MissionItem>)
        recyclerView = findViewById.findViewById(R.id.task_rv)

    }

    fun setMissions(missions:List<MissionItem>){
        // Does nothing until onActivityCreated has created the adapter.
        missionAdapter?.replaceData(missions)
    }


    fun setOnFinishListener(listener:() -> Unit){
        onFinishListener = listener
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        missionAdapter = MissionItemAdapter(context,missionItems)
        missionAdapter?.also {
            // Items with status 1 ignore taps; every other status goes to redirectMission.
            it.setListener { bean, i ->
                if (bean.status != 1){
                    redirectMission(bean)
                }

            }

        }

        recyclerView?.also {
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL,   false)
            it.adapter = missionAdapter
        }

        // Created here rather than in initView because it is built from the host activity.
        permissionHelper = ProcessResultHelper(activity)


    }

    override fun loadData() {
    }

    companion object {
        fun newInstance(type: Int,list: List<MissionItem>): TaskFragment {
            val args = Bundle().also {
                it.putInt("type", type)
                // The cast requires the passed List implementation to be Serializable at runtime,
                // as ArrayList is; otherwise it throws ClassCastException.
                it.putSerializable("list", list as Serializable)
            }

            val fragment = TaskFragment()
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * 处理任务重定向
     */
    private fun redirectMission(missionItem: MissionItem) {
        // Codes not listed here do nothing. Branches that act on LiveAudienceActivity are skipped
        // silently when the fragment is hosted elsewhere, and in that case the finish listener is
        // not called either.
        when(missionItem.redirect){
            1->{
                if (context is LiveAudienceActivity) {
                    (context as LiveAudienceActivity).handleTask(missionItem.taskId)
                    onFinishListener.invoke()
                }
            }
            2->{
                MissionNavigator.openSquareTab(context)
            }
            3->{
                // Navigation runs only inside the callback passed to the helper with the four
                // requested permissions.
                permissionHelper?.requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO)) {
                    MissionNavigator.navigateAfterPermission(getContext())
                }

            }
            4->{
                if (context is LiveAudienceActivity) {
                    (context as LiveAudienceActivity).handleTask(missionItem.taskId)
                    onFinishListener.invoke()
                }
            }
            5->{

                if (context is LiveAudienceActivity) {
                    // The coin balance and level passed to the dialog come from the user cached in
                    // CommonAppConfig.
                    val user = CommonAppConfig.getInstance().user
                    (context as LiveAudienceActivity).showBuyCoinDialog(2,user.coin,"1","",user.level,0)
                    onFinishListener.invoke()
                }
            }
            6->{
                MissionNavigator.openMessageTab(getContext())
            }
            7->{
                MissionNavigator.openMeTab(getContext())
            }
            8 ->{
                // Checks the cached game list first and fetches one from the server only if needed
                // before entering a room.
                requestLiveListThenEnter(missionItem.liveuid)
            }
            9->{
                if (context is LiveAudienceActivity) {
                    (context as LiveAudienceActivity).pausePlayer()
                    onFinishListener.invoke()
                }
            }
            10->{
                if (context is LiveAudienceActivity) {
                    (context as LiveAudienceActivity).openWebView(missionItem.url)
                    onFinishListener.invoke()
                }
            }


        }

    }

    private fun enterRandomLive(){
        if (context is LiveAudienceActivity) {
            val gameLiveList = LiveListCache.getInstance().getLiveList("liveMainPlayCenterGame")
            if (gameLiveList == null) {
                return
            }
            if (gameLiveList.size > 0) {
                var index = 0
                // Picks a random room among at most the first 20 cached entries, so a list of 35
                // yields an index from 0 to 19 and a list of 5 yields one from 0 to 4.
                index = if (gameLiveList.size >= 20) {
                    // 最多取20个
                    Random().nextInt(20)
                } else {
                    Random().nextInt(gameLiveList.size)
                }
                // The finish listener runs before switchToRoom is called.
                onFinishListener.invoke()
                (context as LiveAudienceActivity).switchToRoom(gameLiveList.get(index))
            }
        }
    }

    /**
     * 从服务端请求直播列表，然后进入直播间
     *
     * @param matchLiveUid 任务中的 liveuid
     */
    private fun requestLiveListThenEnter(matchLiveUid:String){
        val gameLiveList = LiveListCache.getInstance().getLiveList("liveMainPlayCenterGame")

        // A non-empty cached list is used directly; only an absent or empty cache triggers a fetch
        // of page 1.
        if (gameLiveList != null && gameLiveList.size > 0) {
            enterRandomLive()
        } else {
            // 直接去请求游戏列表
            MainApi.getGameLiveList(1, object : HttpCallback(){
                override fun createLoadingDialog(): Dialog {
                    return DialogUtils.createLoadingDialog(context, null, false)
                }

                override fun showLoadingDialog(): Boolean {
                    return true

                }

                override fun onSuccess(code: Int, msg: String, info: Array<String?>) {
                    if (code != 0 || info.isEmpty() || TextUtils.isEmpty(info[0])) {
                        ToastUtils.showToastFromRes(R.string.no_game_live)
                        return
                    }

                    val listJson = JSON.parseObject(info[0])
                    val list = JSON.parseArray(listJson.getString("list"), LiveBean::class.java)
                    if (list != null && !list.isEmpty()) {
                        // Blocked hosts are removed in place through the iterator, which avoids
                        // ConcurrentModificationException from removing inside a for-each loop.
                        val iterator = list.iterator()
                        while (iterator.hasNext()) {
                            val bean = iterator.next()
                            if (CommonAppConfig.getInstance().isBlockedId(bean.uid)) {
                                iterator.remove()
                            }
                        }
                    }
                    // Checked again because filtering can empty the list; only a non-empty
                    // filtered list is cached, so the next call can use it without fetching.
                    if (list != null && !list.isEmpty()) {
                        LiveListCache.getInstance().putLiveList("liveMainPlayCenterGame", list)
                        enterRandomLive()
                    } else {
                        ToastUtils.showToastFromRes(R.string.no_game_live)
                    }
                }

                // On a request error, the no-game toast is shown after the base error handling.
                override fun onError() {
                    super.onError()
                    ToastUtils.showToastFromRes(R.string.no_game_live)

                }

            })
        }
    }

}
