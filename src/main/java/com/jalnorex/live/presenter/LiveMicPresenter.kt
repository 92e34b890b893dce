/*
 * Sends live-room mic and seat requests through LiveHttpApi and reacts to their successful
 * responses. Most public methods pass their arguments straight to one LiveHttpApi call, together
 * with a new instance of one of the nested callback classes. On success, those callbacks either
 * post IntValueHolder(0) to the default EventBus, show a toast, toggle mute on the
 * LiveVoiceLinkMicManager singleton, or do nothing. The presenter keeps no state between calls.
 * clearMicActions, reached directly or through resetMic, unregisters a fixed set of action names
 * from LiveHttpApi.
 */
package com.jalnorex.live.presenter

import android.content.Context
import com.jalnorex.common.httpjava.JavaHttpCallback
import com.jalnorex.common.utils.StringResources
import com.jalnorex.common.utils.ToastUtils
import com.jalnorex.live.LiveVoiceLinkMicManager
import com.jalnorex.live.R
import com.jalnorex.live.api.LiveHttpApi
import com.jalnorex.live.event.IntValueHolder
import org.greenrobot.eventbus.EventBus

class LiveMicPresenter(context: Context){



    /*
    * 发起连麦*/
    class RequestMicCallback : JavaHttpCallback() {
        /**
         * Only onSuccess is overridden, so any other outcome is left to JavaHttpCallback. A
         * success posts IntValueHolder(0) to the default EventBus, which reaches every subscriber
         * of that event type.
         */
        override fun onSuccess(msg: String?, result: String?) {
            EventBus.getDefault().post(IntValueHolder(0))
        }
    }

    // 同意连麦
    class AgreeMicCallback:JavaHttpCallback(){
        /**
         * A successful agree needs no client-side follow-up here. Like the other empty callbacks,
         * it exists only to satisfy the LiveHttpApi call signature.
         */
        override fun onSuccess(msg: String?, result: String?) {
        }
    }

    /*
    * 挂断
    * */
    class HangUpMicCallback : JavaHttpCallback() {
        override fun onSuccess(msg: String?, result: String?) {
        }
    }

    // 邀请连麦
    class InviteMicSuccessCallback : JavaHttpCallback() {

        override fun onSuccess(msg: String?, result: String?) {
            ToastUtils.showToast(StringResources.getString(R.string.invitation_success))
        }
    }

    class CancelMicCallback : JavaHttpCallback() {
        override fun onSuccess(msg: String?, result: String?) {
        }
    }

    // 申请连麦
    class ApplyMicSuccessCallback : JavaHttpCallback() {
        override fun onSuccess(msg: String?, result: String?) {
            ToastUtils.showToast(StringResources.getString(R.string.apply_mic_success))
        }
    }


    /*
    * 拒绝连麦*/
    class ForbidMicCallback:JavaHttpCallback(){
        override fun onSuccess(msg: String?, result: String?) {
        }
    }






    // 清空监听
    fun clearMicActions() {
        // Sixteen action names are removed: eight with the radio prefix and eight with the multi
        // prefix. Any action name not listed here stays registered after this call.
        LiveHttpApi.removeAction("radioApplyMic")
        LiveHttpApi.removeAction("radioAgreeMic")
        LiveHttpApi.removeAction("radioForbidMic")
        LiveHttpApi.removeAction("radioHangUpMic")
        LiveHttpApi.removeAction("radioInviteMic")
        LiveHttpApi.removeAction("radioMuteMic")
        LiveHttpApi.removeAction("radioOffMic")
        LiveHttpApi.removeAction("radioUserAgreeMic")
        LiveHttpApi.removeAction("multiAgreeMic")
        LiveHttpApi.removeAction("multiHangUpMic")
        LiveHttpApi.removeAction("multiInviteMic")
        LiveHttpApi.removeAction("multiApplyMic")
        LiveHttpApi.removeAction("multiOffMic")
        LiveHttpApi.removeAction("multiChangeMic")
        LiveHttpApi.removeAction("multiUserAgreeMic")
        LiveHttpApi.removeAction("multiMuteMic")
    }

    // 更换模式
    class ChangeMicModeCallback:JavaHttpCallback(){
        override fun onSuccess(msg: String?, result: String?) {
            // Posts the same IntValueHolder(0) as RequestMicCallback, so a subscriber cannot tell
            // from the value alone which of the two requests succeeded.
            EventBus.getDefault().post(IntValueHolder(0))
        }

    }

    /*
    * 禁麦 */
    class MuteMicUserCallback:JavaHttpCallback(){
        override fun onSuccess(msg: String?, result: String?) {
        }
    }


    /*
    * 邀请上麦*/
    class InviteSeatSuccessCallback : JavaHttpCallback() {
        override fun onSuccess(msg: String?, result: String?) {
            // Shows the same invitation_success toast as InviteMicSuccessCallback, so seat and mic
            // invitations look identical to the user.
            ToastUtils.showToast(StringResources.getString(R.string.invitation_success))
        }
    }

    /*
    * 解麦 */
    class UnmuteMicCallback:JavaHttpCallback(){
        override fun onSuccess(msg: String?, result: String?) {
        }
    }

    //申请上麦
    class ApplySeatSuccessCallback : JavaHttpCallback() {
        override fun onSuccess(msg: String?, result: String?) {
            ToastUtils.showToast(StringResources.getString(R.string.apply_mic_success))
        }
    }


    /*
    * 下麦*/
    class LeaveSeatCallback : JavaHttpCallback() {
        override fun onSuccess(msg: String?, result: String?) {
        }
    }

    class KickSeatUserCallback : JavaHttpCallback() {
        override fun onSuccess(msg: String?, result: String?) {
        }
    }

    class ChangeMicSeatCallback:JavaHttpCallback(){
        override fun onSuccess(msg: String?, result: String?) {
        }
    }

    class RefreshRoomCallback : JavaHttpCallback() {
        override fun onSuccess(msg: String?, result: String?) {
            // The mic mute is toggled through the LiveVoiceLinkMicManager singleton only after the room
            // refresh reports success.
            LiveVoiceLinkMicManager.getInstance().toggleMicMute()
        }
    }



    fun requestMic(roomId: String?,userId: String?){
        // Each request builds a new callback, so no callback instance or state is shared between
        // overlapping requests.
        LiveHttpApi.requestMic(roomId,userId,RequestMicCallback())
    }

    fun agreeMic(roomId: String?,userId: String?){
        LiveHttpApi.agreeMic(roomId,userId,AgreeMicCallback())
    }

    fun hangUpMic(roomId: String?, userId: String?){
        LiveHttpApi.hangUpMic(roomId,userId,HangUpMicCallback())
    }

    fun inviteMic(roomId: String?, userId: String?){
        LiveHttpApi.inviteMic(roomId,userId,InviteMicSuccessCallback())
    }

    fun cancelMic(userId: String?){
        LiveHttpApi.cancelMic(userId,CancelMicCallback())
    }

    fun leaveMic(roomId: String?, userId: String?){
        // roomId is ignored here, so leaveMic(r, u) sends exactly the same request as
        // cancelMic(u).
        cancelMic(userId)
    }

    fun applyMic(userId: String?){
        LiveHttpApi.applyMic(userId,ApplyMicSuccessCallback())
    }


    fun forbidMic(userId: String?){
        LiveHttpApi.forbidMic(userId,ForbidMicCallback())

    }

    fun resetMic() {
        // No HTTP request is made; resetting only unregisters the listener actions.
        clearMicActions()
    }

    fun changeMicMode(userId: String?){
        LiveHttpApi.changeMicMode(userId,ChangeMicModeCallback())
    }

    fun muteMicUser(userId: String?){
        LiveHttpApi.muteMicUser(userId,MuteMicUserCallback())
    }

    fun inviteSeatUser(seatId: Int?, userId: String?){
        // A null seatId is sent as 0, so inviteSeatUser(null, "u1") targets seat 0. applySeat and
        // leaveSeat apply the same default.
        LiveHttpApi.inviteSeatUser(seatId?:0,userId,InviteSeatSuccessCallback())
    }

    fun unmuteMic(userId: String?){
        LiveHttpApi.unmuteMic(userId,UnmuteMicCallback())
    }

    fun applySeat(seatId: Int?, userId: String?){
        LiveHttpApi.applySeat(seatId?:0,userId,ApplySeatSuccessCallback())
    }

    fun leaveSeat(seatId: Int?, userId: String?){
        LiveHttpApi.leaveSeat(seatId?:0,userId,LeaveSeatCallback())
    }



    fun kickSeatUser(userId: String?){
        LiveHttpApi.kickSeatUser(userId,KickSeatUserCallback())
    }

    fun changeMicSeat( roomId: String?,  userId: String?, seat: Int){
        // The fourth argument is always true. seat is a non-null Int here, unlike the nullable
        // seatId in the other seat methods.
        LiveHttpApi.changeMicSeat(roomId,userId,seat,true,ChangeMicSeatCallback())
    }


    fun refreshRoom(roomId: String?){
        LiveHttpApi.refreshRoom(roomId,RefreshRoomCallback())
    }

}
