/*
 * Wraps the family feature's server requests. Each method builds one GET on the http client
 * inherited from ApiBase, attaches the current uid and token from CommonAppConfig, adds its own
 * parameters and hands the optional callback to execute. No method keeps state or returns a value,
 * so results reach callers only through the callback. Methods never call one another and can run
 * in any order; the ids they need, such as touid, id or family_id, come from the caller.
 */
package com.jalnorex.main.family

import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.base.ApiBase
import com.jalnorex.common.http.HttpCallback

/**
 * Holds no fields of its own; uid and token are read from the CommonAppConfig singleton inside
 * every method, so each request uses whatever session is current when the method runs.
 */
class FamilyApi : ApiBase() {
    //申请加入
    fun applyJoin(family_id: String,callback: HttpCallback?){
        // Sends only family_id beside the session pair; the outcome of the application reaches the
        // caller solely through callback.
        http.get("Family.Apply", "getFamilyApplyJoin")
            .params("uid", CommonAppConfig.getInstance().userId)
            .params("token", CommonAppConfig.getInstance().token)
            .params("family_id",family_id)
            .execute(callback)
    }
    //取消申请
    fun cancelJoin(id:String,type:Int,family_id: String,callback: HttpCallback?){
        // type is forwarded as given, with no range check here, together with the record id and
        // family_id.
        http.get("Family.CancelRefuse", "getFamilyCancelJoin")
            .params("uid", CommonAppConfig.getInstance().userId)
            .params("token", CommonAppConfig.getInstance().token)
            .params("id",id)
            .params("type",type)
            .params("family_id",family_id)
            .execute(callback)
    }
    //接受邀请
    fun acceptInvite(id:String,family_id: String,callback: HttpCallback?){
        // Needs both the invitation id and its family_id; nothing on this side checks that the two
        // belong together.
        http.get("Family.ReceiveInvite", "getFamilyAcceptJoin")
            .params("uid", CommonAppConfig.getInstance().userId)
            .params("token", CommonAppConfig.getInstance().token)
            .params("id",id)
            .params("family_id",family_id)
            .execute(callback)
    }
    //获取家族信息
    fun getMyFamily(family_id: String,callback: HttpCallback?){
        // Takes family_id from the caller rather than deriving it from the session.
        http.get("Family.MyFamily", "getFamilyMy")
            .params("uid", CommonAppConfig.getInstance().userId)
            .params("token", CommonAppConfig.getInstance().token)
            .params("family_id",family_id)
            .execute(callback)
    }
    //获取待审核列表
    fun getVerifyList(page:Int,callback: HttpCallback?){
        // Paged by an Int page and sends no family_id, so on this side the list is scoped by the
        // session user alone.
        http.get("Family.VerifyList", "getFamilyVerifyList")
            .params("uid", CommonAppConfig.getInstance().userId)
            .params("token", CommonAppConfig.getInstance().token)
            .params("page",page)
            .execute(callback)
    }
    //编辑家族宣传
    fun editIntroduce(introduce:String,family_id:String,callback: HttpCallback?){
        // The introduce text is passed unchanged; no trimming, empty check or length check happens
        // here.
        http.get("Family.EditFamilyIntroduce","getFamilyEditFamilyIntroduce")
            .params("uid", CommonAppConfig.getInstance().userId)
            .params("token", CommonAppConfig.getInstance().token)
            .params("introduce",introduce)
            .params("family_id",family_id)
            .execute(callback)
    }
    //获取家族rank
    fun getRankingList(page:Int,type:String,callback: HttpCallback?){
        // type is a String here, unlike the Int type of the other methods, and no family_id is
        // needed.
        http.get("Family.RankingList","getFamilyRanking")
            .params("uid", CommonAppConfig.getInstance().userId)
            .params("token", CommonAppConfig.getInstance().token)
            .params("type",type)
            .params("page",page)
            .execute(callback)
    }
    //获取爱心列表
    fun getLoveList(family_id: String,callback: HttpCallback?){
        // Only family_id identifies which list to load; there is no paging parameter.
        http.get("Family.LoveList","getFamilyLoveList")
            .params("uid", CommonAppConfig.getInstance().userId)
            .params("token", CommonAppConfig.getInstance().token)
            .params("family_id",family_id)
            .execute(callback)
    }
    //获取爱心
    fun getLove(goodnum:String,family_id: String,callback: HttpCallback?){
        // goodnum arrives as a String and is not parsed, so a non-numeric value reaches the
        // request as it is.
        http.get("Family.GetLove","getFamilyGetLove")
            .params("uid", CommonAppConfig.getInstance().userId)
            .params("token", CommonAppConfig.getInstance().token)
            .params("family_id",family_id)
            .params("goodnum",goodnum)
            .execute(callback)
    }
    //添加爱心
    fun addLove(touid:String,family_id: String,callback: HttpCallback?){
        // Sends the same parameter set as removeLove; only the two strings given to http.get
        // differ between them.
        http.get("Family.AddLove","getFamilyAddLove")
            .params("uid", CommonAppConfig.getInstance().userId)
            .params("token", CommonAppConfig.getInstance().token)
            .params("family_id",family_id)
            .params("touid",touid)
            .execute(callback)
    }
    //移去爱心
    fun removeLove(touid: String,family_id: String,callback: HttpCallback?){
        // Mirror of addLove, with touid naming the member whose love is removed.
        http.get("Family.DelLove","getFamilyRemoveLove")
            .params("uid", CommonAppConfig.getInstance().userId)
            .params("token", CommonAppConfig.getInstance().token)
            .params("family_id",family_id)
            .params("touid",touid)
            .execute(callback)
    }
    //兑换魅力值
    fun exchangeCoin(coin:String,family_id: String,callback: HttpCallback?){
        // coin is kept as a String, so the caller formats the amount; nothing here checks that it
        // is numeric or positive.
        http.get("Family.ExchangeCoin","getFamilyExchangeCoins")
            .params("uid", CommonAppConfig.getInstance().userId)
            .params("token", CommonAppConfig.getInstance().token)
            .params("family_id",family_id)
            .params("coin",coin)
            .execute(callback)
    }
    //分配收益
    fun distributeIntegral(user_rate: String,family_id: String,callback: HttpCallback?){
        // user_rate is likewise an unparsed String forwarded unchanged.
        http.get("Family.DistributionIntegral","getFamilyDistributionIntegral")
            .params("uid", CommonAppConfig.getInstance().userId)
            .params("token", CommonAppConfig.getInstance().token)
            .params("family_id",family_id)
            .params("user_rate",user_rate)
            .execute(callback)
    }
    //获取家族成员
    fun getMembers(page:Int,family_id: String,callback: HttpCallback?){
        // Paged by an Int page within the family given by family_id.
        http.get("Family.Members","getFamilyMember")
            .params("uid", CommonAppConfig.getInstance().userId)
            .params("token", CommonAppConfig.getInstance().token)
            .params("family_id",family_id)
            .params("page",page)
            .execute(callback)
    }
    //踢出家族
    fun kickOut(touid:String,family_id: String,callback: HttpCallback?){
        // touid is the member to remove; family_id and touid are not cross-checked here.
        http.get("Family.KickOutFamily","getFamilyKickOutFamily")
            .params("uid", CommonAppConfig.getInstance().userId)
            .params("token", CommonAppConfig.getInstance().token)
            .params("touid",touid)
            .params("family_id",family_id)
            .execute(callback)
    }
    //搜索房间
    fun searchFamily(key:String,p:String,callback: HttpCallback?){
        // Uses the Home.search action and sends the page as a String named p, unlike the Int page
        // of the other list calls; key is passed unchanged, empty included.
        http.get("Home.search", "getFamilyAdminsearchAnchor")
            .params("uid", CommonAppConfig.getInstance().userId)
            .params("token", CommonAppConfig.getInstance().token)
            .params("key",key)
            .params("p",p)
            .execute(callback)
    }
    //邀请加入
    fun inviteJoin(touid: String,family_id: String,callback: HttpCallback?){
        // touid is the user being invited into family_id.
        http.get("Family.Invitation","getFamilyInvitationJoin")
            .params("uid", CommonAppConfig.getInstance().userId)
            .params("token", CommonAppConfig.getInstance().token)
            .params("family_id",family_id)
            .params("touid",touid)
            .execute(callback)
    }
    //设置/取消管理员
    fun setAdmin(touid: String,type: Int,family_id: String,callback: HttpCallback?){
        // One call serves both setting and removing an admin, the choice carried by the Int type.
        http.get("Family.SetFamilyAdmin","getFamilySetAdmin")
            .params("uid", CommonAppConfig.getInstance().userId)
            .params("token", CommonAppConfig.getInstance().token)
            .params("family_id",family_id)
            .params("touid",touid)
            .params("type",type)
            .execute(callback)
    }
    //转让家族
    fun transferFamily(touid: String,family_id: String,callback: HttpCallback?){
        // touid receives the family given by family_id.
        http.get("Family.TransferFamily","getFamilyTransferFamily")
            .params("uid", CommonAppConfig.getInstance().userId)
            .params("token", CommonAppConfig.getInstance().token)
            .params("family_id",family_id)
            .params("touid",touid)
            .execute(callback)
    }
    //退出家族
    fun quitFamily(family_id: String,callback: HttpCallback?){
        // Only family_id is sent; the leaving user is the session user.
        http.get("Family.QuitFamily","getFamilyQuit")
            .params("uid", CommonAppConfig.getInstance().userId)
            .params("token", CommonAppConfig.getInstance().token)
            .params("family_id",family_id)
            .execute(callback)
    }
    //申请/邀请列表
    fun getApplyList(page:Int,callback: HttpCallback?){
        // Paged like getVerifyList and likewise sends no family_id.
        http.get("Family.ApplyInvitationList","getFamilyApplyList")
            .params("uid", CommonAppConfig.getInstance().userId)
            .params("token", CommonAppConfig.getInstance().token)
            .params("page",page)
            .execute(callback)
    }
    //审核通过
    fun verifyAccept(id:String,touid:String,family_id: String,callback: HttpCallback?){
        // id, touid and family_id are sent together; this side does not check that they describe
        // the same pending request.
        http.get("Family.VerifyAccept","getFamilyVerifyAccept")
            .params("uid", CommonAppConfig.getInstance().userId)
            .params("token", CommonAppConfig.getInstance().token)
            .params("family_id",family_id)
            .params("touid",touid)
            .params("id",id)
            .execute(callback)
    }
    //审核驳回/取消
    fun verifyCancelRefuse(type:Int,id:String,touid:String,family_id: String,callback: HttpCallback?){
        // Same parameters as verifyAccept plus type, which picks between the outcomes this single
        // call handles.
        http.get("Family.VerifyCancelRefuse","getFamilyVerifyCancelRefuse")
            .params("uid", CommonAppConfig.getInstance().userId)
            .params("token", CommonAppConfig.getInstance().token)
            .params("family_id",family_id)
            .params("type",type)
            .params("id",id)
            .params("touid",touid)
            .execute(callback)
    }
    //家族解散
    fun deleteFamily(family_id: String,callback: HttpCallback?){
        // Only family_id is sent beside the session pair.
        http.get("Family.DeleteFamily","getFamilyDeleteFamily")
            .params("uid", CommonAppConfig.getInstance().userId)
            .params("token", CommonAppConfig.getInstance().token)
            .params("family_id",family_id)
            .execute(callback)
    }
    //取消操作
    fun cancelDeleteFamily(type:Int,family_id: String,callback: HttpCallback?){
        // type chooses what this one request does and is passed as given, with no check here.
        http.get("Family.CancelOrqueryDelFamily","getFamilyCancelOrqueryDelFamily")
            .params("uid", CommonAppConfig.getInstance().userId)
            .params("token", CommonAppConfig.getInstance().token)
            .params("family_id",family_id)
            .params("type",type)
            .execute(callback)
    }

    //家族任务
    fun getFamilyTask(family_id: String,callback: HttpCallback?){
        // Loads tasks for the family given by family_id.
        http.get("Family.FamilyTask","getFamilyTask")
            .params("uid", CommonAppConfig.getInstance().userId)
            .params("token", CommonAppConfig.getInstance().token)
            .params("family_id",family_id)
            .execute(callback)
    }

}
