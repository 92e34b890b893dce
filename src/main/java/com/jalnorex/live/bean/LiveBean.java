/*
 * Holds thirty fields of a live room, twenty-four as String and six as int, behind plain getters
 * and setters, and copies them one by one through an Android Parcel. writeToParcel writes the
 * fields in one fixed order, and the Parcel constructor, reached through CREATOR, reads them back
 * in that same order. The two lists must change together, since a Parcel carries no field names.
 * String fields start as null and int fields as 0 until set.
 */
package com.jalnorex.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One live room as the room lists, pushes and deep links give it: the anchor (uid, name, avatar),
 * the room (roomid, stream, pull url, title, type) and the list decorations. Parcelable so it can
 * travel in an Intent; plain getters/setters so fastjson can fill it.
 */
public class LiveBean implements Parcelable {

    /**
     * All of these hold text as received; numeric-looking values stay strings and need parsing
     * before arithmetic.
     */
    private String uid;
    private String id;
    private String avatar;
    private String avatarThumb;
    private String userNiceName;
    private String title;
    private String thumb;
    private String city;
    private String stream;
    private String pullUrl;
    private String roomid;
    private String goodNum;
    private String liang;
    private String nums;
    private String identity;
    private String identity_1;
    private String gameIcon;
    private String game_id;
    private String country_flag;
    private String red;
    private String formRoomID;
    private String islive;
    private String signature;
    /**
     * These six are primitive ints, so a missing value reads back as 0 rather than null, and it
     * cannot be told apart from an explicit zero.
     */
    private int type;
    private int layoutType;
    private int isshop;
    private int levelAnchor;
    private int sex;
    private int fromPush;
    /**
     * Declared after the ints, and it is also written and read last in the Parcel, after all six
     * ints.
     */
    private String frameThumb;

    /**
     * Needed for callers that fill the bean through setters; without it only the Parcel
     * constructor would exist and new LiveBean() would not compile.
     */
    public LiveBean() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatarThumb() {
        return avatarThumb;
    }

    public void setAvatarThumb(String avatarThumb) {
        this.avatarThumb = avatarThumb;
    }

    public String getUserNiceName() {
        return userNiceName;
    }

    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public String getPullUrl() {
        return pullUrl;
    }

    public void setPullUrl(String pullUrl) {
        this.pullUrl = pullUrl;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(String goodNum) {
        this.goodNum = goodNum;
    }

    public String getLiang() {
        return liang;
    }

    public void setLiang(String liang) {
        this.liang = liang;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getIdentity_1() {
        return identity_1;
    }

    public void setIdentity_1(String identity_1) {
        this.identity_1 = identity_1;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    /** The game a game room (type 3) plays: 1 guess size, 2 three cards, 3 roulette, 4 fruit, 5 jackpot. */
    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getCountry_flag() {
        return country_flag;
    }

    public void setCountry_flag(String country_flag) {
        this.country_flag = country_flag;
    }

    public String getRed() {
        return red;
    }

    public void setRed(String red) {
        this.red = red;
    }

    public String getFormRoomID() {
        return formRoomID;
    }

    public void setFormRoomID(String formRoomID) {
        this.formRoomID = formRoomID;
    }

    public String getIslive() {
        return islive;
    }

    public void setIslive(String islive) {
        this.islive = islive;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public int getIsshop() {
        return isshop;
    }

    public void setIsshop(int isshop) {
        this.isshop = isshop;
    }

    public int getLevelAnchor() {
        return levelAnchor;
    }

    public void setLevelAnchor(int levelAnchor) {
        this.levelAnchor = levelAnchor;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getFromPush() {
        return fromPush;
    }

    public void setFromPush(int fromPush) {
        this.fromPush = fromPush;
    }

    public String getFrameThumb() {
        return frameThumb;
    }

    public void setFrameThumb(String frameThumb) {
        this.frameThumb = frameThumb;
    }

    /** The pull address under the name the anchor screen sets it by. */
    public void setPull(String pull) {
        // Writes the same pullUrl field as setPullUrl, so whichever runs last wins; there is no
        // getPull, so the value is read back only through getPullUrl.
        this.pullUrl = pull;
    }

    /**
     * Rebuilds a bean from a Parcel written by writeToParcel: twenty-three strings from uid to
     * signature, then six ints from type to fromPush, then frameThumb. Each read takes the next
     * value in sequence, so a field added, removed or moved here must change at the same place in
     * writeToParcel, or every later field is read from the wrong slot.
     */
    protected LiveBean(Parcel in) {
        uid = in.readString();
        id = in.readString();
        avatar = in.readString();
        avatarThumb = in.readString();
        userNiceName = in.readString();
        title = in.readString();
        thumb = in.readString();
        city = in.readString();
        stream = in.readString();
        pullUrl = in.readString();
        roomid = in.readString();
        goodNum = in.readString();
        liang = in.readString();
        nums = in.readString();
        identity = in.readString();
        identity_1 = in.readString();
        gameIcon = in.readString();
        game_id = in.readString();
        country_flag = in.readString();
        red = in.readString();
        formRoomID = in.readString();
        islive = in.readString();
        signature = in.readString();
        // The switch from readString to readInt must fall exactly where writeToParcel switches
        // from writeString to writeInt; reading an int where a string was written misreads the
        // data from this point on.
        type = in.readInt();
        layoutType = in.readInt();
        isshop = in.readInt();
        levelAnchor = in.readInt();
        sex = in.readInt();
        fromPush = in.readInt();
        // Read last to match its last place in writeToParcel, even though it is a String; a null
        // written here comes back as null.
        frameThumb = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fields in the order the Parcel constructor reads them; the flags argument is not
        // consulted.
        dest.writeString(uid);
        dest.writeString(id);
        dest.writeString(avatar);
        dest.writeString(avatarThumb);
        dest.writeString(userNiceName);
        dest.writeString(title);
        dest.writeString(thumb);
        dest.writeString(city);
        dest.writeString(stream);
        dest.writeString(pullUrl);
        dest.writeString(roomid);
        dest.writeString(goodNum);
        dest.writeString(liang);
        dest.writeString(nums);
        dest.writeString(identity);
        dest.writeString(identity_1);
        dest.writeString(gameIcon);
        dest.writeString(game_id);
        dest.writeString(country_flag);
        dest.writeString(red);
        dest.writeString(formRoomID);
        dest.writeString(islive);
        dest.writeString(signature);
        dest.writeInt(type);
        dest.writeInt(layoutType);
        dest.writeInt(isshop);
        dest.writeInt(levelAnchor);
        dest.writeInt(sex);
        dest.writeInt(fromPush);
        // Kept last to match the reader; a new field appended at the end of both methods leaves
        // the existing order intact.
        dest.writeString(frameThumb);
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are among the written values.
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR when it unparcels a LiveBean,
     * so it must keep that name and type.
     */
    public static final Creator<LiveBean> CREATOR = new Creator<LiveBean>() {
        @Override
        public LiveBean createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which holds the read order.
            return new LiveBean(in);
        }

        @Override
        public LiveBean[] newArray(int size) {
            // Returns an array of the given size with every slot null, ready for unparcelled beans
            // to be stored in it.
            return new LiveBean[size];
        }
    };
}
