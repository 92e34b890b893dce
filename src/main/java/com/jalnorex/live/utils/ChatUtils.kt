/*
 * Wraps RongIM calls used by chat screens: adding and removing blacklist entries, seeding a
 * private conversation, inserting a secretary system message, and opening a private conversation
 * screen. The single-user blacklist functions build a one-element list and delegate to the list
 * versions. The list versions make one RongIM request per id and report each result separately.
 * insertAssistantMessage and sendGreetingMessage first fetch at most one latest message, and they
 * act only when the private conversation with targetId has no messages.
 */
package com.jalnorex.live.utils

import android.content.Context
import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.jalnorex.common.AppConstants
import com.jalnorex.common.utils.DebugLog
import com.jalnorex.common.utils.StringResources
import io.rong.imkit.R
import io.rong.imkit.RongIM
import io.rong.imkit.bean.ChatAssistantMsgBean
import io.rong.imkit.bean.SecretaryMsgBean
import io.rong.imkit.message.ChatAssistantMessage
import io.rong.imkit.message.SecretaryMessage
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage

object ChatUtils {

    /**
     * 添加黑名单
     *
     * @param userId
     * @param success
     * @param error
     */
    @JvmStatic
    fun addToBlacklist2(
        userId: String?,
        success: () -> Unit, error: () -> Unit
    ) {
        // A null userId returns quietly, and neither success nor error is ever called.
        if (userId != null) {
            val userIds= arrayListOf<String>()
            userIds.add(userId)
            addListToBlacklist(userIds,success,error)
        }
    }


    /**
     * 添加黑名单
     *
     * @param userIds
     * @param success
     * @param error
     */
    @JvmStatic
    fun addListToBlacklist(
        userIds: List<String>?,
        success: () -> Unit, error: () -> Unit
    ) {
        if (userIds != null) {
            // success or error runs once per id, in the order the results arrive. For example,
            // three ids with one failure give two success calls and one error call. An empty list
            // triggers neither callback.
            userIds.forEach {
                RongIM.getInstance().addToBlacklist(it, object :RongIMClient.OperationCallback(){
                    override fun onSuccess() {
                        success()
                    }

                    override fun onError(errorCode: RongIMClient.ErrorCode?) {
                        DebugLog.logError("addImBlack", "addBlackList err code = $errorCode")
                        error()
                    }
                })
            }

        }

    }

    /**
     * 解除黑名单
     *
     * @param userId
     * @param success
     * @param error
     */
    @JvmStatic
    fun removeFromBlacklist2(
        userId: String?,
        success: () -> Unit, error: () -> Unit
    ) {
        if (userId != null) {
            val userIds= arrayListOf<String>()
            userIds.add(userId)
            removeListFromBlacklist(userIds,success,error)
        }

    }

    /**
     * 解除黑名单
     *
     * @param userIds
     * @param success
     * @param error
     */
    @JvmStatic
    fun removeListFromBlacklist(
        userIds: List<String>?,
        success: () -> Unit, error: () -> Unit
    ) {

        if (userIds != null){
            // Behaves like addListToBlacklist: one removal request per id and one callback per
            // result. A null or empty list calls nothing.
            userIds.forEach {
                RongIM.getInstance().removeFromBlacklist(it, object : RongIMClient.OperationCallback(){
                    override fun onSuccess() {
                        success()
                    }

                    override fun onError(errorCode: RongIMClient.ErrorCode?) {
                        DebugLog.logError("deleteImBlack", "deleteImBlack err code = $errorCode")
                        error()
                    }

                })
            }

        }

    }

    /**
     * 没有聊天记录时插入助手消息
     *
     * @param bean
     * @param targetId
     * @param flag
     * @param success
     * @param error
     */
    @JvmStatic
    fun insertAssistantMessage(
        bean: ChatAssistantMsgBean,
        targetId: String?,
        flag: Boolean,
        success: (Boolean) -> Unit,
        error: () -> Unit
    ) {
        // Fetching only one latest message is enough to tell an empty conversation from a
        // non-empty one.
        RongIM.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, targetId, 1, object : RongIMClient.ResultCallback<List<Message>>(){

            override fun onSuccess(messages: List<Message>?) {
                if (messages.isNullOrEmpty()) {
                    val sentStatus=Message.ReceivedStatus(0)
                    // The bean is serialized to JSON with fastjson, and that string becomes the
                    // ChatAssistantMessage content.
                    val content=ChatAssistantMessage(JSON.toJSONString(bean))
                    // targetId is passed as both target and sender, so the inserted message
                    // appears to come from the other user. It is stamped with the current time.
                    RongIM.getInstance().insertIncomingMessage(
                        Conversation.ConversationType.PRIVATE,
                        targetId, targetId, sentStatus, content,
                        System.currentTimeMillis(), object : RongIMClient.ResultCallback<Message>(){
                            override fun onSuccess(message: Message?) {
                                success(true)
                            }

                            override fun onError(e: RongIMClient.ErrorCode) {
                                error()
                            }
                        }
                    )

                } else {
                    // success(false) means the conversation already had messages and nothing was
                    // inserted. success(true) is reported only after the insert succeeds.
                    success(false)
                }
            }

            override fun onError(errorCode: RongIMClient.ErrorCode?) {
                error()
            }

        })
    }

    /**
     * 如果没有聊天记录，就发送Hi
     *
     * @param targetId
     * @param sendHi 是否发送Hi
     * @param success
     * @param error
     */
    @JvmStatic
    fun sendGreetingMessage(
        targetId: String?,
        sendHi: Boolean,
        success: () -> Unit,
        error: () -> Unit
    ) {
        RongIM.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, targetId, 1, object : RongIMClient.ResultCallback<List<Message>>(){
            override fun onSuccess(messages: List<Message>?) {
                if (messages.isNullOrEmpty()) {
                    // success() fires before the greeting is sent and does not depend on the send
                    // result. When history already exists, neither success nor error is called.
                    success()
                    if (sendHi) {
                        val textMsg = TextMessage("Hi\uD83D\uDE0A")
                        // The send is made with a null callback, so a failed greeting is never
                        // reported to the caller.
                        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetId, textMsg, "", "",
                            null as RongIMClient.SendMessageCallback?
                        )
                    }
                }
            }

            override fun onError(errorCode: RongIMClient.ErrorCode?) {
                error()
            }

        })
    }
    /**
     * 插入秘书消息
     *
     * @param goodNum
     * @param toUsername
     * @param callback
     */
    @JvmStatic
    fun insertSecretaryMessage(
        goodNum: String?,
        toUsername: String?,
        callback: RongIMClient.ResultCallback<Message>?
    ) {
        val sentStatus=Message.ReceivedStatus(0)
        val msgBean= SecretaryMsgBean()
        msgBean.type=5
        msgBean.goodnum=goodNum
        msgBean.toUsername=toUsername
        // The report text is formatted with toUsername, goodnum and the platform-norms string, in
        // that order. Null fields reach the formatter unchanged.
        msgBean.content=StringResources.getFormattedString(R.string.secretary_content_report,msgBean.toUsername,msgBean.goodnum,
            StringResources.getString(R.string.yaya_platform_norms)
            )

        val content= SecretaryMessage(JSON.toJSONString(msgBean))
        // The message is inserted into a SYSTEM conversation with secretaryMsgKey as both target
        // and sender. The caller's callback, possibly null, receives the result.
        RongIM.getInstance().insertIncomingMessage(
            Conversation.ConversationType.SYSTEM,
            AppConstants.secretaryMsgKey,
            AppConstants.secretaryMsgKey,
            sentStatus,
            content,
            System.currentTimeMillis(),
            callback
        )
    }

    @JvmStatic
    fun openConversation(
        context: Context, targetId: String?,title: String?, flag: Boolean
    ) {
        val bundle = Bundle()
        // flag is stored in the bundle under chatNeedHiKey, which is the only extra passed to the
        // conversation screen.
        bundle.putBoolean(AppConstants.chatNeedHiKey, flag)
        RouteUtils.routeToConversationActivity(
            context,
            Conversation.ConversationType.PRIVATE,
            targetId,
            bundle
        )
    }

    @JvmStatic
    fun openConversationWithOptions(
        mContext: Context,
        targetId: String?,
        title: String?,
        flag: Boolean,
        success: () -> Unit
    ) {
        // flag is inverted before forwarding, so passing true stores false under chatNeedHiKey.
        openConversation(mContext,targetId,title,!flag)
    }


}
