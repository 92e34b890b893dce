// Stand-in for the RongCloud IMLib message content base (IM SDK not available here). Subclasses
// encode themselves to JSON; this base keeps the shared extra, sender, mention and burn fields and
// the JSON helpers for the sender and mention parts.
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.rong.common.RLog;

public abstract class MessageContent implements Parcelable {

    private String extra;
    private UserInfo userInfo;
    private MentionedInfo mentionedInfo;
    private boolean destruct;
    private long destructTime;

    public abstract byte[] encode();

    /** Words a search may match; none unless a subclass says. */
    public List<String> getSearchableWord() {
        return null;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }

    public boolean isDestruct() {
        return destruct;
    }

    public void setDestruct(boolean destruct) {
        this.destruct = destruct;
    }

    public long getDestructTime() {
        return destructTime;
    }

    public void setDestructTime(long destructTime) {
        this.destructTime = destructTime;
    }

    /** The sender as JSON (id, name, portrait, extra), or null when there is none. */
    public JSONObject getJSONUserInfo() {
        if (userInfo == null || userInfo.getUserId() == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("id", userInfo.getUserId());
            json.putOpt("name", userInfo.getName());
            json.putOpt("portrait", userInfo.getPortraitUri() != null ? userInfo.getPortraitUri().toString() : null);
            json.putOpt("extra", userInfo.getExtra());
        } catch (JSONException e) {
            RLog.e("MessageContent", "getJSONUserInfo", e);
        }
        return json;
    }

    public UserInfo parseJsonToUserInfo(JSONObject json) {
        String id = json.optString("id", null);
        if (id == null) {
            return null;
        }
        String portrait = json.optString("portrait", null);
        UserInfo info = new UserInfo(id, json.optString("name", null), portrait != null ? Uri.parse(portrait) : null);
        info.setExtra(json.optString("extra", null));
        return info;
    }

    /** The mention as JSON (type, userIdList, mentionedContent), or null when there is none. */
    public JSONObject getJsonMentionInfo() {
        if (mentionedInfo == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("type", mentionedInfo.getType().ordinal());
            json.put("userIdList", new JSONArray(mentionedInfo.getMentionedUserIdList()));
            json.putOpt("mentionedContent", mentionedInfo.getMentionedContent());
        } catch (JSONException e) {
            RLog.e("MessageContent", "getJsonMentionInfo", e);
        }
        return json;
    }

    public MentionedInfo parseJsonToMentionInfo(JSONObject json) {
        int type = json.optInt("type", 0);
        MentionedInfo.MentionedType[] types = MentionedInfo.MentionedType.values();
        List<String> ids = new ArrayList<>();
        JSONArray array = json.optJSONArray("userIdList");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                ids.add(array.optString(i));
            }
        }
        return new MentionedInfo(type >= 0 && type < types.length ? types[type] : MentionedInfo.MentionedType.NONE,
                ids, json.optString("mentionedContent", null));
    }
}
