/*
 * Mutable holder for one game entry: a total bet as a long, a game id and name, a user's nickname
 * and avatar, a num string and a nested GlobalRoomInfo. The getters and setters do no checks. Any
 * string or roomInfo that is never set stays null, and allBet stays 0.
 */
package com.jalnorex.live.bean.game;

import com.jalnorex.live.bean.GlobalRoomInfo;

public class GlobalGameNewBean {
    private long allBet;
    private String game_id;
    private String game_name;
    private String nickname;
    private String avatar;
    private String num;
    private GlobalRoomInfo roomInfo;

    public long getAllBet() {
        return allBet;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Exposes the game_name field under the camel-case name GameName, while game_id keeps its
     * underscore form in getGame_id and setGame_id.
     */
    public String getGameName() {
        return game_name;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNum() {
        return num;
    }

    public GlobalRoomInfo getRoomInfo() {
        return roomInfo;
    }

    public void setAllBet(long allBet) {
        this.allBet = allBet;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGameName(String game_name) {
        this.game_name = game_name;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setRoomInfo(GlobalRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }
}
