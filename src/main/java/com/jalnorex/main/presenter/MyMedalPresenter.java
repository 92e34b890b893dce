/*
 * Loads a MedalBean and shows it on the attached view. loadMyMedal sends a request tagged
 * getMyMedal. On code 0, the first info string is parsed and passed to showMedalInfo. onDetach
 * logs and cancels that request.
 */
package com.jalnorex.main.presenter;

import com.alibaba.fastjson.JSON;
import com.jalnorex.common.base.BasePresenter2;
import com.jalnorex.common.base.Detachable;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.http.HttpClient;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.main.bean.MedalBean;
import com.jalnorex.main.contract.MedalView;

public class MyMedalPresenter extends BasePresenter2 implements Detachable {

    private final String tag = MyMedalPresenter.class.getSimpleName();

    @Override
    public void onDetach() {
       DebugLog.logError(tag, "clearHttp");
        HttpClient.getInstance().cancel("getMyMedal");
    }

    public void loadMyMedal() {
        if(!isAttached()) {
            return;
        }

        CommonHttpUtil.getMyMedal("getMyMedal", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // This is checked again because the response may come back after the view
                // detached.
                if(!isAttached()){
                    return;
                }

                // A nonzero code or an empty info array leaves the view unchanged.
                if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                    DebugLog.logError(tag, info[0]);

                    try{
                        MedalBean medalBean = JSON.parseObject(info[0], MedalBean.class);

                        if (isAttached()) {
                            ((MedalView) getAttachedView()).showMedalInfo(medalBean);
                        }
                    }catch (Exception e){
                        // A parse failure is logged and otherwise swallowed.
                        DebugLog.logError(tag, e.toString());
                    }
                }
            }
        });
    }
}
