package com.jalnorex.tx_im.login;

import com.jalnorex.common.utils.PreferenceUtils;

/**
 * The IM sign-in kept between runs: the token and whether to sign in again on start.
 */
public class UserInfo {
    private static final UserInfo INSTANCE = new UserInfo();

    public static UserInfo getInstance() {
        return INSTANCE;
    }

    public void setToken(String token) {
        PreferenceUtils.getInstance().putString("im_user_token", token);
    }

    public void setAutoLogin(boolean autoLogin) {
        PreferenceUtils.getInstance().putBoolean("im_auto_login", autoLogin);
    }
}
