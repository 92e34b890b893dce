/*
 * Registers the "SystemCard" tag with flag 1, the same flag as ProfileCard and SystemCupid; its
 * content, JSON coding and parcel layout come from TextContentMessage.
 */
package io.rong.imkit.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * The app's "SystemCard" chat message: its content is the JSON text the chat draws.
 */
@MessageTag(value = "SystemCard", flag = 1)
public class SystemCardMessage extends TextContentMessage {

    /**
     * Android calls this to unparcel the type, which reads the base fields back in their written
     * order.
     */
    public static final Parcelable.Creator<SystemCardMessage> CREATOR = new Parcelable.Creator<SystemCardMessage>() {
        @Override
        public SystemCardMessage createFromParcel(Parcel source) {
            return new SystemCardMessage(source);
        }

        @Override
        public SystemCardMessage[] newArray(int size) {
            return new SystemCardMessage[size];
        }
    };

    /**
     * The no-argument form leaves content unset.
     */
    protected SystemCardMessage() {
    }

    public SystemCardMessage(byte[] data) {
        super(data);
    }

    public SystemCardMessage(Parcel in) {
        super(in);
    }

    public SystemCardMessage(String content) {
        super(content);
    }
}
