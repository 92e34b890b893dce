/*
 * Game record that can travel between Android components as a Parcelable. writeToParcel flattens
 * the sixteen fields in a fixed order. The Parcel constructor, reached through CREATOR, and
 * readFromParcel read them back in that same order. The three sequences must stay identical,
 * because a Parcel has no field names and one mismatch shifts every later value. Ids and types are
 * ints, while times, levelNum and the image strings are Strings.
 */
package com.jalnorex.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GameSilver implements Parcelable {

    private int id;
    private String gameName;
    private String gameDescript;
    private String gameProvider;
    private String gameOnlineLocation;
    private int gameType;
    private int state;
    private int type;

    private String gameOnlineTime;

    private String gameImage;

    private String gameLanguage;


    private String createdTime;

    private String url;
    private String levelNum;

    private String logo;
    private String showImg;

    /**
     * The Parcelable contract requires this object. The platform calls createFromParcel to rebuild
     * an instance from parcel data and newArray to allocate typed arrays when unparcelling arrays.
     */
    public static final Creator<GameSilver> CREATOR = new Creator<GameSilver>() {
        @Override
        public GameSilver createFromParcel(Parcel source) {
            return new GameSilver(source);
        }

        @Override
        public GameSilver[] newArray(int size) {
            return new GameSilver[size];
        }
    };

    public String getCreatedTime() {
        return createdTime;
    }

    public String getGameDescript() {
        return gameDescript;
    }

    public String getGameImage() {
        return gameImage;
    }

    public String getGameLanguage() {
        return gameLanguage;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameOnlineLocation() {
        return gameOnlineLocation;
    }

    public String getGameOnlineTime() {
        return gameOnlineTime;
    }

    public String getGameProvider() {
        return gameProvider;
    }

    public int getGameType() {
        return gameType;
    }

    public int getId() {
        return id;
    }

    public String getLevelNum() {
        return levelNum;
    }

    public String getLogo() {
        return logo;
    }

    public String getShowImg() {
        return showImg;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Leaves the ints at 0 and the Strings at null, so callers fill the instance through the
     * setters.
     */
    public GameSilver() {

    }

    /**
     * Returns 0 because no field is a file descriptor, the only case the CONTENTS_FILE_DESCRIPTOR
     * bit signals.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * The layout is one int (id), four Strings (name, description, provider, online location),
     * three ints (gameType, state, type), then eight Strings from gameOnlineTime to showImg:
     * sixteen values in total. Parcel.writeString accepts null, so unset String fields come back
     * as null. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.gameName);
        dest.writeString(this.gameDescript);
        dest.writeString(this.gameProvider);
        dest.writeString(this.gameOnlineLocation);
        dest.writeInt(this.gameType);
        dest.writeInt(this.state);
        dest.writeInt(this.type);
        dest.writeString(this.gameOnlineTime);
        dest.writeString(this.gameImage);
        dest.writeString(this.gameLanguage);
        dest.writeString(this.createdTime);
        dest.writeString(this.url);
        dest.writeString(this.levelNum);
        dest.writeString(this.logo);
        dest.writeString(this.showImg);
    }

    /**
     * Refills an existing instance in the same order as writeToParcel. The Parcel read position
     * must be at the start of this object's data, or every field after the first gets the wrong
     * value.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.gameName = source.readString();
        this.gameDescript = source.readString();
        this.gameProvider = source.readString();
        this.gameOnlineLocation = source.readString();
        this.gameType = source.readInt();
        this.state = source.readInt();
        this.type = source.readInt();
        this.gameOnlineTime = source.readString();
        this.gameImage = source.readString();
        this.gameLanguage = source.readString();
        this.createdTime = source.readString();
        this.url = source.readString();
        this.levelNum = source.readString();

        this.logo = source.readString();
        this.showImg = source.readString();
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setGameDescript(String gameDescript) {
        this.gameDescript = gameDescript;
    }

    public void setGameImage(String gameImage) {
        this.gameImage = gameImage;
    }

    public void setGameLanguage(String gameLanguage) {
        this.gameLanguage = gameLanguage;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameOnlineLocation(String gameOnlineLocation) {
        this.gameOnlineLocation = gameOnlineLocation;
    }

    public void setGameOnlineTime(String gameOnlineTime) {
        this.gameOnlineTime = gameOnlineTime;
    }

    public void setGameProvider(String gameProvider) {
        this.gameProvider = gameProvider;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevelNum(String levelNum) {
        this.levelNum = levelNum;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setShowImg(String showImg) {
        this.showImg = showImg;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * CREATOR.createFromParcel calls this constructor. It mirrors readFromParcel line for line, so
     * a field added to writeToParcel must be added here and there at the same position.
     */
    protected GameSilver(Parcel in) {
        this.id = in.readInt();
        this.gameName = in.readString();
        this.gameDescript = in.readString();
        this.gameProvider = in.readString();
        this.gameOnlineLocation = in.readString();
        this.gameType = in.readInt();
        this.state = in.readInt();
        this.type = in.readInt();
        this.gameOnlineTime = in.readString();
        this.gameImage = in.readString();
        this.gameLanguage = in.readString();
        this.createdTime = in.readString();
        this.url = in.readString();
        this.levelNum = in.readString();
        this.logo = in.readString();
        this.showImg = in.readString();
    }
}
