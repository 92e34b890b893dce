// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), a push service that
// is not rebuilt here: there is no push server, so no token is ever issued and no topic can be joined;
// both answer with a failed Task, which the app's code already treats as "no push".
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forException(new IOException("no push service"));
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forException(new IOException("no push service"));
    }
}
