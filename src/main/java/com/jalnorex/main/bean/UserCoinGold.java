package com.jalnorex.main.bean;

/**
 * The user's gold coin balance shown at the top of the coin list.
 **/
public class UserCoinGold {

    private String id;
    private String balance;

    /**
     * The user's number shown beside the balance.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
