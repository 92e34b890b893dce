/*
 * Reads and saves chat-assistant settings through the voice HTTP calls, each reporting to a
 * JavaHttpCallback rather than the HttpCallback used by the other request classes here.
 */
package com.jalnorex.main.family

import com.jalnorex.common.base.ApiBase
import com.jalnorex.common.httpjava.JavaHttpCallback

class ChatAssistantRequest : ApiBase() {
    //聊天助手详情
    fun getChatAssistantInfo(toUid: String?, callback: JavaHttpCallback) {
        // Fetches the saved settings for toUid with a GET, passing toUid as the only parameter.
        http.voiceGet("/business/cmfPrivateChat/getCmfPrivateChatByUid", "getChatAssistantInfo")
            .params("toUid", toUid)
            .execute(callback)
    }

    //保存聊天助手（首次送礼、首次观看、是否分享开播）
    fun saveChatAssistantInfo(
        content: String?,//消息内容
        imageUrl: String?,//图片地址
        firstGiftGiving: Boolean,//首次送礼(有：true，无：false)
        firstWatch: Boolean,//首次观看(有：true，无：false)
        shareLiveRoom: Boolean,//是否分享开播(有：true，无：false)
        callback: JavaHttpCallback
    ) {
        // Sends all five fields in one POST, so a caller must pass every setting, not just the
        // changed ones, or the others are saved with whatever values it passed.
        http.voicePost("/business/cmfPrivateChat/saveCmfPrivateChat", "saveChatAssistantInfo")
            .params("content", content)
            .params("imageUrl", imageUrl)
            .params("firstGiftGiving", firstGiftGiving)
            .params("firstWatch", firstWatch)
            .params("shareLiveRoom", shareLiveRoom)
            .execute(callback)
    }
}
