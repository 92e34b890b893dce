/*
 * Extends UserBean with many more profile fields and moves the whole record across Android Parcel
 * boundaries. writeToParcel first lets UserBean write its part, then writes this class's fields in
 * one fixed order. The Parcel constructor used by CREATOR and readFromParcel read them back in
 * exactly that order, so all three sequences must stay in step. The nested Guard and Contribute
 * types are Parcelable themselves; they travel inside the outer record as a nested parcelable and
 * as a typed list. Getters and setters do no conversion.
 */
package com.jalnorex.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Most flags and counts are held as Strings. Only is_pink_vip, isprivate and living_nums are int,
 * and last_login_time is long, which decides the Parcel call each one uses.
 */
public class UserDetailsBean extends UserBean {
    private String age;
    private String anchor_exp;
    private String anchor_level;
    private String auth_anchor_msg;
    private String auth_msg;
    /**
     * May be null; writeStringList and createStringArrayList carry a null list through as null
     * rather than as an empty list.
     */
    private List<String> background;
    private String cert_url;
    private String constellation;
    private String constellation_icon;
    /**
     * Elements are written one by one through Contribute.writeToParcel and rebuilt through
     * Contribute.CREATOR; a null list round-trips as null.
     */
    private List<Contribute> contribute;
    private String exp;
    /**
     * UserFamilyBean must be Parcelable, since it is written with writeParcelable and read back
     * using its own class loader.
     */
    private UserFamilyBean family_info;
    /**
     * Nested holder for three guard records, written as a whole Parcelable, so its own field order
     * forms a separate inner format.
     */
    private Guard guard_info;
    private String height;
    private String is_anchor;
    private int is_pink_vip;
    private String isattention;
    private String isblack;
    private String isblack2;
    private String isliving;
    /**
     * Although declared among the other flags, it is written and read after weight, near the end
     * of the record.
     */
    private int isprivate;
    private String iszombiep;
    private long last_login_time;
    private String level_anchor_icon;
    private String level_anchor_thumb;
    private String level_thumb;
    private String like_f;
    private String live_type;
    private int living_nums;
    private String profession;
    private String pull_url;
    private String roomid;
    private String timeword;
    private String today_coin;
    private String user_auth;
    private String user_homepage;
    private String user_level;
    private String user_status;
    private String weight;

    public String getAge() {
        return age;
    }

    public String getAnchor_exp() {
        return anchor_exp;
    }

    public String getAnchor_level() {
        return anchor_level;
    }

    public String getAuth_anchor_msg() {
        return auth_anchor_msg;
    }

    public String getAuth_msg() {
        return auth_msg;
    }

    public List<String> getBackground() {
        return background;
    }

    public String getCert_url() {
        return cert_url;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getConstellation_icon() {
        return constellation_icon;
    }

    public List<Contribute> getContribute() {
        return contribute;
    }

    public String getExp() {
        return exp;
    }

    public UserFamilyBean getFamily_info() {
        return family_info;
    }

    public Guard getGuard_info() {
        return guard_info;
    }

    public String getHeight() {
        return height;
    }

    public String getIs_anchor() {
        return is_anchor;
    }

    public int getIs_pink_vip() {
        return is_pink_vip;
    }

    public String getIsattention() {
        return isattention;
    }

    public String getIsblack() {
        return isblack;
    }

    public String getIsblack2() {
        return isblack2;
    }

    public String getIsliving() {
        return isliving;
    }

    public int getIsprivate() {
        return isprivate;
    }

    public String getIszombiep() {
        return iszombiep;
    }

    public long getLast_login_time() {
        return last_login_time;
    }

    public String getLevel_anchor_icon() {
        return level_anchor_icon;
    }

    public String getLevel_anchor_thumb() {
        return level_anchor_thumb;
    }

    public String getLevel_thumb() {
        return level_thumb;
    }

    public String getLike_f() {
        return like_f;
    }

    public String getLive_type() {
        return live_type;
    }

    public int getLiving_nums() {
        return living_nums;
    }

    public String getProfession() {
        return profession;
    }

    public String getPull_url() {
        return pull_url;
    }

    public String getRoomid() {
        return roomid;
    }

    public String getTimeword() {
        return timeword;
    }

    public String getToday_coin() {
        return today_coin;
    }

    public String getUser_auth() {
        return user_auth;
    }

    public String getUser_homepage() {
        return user_homepage;
    }

    public String getUser_level() {
        return user_level;
    }

    public String getUser_status() {
        return user_status;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * Fills an existing instance from a Parcel produced by writeToParcel, reading the same
     * sequence as the Parcel constructor. Adding, removing or reordering a field means changing
     * writeToParcel, this method and the constructor together; otherwise every later field is read
     * from the wrong bytes.
     */
    @Override
    public void readFromParcel(Parcel in) {
        // UserBean's fields come first in the stream, so they must be consumed before this class's
        // own.
        super.readFromParcel(in);
        this.age = in.readString();
        this.anchor_exp = in.readString();
        this.anchor_level = in.readString();
        // Pairs with writeStringList, which writes a count and then each string; a written null
        // comes back as null.
        this.background = in.createStringArrayList();
        this.cert_url = in.readString();
        this.constellation = in.readString();
        this.constellation_icon = in.readString();
        this.contribute = in.createTypedArrayList(Contribute.CREATOR);
        this.exp = in.readString();
        // readParcelable reads the class name that writeParcelable stored and resolves it with the
        // given loader, then calls that class's CREATOR. A null written value reads back as null.
        this.family_info = in.readParcelable(UserFamilyBean.class.getClassLoader());
        // Guard's own CREATOR rebuilds the nested records from the bytes that Guard.writeToParcel
        // wrote.
        this.guard_info = in.readParcelable(Guard.class.getClassLoader());
        this.height = in.readString();
        this.is_anchor = in.readString();
        // is_pink_vip is an int on the wire, unlike its String neighbours, so readInt must stay
        // paired with writeInt at the same position.
        this.is_pink_vip = in.readInt();
        this.isattention = in.readString();
        this.isblack = in.readString();
        this.isblack2 = in.readString();
        this.isliving = in.readString();
        this.iszombiep = in.readString();
        // Read with readLong to match writeLong; reading it as an int would misalign everything
        // after it.
        this.last_login_time = in.readLong();
        this.level_anchor_icon = in.readString();
        this.level_anchor_thumb = in.readString();
        this.level_thumb = in.readString();
        this.like_f = in.readString();
        this.live_type = in.readString();
        this.living_nums = in.readInt();
        this.profession = in.readString();
        this.pull_url = in.readString();
        this.roomid = in.readString();
        this.timeword = in.readString();
        this.today_coin = in.readString();
        this.user_auth = in.readString();
        this.user_homepage = in.readString();
        this.user_level = in.readString();
        this.user_status = in.readString();
        this.weight = in.readString();
        // isprivate, auth_anchor_msg and auth_msg sit at the tail of the stream, out of
        // declaration order, matching the tail of writeToParcel.
        this.isprivate = in.readInt();
        this.auth_anchor_msg = in.readString();
        this.auth_msg = in.readString();
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAnchor_exp(String anchor_exp) {
        this.anchor_exp = anchor_exp;
    }

    public void setAnchor_level(String anchor_level) {
        this.anchor_level = anchor_level;
    }

    public void setAuth_anchor_msg(String auth_anchor_msg) {
        this.auth_anchor_msg = auth_anchor_msg;
    }

    public void setAuth_msg(String auth_msg) {
        this.auth_msg = auth_msg;
    }

    public void setBackground(List<String> background) {
        this.background = background;
    }

    public void setCert_url(String cert_url) {
        this.cert_url = cert_url;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setConstellation_icon(String constellation_icon) {
        this.constellation_icon = constellation_icon;
    }

    public void setContribute(List<Contribute> contribute) {
        this.contribute = contribute;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public void setFamily_info(UserFamilyBean family_info) {
        this.family_info = family_info;
    }

    public void setGuard_info(Guard guard_info) {
        this.guard_info = guard_info;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setIs_anchor(String is_anchor) {
        this.is_anchor = is_anchor;
    }

    public void setIs_pink_vip(int is_pink_vip) {
        this.is_pink_vip = is_pink_vip;
    }

    public void setIsattention(String isattention) {
        this.isattention = isattention;
    }

    public void setIsblack(String isblack) {
        this.isblack = isblack;
    }

    public void setIsblack2(String isblack2) {
        this.isblack2 = isblack2;
    }

    public void setIsliving(String isliving) {
        this.isliving = isliving;
    }

    public void setIsprivate(int isprivate) {
        this.isprivate = isprivate;
    }

    public void setIszombiep(String iszombiep) {
        this.iszombiep = iszombiep;
    }

    public void setLast_login_time(long last_login_time) {
        this.last_login_time = last_login_time;
    }

    public void setLevel_anchor_icon(String level_anchor_icon) {
        this.level_anchor_icon = level_anchor_icon;
    }

    public void setLevel_anchor_thumb(String level_anchor_thumb) {
        this.level_anchor_thumb = level_anchor_thumb;
    }

    public void setLevel_thumb(String level_thumb) {
        this.level_thumb = level_thumb;
    }

    public void setLike_f(String like_f) {
        this.like_f = like_f;
    }

    public void setLive_type(String live_type) {
        this.live_type = live_type;
    }

    public void setLiving_nums(int living_nums) {
        this.living_nums = living_nums;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setPull_url(String pull_url) {
        this.pull_url = pull_url;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public void setTimeword(String timeword) {
        this.timeword = timeword;
    }

    public void setToday_coin(String today_coin) {
        this.today_coin = today_coin;
    }

    public void setUser_auth(String user_auth) {
        this.user_auth = user_auth;
    }

    public void setUser_homepage(String user_homepage) {
        this.user_homepage = user_homepage;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * No-argument constructor that leaves this class's fields at null, 0 or 0L until setters fill
     * them. The Parcel constructor below is a separate path.
     */
    public UserDetailsBean() {

    }

    /**
     * 0 means the contents carry no file descriptors that need special handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Defines the byte layout of the record: UserBean's part first, then strings, lists, nested
     * parcelables and numbers in the order below. The reading side decodes purely by position,
     * because the stream holds no field names or tags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.age);
        dest.writeString(this.anchor_exp);
        dest.writeString(this.anchor_level);
        // writeStringList writes the count and then each string, with a marker for a null list.
        dest.writeStringList(this.background);
        dest.writeString(this.cert_url);
        dest.writeString(this.constellation);
        dest.writeString(this.constellation_icon);
        dest.writeTypedList(this.contribute);
        dest.writeString(this.exp);
        // flags is passed through so the nested Parcelables see the same write context as this
        // record.
        dest.writeParcelable(this.family_info, flags);
        dest.writeParcelable(this.guard_info, flags);
        dest.writeString(this.height);
        dest.writeString(this.is_anchor);
        dest.writeInt(this.is_pink_vip);
        dest.writeString(this.isattention);
        dest.writeString(this.isblack);
        dest.writeString(this.isblack2);
        dest.writeString(this.isliving);
        dest.writeString(this.iszombiep);
        dest.writeLong(this.last_login_time);
        dest.writeString(this.level_anchor_icon);
        dest.writeString(this.level_anchor_thumb);
        dest.writeString(this.level_thumb);
        dest.writeString(this.like_f);
        dest.writeString(this.live_type);
        dest.writeInt(this.living_nums);
        dest.writeString(this.profession);
        dest.writeString(this.pull_url);
        dest.writeString(this.roomid);
        dest.writeString(this.timeword);
        dest.writeString(this.today_coin);
        dest.writeString(this.user_auth);
        dest.writeString(this.user_homepage);
        dest.writeString(this.user_level);
        dest.writeString(this.user_status);
        dest.writeString(this.weight);
        // Written after weight to match the read order in readFromParcel and the Parcel
        // constructor; moving it in only one of those places would shift every later field.
        dest.writeInt(this.isprivate);
        dest.writeString(this.auth_anchor_msg);
        dest.writeString(this.auth_msg);
    }

    /**
     * Used by CREATOR to unmarshal a new instance. It keeps the same read sequence as
     * readFromParcel.
     */
    protected UserDetailsBean(Parcel in) {
        // Lets UserBean consume its portion first, mirroring super.writeToParcel at the start of
        // writeToParcel.
        super(in);
        this.age = in.readString();
        this.anchor_exp = in.readString();
        this.anchor_level = in.readString();
        this.background = in.createStringArrayList();
        this.cert_url = in.readString();
        this.constellation = in.readString();
        this.constellation_icon = in.readString();
        this.contribute = in.createTypedArrayList(Contribute.CREATOR);
        this.exp = in.readString();
        this.family_info = in.readParcelable(UserFamilyBean.class.getClassLoader());
        this.guard_info = in.readParcelable(Guard.class.getClassLoader());
        this.height = in.readString();
        this.is_anchor = in.readString();
        this.is_pink_vip = in.readInt();
        this.isattention = in.readString();
        this.isblack = in.readString();
        this.isblack2 = in.readString();
        this.isliving = in.readString();
        this.iszombiep = in.readString();
        this.last_login_time = in.readLong();
        this.level_anchor_icon = in.readString();
        this.level_anchor_thumb = in.readString();
        this.level_thumb = in.readString();
        this.like_f = in.readString();
        this.live_type = in.readString();
        this.living_nums = in.readInt();
        this.profession = in.readString();
        this.pull_url = in.readString();
        this.roomid = in.readString();
        this.timeword = in.readString();
        this.today_coin = in.readString();
        this.user_auth = in.readString();
        this.user_homepage = in.readString();
        this.user_level = in.readString();
        this.user_status = in.readString();
        this.weight = in.readString();
        this.isprivate = in.readInt();
        this.auth_anchor_msg = in.readString();
        this.auth_msg = in.readString();
    }

    /**
     * Android finds this public static field named CREATOR to rebuild instances. createFromParcel
     * delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<UserDetailsBean> CREATOR = new Parcelable.Creator<UserDetailsBean>() {
        @Override
        public UserDetailsBean createFromParcel(Parcel source) {
            return new UserDetailsBean(source);
        }

        @Override
        public UserDetailsBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new UserDetailsBean[size];
        }
    };

    /**
     * Parcelable holder for two UserDetailsGuardBean records and one UserTopGuardBean. Each is
     * written with writeParcelable in the order guard_my, my_guard, topGuardInfo and read back in
     * that order, and any of them may be null.
     */
    public static class Guard implements Parcelable {
        private UserDetailsGuardBean guard_my;
        private UserDetailsGuardBean my_guard;
        private UserTopGuardBean topGuardInfo;

        public UserDetailsGuardBean getGuard_my() {
            return guard_my;
        }

        public UserDetailsGuardBean getMy_guard() {
            return my_guard;
        }

        public UserTopGuardBean getTopGuardInfo() {
            return topGuardInfo;
        }

        /**
         * Performs the same reads as the Parcel constructor but refills an existing instance. It
         * is not part of the Parcelable interface, and it must follow the write order too.
         */
        public void readFromParcel(Parcel in) {
            guard_my = in.readParcelable(UserDetailsGuardBean.class.getClassLoader());
            my_guard = in.readParcelable(UserDetailsGuardBean.class.getClassLoader());
            topGuardInfo = in.readParcelable(UserTopGuardBean.class.getClassLoader());
        }

        public void setGuard_my(UserDetailsGuardBean guard_my) {
            this.guard_my = guard_my;
        }

        public void setMy_guard(UserDetailsGuardBean my_guard) {
            this.my_guard = my_guard;
        }

        public void setTopGuardInfo(UserTopGuardBean topGuardInfo) {
            this.topGuardInfo = topGuardInfo;
        }

        /**
         * Empty constructor that leaves all three records null until set.
         */
        public Guard() {
        }

        /**
         * Nothing written here needs file-descriptor handling, hence 0.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here is the inner format; the constructor and readFromParcel rely on it by
            // position.
            dest.writeParcelable(this.guard_my, flags);
            dest.writeParcelable(this.my_guard, flags);
            dest.writeParcelable(this.topGuardInfo, flags);
        }

        /**
         * Invoked through CREATOR when the outer record calls readParcelable with Guard's class
         * loader.
         */
        protected Guard(Parcel in) {
            this.guard_my = in.readParcelable(UserDetailsGuardBean.class.getClassLoader());
            this.my_guard = in.readParcelable(UserDetailsGuardBean.class.getClassLoader());
            this.topGuardInfo = in.readParcelable(UserTopGuardBean.class.getClassLoader());
        }

        /**
         * Looked up by readParcelable after it reads Guard's class name from the stream.
         */
        public static final Parcelable.Creator<Guard> CREATOR = new Parcelable.Creator<Guard>() {
            @Override
            public Guard createFromParcel(Parcel source) {
                return new Guard(source);
            }

            @Override
            public Guard[] newArray(int size) {
                return new Guard[size];
            }
        };
    }

    /**
     * Parcelable record of three Strings, avatar, total and uid, stored with no conversion.
     * Instances travel inside the outer contribute list via writeTypedList and
     * createTypedArrayList.
     */
    public static class Contribute implements Parcelable {
        private String avatar;
        private String total;
        private String uid;

        public String getAvatar() {
            return avatar;
        }

        public String getTotal() {
            return total;
        }

        public String getUid() {
            return uid;
        }

        /**
         * Refills an existing instance in the same avatar, total, uid order as writeToParcel.
         */
        public void readFromParcel(Parcel in) {
            this.avatar = in.readString();
            this.total = in.readString();
            this.uid = in.readString();
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Three strings in a fixed order; readers take them back by position.
            dest.writeString(this.avatar);
            dest.writeString(this.total);
            dest.writeString(this.uid);
        }

        /**
         * Leaves all three strings null until set.
         */
        public Contribute() {
        }

        /**
         * Used by CREATOR; any change to field order here must be matched in writeToParcel and
         * readFromParcel.
         */
        protected Contribute(Parcel in) {
            this.avatar = in.readString();
            this.total = in.readString();
            this.uid = in.readString();
        }

        /**
         * Passed to createTypedArrayList by the outer class to build each list element.
         */
        public static final Parcelable.Creator<Contribute> CREATOR = new Parcelable.Creator<Contribute>() {
            @Override
            public Contribute createFromParcel(Parcel source) {
                return new Contribute(source);
            }

            @Override
            public Contribute[] newArray(int size) {
                return new Contribute[size];
            }
        };
    }

}
