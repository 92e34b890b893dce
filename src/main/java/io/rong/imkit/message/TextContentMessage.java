/*
 * Holds a chat message's text and converts it to and from the wire and Parcel forms. encode builds
 * a UTF-8 JSON object, turning each [/u…] hex code in the text into its character and leaving out
 * empty content and extra. The byte[] constructor parses that JSON back and sets only the keys
 * present, so any missing key keeps its default. writeToParcel and the Parcel constructor must
 * list their six fields in the same order, or a restored message gets its fields shifted.
 */
package io.rong.imkit.message;

import android.os.Parcel;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's message types whose content is one text field (JSON the chat draws), plus the shared
 * extra, user, mention and burn-after-read fields. encode and the byte[] constructor use the same
 * JSON keys. writeToParcel and the Parcel constructor use the same field order. Each type names its
 * tag and its Parcelable creator.
 */
public abstract class TextContentMessage extends MessageContent {

    /**
     * The message text, null until a constructor or setContent sets it; encode leaves out the
     * content key while it is null or empty.
     */
    private String content;

    protected TextContentMessage() {
    }


    /**
     * 将 [/uXXXX] 形式的表情编码替换为对应的字符。
     */
    private String getEmotion(String content) {
        // Captures the hex digits between "[/u" and "]"; for example "[/u41]" captures 41, which
        // is 65, so the code becomes "A".
        Pattern p = Pattern.compile("\\[/u([0-9A-Fa-f]+)\\]");
        Matcher m = p.matcher(content);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String value = m.group(1);
            // A hex value beyond int range or above 0x10FFFF is left as the original text.
            String rep = m.group(0);
            try {
                // parseInt throws NumberFormatException past int range, and toChars throws above
                // 0x10FFFF. The catch covers both, since NumberFormatException is an
                // IllegalArgumentException.
                int s = (value != null ? Integer.parseInt(value, 16) : 0);
                rep = String.valueOf(Character.toChars(s));
            } catch (IllegalArgumentException e) {
                RLog.e(getClass().getSimpleName(), "invalid emotion code " + value);
            }
            // quoteReplacement stops a "$" or "\" in the replacement from being read as a group
            // reference.
            m.appendReplacement(sb, Matcher.quoteReplacement(rep));
        }
        // Copies the text after the last match, so text with no codes comes back unchanged.
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * 将对象的内容写入 Parcel。
     *
     * @param dest  目标 Parcel。
     * @param flags 写入模式。
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these back in this exact order: extra, content, user,
        // mention, destruct flag, destruct time.
        ParcelUtils.writeToParcel(dest, getExtra());
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
        // The flag is written as 1 or 0 because the reader compares readIntFromParcel with 1.
        ParcelUtils.writeToParcel(dest, isDestruct() ? 1 : 0);
        ParcelUtils.writeToParcel(dest, getDestructTime());
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {

            // Reads through getContent rather than the field, so a subclass override of getContent
            // decides what is sent.
            String content = getContent();
            if (!TextUtils.isEmpty(content))
                jsonObj.put("content", getEmotion(content));

            if (!TextUtils.isEmpty(getExtra()))
                jsonObj.put("extra", getExtra());

            if (getJSONUserInfo() != null)
                jsonObj.putOpt("user", getJSONUserInfo());

            if (getJsonMentionInfo() != null)
                jsonObj.putOpt("mentionedInfo", getJsonMentionInfo());

            // The burn fields are written every time, as false and 0 when unset.
            jsonObj.put("isBurnAfterRead", isDestruct());
            jsonObj.put("burnDuration", getDestructTime());

        } catch (JSONException e) {
            // The keys put before the failure are still encoded below.
            RLog.e(getClass().getSimpleName(), "JSONException " + e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e(getClass().getSimpleName(), "UnsupportedEncodingException ", e);
        }

        // Reached only if the UTF-8 charset is unsupported.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 获得文本消息的内容。
     *
     * @return 文本消息内容。
     */
    public String getContent() {
        return content;
    }

    @Override
    public List<String> getSearchableWord() {
        List<String> wordList = new ArrayList<>();
        wordList.add(content);
        return wordList;
    }

    /**
     * 设置文本消息的内容。
     *
     * @param content 文本消息内容。
     */
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "content='" + content + '\'' +
                ", extra='" + getExtra() + '\'' +
                '}';
    }

    protected TextContentMessage(byte[] data) {
        String jsonStr = null;

        if (data == null) {
            RLog.e(getClass().getSimpleName(), "data is null ");
            return;
        }

        try {

            // An oversized body is only logged; decoding still goes on.
            if (data.length >= 1024 * 40)
                RLog.e(getClass().getSimpleName(), getClass().getSimpleName() + " length is larger than 40KB, length :" + data.length);

            jsonStr = new String(data, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            RLog.e(getClass().getSimpleName(), "UnsupportedEncodingException ", e);
        }

        if (jsonStr == null) {
            RLog.e(getClass().getSimpleName(), "jsonStr is null ");
            return;
        }

        // A JSONException here stops parsing at the failing key, so every later key keeps its
        // default; for example, a "user" that is not an object leaves the mention and burn fields
        // unset.
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("content"))
                setContent(jsonObject.optString("content"));

            if (jsonObject.has("extra"))
                setExtra(jsonObject.optString("extra"));

            if (jsonObject.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }

            if (jsonObject.has("mentionedInfo")) {
                setMentionedInfo(parseJsonToMentionInfo(jsonObject.getJSONObject("mentionedInfo")));
            }

            if (jsonObject.has("isBurnAfterRead"))
                setDestruct(jsonObject.getBoolean("isBurnAfterRead"));

            if (jsonObject.has("burnDuration"))
                setDestructTime(jsonObject.getLong("burnDuration"));

        } catch (JSONException e) {
            RLog.e(getClass().getSimpleName(), "JSONException " + e.getMessage());
        }
    }

    protected TextContentMessage(Parcel in) {
        // Reads in the same order writeToParcel writes; changing one side alone shifts every field
        // after the change.
        setExtra(ParcelUtils.readFromParcel(in));
        setContent(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
        setDestruct(ParcelUtils.readIntFromParcel(in) == 1);
        setDestructTime(ParcelUtils.readLongFromParcel(in));
    }

    protected TextContentMessage(String content) {
        setContent(content);
    }
}
