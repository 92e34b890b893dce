/*
 * Holds one guard purchase option: id, name, coin price, type and an int array of privilege
 * values, with plain accessors.
 */
package com.jalnorex.live.bean;

public class GuardBuyBean {

    private int id;
    private String name;
    private int coin;
    private int type;
    private int[] privilege;

    public int getCoin() {
        return coin;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored array itself, so changes made by a caller show up in this bean.
     */
    public int[] getPrivilege() {
        return privilege;
    }

    public int getType() {
        return type;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrivilege(int[] privilege) {
        this.privilege = privilege;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns an empty string whatever the fields hold.
     */
    public String getShopName(){
        return "";
    }
}
