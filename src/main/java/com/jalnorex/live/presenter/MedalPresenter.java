/*
 * Drives the medal screen: it loads a user's medals, shows a filtered medal list and saves the
 * chosen medal slots, pushing each result to the attached MedalListView. Each entry point and each
 * HTTP callback first checks isAttached, because a response can arrive after the view is detached.
 * onDetach cancels pending requests by tag, including the getMedalList and setMedal tags passed
 * here.
 */
package com.jalnorex.live.presenter;

import com.alibaba.fastjson.JSON;
import com.jalnorex.common.base.BasePresenter2;
import com.jalnorex.common.base.Detachable;
import com.jalnorex.common.bean.BaseMedal;
import com.jalnorex.common.bean.MedalWearBean;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.http.HttpClient;
import com.jalnorex.common.callback2.ResultCallback2;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.live.bean.UserMedalBean;
import com.jalnorex.live.custom.MedalSelectView;
import com.jalnorex.live.view.MedalListView;

import java.util.ArrayList;
import java.util.List;

public class MedalPresenter extends BasePresenter2 implements Detachable{


    private final String tag=MedalPresenter.class.getSimpleName();

    /**
     * 接收对象析构方法
     */
    @Override
    public void onDetach() {

        // 取消发出的网络请求
        HttpClient.getInstance().cancel("getMedalList");
        // These match the tags given to the requests in saveMedals and loadUserMedals.
        HttpClient.getInstance().cancel("setMedal");
        HttpClient.getInstance().cancel("getBaseInfo");
    }


    /**
     * 更新勋章列表
     * @param wearMedal 已佩戴勋章
     * @param targetList 目标勋章列表
     */
    public void updateMedalList(MedalWearBean wearMedal,List<BaseMedal> targetList,int level){
        if (!isAttached()) {
            return;
        }
        // Works on a copy so the caller's targetList stays unchanged. targetList must not be null.
        // remove drops only the first element equal to wearMedal.
        List<BaseMedal> tmpList=new ArrayList<>();
        tmpList.addAll(targetList);
        if (wearMedal!=null) {
            tmpList.remove(wearMedal);
        }
        ((MedalListView)getAttachedView()).showMedalList(tmpList,level);
    }

    /**
     * 加载用户勋章接口
     * @param uid 用户id
     */
    public void loadUserMedals(String uid){
        if (!isAttached()) {
            return;
        }
        CommonHttpUtil.getUserMedal(uid,"getMedalList",new HttpCallback(){
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Checked again because the view may have detached while the request was in
                // flight.
                if (!isAttached()) {
                    return;
                }
                if (code==0&&info!=null&&info.length>0&&info[0]!=null) {
                    DebugLog.logError(tag, info[0]);
                    // Parse or display errors are only logged, and the view keeps what it already
                    // showed.
                    try {
                        UserMedalBean userMedalBean=JSON.parseObject(info[0],UserMedalBean.class);
                        if (getAttachedView()!=null) {
                            ((MedalListView)getAttachedView()).showUserMedal(userMedalBean);
                        }
                    } catch (Exception e) {
                        DebugLog.logError(tag, e.toString());
                    }

                }
            }
        });
    }

    /**
     * 保存勋章设置接口
     * @param medalSelectViews 所有负责展示勋章view
     */
    public void saveMedals(MedalSelectView[] medalSelectViews){
        if (!isAttached()) {
            return;
        }
        // 拼接勋章id字符串
        StringBuilder s=new StringBuilder();
        if (medalSelectViews!=null) {
            for (int i=0;i<medalSelectViews.length;i++) {
                if (medalSelectViews[i]!=null&&medalSelectViews[i].getData()!=null) {
                    s.append(medalSelectViews[i].getData().getId());
                }else {
                    s.append(0);
                }
                s.append("|");
            }
        }
        String medalList=s.toString();
        if (medalList.endsWith("|")) {
            medalList=medalList.substring(0,medalList.length()-1);
        }
        CommonHttpUtil.setUserMedal(medalList,"setMedal",new HttpCallback(){
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (!isAttached()) {
                    return;
                }
                ((MedalListView)getAttachedView()).showMessage(msg);
                // The server message is shown whatever the code. Only success triggers a base-info
                // refresh, whose result is ignored here.
                if (code==0) {
                    CommonHttpUtil.getBaseInfo(new ResultCallback2<UserBean>(){
                        @Override
                        public void onResult(UserBean result) {

                        }
                    });
                }
            }
        });
    }


}
