/*
 * Runs the WeChat login handshake. When WeChat is installed, onCreate sends an authorization
 * request with the userinfo scope, and the reply comes back through handleIntent into onResp. A
 * granted reply's code goes to the server in requestUserInfo. The JSON answer is copied as
 * headimgurl, openid and nickname extras onto the current intent, which is set as the RESULT_OK
 * result before the screen closes.
 */
package com.jalnorex.phonelive.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.ToastUtils;

/**
 * Registered with ARouter under this path, so other modules can open it by route.
 */
@Route(path = "/app/WXEntryActivity")
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Uses the app id from the shared config, and false turns off the SDK's signature check.
        api = WXAPIFactory.createWXAPI(this, CommonAppConfig.getInstance().getWxAppId(), false);

        // The launching intent is handled before the new request goes out. Without WeChat only a
        // toast is shown, and the activity stays open.
        if (api.isWXAppInstalled()) {
            api.handleIntent(getIntent(), this);
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "none";
            api.sendReq(req);
        } else {
            ToastUtils.showToast("please install WeChat first !!!");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the server calls under these two tags that are still pending when the screen is
        // destroyed.
        CommonHttpUtil.cancel("GetWechatInfo");
        CommonHttpUtil.cancel("GetWechatAccess");
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current, and requestUserInfo returns whatever intent getIntent
        // holds as the result.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Denial, cancellation and any unlisted code close the screen without setting a result.
        // ERR_OK treats the reply as an authorization reply and sends its code on.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED://用户拒绝授权
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                //用户同意
                String code = ((SendAuth.Resp) resp).code;
                requestUserInfo(code);
                Log.d("wxlogin", "auth code received");
                break;
            default:
                finish();
                break;
        }

        // 19: 拉起小程序的回调类型
        if (resp.getType() == 19) {
            String extraData = ((WXLaunchMiniProgram.Resp) resp).extMsg;
            startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
        }
    }

    /**
     * 获取用户信息
     */
    private void requestUserInfo(String code) {
        // info[0] must hold a JSON object string. If parsing yields null, the intent is still
        // returned as RESULT_OK but without the three extras.
        CommonHttpUtil.getWechatInfo(code, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                Log.e("WXEntryActivity", "onSuccess: " + info[0]);
                JSONObject object = JSON.parseObject(info[0]);
                Intent intent = getIntent();
                if (object != null) {
                    String headimgurl = object.getString("headimgurl");
                    String openid = object.getString("openid");
                    String nickname = object.getString("nickname");
                    intent.putExtra("headimgurl", headimgurl);
                    intent.putExtra("openid", openid);
                    intent.putExtra("nickname", nickname);
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
