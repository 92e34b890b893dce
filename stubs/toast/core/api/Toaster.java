// Stand-in for the toast library the code imports as toast.core.api.Toaster (not served here):
// shows a short toast with the application's context, from any thread.
package toast.core.api;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class Toaster {
    private Toaster() {
    }

    public static void show(CharSequence text) {
        final Application app = currentApplication();
        if (app == null || text == null) {
            return;
        }
        Runnable r = () -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
