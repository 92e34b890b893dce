/*
 * Loads one medal's details by id and shows them on the attached view. loadMedalDetails sends a
 * request tagged getMedalDetails. On code 0, the first info string is parsed as a BaseMedalBean
 * and passed to showMedal. onDetach cancels the request by that same tag.
 */
package com.jalnorex.main.presenter;

import com.alibaba.fastjson.JSON;
import com.jalnorex.common.base.BasePresenter2;
import com.jalnorex.common.base.Detachable;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.http.HttpClient;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.main.bean.BaseMedalBean;
import com.jalnorex.main.contract.MedalDetailsContract;

public class MedalDetailsPresenter extends BasePresenter2 implements Detachable {
    private final String tag = MedalDetailsPresenter.class.getSimpleName();

    @Override
    public void onDetach() {
        HttpClient.getInstance().cancel("getMedalDetails");
    }

    public void loadMedalDetails(String id) {
        if(!isAttached()) {
            return;
        }

        CommonHttpUtil.getMedalDetails(id, "getMedalDetails", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A response that arrives after detach is ignored rather than touching a view that
                // is gone.
                if(!isAttached()){
                    return;
                }

                // Other codes, empty info and parse errors never reach the view; errors are only
                // logged.
                if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                    DebugLog.logError(tag, info[0]);

                    try{
                        BaseMedalBean medalBean = JSON.parseObject(info[0], BaseMedalBean.class);

                        if (isAttached()) {
                            ((MedalDetailsContract) getAttachedView()).showMedal(medalBean);
                        }
                    }catch (Exception e){
                        DebugLog.logError(tag, e.toString());
                    }
                }
            }
        });
    }
}
