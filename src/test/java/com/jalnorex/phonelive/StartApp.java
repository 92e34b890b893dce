/*
 * Drives the app from its launch intent through at most five screens and captures each one.
 * start(Intent) builds and sets up the activity its component names. The main loop then advances
 * the main looper in 100 ms steps until the app starts another activity or the steps run out,
 * writes the current screen, and follows the started intent. write gives the decor view a
 * 1080x1920 frame, draws it into a bitmap saved as PNG, and collect walks the visible view tree to
 * list its non-empty texts.
 */
package com.jalnorex.phonelive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app in its host, Robolectric: the manifest's launcher screen (LauncherActivity) first,
 * then each screen the app opens in turn, as a device would. For every screen reached it writes
 * target/start/NN-Screen.png and NN-Screen.txt with the texts on it. The app's server hosts are settings that point at this
 * machine. Run it with: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * A relative path, so the files land under the working directory of the test run.
     */
    private static final File OUT = new File("target/start");

    @Test
    public void start() throws Exception {
        // The mkdirs result is not checked; if the folder cannot be made, the first
        // FileOutputStream throws FileNotFoundException.
        OUT.mkdirs();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = start(launch);
        // The loop stops after screen 5, when no activity was started, or when the next intent has
        // no component, since an implicit intent cannot be mapped to a class here.
        for (int screen = 1; activity != null && screen <= 5; screen++) {
            Intent next = null;
            // Up to 100 steps of 100 ms, or 10 seconds of looper time, let delayed messages run
            // before the wait gives up.
            for (int tick = 0; tick < 100 && next == null; tick++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                // getNextStartedActivity removes the intent it returns, so each started intent is
                // followed only once.
                next = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
            }
            // The screen is written after the wait, so its state at hand-over or at timeout is
            // captured, even when no next screen follows.
            write(screen, activity);
            if (next == null || next.getComponent() == null) {
                break;
            }
            activity = start(next);
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // A ClassNotFoundException propagates and fails the test.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void write(int screen, Activity activity) throws Exception {
        // For example, screen 1 of LauncherActivity gives the name "01-LauncherActivity".
        String name = String.format("%02d-%s", screen, activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        // Exact 1080x1920 specs followed by layout give the tree a phone-sized frame before
        // drawing.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // The class's NATIVE graphics mode makes this draw render real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(OUT, name + ".png"))) {
            // PNG is lossless, and the quality argument is ignored for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (PrintWriter texts = new PrintWriter(new File(OUT, name + ".txt"), "UTF-8")) {
            // The first line names the activity class in full; the texts follow in depth-first
            // tree order.
            texts.println(activity.getClass().getName());
            collect(root, texts);
        }
    }

    private static void collect(View view, PrintWriter texts) {
        // An invisible or gone view skips its whole subtree, so hidden texts are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped. Any TextView subclass, such as a Button or EditText, counts.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
