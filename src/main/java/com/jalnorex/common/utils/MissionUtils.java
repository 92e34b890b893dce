/*
 * Reports two daily missions, "msg" for a public chat message and "share" for a room share,
 * through CommonHttpUtil.finishTask, and keeps doing so until the server says the daily limit is
 * reached. today holds the current date as yyyyMMdd, and expireTime holds the last millisecond of
 * that day. Any call made after expireTime recomputes both and reloads the stored dates. When a
 * response carries is_upper_limit "1", that mission's date is set to today in memory and stored in
 * preferences, and later calls that day skip the request. All state is static and first loaded by
 * the static initializer.
 */
package com.jalnorex.common.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MissionUtils {

    /**
     * Compared with publicChatDate and shareRoomDate; a match means that mission already hit its
     * limit today.
     */
    private static String today;

    private static String publicChatDate;
    private static String shareRoomDate;

    /**
     * End of the local day, 23:59:59.999, in epoch milliseconds; a call made after it triggers
     * initDates.
     */
    private static long expireTime;

    static {
        initDates();
    }


    /**
     * Computes today from the current time, then sets the same calendar to 23:59:59.999 of that
     * day for expireTime, and reloads both mission dates from preferences.
     */
    private static void initDates(){
         Calendar calendar=Calendar.getInstance();
         today=new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());
         calendar.set(Calendar.HOUR_OF_DAY,0);
         calendar.set(Calendar.MINUTE,0);
         calendar.set(Calendar.SECOND,0);
         calendar.set(Calendar.MILLISECOND,0);
        calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY,23);
        calendar.set(Calendar.MINUTE,59);
        calendar.set(Calendar.SECOND,59);
        calendar.set(Calendar.MILLISECOND,999);
         expireTime=calendar.getTimeInMillis();
         publicChatDate=PreferenceUtils.getInstance().getString("missionPublicChat");
         shareRoomDate=PreferenceUtils.getInstance().getString("missionShareRoom");


        DebugLog.logError("MISSION","初始化或者时间改变,设置:"+today);
    }


    public static void sendPublicChatTask(){

        // The static initializer already loaded this, so this only matters when that read gave
        // null.
        if (publicChatDate==null){

            publicChatDate=PreferenceUtils.getInstance().getString("missionPublicChat");
        }



        long now=System.currentTimeMillis();

        // Rolls the date over when the app keeps running past midnight; without this, today would
        // stay on the old day and the skip check would compare against the wrong date.
        if (now>expireTime){
            initDates();
        }
        // Any date other than today, including null, sends the request.
        if (!today.equals(publicChatDate)){

            DebugLog.logError("MISSION","发布一条公聊请求设置为完成:"+today);
            CommonHttpUtil.finishTask("msg", null, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    // Only a code-0 response with a non-null first entry is parsed. Any other
                    // response is logged and leaves the date unchanged, so the next call retries.
                    if (code==0&&info!=null&&info.length>0&&info[0]!=null){
                        try {
                            JSONObject object=JSON.parseObject(info[0]);
                            if (object.containsKey("is_upper_limit")){
                                String valueLimit= object.getString("is_upper_limit");
                                // Only the string "1" marks the mission done; any other value, or
                                // a missing key, keeps requesting on later calls.
                                if ("1".equals(valueLimit)){
                                    publicChatDate=today;
                                    // Stored under the key initDates reads back, so a restart on
                                    // the same day still skips the request.
                                    PreferenceUtils.getInstance().putStringCommit("missionPublicChat",today);

                                    DebugLog.logError("MISSION","发布一条公聊请求设置为完成:请求成功");
                                }else {
                                    DebugLog.logError("MISSION","发布公聊未达到上限，可以继续请求");
                                }

                            }

                        } catch (JSONException e) {
                            JsonLogger.logJsonError("setTask.share", e);
                        }
                    }else {
                        DebugLog.logError("MISSION","发布一条公聊请求设置为完成:请求失败--->"+msg);

                    }
                }
            });

        }else {

            DebugLog.logError("MISSION","发布一条公聊请求已设置为完成状态");
        }

    }


    /**
     * Same daily flow as sendPublicChatTask, but the room id goes to finishTask and a callback
     * reports the reward strings. The callback gets the response's coin and exp values, or "" for
     * a missing key. The already-done case, failed responses, JSON errors and onError all report
     * ("", ""). callback may be null.
     */
    public static void shareRoomTask(String roomId, MissionCallback callback){

        if (shareRoomDate==null){

            shareRoomDate=PreferenceUtils.getInstance().getString("missionShareRoom");
        }



        long now=System.currentTimeMillis();

        if (now>expireTime){
            initDates();
        }
        if (!today.equals(shareRoomDate)){

            DebugLog.logError("MISSION","分享直播间请求设置为完成:"+today);
            CommonHttpUtil.finishTask("share", roomId, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (code==0&&info!=null&&info.length>0&&info[0]!=null){
                        try {

                            DebugLog.logError("MISSION","请求结果:"+info[0]);
                            JSONObject object=JSON.parseObject(info[0]);
                            String coin=object.containsKey("coin")?object.getString("coin"):"";
                            String exp=object.containsKey("exp")?object.getString("exp"):"";
                            // The callback runs before the limit check, so the request that
                            // reaches the limit still reports its rewards.
                            if (callback!=null){
                                callback.onResult(coin,exp);
                            }
                            if (object.containsKey("is_upper_limit")){
                                String valueLimit= object.getString("is_upper_limit");
                                if ("1".equals(valueLimit)){
                                    shareRoomDate=today;
                                    PreferenceUtils.getInstance().putStringCommit("missionShareRoom",today);
                                    DebugLog.logError("MISSION","分享直播间请求设置为完成:请求成功");
                                }else {
                                    DebugLog.logError("MISSION","分享直播间未达到上限，可以继续请求");
                                }

                            }

                        } catch (JSONException e) {
                            if (callback!=null){
                                callback.onResult("","");
                            }
                            JsonLogger.logJsonError("setTask.share", e);
                        }
                    }else {
                        if (callback!=null){
                            callback.onResult("","");
                        }

                        DebugLog.logError("MISSION","分享直播间请求设置为完成:请求失败--->"+msg);

                    }
                }

                @Override
                public void onError() {
                    if (callback!=null){
                        callback.onResult("","");
                    }
                }
            });

        }else {
            if (callback!=null){
                callback.onResult("","");
            }

            DebugLog.logError("MISSION","分享直播间请求已设置为完成状态");
        }

    }



    /**
     * Gets coin and exp as the server sent them, or empty strings.
     */
    public interface MissionCallback{

        void onResult(String coin,String exp);
    }


}
