package com.jalnorex.main.event;

/**
 * Both constructor arguments are ignored, and an instance holds no state.
 */
public class ItemBadge {


    public ItemBadge(String original, int idCount) {
    }
}
