package com.jalnorex.main.bean;

/**
 * The user's silver coin balance shown at the top of the coin list.
 **/
public class UserCoinSilver {

    private String balance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
