/*
 * Describes one coin purchase option and passes between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor handle the same seven values in the same order, and
 * CREATOR links them so the framework can rebuild an instance or allocate an array.
 */
package com.jalnorex.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CoinBean implements Parcelable {
    private String id;
    private String coin;
    private String money;
    private String give;
    private String coin_android;
    private String android_product_id;
    /**
     * UI selection state; it is parcelled like the other fields, so a rebuilt copy keeps it.
     */
    private boolean checked;

    public CoinBean() {
    }

    public String getAndroid_product_id() {
        return android_product_id;
    }

    public String getCoin() {
        return coin;
    }

    public String getCoin_android() {
        return coin_android;
    }

    public String getGive() {
        return give;
    }

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setAndroid_product_id(String android_product_id) {
        this.android_product_id = android_product_id;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setCoin_android(String coin_android) {
        this.coin_android = coin_android;
    }

    public void setGive(String give) {
        this.give = give;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes android_product_id before coin_android, which differs from the field order; the
     * Parcel constructor reads in this same order, so any change here must be mirrored there or
     * values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.coin);
        dest.writeString(this.money);
        dest.writeString(this.give);
        dest.writeString(this.android_product_id);
        dest.writeString(this.coin_android);
        dest.writeByte((byte) (this.checked ? 1 : 0));
    }

    public CoinBean(Parcel in) {
        this.id = in.readString();
        this.coin = in.readString();
        this.money = in.readString();
        this.give = in.readString();
        this.android_product_id = in.readString();
        this.coin_android = in.readString();
        // The flag was written as one byte holding 1 or 0; any nonzero byte reads back as true.
        this.checked = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CoinBean> CREATOR = new Parcelable.Creator<CoinBean>() {
        @Override
        public CoinBean createFromParcel(Parcel source) {
            return new CoinBean(source);
        }

        @Override
        public CoinBean[] newArray(int size) {
            return new CoinBean[size];
        }
    };
}
