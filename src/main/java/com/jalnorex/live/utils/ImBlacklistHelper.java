/*
 * Wraps the IM SDK friendship manager's blacklist add and remove calls so both report through the
 * same pair of no-argument Kotlin callbacks. A private factory builds the SDK callback both calls
 * share, and that callback turns the per-user results into a single outcome.
 */
package com.jalnorex.live.utils;

import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Puts users on the IM blacklist or takes them off it, and reports back through the success or
 * the failure callback.
 */
public class ImBlacklistHelper {

    public static void addToBlackList(List<String> ids, Function0<Unit> onSuccess, Function0<Unit> onFailure) {
        V2TIMManager.getFriendshipManager().addToBlackList(ids, callback(onSuccess, onFailure));
    }

    public static void deleteFromBlackList(List<String> ids, Function0<Unit> onSuccess, Function0<Unit> onFailure) {
        V2TIMManager.getFriendshipManager().deleteFromBlackList(ids, callback(onSuccess, onFailure));
    }

    private static V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback(Function0<Unit> onSuccess, Function0<Unit> onFailure) {
        return new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> results) {
                // A null result list counts as success. Otherwise the first entry with a nonzero
                // result code calls onFailure and stops, so for ids [a, b] where b fails, only
                // onFailure runs.
                if (results != null) {
                    for (V2TIMFriendOperationResult result : results) {
                        if (result.getResultCode() != 0) {
                            onFailure.invoke();
                            return;
                        }
                    }
                }
                onSuccess.invoke();
            }

            @Override
            public void onError(int code, String desc) {
                // The SDK error code and description are dropped; callers only learn that the call
                // failed.
                onFailure.invoke();
            }
        };
    }
}
