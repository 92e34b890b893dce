/*
 * Registers the "Gift" tag with flag 3; every field, the JSON coding and the parcel layout come
 * from TextContentMessage.
 */
package io.rong.imkit.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * The app's "Gift" chat message: its content is the JSON text the chat draws.
 */
@MessageTag(value = "Gift", flag = 3)
public class GiftMessage extends TextContentMessage {

    /**
     * Lets Android rebuild a GiftMessage from a parcel through the Parcel constructor below.
     */
    public static final Parcelable.Creator<GiftMessage> CREATOR = new Parcelable.Creator<GiftMessage>() {
        @Override
        public GiftMessage createFromParcel(Parcel source) {
            return new GiftMessage(source);
        }

        @Override
        public GiftMessage[] newArray(int size) {
            return new GiftMessage[size];
        }
    };

    protected GiftMessage() {
    }

    /**
     * Used for received bodies: data is the UTF-8 JSON that encode produces.
     */
    public GiftMessage(byte[] data) {
        super(data);
    }

    public GiftMessage(Parcel in) {
        super(in);
    }

    public GiftMessage(String content) {
        super(content);
    }
}
