/*
 * Public-field holder for a jackpot result: id, spin balance, grand-prize flag, product image and
 * name.
 */
package com.jalnorex.live.bean.game;

public class JackpotResult {

    public int id;
    public int spinBalance;

    //是否是大奖
    public boolean isGrandPrize;
    //商品图片
    public String productImage;
    //商品名称
    public String productName;

}
