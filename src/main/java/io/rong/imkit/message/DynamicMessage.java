/*
 * Defines a chat message tagged "NewMoment" that holds a text string along with the extra, user,
 * mention and burn-after-read fields from MessageContent. It is created through obtain or the
 * String constructor, decoded from JSON bytes by the byte[] constructor, or restored from a Parcel
 * via CREATOR. encode builds a UTF-8 JSON object and first passes the content through getEmotion,
 * which replaces [/u...] hex codes with characters, and the byte[] constructor reads the same
 * keys. The parcel write and read paths must keep one field order.
 */
package io.rong.imkit.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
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

@MessageTag(value = "NewMoment", flag = 1)
public class DynamicMessage extends MessageContent {

    /**
     * Delegates to the Parcel constructor, which depends on writeToParcel's field order.
     */
    public static final Parcelable.Creator<DynamicMessage> CREATOR = new Parcelable.Creator<DynamicMessage>() {
        @Override
        public DynamicMessage createFromParcel(Parcel source) {
            return new DynamicMessage(source);
        }

        @Override
        public DynamicMessage[] newArray(int size) {
            return new DynamicMessage[size];
        }
    };

    /**
     * Text payload. It is null until set; encode skips it when null or empty, while
     * getSearchableWord adds it as is.
     */
    private String content;
    /**
     * Creates an empty message for obtain to fill.
     */
    protected DynamicMessage() {
    }


    /**
     * 将 [/uXXXX] 形式的表情编码替换为对应的字符。
     */
    private String getEmotion(String content) {
        // Only hex digits inside "[/u...]" match. For example, "[/u1F600]" turns into code point
        // 0x1F600, written as a surrogate pair. A value beyond int range or above 0x10FFFF is left
        // as the original text.
        Pattern p = Pattern.compile("\\[/u([0-9A-Fa-f]+)\\]");
        Matcher m = p.matcher(content);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String value = m.group(1);
            String rep = m.group(0);
            try {
                // Hex above 0x7FFFFFFF makes parseInt throw NumberFormatException, and toChars
                // rejects code points above 0x10FFFF; both are IllegalArgumentException, so rep
                // keeps the matched text.
                int s = (value != null ? Integer.parseInt(value, 16) : 0);
                rep = String.valueOf(Character.toChars(s));
            } catch (IllegalArgumentException e) {
                RLog.e("DynamicMessage", "invalid emotion code " + value);
            }
            // Quoting keeps a "$" or "\" produced by "[/u24]" or "[/u5C]" from being read as
            // replacement syntax. The call also appends the unmatched text before this match.
            m.appendReplacement(sb, Matcher.quoteReplacement(rep));
        }
        // Adds whatever follows the final match, or the entire input if there were no matches.
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * 构造函数。
     *
     * @param content 文本内容。
     * @return DynamicMessage
     */
    public static DynamicMessage obtain(String content) {
        DynamicMessage model = new DynamicMessage();
        model.setContent(content);
        return model;
    }

    /**
     * 将对象的内容写入 Parcel。
     *
     * @param dest  目标 Parcel。
     * @param flags 写入模式。
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is extra, content, user, mentioned info, the destruct int (1 or 0), then
        // the destruct time. Reordering here without changing the Parcel constructor would
        // mismatch the fields.
        ParcelUtils.writeToParcel(dest, getExtra());
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
        ParcelUtils.writeToParcel(dest, isDestruct() ? 1 : 0);
        ParcelUtils.writeToParcel(dest, getDestructTime());
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {

            String content = getContent();
            // Null or empty content writes no "content" key, and the decoder then leaves content
            // null.
            if (!TextUtils.isEmpty(content))
                jsonObj.put("content", getEmotion(content));

            if (!TextUtils.isEmpty(getExtra()))
                jsonObj.put("extra", getExtra());

            if (getJSONUserInfo() != null)
                jsonObj.putOpt("user", getJSONUserInfo());

            if (getJsonMentionInfo() != null)
                jsonObj.putOpt("mentionedInfo", getJsonMentionInfo());

            // Both burn keys are written every time, including false and 0.
            jsonObj.put("isBurnAfterRead", isDestruct());
            jsonObj.put("burnDuration", getDestructTime());

        } catch (JSONException e) {
            // After a JSONException, the partly filled object is still turned into bytes below.
            RLog.e("DynamicMessage", "JSONException " + e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e("DynamicMessage", "UnsupportedEncodingException ", e);
        }

        // Only reached if the UTF-8 charset is reported as missing.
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
        return "DynamicMessage{" +
                "content='" + content + '\'' +
                ", extra='" + getExtra() + '\'' +
                '}';
    }

    /**
     * Reverses encode's JSON. Absent keys keep their defaults. Emotion codes are not restored, so
     * the content holds the converted characters.
     */
    public DynamicMessage(byte[] data) {
        String jsonStr = null;

        // A null array leaves the message with no fields set.
        if (data == null) {
            RLog.e("DynamicMessage", "data is null ");
            return;
        }

        try {

            // At 40960 bytes or more, the size is logged but decoding goes on.
            if (data.length >= 1024 * 40)
                RLog.e("DynamicMessage", "DynamicMessage length is larger than 40KB, length :" + data.length);

            jsonStr = new String(data, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            RLog.e("DynamicMessage", "UnsupportedEncodingException ", e);
        }

        if (jsonStr == null) {
            RLog.e("DynamicMessage", "jsonStr is null ");
            return;
        }

        try {
            // Fields are set in key order, so a JSONException, such as a non-object
            // "mentionedInfo" or a non-boolean "isBurnAfterRead", keeps earlier fields and drops
            // later ones.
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
            RLog.e("DynamicMessage", "JSONException " + e.getMessage());
        }
    }

    /**
     * Mirrors writeToParcel's order. The destruct flag is true only when the stored int equals 1.
     */
    public DynamicMessage(Parcel in) {
        setExtra(ParcelUtils.readFromParcel(in));
        setContent(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
        setDestruct(ParcelUtils.readIntFromParcel(in) == 1);
        setDestructTime(ParcelUtils.readLongFromParcel(in));

    }

    /**
     * Equivalent to obtain(content).
     */
    public DynamicMessage(String content){
        setContent(content);
    }

}
