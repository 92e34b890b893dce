package com.faceunity.nama.helper;

import com.faceunity.nama.entity.PropBean;
import com.faceunity.nama.repo.PropRepo;
import com.jalnorex.common.AppConstants;

/**
 * Names and download address of a sticker, found from its icon id. Each sticker is a zip (the
 * name in PropRepo) published next to {@link AppConstants#stickerZipUrl}; unzipped it gives a
 * bundle of the same base name.
 */
public class PropFileHelper {

    /**
     * The sticker's archive name, or null for an unknown icon or the "no sticker" entry.
     */
    private static String zipName(int iconId) {
        for (PropBean bean : PropRepo.getPropBeans()) {
            if (bean.getIconId() == iconId) {
                return bean.getPath();
            }
        }
        return null;
    }

    public static String getDownloadFileName(int iconId) {
        return zipName(iconId);
    }

    /**
     * The bundle file the archive unpacks to, e.g. "fox.zip" gives "fox.bundle"; null when the icon
     * has no archive.
     */
    public static String getPropFileName(int iconId) {
        String zip = zipName(iconId);
        if (zip == null) {
            return null;
        }
        int dot = zip.lastIndexOf('.');
        return (dot > 0 ? zip.substring(0, dot) : zip) + ".bundle";
    }

    public static String getDownloadUrl(int iconId) {
        String zip = zipName(iconId);
        if (zip == null) {
            return null;
        }
        String base = AppConstants.stickerZipUrl;
        return base.substring(0, base.lastIndexOf('/') + 1) + zip;
    }
}
