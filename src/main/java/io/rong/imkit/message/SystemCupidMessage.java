/*
 * Registers the "SystemCupid" tag with flag 1 and inherits all content, extra, user, mention and
 * burn handling from TextContentMessage.
 */
package io.rong.imkit.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * The app's "SystemCupid" chat message: its content is the JSON text the chat draws.
 */
@MessageTag(value = "SystemCupid", flag = 1)
public class SystemCupidMessage extends TextContentMessage {

    /**
     * Parcel rebuilds pass through the Parcel constructor, so this type's parcel layout is exactly
     * the base class's.
     */
    public static final Parcelable.Creator<SystemCupidMessage> CREATOR = new Parcelable.Creator<SystemCupidMessage>() {
        @Override
        public SystemCupidMessage createFromParcel(Parcel source) {
            return new SystemCupidMessage(source);
        }

        @Override
        public SystemCupidMessage[] newArray(int size) {
            return new SystemCupidMessage[size];
        }
    };

    protected SystemCupidMessage() {
    }

    /**
     * Received bodies are decoded with the base class's JSON keys.
     */
    public SystemCupidMessage(byte[] data) {
        super(data);
    }

    public SystemCupidMessage(Parcel in) {
        super(in);
    }

    public SystemCupidMessage(String content) {
        super(content);
    }
}
