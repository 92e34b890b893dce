/*
 * Groups three int values, an id, an icon and a name, which the only constructor sets together;
 * there is no no-argument constructor, and setters can change each value later.
 */
package com.jalnorex.live.bean;

public class LiveFunctionBean {
    private int mID;
    private int mIcon;
    private int mName;


    public LiveFunctionBean(int ID, int Icon, int Name) {
        mID = ID;
        mIcon = Icon;
        mName = Name;
    }


    public int getID() {
        return mID;
    }

    public int getIcon() {
        return mIcon;
    }

    public int getName() {
        return mName;
    }

    public void setID(int ID) {
        mID = ID;
    }

    public void setIcon(int Icon) {
        mIcon = Icon;
    }

    public void setName(int Name) {
        mName = Name;
    }


}
