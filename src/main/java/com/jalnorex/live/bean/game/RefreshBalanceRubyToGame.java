package com.jalnorex.live.bean.game;

/**
 * Event: the user's ruby balance changed; the games show the new balance.
 */
public class RefreshBalanceRubyToGame {

    private long balance;

    public RefreshBalanceRubyToGame(long balance) {
        this.balance = balance;
    }

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

}
