/*
 * Plain Serializable data holder that fastjson fills from a JSON object and can write back. Where
 * the JSON key differs from the Java property, @JSONField sits on both the getter and the setter,
 * so reading and writing use the same key. Unannotated properties keep their default names.
 * getUnit is the only accessor that changes a value on the way out.
 */
package com.jalnorex.common.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PayItemCoin implements Serializable {
    private String coin;
    private String giveCoin;
    private String money;
    private String unit;
    private String userGiveCoin;
    private String productId;
    private String currency;
    private int changeId;
    private boolean checked;

    /**
     * Both accessors carry the lowercase key changeid; annotating only one side would make parsing
     * and serialization disagree on the key.
     */
    @JSONField(name = "changeid")
    public int getChangeId() {
        return changeId;
    }

    @JSONField(name = "changeid")
    public void setChangeId(int changeId) {
        this.changeId = changeId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @JSONField(name = "give_coin")
    public String getGiveCoin() {
        return giveCoin;
    }

    @JSONField(name = "give_coin")
    public void setGiveCoin(String giveCoin) {
        this.giveCoin = giveCoin;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    @JSONField(name = "product_id")
    public String getProductId() {
        return productId;
    }

    @JSONField(name = "product_id")
    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getUnit() {
        // Null and empty both come back as "", so callers can concatenate without a null check;
        // e.g. unit null gives "", unit "USD" gives "USD".
        return TextUtils.isEmpty(unit) ? "" : unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @JSONField(name = "new_user_give_coin")
    public String getUserGiveCoin() {
        return userGiveCoin;
    }

    @JSONField(name = "new_user_give_coin")
    public void setUserGiveCoin(String userGiveCoin) {
        this.userGiveCoin = userGiveCoin;
    }
}
