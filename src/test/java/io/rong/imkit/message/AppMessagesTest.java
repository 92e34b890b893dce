/*
 * Robolectric round-trip tests for the app's message classes. Each test builds a message from a
 * string, turns it into bytes with encode(), builds a new message of the same class from those
 * bytes, and compares getContent(). The [/uXXXX] cases check that a hex code point written this
 * way arrives as its character. A code past the Unicode range is expected to stay as written, and
 * null data gives null content.
 */
package io.rong.imkit.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Private chat: the app's own IM messages travel as JSON bytes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class AppMessagesTest {

    @Test
    public void giftMessageArrivesWithTheContentItWasSentWith() {
        GiftMessage sent = new GiftMessage("{\"giftName\":\"rose\",\"giftNum\":\"3\"}");
        assertEquals(sent.getContent(), new GiftMessage(sent.encode()).getContent());
    }

    @Test
    public void emojiCodesAreSentAsTheirCharacters() {
        SecretaryMessage sent = new SecretaryMessage("hi [/u1F600]");
        // 1F600 lies above FFFF, so in a Java string its character is the surrogate pair D83D
        // DE00.
        assertEquals("hi \uD83D\uDE00", new SecretaryMessage(sent.encode()).getContent());
    }

    @Test
    public void aDollarCodeIsSentAsTheDollarSign() {
        SecretaryMessage sent = new SecretaryMessage("price [/u24]5");
        assertEquals("price $5", new SecretaryMessage(sent.encode()).getContent());
    }

    @Test
    public void aCodeBeyondUnicodeIsSentAsWritten() {
        // 110000 is one past the highest code point, 10FFFF, so the marker is expected to come
        // back unchanged.
        DynamicMessage sent = new DynamicMessage("hi [/u110000]");
        assertEquals("hi [/u110000]", new DynamicMessage(sent.encode()).getContent());
    }

    @Test
    public void messageWithoutDataHasNoContent() {
        // The cast selects the byte[] constructor for the null argument.
        assertNull(new OfficialMessage((byte[]) null).getContent());
    }
}
