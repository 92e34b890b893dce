/*
 * Opens the audience room screen for a live entry. Each enter method first stores the entry,
 * password and type in fields and then starts the activity, so the fields always hold the values
 * of the most recent call. enterRoom is enterRoomWithType with an empty password and type 0.
 */
package com.jalnorex.main.presenter;

import android.content.Context;

import com.jalnorex.live.activity.LiveAudienceActivity;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.LiveBean;

public class AudienceEntryPresenter{

    private final Context context;
    private LiveBean liveBean;
    private int minLevel,maxLevel,type,extra;
    private String password;

    public AudienceEntryPresenter(Context context){
        this.context=context;
    }

    private void openAudienceRoom(){
        LiveAudienceActivity.startAudienceActivity(
                context,
                liveBean,
                minLevel,
                maxLevel,
                password,
                type,
                extra);
    }


    private void openRoom( ){
        openAudienceRoom();
    }

    /**
     * Sends nothing; it only cancels any pending HTTP request tagged roomCharge.
     */
    public void reportRoomCharge(){
        LiveHttpApi.cancel("roomCharge");
    }


    public void enterRoomWithPassword(LiveBean liveBean, String password, int type) {
        this.liveBean = liveBean;
        this.password = password;
        this.type = type;
        openRoom();
    }

    public void enterRoom(LiveBean liveBean) {
        enterRoomWithType(liveBean, "", 0);
    }

    public void enterRoomWithType(LiveBean liveBean, String password, int type) {
        this.liveBean = liveBean;
        this.password = password;
        this.type = type;
        openRoom();
    }

    /**
     * Unlike the other entry methods, this one skips openRoom and calls the SDK start method
     * directly, adding isFamilyMem to the arguments.
     */
    public void enterRoomWithLevel(LiveBean liveBean, String password, int type, int isFamilyMem) {
        this.liveBean = liveBean;
        this.password = password;
        this.type = type;
        LiveAudienceActivity.startAudienceActivityWithSdk(
                context,
                liveBean,
                minLevel,
                maxLevel,
                password,
                type,
                isFamilyMem,
                extra);
    }
}
