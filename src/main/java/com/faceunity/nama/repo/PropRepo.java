/*
 * Supplies the fixed list of props offered for selection, each pairing an icon resource with the
 * file name of a zip bundle.
 */
package com.faceunity.nama.repo;

import com.faceunity.nama.R;
import com.faceunity.nama.entity.PropBean;

import java.util.ArrayList;

/**
 * DESC    道具资源数据源
 */
public class PropRepo {

    /**
     * Returns 15 entries in display order. The first has a null file name and the delete-all icon,
     * so a null name marks that entry rather than a bundle. The remaining 14 each name a distinct
     * zip file.
     */
    public static ArrayList<PropBean> getPropBeans() {

        ArrayList<PropBean> propBeans = new ArrayList<>();
        propBeans.add(new PropBean(R.mipmap.icon_control_delete_all, null));
        propBeans.add(new PropBean(R.mipmap.icon_fu_rabbit1, "redribbt.zip"));
        propBeans.add(new PropBean(R.mipmap.icon_fu_rabbit, "rabbit1.zip"));
        propBeans.add(new PropBean(R.mipmap.icon_fu_black_cat, "black_cat.zip"));
        propBeans.add(new PropBean(R.mipmap.icon_fu_pink_cat, "pink_cat.zip"));
        propBeans.add(new PropBean(R.mipmap.icon_fu_panda, "panda.zip"));
        propBeans.add(new PropBean(R.mipmap.icon_fu_devil, "devil.zip"));
        propBeans.add(new PropBean(R.mipmap.icon_fu_pig, "pig.zip"));
        propBeans.add(new PropBean(R.mipmap.icon_fu_color_crown, "color_crown.zip"));
        propBeans.add(new PropBean(R.mipmap.icon_fu_mofamao, "magic_hat.zip"));
        propBeans.add(new PropBean(R.mipmap.icon_fu_bow, "bow.zip"));
        propBeans.add(new PropBean(R.mipmap.icon_fu_red_bow, "red_bow.zip"));
        propBeans.add(new PropBean(R.mipmap.icon_fu_fox, "fox.zip"));
        propBeans.add(new PropBean(R.mipmap.icon_fu_wing, "wing.zip"));
        propBeans.add(new PropBean(R.mipmap.icon_fu_nanguamubei, "tombstone.zip"));
        return propBeans;
    }
}
