/*
 * Registers the "YayaTeam" tag with flag 3; like its sibling types it only forwards each
 * constructor to TextContentMessage.
 */
package io.rong.imkit.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * The app's "YayaTeam" chat message: its content is the JSON text the chat draws.
 */
@MessageTag(value = "YayaTeam", flag = 3)
public class YayaTeamMessage extends TextContentMessage {

    /**
     * Unparcels through the Parcel constructor, reading extra, content, user, mention and the two
     * burn fields in that order.
     */
    public static final Parcelable.Creator<YayaTeamMessage> CREATOR = new Parcelable.Creator<YayaTeamMessage>() {
        @Override
        public YayaTeamMessage createFromParcel(Parcel source) {
            return new YayaTeamMessage(source);
        }

        @Override
        public YayaTeamMessage[] newArray(int size) {
            return new YayaTeamMessage[size];
        }
    };

    protected YayaTeamMessage() {
    }

    public YayaTeamMessage(byte[] data) {
        super(data);
    }

    public YayaTeamMessage(Parcel in) {
        super(in);
    }

    /**
     * Creates an outgoing message with the given JSON as its content.
     */
    public YayaTeamMessage(String content) {
        super(content);
    }
}
