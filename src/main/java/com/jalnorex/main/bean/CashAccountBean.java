/*
 * Holds a withdrawal account, with its type deciding how the account is shown.
 */
package com.jalnorex.main.bean;

/**
 * 提现账户 实体类. type 2 shows the account alone, other types show the account with the name.
 **/
public class CashAccountBean {

    private String id;
    private int type;
    private String account;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * Reads and writes the same name field as getName and setName, so either setter replaces the
     * value both getters return.
     */
    public String getUserName() {
        return name;
    }

    public void setUserName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
