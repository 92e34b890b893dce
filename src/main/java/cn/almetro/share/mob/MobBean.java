/*
 * Describes one login or share option for a picker: a type string, a name string resource, two
 * icon resources and a checked flag. Static factories build lists of these options. One returns a
 * fixed five-item share list. Two build share lists from an array of type strings and pass the
 * result through addIns, which appends an Instagram entry at the end. Another filters a type array
 * down to the known login types.
 */
package cn.almetro.share.mob;

import com.jalnorex.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 第三方登陆/分享 实体类
 */
public class MobBean {
    /**
     * Selection state kept for the caller; apart from its accessors, nothing in this class reads
     * or sets it.
     */
    private boolean mChecked;
    /**
     * 选中的图标
     */
    private int mIcon1;
    /**
     * Second icon resource; it stays 0 wherever a factory does not set it, as in
     * getLiveShareTypeList and getLoginTypeList.
     */
    private int mIcon2;
    /**
     * String resource id for the label, not the text itself; it stays 0 when unset, as for every
     * login entry.
     */
    private int mName;
    /**
     * Platform key such as "facebook" or "line"; ShowUtils.show matches some of these same
     * strings.
     */
    private String mType;


    /**
     * Returns a new list in a fixed order: Facebook, Messenger, LINE, Instagram, copy link. Only
     * the first icon and the name are set, and addIns is not applied, so Instagram appears once.
     */
    public static List<MobBean> getLiveShareTypeList() {
        List<MobBean> listbean = new ArrayList<>();
        MobBean mobBean;
        mobBean = new MobBean();
        mobBean.setType("facebook");
        mobBean.setName(R.string.mob_fb);
        mobBean.setIcon1(R.mipmap.icon_share_app_facebook);
        listbean.add(mobBean);

        mobBean = new MobBean();
        mobBean.setType("facebookMessenger");
        mobBean.setName(R.string.mob_messenger);
        mobBean.setIcon1(R.mipmap.icon_share_app_messager);
        listbean.add(mobBean);

        mobBean = new MobBean();
        mobBean.setType("line");
        mobBean.setName(R.string.mob_line);
        mobBean.setIcon1(R.mipmap.icon_share_app_line);
        listbean.add(mobBean);

        mobBean = new MobBean();
        mobBean.setType("instagram");
        mobBean.setName(R.string.mob_ig);
        mobBean.setIcon1(R.mipmap.icon_share_app_ins);
        listbean.add(mobBean);

        mobBean = new MobBean();
        mobBean.setType("copy_link");
        mobBean.setName(R.string.copy_link);
        mobBean.setIcon1(R.mipmap.icon_copy);
        listbean.add(mobBean);
        return listbean;
    }


    /**
     * Keeps the caller's order and duplicates, and an unknown type still yields an entry with only
     * its type set. A null array gives an empty list, to which addIns still appends Instagram. For
     * example, {"line","instagram"} returns three entries: line, instagram, then the appended
     * instagram.
     */
    public static List<MobBean> getLiveReadyShareTypeList(String[] types) {
        List<MobBean> listbean = new ArrayList<>();
        MobBean mobBean;
        if (types != null) {
            for (String type : types) {
                mobBean = new MobBean();
                mobBean.setType(type);
                switch (type) {
                    case "facebookMessenger":
                        mobBean.setIcon1(R.mipmap.icon_share_message_1);
                        mobBean.setIcon2(R.mipmap.icon_share_message_nomarl);
                        mobBean.setName(R.string.mob_google);
                        break;
                    case "line":
                        mobBean.setIcon1(R.mipmap.icon_share_line_1);
                        mobBean.setIcon2(R.mipmap.icon_share_line_nomarl);
                        mobBean.setName(R.string.mob_line);
                        break;
                    case "instagram":
                        mobBean.setIcon1(R.mipmap.icon_share_ins_1);
                        mobBean.setIcon2(R.mipmap.icon_share_ins_nomarl);
                        mobBean.setName(R.string.mob_ig);
                        break;
                    // This Facebook entry gets both icons but no name, so its name stays 0.
                    case "facebook":
                        mobBean.setIcon1(R.mipmap.icon_share_fb_3);
                        mobBean.setIcon2(R.mipmap.icon_share_fb_nomarl);
                        break;

                }
                listbean.add(mobBean);
            }
        }
        return addIns(listbean, R.mipmap.icon_share_ins_nomarl);
    }

    /**
     * Appends rather than replaces: it adds an Instagram entry with a fixed first icon and the
     * given second icon to the list passed in, then returns that same list. A null list is
     * returned unchanged as null.
     */
    public static List<MobBean> addIns(List<MobBean> listbean, int icon2) {
         //ins_1
        if (listbean!=null){
            MobBean mobBean = new MobBean();
            mobBean.setType("instagram");
            mobBean.setIcon1(R.mipmap.icon_share_ins_1);
            mobBean.setIcon2(icon2);
            mobBean.setName(R.string.mob_ig);
            listbean.add(mobBean);
        }

        return listbean;
    }


    /**
     * Same shape as getLiveReadyShareTypeList, but it uses the second-icon variants, names the
     * Facebook entry, and gives the appended Instagram entry icon_share_ins_2.
     */
    public static List<MobBean> getVideoShareTypeList(String[] types) {
        MobBean mobBean;
        List<MobBean> listbean = new ArrayList<>();
        if (types != null) {
            for (String type : types) {
                mobBean = new MobBean();
                mobBean.setType(type);
                switch (type) {

                    case "facebookMessenger":
                        mobBean.setIcon1(R.mipmap.icon_share_message_1);
                        mobBean.setIcon2(R.mipmap.icon_share_message_2);
                        mobBean.setName(R.string.mob_google);
                        break;
                    case "line":
                        mobBean.setIcon1(R.mipmap.icon_share_line_1);
                        mobBean.setIcon2(R.mipmap.icon_share_line_2);
                        mobBean.setName(R.string.mob_line);
                        break;
                    case "instagram":
                        mobBean.setIcon1(R.mipmap.icon_share_ins_1);
                        mobBean.setIcon2(R.mipmap.icon_share_ins_2);
                        mobBean.setName(R.string.mob_ig);
                        break;
                    case "facebook":
                        mobBean.setIcon1(R.mipmap.icon_share_fb_3);
                        mobBean.setIcon2(R.mipmap.icon_share_fb_4);
                        mobBean.setName(R.string.mob_fb);
                        break;


                }
                listbean.add(mobBean);
            }

        }
        return addIns(listbean, R.mipmap.icon_share_ins_2);
    }


    /**
     * Only "facebook", "google" and "instagram" are kept, and other types are dropped. No name is
     * set, the Instagram entry has no icon, and addIns is not called.
     */
    public static List<MobBean> getLoginTypeList(String[] types) {
        List<MobBean> listbean = new ArrayList<>();
        MobBean mobBean;
        if (types != null) {
            for (String type : types) {
                mobBean = new MobBean();
                mobBean.setType(type);
                switch (type) {
                    case "facebook":
                        mobBean.setIcon1(R.mipmap.icon_login_fb);
                        listbean.add(mobBean);
                        break;

                    case "google":
                        mobBean.setIcon1(R.mipmap.icon_login_google);
                        listbean.add(mobBean);
                        break;
                    case "instagram":
                        listbean.add(mobBean);
                        break;


                }
            }

        }
        return listbean;
    }

    public int getIcon1() {
        return mIcon1;
    }

    public void setIcon1(int icon1) {
        this.mIcon1 = icon1;
    }

    public int getIcon2() {
        return mIcon2;
    }

    public void setIcon2(int icon2) {
        this.mIcon2 = icon2;
    }

    public int getName() {
        return mName;
    }

    public void setName(int name) {
        this.mName = name;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        this.mChecked = checked;
    }


}
