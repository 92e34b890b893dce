/*
 * Turns a tapped push notification into navigation by reading the JSON "params" extra and
 * switching on its numeric "type". For most types it builds an Intent for the matching screen,
 * while a few types open a conversation or web page directly. Sender details such as avatar,
 * nickname, identity icon and header frame are collected first into a user bean, which the dynamic
 * and video targets attach. The chosen Intent is tagged with the push type and started only when
 * the app config reports normal mode. Parsing errors fall back to the main screen under the same
 * mode check, and the activity finishes itself after either outcome.
 */
package com.jalnorex.main.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.activity.WebViewActivity;
import com.jalnorex.common.bean.ActiveBean;
import com.jalnorex.common.bean.ActiveUserBean;
import com.jalnorex.common.bean.FrameAvBean;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.main.R;
import com.jalnorex.video.activity.VideoPlayActivity;
import com.jalnorex.video.bean.VideoBean;
import com.jalnorex.video.media.VideoCache;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class NotificationActivity extends AbsActivity {

    private final String tag = NotificationActivity.class.getSimpleName();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    protected void afterInit() {
        try {
            String params = getIntent().getStringExtra("params");
            Map<String, String> paramsMap = JSON.parseObject(params, Map.class);
            // A type value that is absent or not an integer makes parseInt throw here, so control
            // jumps to the catch block and the main screen opens instead.
            int pushType = Integer.parseInt(paramsMap.get("type"));

            // The map is serialised again and parsed as a JSONObject so the same payload can use
            // typed getters such as getInteger and be mapped straight onto beans in cases 3 and 4.
            String params1 = JSON.toJSONString(paramsMap);
            JSONObject paramsJSON = JSON.parseObject(params1);
            // Each field is set only when its key is present and otherwise keeps the bean's
            // default. The frame is attached even when both frame keys are absent.
            ActiveUserBean userBean = new ActiveUserBean();
            FrameAvBean frame = new FrameAvBean();
            if (paramsJSON.containsKey("avatar_thumb")) {
                String avatar = paramsJSON.getString("avatar_thumb");
                userBean.setAvatar(avatar);
            }

            if (paramsJSON.containsKey("identityicon")) {
                userBean.setIdentityicon(paramsJSON.getString("identityicon"));
            }

            if (paramsJSON.containsKey("user_nicename")) {
                userBean.setUserNiceName(paramsJSON.getString("user_nicename"));
            }
            if (paramsJSON.containsKey("header_frame_id")) {
                frame.setId(paramsJSON.getString("header_frame_id"));
            }
            if (paramsJSON.containsKey("header_frame_thumb")) {
                frame.setThumb(paramsJSON.getString("header_frame_thumb"));
            }
            userBean.setHeader_frame(frame);
            Intent intent=null;
            // Each case either leaves an Intent for the shared start step below, or performs its
            // own navigation and leaves intent null.
            switch (pushType) {
                case 1:
                    LiveBean liveBean = new LiveBean();
                    liveBean.setRoomid(paramsMap.get("roomid"));
                    liveBean.setStream(paramsMap.get("stream"));
                    liveBean.setUid(paramsMap.get("uid"));
                    liveBean.setGoodNum(paramsMap.get("goodnum"));
                    // A payload without live_type is treated as type 1.
                    if (paramsJSON.containsKey("live_type")) {
                        liveBean.setType(paramsJSON.getInteger("live_type"));
                    } else {
                        liveBean.setType(1);
                    }
                    liveBean.setUserNiceName(paramsMap.get("user_nicename"));
                    liveBean.setAvatar(paramsMap.get("avatar"));
                    liveBean.setPullUrl(paramsMap.get("pull_url"));
                    String anchorLevel = paramsMap.get("anchor_level");
                    // A non-numeric anchor level is only logged, so the level stays unset while
                    // the rest of the live bean is still delivered to MainActivity.
                    if (!TextUtils.isEmpty(anchorLevel)) {
                        try {
                            liveBean.setLevelAnchor(Integer.parseInt(anchorLevel));
                        } catch (Exception e) {
                            DebugLog.log("主播等级转换失败：" + anchorLevel);
                        }
                    }
                    intent = new Intent(this, MainActivity.class);
                    intent.putExtra("liveBean", liveBean);
                    break;
                // Types 2 and 6 leave intent null, so nothing is started and the activity just
                // finishes.
                case 2:
                case 6:

                    break;
                case 3:
                    // The whole payload is mapped onto the dynamic bean, then two keys are
                    // overridden. For example, dynamic_thumbs "a.jpg,b.jpg" becomes a two-element
                    // image list, and Arrays.asList makes that list fixed-size.
                    ActiveBean activeBean = JSON.parseObject(params1, ActiveBean.class);
                    if (paramsJSON.containsKey("dynamic_type")) {
                        activeBean.setActiveType(paramsJSON.getInteger("dynamic_type"));
                    }
                    if (paramsJSON.containsKey("dynamic_thumbs")) {
                        activeBean.setImageList(Arrays.asList(paramsJSON.getString("dynamic_thumbs").split(",")));
                    }

                    activeBean.setUserBean(userBean);
                    intent = new Intent(this, ActiveDetailActivity.class);
                    intent.putExtra("activeBean", activeBean);
                    break;
                case 4:

                    VideoBean videoBean = JSON.parseObject(params1, VideoBean.class);
                    videoBean.setUserBean(userBean);
                    List<VideoBean> list = new ArrayList<>();
                    list.add(videoBean);
                    // The one-item list is stored in VideoCache under "videoSingle" before the
                    // player starts, because the player finds it through the videoKey extra at
                    // position 0.
                    VideoCache.getInstance().putVideos("videoSingle", list);

                    intent = new Intent(this, VideoPlayActivity.class);
                    intent.putExtra("videoPosition", 0);
                    intent.putExtra("videoKey", "videoSingle");
                    intent.putExtra("videoPage", 1);
                    break;
                case 5:

                    String chatTitle = "";
                    String chatId = "";
                    if (paramsJSON.containsKey("user_nicename")) {
                        chatTitle = paramsJSON.getString("user_nicename");
                    }
                    if (paramsJSON.containsKey("id")) {
                        chatId = paramsJSON.getString("id");
                    }
                    // Opens the public-service conversation directly with the application context
                    // and leaves intent null. A payload without "id" passes an empty target id.
                    RouteUtils.routeToConversationActivity(CommonAppContext.instance, Conversation.ConversationType.APP_PUBLIC_SERVICE,
                            chatId);
                    break;
                case 7:
                    String isDefaultAvatar = null;
                    int datePoint = 0;
                    if (paramsJSON.containsKey("is_default_avatar")) {
                        isDefaultAvatar = paramsJSON.getString("is_default_avatar");
                    }
                    if (paramsJSON.containsKey("data_point")) {
                        datePoint = paramsJSON.getInteger("data_point");
                    }
                    intent = new Intent(this, LiveRecentlyVisitorsActivity.class);
                    break;
                case 8:
                    intent = new Intent(this, UserHomeDetailsActivity.class);
                    break;
                case 9:
                    intent = new Intent(this, MainActivity.class);

                    break;
                case 10:
                    intent = new Intent(this, MainActivity.class);
                    break;
                case 11:
                    intent = new Intent(this, MainActivity.class);
                    break;
                case 12:
                    intent = new Intent(this, MainActivity.class);
                    break;
                case 15: // 跳转 认证
                    String certUrl = paramsJSON.getString("certUrl");
                    String goodNum = paramsJSON.getString("goodnum");
                    String url = "";

                    // Picks the separator for the goodnum query parameter. "/cert" becomes
                    // "/cert?goodnum=7", and "/cert?a=1" becomes "/cert?a=1&goodnum=7". "/cert?"
                    // first becomes "/cert?&" and is trimmed back to "/cert?", giving
                    // "/cert?goodnum=7". A payload without certUrl throws on contains and falls
                    // into the catch.
                    if (!certUrl.contains("?")) {
                        url = FormatUtil.concat(certUrl, "?");
                    } else {
                        url = FormatUtil.concat(certUrl, "&");
                    }

                    if (url.endsWith("?&")) {
                        url = url.substring(0, url.length() - 1);
                    }

                    url = FormatUtil.concat(url, "goodnum=", goodNum);
                    WebViewActivity.startWebView(this, url);
                    // The web page is already started, so intent is cleared to skip the shared
                    // start step.
                    intent = null;
                    break;
                case 16: //平台通知
                    intent = new Intent(this, SystemMsgActivity.class);
                    break;
                case 17:
                    String urlValue = paramsJSON.getString("url");
                    intent = new Intent(this, WebViewActivity.class);
                    // A missing "url" key puts a null url extra on the web view Intent.
                    intent.putExtra("url", urlValue);
                    break;
                case 18:
                    intent = new Intent(this, MainActivity.class);
                    break;
                default:
                    intent = new Intent(this, MainActivity.class);
                    break;
            }
            if (null != intent) {
                intent.putExtra("pushType", pushType);
                // Outside normal mode the target is built but not started, and the activity still
                // finishes.
                if (CommonAppConfig.isNormalMode()) {
                    startActivity(intent);
                }
            }

        } catch (Exception e) {
            // Any exception thrown in the try block, including the ones from bad payloads above,
            // lands here.
            Intent mainIntent = new Intent(this, MainActivity.class);
            if (CommonAppConfig.isNormalMode()) {
                startActivity(mainIntent);
            }
            DebugLog.logError(tag, "推送数据转换异常");
        }
        finish();
    }

}
