// Stand-in for the RongCloud IMKit user info cache (IM kit not available here). Users are cached in
// memory; a missing user is asked of the app's provider, and observers hear of every change.
package io.rong.imkit.userinfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class RongUserInfoManager {

    public interface UserDataObserver {
        void onUserUpdate(UserInfo info);

        void onGroupUpdate(Group group);

        void onGroupUserInfoUpdate(GroupUserInfo info);
    }

    /** Answers the user info for an id (may return null and refresh the cache later). */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    private final Map<String, UserInfo> users = new HashMap<>();
    private final CopyOnWriteArrayList<UserDataObserver> observers = new CopyOnWriteArrayList<>();
    private UserInfoProvider provider;
    private boolean cacheProvided = true;

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        this.provider = provider;
        this.cacheProvided = isCacheUserInfo;
    }

    public UserInfo getUserInfo(String userId) {
        if (userId == null) {
            return null;
        }
        UserInfo info;
        synchronized (users) {
            info = users.get(userId);
        }
        if (info == null && provider != null) {
            info = provider.getUserInfo(userId);
            if (info != null && cacheProvided) {
                synchronized (users) {
                    users.put(userId, info);
                }
            }
        }
        return info;
    }

    public void refreshUserInfoCache(final UserInfo info) {
        if (info == null || info.getUserId() == null) {
            return;
        }
        synchronized (users) {
            users.put(info.getUserId(), info);
        }
        for (UserDataObserver observer : observers) {
            RongCoreClient.getInstance().post(() -> observer.onUserUpdate(info));
        }
    }

    public void addUserDataObserver(UserDataObserver observer) {
        observers.addIfAbsent(observer);
    }

    public void removeUserDataObserver(UserDataObserver observer) {
        observers.remove(observer);
    }
}
