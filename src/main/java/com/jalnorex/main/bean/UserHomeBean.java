/*
 * Extends UserBean with a user's profile details and a list of Dynamic entries that each hold an
 * id and an image. fastjson fills it through accessors, and JSONField renames such as isattention
 * and auth_msg map server keys onto differently named fields. For parcelling, writeToParcel sends
 * the parent's data first and then this class's values in a fixed order. The Parcel constructor
 * reads them back in exactly that order, so both methods must change together. The nested Dynamic
 * type is Parcelable on its own with the same write/read pairing.
 */
package com.jalnorex.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnorex.common.bean.UserBean;

import java.util.List;

/**
 * 用户资料详细信息
 */

public class UserHomeBean extends UserBean {

    /**
     * Filled from the isattention key through the annotated accessors; stored as an int, not a
     * boolean.
     */
    private int attention;
    private String label;
    /**
     * The auth_msg name is declared on the field and on both accessors, so the server's auth_msg
     * key lands in auth_type.
     */
    @JSONField(name = "auth_msg")
    private String auth_type;
    private String background;
    private String voice_url;
    /**
     * Read through getIdentType and written through setIdent_type, both of which override
     * UserBean. Code holding a UserBean reference therefore sees this field.
     */
    private int ident_type;
    private String voice_duration;
    private String cert_url;
    private String identity;
    private String height;
    private String weight;
    private String constellation;
    private String profession;
    private String like_f;
    private String user_homepage;
    private int isprivate;

    /**
     * Each entry pairs a dynamic_id with a dynamic_img; the list is null until set.
     */
    private List<Dynamic> dynamic;

    @JSONField(name = "isattention")
    public int getAttention() {
        return attention;
    }

    /**
     * Overrides the UserBean accessor, so callers using the parent type read this class's
     * auth_type field rather than any parent state.
     */
    @Override
    @JSONField(name = "auth_msg")
    public String getAuth_type() {
        return auth_type;
    }

    public String getBackground() {
        return background;
    }

    public String getCert_url() {
        return cert_url;
    }

    public String getConstellation() {
        return constellation;
    }


    public List<Dynamic> getDynamic() {
        return dynamic;
    }

    public String getHeight() {
        return height;
    }

    @Override
    public int getIdentType() {
        return ident_type;
    }

    @JSONField(name = "identity")
    public String getIdentity() {
        return identity;
    }

    public int getIsprivate() {
        return isprivate;
    }

    public String getLabel() {
        return label;
    }

    public String getLike_f() {
        return like_f;
    }

    public String getProfession() {
        return profession;
    }

    public String getUser_homepage() {
        return user_homepage;
    }

    @JSONField(name = "voice_duration")
    public String getVoiceDuration() {
        return voice_duration;
    }

    @JSONField(name = "voice_url")
    public String getVoiceUrl() {
        return voice_url;
    }

    public String getWeight() {
        return weight;
    }

    @JSONField(name = "isattention")
    public void setAttention(int attention) {
        this.attention = attention;
    }

    @Override
    @JSONField(name = "auth_msg")
    public void setAuth_type(String auth_type) {
        this.auth_type = auth_type;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setCert_url(String cert_url) {
        this.cert_url = cert_url;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setDynamic(List<Dynamic> dynamic) {
        this.dynamic = dynamic;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    @Override
    public void setIdent_type(int ident_type) {
        this.ident_type = ident_type;
    }

    @JSONField(name = "identity")
    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setIsprivate(int isprivate) {
        this.isprivate = isprivate;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLike_f(String like_f) {
        this.like_f = like_f;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setUser_homepage(String user_homepage) {
        this.user_homepage = user_homepage;
    }

    @JSONField(name = "voice_duration")
    public void setVoiceDuration(String voice_duration) {
        this.voice_duration = voice_duration;
    }

    @JSONField(name = "voice_url")
    public void setVoiceUrl(String voice_url) {
        this.voice_url = voice_url;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Parcelable pair of strings. writeToParcel and the Parcel constructor must keep the same
     * order: image first, then id.
     */
    public static class Dynamic implements Parcelable {

        protected String dynamic_id;

        public String getDynamic_id() {
            return dynamic_id;
        }

        public String getDynamic_img() {
            return dynamic_img;
        }

        public void setDynamic_id(String dynamic_id) {
            this.dynamic_id = dynamic_id;
        }

        public void setDynamic_img(String dynamic_img) {
            this.dynamic_img = dynamic_img;
        }

        protected String dynamic_img;

        public Dynamic() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order here is image then id, which the Parcel constructor mirrors; swapping one side
         * only would exchange the two values on reading.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(dynamic_img);
            parcel.writeString(dynamic_id);
        }

        /**
         * Android rebuilds Dynamic objects from a parcel through this static CREATOR, which calls
         * the Parcel constructor.
         */
        public static final Parcelable.Creator<Dynamic> CREATOR = new Parcelable.Creator<Dynamic>() {
            @Override
            public Dynamic createFromParcel(Parcel in) {
                return new Dynamic(in);
            }

            @Override
            public Dynamic[] newArray(int size) {
                return new Dynamic[size];
            }
        };

        public Dynamic(Parcel parcel) {
            dynamic_img = parcel.readString();
            dynamic_id = parcel.readString();
        }
    }

    /**
     * A no-argument constructor lets fastjson create the object before filling it through setters.
     */
    public UserHomeBean() {
    }

    /**
     * The static CREATOR on this class makes parcel reads build a UserHomeBean, not a plain
     * UserBean.
     */
    public static final Parcelable.Creator<UserHomeBean> CREATOR = new Parcelable.Creator<UserHomeBean>() {
        @Override
        public UserHomeBean createFromParcel(Parcel in) {
            return new UserHomeBean(in);
        }

        @Override
        public UserHomeBean[] newArray(int size) {
            return new UserHomeBean[size];
        }
    };

    /**
     * super writes UserBean's data first. Then attention and isprivate go out as ints, followed by
     * ten strings in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(attention);
        parcel.writeInt(isprivate);
        parcel.writeString(identity);
        parcel.writeString(constellation);
        parcel.writeString(height);
        parcel.writeString(weight);
        parcel.writeString(profession);
        parcel.writeString(like_f);
        parcel.writeString(background);
        parcel.writeString(label);
        parcel.writeString(user_homepage);
        parcel.writeString(cert_url);
    }

    /**
     * super(parcel) must consume the parent's data first so the position lines up with attention,
     * the first value this class wrote.
     */
    public UserHomeBean(Parcel parcel) {
        super(parcel);
        attention = parcel.readInt();
        isprivate = parcel.readInt();
        identity = parcel.readString();
        constellation = parcel.readString();
        height = parcel.readString();
        weight = parcel.readString();
        profession = parcel.readString();
        like_f = parcel.readString();
        background = parcel.readString();
        label = parcel.readString();
        user_homepage = parcel.readString();
        cert_url = parcel.readString();
    }

}
