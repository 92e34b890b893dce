/*
 * Appends signing query parameters to a URL for the current user. The d parameter is an MD5 over a
 * fixed salt, the user's id, level and nickname, and the time offset; the id and offset are also
 * sent in clear. A user must be present in CommonAppConfig.
 */
package com.jalnorex.common.utils;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.UserBean;

public class SignedUrlBuilder {
    public static String signUrl(String str) {
        UserBean userBean = CommonAppConfig.getInstance().getUser();
        String md5 = Md5Util.md5(
                "SIGN_SALT" + userBean.getId() + "yaya" + userBean.getLevel() + "ya" + userBean.getUserNiceName() + "ya" + CommonAppConfig.getSystemTimeOffset());
        // Uses "?" when the URL has no query yet and "&" otherwise.
        if (!str.contains("?")) {
            str = FormatUtil.concat(str, "?");
        } else {
            str = FormatUtil.concat(str, "&");
        }
        // Drops a doubled separator when the URL already ended in one. Example: "a?b&" becomes
        // "a?b&&" and then "a?b&"; "a?" becomes "a?&" and then "a?".
        if (str.endsWith("?&") || str.endsWith("&&")) {
            str = str.substring(0, str.length() - 1);
        }
        return str + "d=" + md5 + "&dd=" + userBean.getId() + "&t=" + CommonAppConfig.getSystemTimeOffset();
    }
}
