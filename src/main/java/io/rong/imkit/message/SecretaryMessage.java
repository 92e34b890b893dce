/*
 * Registers the "Secretary" tag with flag 3 and adds nothing of its own; encode, decode and
 * parceling all come from TextContentMessage.
 */
package io.rong.imkit.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * The app's "Secretary" chat message: its content is the JSON text the chat draws.
 */
@MessageTag(value = "Secretary", flag = 3)
public class SecretaryMessage extends TextContentMessage {

    /**
     * Rebuilds from a parcel via the Parcel constructor; newArray only allocates an empty array of
     * the given size.
     */
    public static final Parcelable.Creator<SecretaryMessage> CREATOR = new Parcelable.Creator<SecretaryMessage>() {
        @Override
        public SecretaryMessage createFromParcel(Parcel source) {
            return new SecretaryMessage(source);
        }

        @Override
        public SecretaryMessage[] newArray(int size) {
            return new SecretaryMessage[size];
        }
    };

    protected SecretaryMessage() {
    }

    public SecretaryMessage(byte[] data) {
        super(data);
    }

    public SecretaryMessage(Parcel in) {
        super(in);
    }

    /**
     * Wraps ready-made JSON text as the content of an outgoing message.
     */
    public SecretaryMessage(String content) {
        super(content);
    }
}
