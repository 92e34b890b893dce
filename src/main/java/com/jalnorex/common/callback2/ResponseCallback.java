package com.jalnorex.common.callback2;

import org.json.JSONObject;

/**
 * Answer of an upload: the key of the stored file and the server's JSON reply.
 */
public interface ResponseCallback {
    void onResult(String key, NoOp info, JSONObject response);
}
