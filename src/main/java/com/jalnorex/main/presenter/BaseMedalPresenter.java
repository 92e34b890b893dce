/*
 * Loads medal data for a view attached through BasePresenter2. loadBaseMedals fetches a list for a
 * type, parses the first info string into BaseMedalBean objects and passes them to the view's
 * showMedals. loadMedal sends a request for one id and, on code 0, posts a MedalEvent on the
 * default EventBus. onDetach cancels both requests by the tags they were sent with.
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
import com.jalnorex.main.contract.BaseMedalContract;
import com.jalnorex.main.event.MedalEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BaseMedalPresenter extends BasePresenter2 implements Detachable {

    private final String tag = BaseMedalPresenter.class.getSimpleName();

    @Override
    public void onDetach() {
        HttpClient.getInstance().cancel("getBaseMedal");
        HttpClient.getInstance().cancel("getMedal");
    }

    public void loadBaseMedals(int type) {
        if(!isAttached()) {
            return;
        }

        CommonHttpUtil.getBaseMedal(type, "getBaseMedal", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The response can arrive after the view detaches, so attachment is checked again
                // before the view is touched.
                if(!isAttached()){
                    return;
                }

                // A nonzero code, a missing info array or a null first element is dropped
                // silently.
                if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                   DebugLog.logError(tag, info[0]);

                    try{
                        List<BaseMedalBean> list = JSON.parseArray(info[0], BaseMedalBean.class);

                        if (isAttached()) {
                            ((BaseMedalContract) getAttachedView()).showMedals(list);
                        }
                    }catch (Exception e){
                       // A parse failure is only logged; the view is not told.
                       DebugLog.logError(tag, e.toString());
                    }
                }
            }
        });
    }

    public void loadMedal(String id) {
        if(!isAttached()) {
            return;
        }

        CommonHttpUtil.getMedal(id, "getMedal", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // There is no attachment check here, so the event goes out whenever the code is 0.
                if (code == 0) {
                    // 发送一个空的实体类
                    EventBus.getDefault().post(new MedalEvent());
                }
            }
        });
    }
}
