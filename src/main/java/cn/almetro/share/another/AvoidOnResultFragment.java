/*
 * Retained fragment that launches activities for a result and routes each result back to the
 * requester, either as an Rx stream or as a callback. Each launch gets a random request code that
 * is not already pending in either map. onActivityResult removes the entry for the returned code
 * before delivering resultCode and data, so each code is answered at most once. The Rx variant
 * registers and launches only when the returned Observable is subscribed.
 */
package cn.almetro.share.another;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class AvoidOnResultFragment extends Fragment {
    /**
     * Pending Rx requests by request code; an entry lives from subscription until its result
     * arrives.
     */
    private Map<Integer, PublishSubject<ActivityResultInfo>> mSubjects = new HashMap<>();
    private Map<Integer, AvoidOnResult.Callback> mCallbacks = new HashMap<>();

    /**
     * nextInt(1 << 16) draws codes from 0 to 65535, and a code already pending in either map is
     * redrawn, so pending requests never share a code.
     */
    private int generateRequestCode() {
        Random r = new Random();
        int code = 0;
        while (true) {
            code = r.nextInt(1 << 16);
            if (mSubjects.containsKey(code) || mCallbacks.containsKey(code)) {
                continue;
            }
            return code;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // handle Rx
        PublishSubject<ActivityResultInfo> subject = mSubjects.remove(requestCode);
        // Because the entry is removed first, a repeated or unknown code finds nothing and is
        // ignored; a found subject emits one result and then completes.
        if (subject != null) {
            subject.onNext(new ActivityResultInfo(resultCode, data));
            subject.onComplete();
        }

        // handle Callback
        AvoidOnResult.Callback callback = mCallbacks.remove(requestCode);
        // Both maps are checked, so a code registered by either launch style gets its answer.
        if (callback != null) {
            callback.onActivityResult(resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps both maps across configuration changes such as rotation, so
        // pending requests survive them.
        setRetainInstance(true);
    }

    public Observable<ActivityResultInfo> startForResult(final Intent intent) {
        // doOnSubscribe runs for every subscription, so subscribing twice launches the activity
        // twice, under two codes that map to the same subject.
        final PublishSubject<ActivityResultInfo> subject = PublishSubject.create();
        // the activity is started once the returned stream is subscribed
        return subject.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                int requestCode = generateRequestCode();
                mSubjects.put(requestCode, subject);
                startActivityForResult(intent, requestCode);
            }
        });
    }

    /**
     * The callback variant registers and launches at once, with no subscription step.
     */
    public void startForResult(final Intent intent, AvoidOnResult.Callback callback) {
        int requestCode = generateRequestCode();
        mCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }
}
