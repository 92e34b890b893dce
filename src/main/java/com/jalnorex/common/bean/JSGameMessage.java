/*
 * Carries game session data between JSON and Java objects: game id and name, two silver amounts, a
 * token, and the user's id, name and level. JSONField maps camel-case properties to snake_case
 * keys on both getters and setters (game_id, game_name, silver_num, user_level, user_name).
 * silver, token and uid bind under their own names. Unlike several sibling beans, this class does
 * not implement Serializable.
 */
package com.jalnorex.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class JSGameMessage {
    private String gameId;
    private String gameName;
    /**
     * Both silver fields are longs, so amounts above the int range are kept intact. They map to
     * two separate keys, silver and silver_num, and nothing here links their values.
     */
    private long silver;
    private long silverNum;
    private String token;
    private String uid;
    private int userLevel;
    private String userName;

    @JSONField(name = "game_id")
    public String getGameId() {
        return gameId;
    }

    @JSONField(name = "game_name")
    public String getGameName() {
        return gameName;
    }

    public long getSilver() {
        return silver;
    }

    @JSONField(name = "silver_num")
    public long getSilverNum() {
        return silverNum;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    /**
     * 用户等级
     */
    @JSONField(name = "user_level")
    public int getUserLevel() {
        return userLevel;
    }

    @JSONField(name = "user_name")
    public String getUserName() {
        return userName;
    }

    @JSONField(name = "game_id")
    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    @JSONField(name = "game_name")
    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setSilver(long silver) {
        this.silver = silver;
    }

    @JSONField(name = "silver_num")
    public void setSilverNum(long silverNum) {
        this.silverNum = silverNum;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @JSONField(name = "user_level")
    public void setUserLevel(int level) {
        this.userLevel = level;
    }

    @JSONField(name = "user_name")
    public void setUserName(String userName) {
        this.userName = userName;
    }
}
