/*
 * Carries the profile of a user and moves it between Android components as a Parcelable. The
 * private readFields holds the only read sequence and serves two callers: the Parcel constructor,
 * which CREATOR calls to build a new user, and the public readFromParcel, which refills an
 * existing one. writeToParcel and readFields must stay mirror images of each other. The nested
 * values (header frame, medal list, family, Noble, Liang, gift wall) travel inside the same parcel
 * as Parcelables of their own.
 */
package com.jalnorex.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A user as the server describes it (own profile, room members, contacts, search results).
 * Parcelled field by field in declaration order; subclasses write their own fields after these
 * and read them back after super(in).
 */
public class UserBean implements Parcelable {
    /**
     * Fields are protected so subclasses reach them directly. Each one is parcelled with a call
     * for its own type, so changing a field's type means changing both its write call and its read
     * call.
     */
    protected String id;
    protected String userNiceName;
    protected String avatar;
    protected String avatarThumb;
    /**
     * Int code with no meaning given here; 0 when absent.
     */
    protected int sex;
    protected String signature;
    protected String birthday;
    protected String city;
    protected String country;
    /**
     * Coin, income and votes are kept as the text received, so parse them before any arithmetic.
     * Each may be null.
     */
    protected String coin;
    protected String income;
    protected String votes;
    protected int level;
    protected int levelAnchor;
    protected String level_anchor_icon;
    /**
     * Held apart from the nested Liang object; nothing here keeps these strings and Liang in step.
     */
    protected String goodnum;
    protected String goodName;
    protected String liangNameTip;
    protected int guardLevel;
    protected int guardType;
    protected String guardUrl;
    protected String identityicon;
    protected int ident_type;
    protected String levelicon;
    protected String auth_type;
    protected String auth_anchor_msg;
    /**
     * Anchor flags are strings, so compare them as text; a null means the source gave nothing.
     */
    protected String is_anchor;
    protected String is_radio_anchor;
    /**
     * Flags in this class mix types: some are String and others int, like this one, so check a
     * field's declared type before comparing it.
     */
    protected int is_pink_vip;
    protected String is_default_avatar;
    protected int data_point;
    protected String new_user;
    protected String user_age;
    protected String usertype;
    protected String is_shutup;
    protected String medal_count;
    protected int fans;
    protected int follows;
    protected int friend;
    protected int visit;
    protected int new_visite_nums;
    protected int isEntryRealName;
    protected int isOpenShop;
    /**
     * The only boolean of the outer class; it is parcelled as a single byte.
     */
    protected boolean isOpenNoble;
    protected int red_status;
    protected int chatPrivateNum;
    protected int chatPrivateUpLimit;
    protected int todaySignTask;
    /**
     * The only long field; it is written with writeLong and must be read with readLong, or every
     * later read shifts.
     */
    protected long create_time;
    /**
     * Nested values may be null; each is parcelled in a form that comes back null.
     */
    protected FrameAvBean header_frame;
    /**
     * Typed list of worn medals, parcelled without class names and rebuilt through
     * MedalWearBean.CREATOR.
     */
    protected List<MedalWearBean> wear_medal;
    protected UserFamilyBean family;
    protected Noble noble;
    protected Liang liang;
    protected UserGiftWallBean giftWall;

    /**
     * Empty constructor for parsers and for code that fills the user through setters.
     */
    public UserBean() {
    }

    /**
     * Leaves the parcel's read position just past giftWall, the last base field, which is where a
     * subclass's own data begins.
     */
    protected UserBean(Parcel in) {
        readFields(in);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserNiceName() {
        return userNiceName;
    }

    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getVotes() {
        return votes;
    }

    public void setVotes(String votes) {
        this.votes = votes;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevelAnchor() {
        return levelAnchor;
    }

    public void setLevelAnchor(int levelAnchor) {
        this.levelAnchor = levelAnchor;
    }

    public String getLevel_anchor_icon() {
        return level_anchor_icon;
    }

    public void setLevel_anchor_icon(String level_anchor_icon) {
        this.level_anchor_icon = level_anchor_icon;
    }

    public String getGoodnum() {
        return goodnum;
    }

    public void setGoodnum(String goodnum) {
        this.goodnum = goodnum;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getLiangNameTip() {
        return liangNameTip;
    }

    public void setLiangNameTip(String liangNameTip) {
        this.liangNameTip = liangNameTip;
    }

    public int getGuardLevel() {
        return guardLevel;
    }

    public void setGuardLevel(int guardLevel) {
        this.guardLevel = guardLevel;
    }

    public int getGuardType() {
        return guardType;
    }

    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }

    public String getGuardUrl() {
        return guardUrl;
    }

    public void setGuardUrl(String guardUrl) {
        this.guardUrl = guardUrl;
    }

    public String getIdentityicon() {
        return identityicon;
    }

    public void setIdentityicon(String identityicon) {
        this.identityicon = identityicon;
    }

    public int getIdentType() {
        return ident_type;
    }

    public void setIdent_type(int ident_type) {
        this.ident_type = ident_type;
    }

    public String getLevelicon() {
        return levelicon;
    }

    public void setLevelicon(String levelicon) {
        this.levelicon = levelicon;
    }

    public String getAuth_type() {
        return auth_type;
    }

    public void setAuth_type(String auth_type) {
        this.auth_type = auth_type;
    }

    public String getAuth_anchor_msg() {
        return auth_anchor_msg;
    }

    public void setAuth_anchor_msg(String auth_anchor_msg) {
        this.auth_anchor_msg = auth_anchor_msg;
    }

    public String getIs_anchor() {
        return is_anchor;
    }

    public void setIs_anchor(String is_anchor) {
        this.is_anchor = is_anchor;
    }

    public String getIs_radio_anchor() {
        return is_radio_anchor;
    }

    public void setIs_radio_anchor(String is_radio_anchor) {
        this.is_radio_anchor = is_radio_anchor;
    }

    public int getIs_pink_vip() {
        return is_pink_vip;
    }

    public void setIs_pink_vip(int is_pink_vip) {
        this.is_pink_vip = is_pink_vip;
    }

    public String getIs_default_avatar() {
        return is_default_avatar;
    }

    public void setIs_default_avatar(String is_default_avatar) {
        this.is_default_avatar = is_default_avatar;
    }

    public int getData_point() {
        return data_point;
    }

    public void setData_point(int data_point) {
        this.data_point = data_point;
    }

    public String getNew_user() {
        return new_user;
    }

    public void setNew_user(String new_user) {
        this.new_user = new_user;
    }

    public String getUser_age() {
        return user_age;
    }

    public void setUser_age(String user_age) {
        this.user_age = user_age;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getIs_shutup() {
        return is_shutup;
    }

    public void setIs_shutup(String is_shutup) {
        this.is_shutup = is_shutup;
    }

    public String getMedal_count() {
        return medal_count;
    }

    public void setMedal_count(String medal_count) {
        this.medal_count = medal_count;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getFollows() {
        return follows;
    }

    public void setFollows(int follows) {
        this.follows = follows;
    }

    public int getFriend() {
        return friend;
    }

    public void setFriend(int friend) {
        this.friend = friend;
    }

    public int getVisit() {
        return visit;
    }

    public void setVisit(int visit) {
        this.visit = visit;
    }

    public int getNew_visite_nums() {
        return new_visite_nums;
    }

    public void setNew_visite_nums(int new_visite_nums) {
        this.new_visite_nums = new_visite_nums;
    }

    public int getIsEntryRealName() {
        return isEntryRealName;
    }

    public void setIsEntryRealName(int isEntryRealName) {
        this.isEntryRealName = isEntryRealName;
    }

    public int getIsOpenShop() {
        return isOpenShop;
    }

    public void setIsOpenShop(int isOpenShop) {
        this.isOpenShop = isOpenShop;
    }

    public boolean getIsOpenNoble() {
        return isOpenNoble;
    }

    public void setIsOpenNoble(boolean isOpenNoble) {
        this.isOpenNoble = isOpenNoble;
    }

    public int getRed_status() {
        return red_status;
    }

    public void setRed_status(int red_status) {
        this.red_status = red_status;
    }

    public int getChatPrivateNum() {
        return chatPrivateNum;
    }

    public void setChatPrivateNum(int chatPrivateNum) {
        this.chatPrivateNum = chatPrivateNum;
    }

    public int getChatPrivateUpLimit() {
        return chatPrivateUpLimit;
    }

    public void setChatPrivateUpLimit(int chatPrivateUpLimit) {
        this.chatPrivateUpLimit = chatPrivateUpLimit;
    }

    public int getTodaySignTask() {
        return todaySignTask;
    }

    public void setTodaySignTask(int todaySignTask) {
        this.todaySignTask = todaySignTask;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public FrameAvBean getHeader_frame() {
        return header_frame;
    }

    public void setHeader_frame(FrameAvBean header_frame) {
        this.header_frame = header_frame;
    }

    public List<MedalWearBean> getWear_medal() {
        return wear_medal;
    }

    public void setWear_medal(List<MedalWearBean> wear_medal) {
        this.wear_medal = wear_medal;
    }

    public UserFamilyBean getFamily() {
        return family;
    }

    public void setFamily(UserFamilyBean family) {
        this.family = family;
    }

    public Noble getNoble() {
        return noble;
    }

    public void setNoble(Noble noble) {
        this.noble = noble;
    }

    public Liang getLiang() {
        return liang;
    }

    public void setLiang(Liang liang) {
        this.liang = liang;
    }

    public UserGiftWallBean getGiftWall() {
        return giftWall;
    }

    public void setGiftWall(UserGiftWallBean giftWall) {
        this.giftWall = giftWall;
    }

    /**
     * Refills this object in place from data laid out by writeToParcel. The parcel must already
     * sit at the start of a UserBean's data, because the same 55 reads run as in the constructor.
     */
    public void readFromParcel(Parcel in) {
        readFields(in);
    }

    // not overridable: the Parcel constructor must not reach a subclass's readFromParcel
    private void readFields(Parcel in) {
        // One read for each write in writeToParcel: 49 scalar fields in declaration order, then
        // six nested values. For example, id is the first string written and the first read.
        id = in.readString();
        userNiceName = in.readString();
        avatar = in.readString();
        avatarThumb = in.readString();
        // Ints are read with readInt and strings with readString; swapping the kind for one field
        // misreads every field after it.
        sex = in.readInt();
        signature = in.readString();
        birthday = in.readString();
        city = in.readString();
        country = in.readString();
        coin = in.readString();
        income = in.readString();
        votes = in.readString();
        level = in.readInt();
        levelAnchor = in.readInt();
        level_anchor_icon = in.readString();
        goodnum = in.readString();
        goodName = in.readString();
        liangNameTip = in.readString();
        guardLevel = in.readInt();
        guardType = in.readInt();
        guardUrl = in.readString();
        identityicon = in.readString();
        ident_type = in.readInt();
        levelicon = in.readString();
        auth_type = in.readString();
        auth_anchor_msg = in.readString();
        is_anchor = in.readString();
        is_radio_anchor = in.readString();
        is_pink_vip = in.readInt();
        is_default_avatar = in.readString();
        data_point = in.readInt();
        new_user = in.readString();
        user_age = in.readString();
        usertype = in.readString();
        is_shutup = in.readString();
        medal_count = in.readString();
        fans = in.readInt();
        follows = in.readInt();
        friend = in.readInt();
        visit = in.readInt();
        new_visite_nums = in.readInt();
        isEntryRealName = in.readInt();
        isOpenShop = in.readInt();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        isOpenNoble = in.readByte() != 0;
        red_status = in.readInt();
        chatPrivateNum = in.readInt();
        chatPrivateUpLimit = in.readInt();
        todaySignTask = in.readInt();
        create_time = in.readLong();
        // Each nested type's class loader lets readParcelable find the app class named in the
        // parcel; a null that was written comes back null.
        header_frame = in.readParcelable(FrameAvBean.class.getClassLoader());
        // Reads the length and then each item through the CREATOR, matching writeTypedList, which
        // stores no class names. A length of -1 yields null.
        wear_medal = in.createTypedArrayList(MedalWearBean.CREATOR);
        family = in.readParcelable(UserFamilyBean.class.getClassLoader());
        noble = in.readParcelable(Noble.class.getClassLoader());
        liang = in.readParcelable(Liang.class.getClassLoader());
        giftWall = in.readParcelable(UserGiftWallBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the data layout that readFields expects. A new field must go at the
        // same place in both methods, and before the end, because subclasses append their data
        // after this method returns.
        dest.writeString(id);
        dest.writeString(userNiceName);
        dest.writeString(avatar);
        dest.writeString(avatarThumb);
        dest.writeInt(sex);
        dest.writeString(signature);
        dest.writeString(birthday);
        dest.writeString(city);
        dest.writeString(country);
        dest.writeString(coin);
        dest.writeString(income);
        dest.writeString(votes);
        dest.writeInt(level);
        dest.writeInt(levelAnchor);
        dest.writeString(level_anchor_icon);
        dest.writeString(goodnum);
        dest.writeString(goodName);
        dest.writeString(liangNameTip);
        dest.writeInt(guardLevel);
        dest.writeInt(guardType);
        dest.writeString(guardUrl);
        dest.writeString(identityicon);
        dest.writeInt(ident_type);
        dest.writeString(levelicon);
        dest.writeString(auth_type);
        dest.writeString(auth_anchor_msg);
        dest.writeString(is_anchor);
        dest.writeString(is_radio_anchor);
        dest.writeInt(is_pink_vip);
        dest.writeString(is_default_avatar);
        dest.writeInt(data_point);
        dest.writeString(new_user);
        dest.writeString(user_age);
        dest.writeString(usertype);
        dest.writeString(is_shutup);
        dest.writeString(medal_count);
        dest.writeInt(fans);
        dest.writeInt(follows);
        dest.writeInt(friend);
        dest.writeInt(visit);
        dest.writeInt(new_visite_nums);
        dest.writeInt(isEntryRealName);
        dest.writeInt(isOpenShop);
        // The boolean goes out as byte 1 or 0, mirrored by the != 0 test in readFields.
        dest.writeByte((byte) (isOpenNoble ? 1 : 0));
        dest.writeInt(red_status);
        dest.writeInt(chatPrivateNum);
        dest.writeInt(chatPrivateUpLimit);
        dest.writeInt(todaySignTask);
        dest.writeLong(create_time);
        // flags are handed on, so nested values are written under the same rules as the user.
        dest.writeParcelable(header_frame, flags);
        // A null list is written as length -1, so a missing medal list is still null after the
        // round trip.
        dest.writeTypedList(wear_medal);
        dest.writeParcelable(family, flags);
        dest.writeParcelable(noble, flags);
        dest.writeParcelable(liang, flags);
        dest.writeParcelable(giftWall, flags);
    }

    @Override
    public int describeContents() {
        // 0: no file descriptors are carried.
        return 0;
    }

    /**
     * Always builds a plain UserBean. A subclass needs its own CREATOR, or its extra data is left
     * unread and the object comes back as the base type.
     */
    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new UserBean(in);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };

    /**
     * Pretty number ("liang hao") of the user: its name and whether it is shown.
     */
    public static class Liang implements Parcelable {
        /**
         * The only value this class parcels.
         */
        private String name;

        public Liang() {
        }

        /**
         * Reads the single string that writeToParcel writes.
         */
        public Liang(Parcel in) {
            name = in.readString();
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Liang> CREATOR = new Creator<Liang>() {
            @Override
            public Liang createFromParcel(Parcel in) {
                return new Liang(in);
            }

            @Override
            public Liang[] newArray(int size) {
                return new Liang[size];
            }
        };
    }

    /**
     * Noble rank of the user; noble_level is numeric text, "0" or empty for none.
     */
    public static class Noble implements Parcelable {
        /**
         * Public fields that are also reachable through getters; list_invisible is reached only as
         * a field.
         */
        public String noble_level;
        public String noble_name;
        public String expire_time;
        /** Hidden from the ranking lists (a noble privilege). */
        public boolean list_invisible;

        public Noble() {
        }

        /**
         * Three strings and then a byte, in the order writeToParcel writes them.
         */
        public Noble(Parcel in) {
            noble_level = in.readString();
            noble_name = in.readString();
            expire_time = in.readString();
            // Any nonzero byte means true; writeToParcel writes 1 or 0.
            list_invisible = in.readByte() != 0;
        }

        public String getNoble_level() {
            return noble_level;
        }

        public void setNoble_level(String noble_level) {
            this.noble_level = noble_level;
        }

        public String getNoble_name() {
            return noble_name;
        }

        public void setNoble_name(String noble_name) {
            this.noble_name = noble_name;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(noble_level);
            dest.writeString(noble_name);
            dest.writeString(expire_time);
            dest.writeByte((byte) (list_invisible ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Lets a UserBean rebuild its noble through readParcelable and lets Noble travel on its
         * own in Intents.
         */
        public static final Creator<Noble> CREATOR = new Creator<Noble>() {
            @Override
            public Noble createFromParcel(Parcel in) {
                return new Noble(in);
            }

            @Override
            public Noble[] newArray(int size) {
                return new Noble[size];
            }
        };
    }

    /**
     * Mount (entrance car) of the user, played as an animation when entering a room.
     */
    public static class Car {
        /**
         * Car does not implement Parcelable, so it cannot be written into a parcel as it is.
         */
        private String swf;

        public String getSwf() {
            return swf;
        }

        public void setSwf(String swf) {
            this.swf = swf;
        }
    }
}
