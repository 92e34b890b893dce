/*
 * Registers the "Official" tag with flag 3; it adds no fields, so content, extra, user, mention
 * and burn data all come from TextContentMessage.
 */
package io.rong.imkit.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * The app's "Official" chat message: its content is the JSON text the chat draws.
 */
@MessageTag(value = "Official", flag = 3)
public class OfficialMessage extends TextContentMessage {

    /**
     * Parcel rebuilds go through the Parcel constructor, keeping the field order the base class
     * writes.
     */
    public static final Parcelable.Creator<OfficialMessage> CREATOR = new Parcelable.Creator<OfficialMessage>() {
        @Override
        public OfficialMessage createFromParcel(Parcel source) {
            return new OfficialMessage(source);
        }

        @Override
        public OfficialMessage[] newArray(int size) {
            return new OfficialMessage[size];
        }
    };

    protected OfficialMessage() {
    }

    public OfficialMessage(byte[] data) {
        super(data);
    }

    public OfficialMessage(Parcel in) {
        super(in);
    }

    /**
     * Builds an outgoing message whose content is the given JSON text.
     */
    public OfficialMessage(String content) {
        super(content);
    }
}
