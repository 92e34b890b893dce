/*
 * Tests the private-chat assistant screen by putting an interceptor at the front of OkGo's
 * OkHttpClient. The interceptor answers /business/ paths itself and passes every other request on.
 * The first test records each request, sees the saved greeting loaded from getCmfPrivateChatByUid,
 * and sees an edited greeting sent to saveCmfPrivateChat. The second test turns down every save
 * and checks the toast, and that no dialog is left showing. Both tests put back the client they
 * replaced in a finally block, because OkGo keeps that client for later tests.
 */
package com.jalnorex.main.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.jalnorex.common.http.HttpClient;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.R;
import com.jalnorex.main.Taps;
import com.lzy.okgo.OkGo;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Private-chat assistant: the saved greeting is shown, and an edited one is saved. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PrivateChatAssistantTest {

    @Test
    public void showsTheSavedGreetingAndSavesTheEditedOne() {
        PreferenceUtils.getInstance().putString("uid", "1001");
        PreferenceUtils.getInstance().putString("token", "t0k3n");
        StringBuffer asked = new StringBuffer(); // whole lines, so a read never sees a URL without its form
        // getInstance runs before OkGo's client is read, so the builder copied below reflects any
        // setup that this call does.
        HttpClient.getInstance();
        OkHttpClient before = OkGo.getInstance().getOkHttpClient();
        OkHttpClient.Builder voiceServer = before.newBuilder();
        // Index 0 places this interceptor ahead of those already on the copied builder.
        voiceServer.interceptors().add(0, chain -> {
            // Only /business/ paths are answered here. Any other path goes on through the chain
            // unchanged.
            if (!chain.request().url().encodedPath().startsWith("/business/")) {
                return chain.proceed(chain.request());
            }
            Buffer form = new Buffer();
            // A request without a body records an empty form.
            if (chain.request().body() != null) {
                chain.request().body().writeTo(form);
            }
            // One append per request writes the URL, the form and the newline together.
            // StringBuffer's synchronized methods let the test read while OkHttp's thread writes.
            asked.append(chain.request().url() + " " + form.readUtf8() + "\n");
            // getCmfPrivateChatByUid receives the saved greeting. Every other /business/ call, the
            // save included, receives an empty data object.
            String data = chain.request().url().encodedPath().endsWith("getCmfPrivateChatByUid")
                    ? "{\"status\":1,\"content\":\"Hello fans\"}" : "{}";
            // Every reply is HTTP 200, with data wrapped in an envelope whose code is 2000.
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"),
                            "{\"code\":2000,\"msg\":\"\",\"data\":" + data + "}")).build();
        });
        // OkGo is given the built copy, so the activity's requests pass through the interceptor.
        OkGo.getInstance().setOkHttpClient(voiceServer.build());
        try {
            chatAssistantShowsAndSaves(asked);
        } finally {
            // Putting back the client saved in before keeps the interceptor out of later tests in
            // the same process.
            OkGo.getInstance().setOkHttpClient(before);
        }
    }

    private void chatAssistantShowsAndSaves(StringBuffer asked) {
        PrivateChatAssistantActivity activity = Robolectric.buildActivity(PrivateChatAssistantActivity.class).setup().get();
        EditText text = activity.findViewById(R.id.chat_assistant_et);
        // The greeting arrives with the load reply, so the test waits for it to appear in the
        // editor.
        CannedServer.until(() -> "Hello fans".contentEquals(text.getText()));
        assertEquals("Hello fans", text.getText().toString());

        text.setText("Welcome");
        activity.findViewById(R.id.chat_assistant_save).performClick();
        CannedServer.until(() -> asked.toString().contains("saveCmfPrivateChat"));
        // The edited text goes out in the save form as content.
        assertTrue(asked.toString().contains("content=Welcome"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aSaveTheServerTurnsDownLeavesNoLoadingDialogOverTheScreen() {
        PreferenceUtils.getInstance().putString("uid", "1001");
        PreferenceUtils.getInstance().putString("token", "t0k3n");
        HttpClient.getInstance();
        OkHttpClient before = OkGo.getInstance().getOkHttpClient();
        OkHttpClient.Builder voiceServer = before.newBuilder();
        voiceServer.interceptors().add(0, chain -> {
            if (!chain.request().url().encodedPath().startsWith("/business/")) {
                return chain.proceed(chain.request());
            }
            // Only the save is refused, with code 2001 and a message. The load still succeeds, so
            // the screen first shows the greeting.
            String body = chain.request().url().encodedPath().endsWith("getCmfPrivateChatByUid")
                    ? "{\"code\":2000,\"msg\":\"\",\"data\":{\"status\":1,\"content\":\"Hello fans\"}}"
                    : "{\"code\":2001,\"msg\":\"Try again later\",\"data\":\"\"}";
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), body)).build();
        });
        OkGo.getInstance().setOkHttpClient(voiceServer.build());
        try {
            PrivateChatAssistantActivity activity = Robolectric.buildActivity(PrivateChatAssistantActivity.class).setup().get();
            EditText text = activity.findViewById(R.id.chat_assistant_et);
            CannedServer.until(() -> "Hello fans".contentEquals(text.getText()));
            Taps.tapShown(activity.getWindow().getDecorView(), R.id.chat_assistant_save);
            // The refused save surfaces its msg as a toast.
            CannedServer.until(() -> "Try again later".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("Try again later", ShadowToast.getTextOfLatestToast());
            // A refused save leaves the screen open.
            assertFalse(activity.isFinishing());
            // Every dialog shown during the test, the loading one included, must be closed by now.
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                assertFalse(shown.isShowing());
            }
        } finally {
            OkGo.getInstance().setOkHttpClient(before);
        }
    }
}
