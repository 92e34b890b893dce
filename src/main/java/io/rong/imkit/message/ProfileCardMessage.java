/*
 * Registers the "ProfileCard" tag with flag 1, unlike the flag 3 used by the Gift, Official,
 * Secretary and YayaTeam types; all coding is inherited from TextContentMessage.
 */
package io.rong.imkit.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * The app's "ProfileCard" chat message: its content is the JSON text the chat draws.
 */
@MessageTag(value = "ProfileCard", flag = 1)
public class ProfileCardMessage extends TextContentMessage {

    /**
     * Android uses this creator to unparcel the message, reading through the Parcel constructor.
     */
    public static final Parcelable.Creator<ProfileCardMessage> CREATOR = new Parcelable.Creator<ProfileCardMessage>() {
        @Override
        public ProfileCardMessage createFromParcel(Parcel source) {
            return new ProfileCardMessage(source);
        }

        @Override
        public ProfileCardMessage[] newArray(int size) {
            return new ProfileCardMessage[size];
        }
    };

    protected ProfileCardMessage() {
    }

    /**
     * Decodes a received body with the shared JSON keys of the base class.
     */
    public ProfileCardMessage(byte[] data) {
        super(data);
    }

    public ProfileCardMessage(Parcel in) {
        super(in);
    }

    public ProfileCardMessage(String content) {
        super(content);
    }
}
