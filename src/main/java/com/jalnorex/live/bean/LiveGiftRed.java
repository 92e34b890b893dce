/*
 * Carries one live-room notice as a type code plus one payload field per notice kind: global gift,
 * red pack, live chat, lucky gift, game, noble and the newer global game bean. The type constants
 * run from 1 to 7 and the payload fields sit beside them; nothing ties them together, so a caller
 * must set the type and the matching payload as a pair and a reader must check type before reading
 * a payload. Fields left unset stay null.
 */
package com.jalnorex.live.bean;

import com.jalnorex.common.bean.AccostBean;
import com.jalnorex.live.bean.game.GlobalGameNewBean;

/**
 * 直播中的红包或者其他提示
 */
public class LiveGiftRed {
    /**
     * Constants start at 1, so a fresh object, whose type is 0, matches none of them.
     */
    public static final int GLOBAL_GIFT = 1;

    public static final int GLOBAL_RED_PACK = 2;

    public static final int LIVE_CHAT = 3;

    public static final int LIVE_LUCK_GIFT = 4;
    /**
     * Lucky gift payload, declared between the constants and typed as a received-gift bean rather
     * than its own global class.
     */
    private LiveReceiveGiftBean globalLuckGiftBean;

    public static final int LIVE_GAME = 5;

    public static final int LIVE_GLOBAL_NOBLE = 6;
    public static final int LIVE_GLOBAL_GAME_GUESS_SIZE = 7;

    /**
     * Two game payload fields use different classes; their getter names differ in word order,
     * getGameGlobalBean and getGlobalGameNewBean.
     */
    private GlobalGameBean gameGlobalBean;
    private GlobalGameNewBean globalGameNewBean;
    private GlobalNobleBean globalNobleBean;
    private GlobalGiftBean globalGiftBean;
    private AccostBean.LiveChatBean liveChatBean;
    private GlobalRedPack globalRedPack;
    private int type;

    public GlobalGameBean getGameGlobalBean() {
        return gameGlobalBean;
    }

    public GlobalGameNewBean getGlobalGameNewBean() {
        return globalGameNewBean;
    }

    public GlobalGiftBean getGlobalGiftBean() {
        return globalGiftBean;
    }

    public LiveReceiveGiftBean getGlobalLuckGiftBean() {
        return globalLuckGiftBean;
    }

    public GlobalNobleBean getGlobalNobleBean() {
        return globalNobleBean;
    }

    public GlobalRedPack getGlobalRedPack() {
        return globalRedPack;
    }

    public AccostBean.LiveChatBean getLiveChatBean() {
        return liveChatBean;
    }

    public int getType() {
        return type;
    }

    public void setGameGlobalBean(GlobalGameBean gameGlobalBean) {
        this.gameGlobalBean = gameGlobalBean;
    }

    public void setGlobalGameNewBean(GlobalGameNewBean globalGameNewBean) {
        this.globalGameNewBean = globalGameNewBean;
    }

    public void setGlobalGiftBean(GlobalGiftBean globalGiftBean) {
        this.globalGiftBean = globalGiftBean;
    }

    public void setGlobalLuckGiftBean(LiveReceiveGiftBean globalLuckGiftBean) {
        this.globalLuckGiftBean = globalLuckGiftBean;
    }

    public void setGlobalNobleBean(GlobalNobleBean globalNobleBean) {
        this.globalNobleBean = globalNobleBean;
    }

    public void setGlobalRedPack(GlobalRedPack globalRedPack) {
        this.globalRedPack = globalRedPack;
    }

    public void setLiveChatBean(AccostBean.LiveChatBean liveChatBean) {
        this.liveChatBean = liveChatBean;
    }

    /**
     * Sets only the code; payloads set earlier are not cleared, so reusing an instance can leave
     * an older payload beside a new type.
     */
    public void setType(int type) {
        this.type = type;
    }
}
