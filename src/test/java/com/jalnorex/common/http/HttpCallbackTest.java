/*
 * Feeds canned JSON bodies through an HttpCallback's convertResponse and onSuccess(Response), as
 * OkGo would, and records which callback runs in a StringBuilder. Each test builds a 200 OK okhttp
 * response for the same User.getBaseInfo service URL, so only the body differs between cases.
 * JUnit makes a new test instance for each method, so every test starts with an empty log.
 */
package com.jalnorex.common.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.lzy.okgo.model.Response;

import org.junit.Test;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * How the answer of an "/appapi/?service=" request is routed: a served request goes to onSuccess
 * with the business code, code 700 to login-invalid handling, an unserved one to onError.
 */
public class HttpCallbackTest {

    /**
     * Each test compares the whole log, so exactly one callback, called once, is expected per
     * answer.
     */
    private final StringBuilder calls = new StringBuilder();

    private final HttpCallback callback = new HttpCallback() {
        @Override
        public void onSuccess(int code, String msg, String[] info) {
            calls.append("success ").append(code).append(' ').append(msg).append(' ').append(info[0]);
        }

        @Override
        public void onError() {
            calls.append("error");
        }

        // Turned on so that code 700 answers are routed to onLoginInvalid in this callback.
        @Override
        public boolean isUseLoginInvalid() {
            return true;
        }

        @Override
        public void onLoginInvalid() {
            calls.append("loginInvalid");
        }
    };

    /**
     * Wraps the body in an okhttp response, lets the callback parse it, then passes the parsed
     * result to onSuccess as OkGo does after conversion.
     */
    private void answer(String body) throws Throwable {
        okhttp3.Response raw = new okhttp3.Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/appapi/?service=User.getBaseInfo").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), body))
                .build();
        callback.onSuccess(Response.success(callback.convertResponse(raw), null, raw));
    }

    @Test
    public void servedAnswerGoesToOnSuccessWithItsCode() throws Throwable {
        // ret 200 with data code 1001 reaches onSuccess with that code, its msg and the first info
        // item, so a non-zero business code is not treated as an error.
        answer("{\"ret\":200,\"msg\":\"\",\"data\":{\"code\":1001,\"msg\":\"no coins\",\"info\":[\"{}\"]}}");
        assertEquals("success 1001 no coins {}", calls.toString());
    }

    @Test
    public void tokenInvalidCodeGoesToLoginInvalid() throws Throwable {
        // The info array is empty here, so the log shows that only onLoginInvalid ran and
        // onSuccess was never reached.
        answer("{\"ret\":200,\"msg\":\"\",\"data\":{\"code\":700,\"msg\":\"login again\",\"info\":[]}}");
        assertEquals("loginInvalid", calls.toString());
    }

    @Test
    public void unservedAnswerGoesToOnError() throws Throwable {
        // ret 500 with null data goes to onError, and nothing from its msg is passed on.
        answer("{\"ret\":500,\"msg\":\"server error\",\"data\":null}");
        assertEquals("error", calls.toString());
    }
}
