/*
 * Holds one lottery prize with its name, price, diamond value and image.
 */
package com.jalnorex.main.bean;

/**
 * 抽奖奖品 实体类
 **/
public class PrizeBean {

    private String id;
    private String name;
    /**
     * price and diamond are both text. Parse them before doing any arithmetic.
     */
    private String price;
    private String diamond;
    private String lottery_img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public String getLottery_img() {
        return lottery_img;
    }

    public void setLottery_img(String lottery_img) {
        this.lottery_img = lottery_img;
    }
}
