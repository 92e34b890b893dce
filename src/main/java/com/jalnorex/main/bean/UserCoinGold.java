package com.jalnorex.main.bean;

/**
 * The user's gold coin balance shown at the top of the coin list.
 **/
public class UserCoinGold {

    private String balance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
