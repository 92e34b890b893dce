package zz_smoke;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.regex.*;

@RunWith(RobolectricTestRunner.class)
public class ScreensSmoke {
    @Test
    public void screens() throws Exception {
        List<String> names = new ArrayList<>();
        String extra = new File("/tmp/screens-only.txt").exists() ? new String(Files.readAllBytes(Paths.get("/tmp/screens-only.txt"))).trim() : null;
        if (extra != null && !extra.isEmpty()) {
            names.addAll(Arrays.asList(extra.split(",")));
        } else {
            String m = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), "UTF-8");
            Matcher mt = Pattern.compile("<activity\\s+android:name=\"([^\"]+)\"").matcher(m);
            while (mt.find()) names.add(mt.group(1));
            if (new File("/tmp/build-screens/classes").exists()) {
                Path root = Paths.get("/tmp/build-screens/classes");
                List<Path> files = new ArrayList<>();
                Files.walk(root).filter(f -> f.toString().endsWith(".class") && !f.getFileName().toString().contains("$")).forEach(files::add);
                Collections.sort(files);
                for (Path f : files) {
                    String cn = root.relativize(f).toString().replace('/', '.').replaceAll("\\.class$", "");
                    if (!cn.startsWith("com.jalnorex") || names.contains(cn)) continue;
                    try {
                        Class<?> k = Class.forName(cn, false, getClass().getClassLoader());
                        if (Activity.class.isAssignableFrom(k) && !java.lang.reflect.Modifier.isAbstract(k.getModifiers())) names.add(cn);
                    } catch (Throwable ignored) { }
                }
            }
            File more = new File("/tmp/screens-extra.txt");
            if (more.exists()) for (String l : Files.readAllLines(more.toPath())) if (!l.trim().isEmpty() && !names.contains(l.trim())) names.add(l.trim());
        }
        StringBuilder out = new StringBuilder();
        run(names, out, false);
        List<String> failed = new ArrayList<>();
        for (String l : out.toString().split("\n")) if (l.startsWith("FAIL ")) failed.add(l.substring(5).split(" ")[0]);
        out.append("---- second pass: signed-in user and extras ----\n");
        com.jalnorex.common.bean.UserBean u = new com.jalnorex.common.bean.UserBean();
        try { u.setId("1"); } catch (Throwable ignored) { }
        try { u.setCoin("0"); } catch (Throwable ignored) { }
        com.jalnorex.common.CommonAppConfig.getInstance().setUser(u);
        run(failed, out, true);
        Files.write(Paths.get("/tmp/screens-smoke.txt"), out.toString().getBytes("UTF-8"));
    }

    private static Class<?> load(String n) {
        try { return Class.forName(n, false, ScreensSmoke.class.getClassLoader()); } catch (Throwable t) { return null; }
    }

    private static Class<?> tagClass(String tag) {
        if (tag.contains(".")) return load(tag);
        for (String p : new String[]{"android.widget.", "android.view.", "android.webkit."}) { Class<?> c = load(p + tag); if (c != null) return c; }
        return null;
    }

    @Test
    public void layouts() throws Exception {
        if (new File("/tmp/screens-only.txt").exists()) return;
        StringBuilder out = new StringBuilder();
        File tf = new File("/tmp/screens-triples.txt");
        if (tf.exists()) {
            for (String l : Files.readAllLines(tf.toPath())) {
                String[] f = l.split("\t");
                if (f.length < 5) continue;
                String tag = f[3];
                if (tag.equals("include") || tag.equals("merge") || tag.equals("fragment") || tag.equals("view")) continue;
                Class<?> tc = tagClass(tag);
                if (tc == null) { out.append("NOCLASS ").append(l).append('\n'); continue; }
                Class<?> want = null;
                for (String w : f[4].split(",")) { want = load(w); if (want != null) break; }
                if (want == null) continue;
                if (!want.isAssignableFrom(tc)) out.append("TYPE ").append(l).append('\n');
            }
        }
        android.app.Activity ctx = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        android.view.LayoutInflater inf = android.view.LayoutInflater.from(ctx);
        File[] files = new File("src/main/res/layout").listFiles();
        Arrays.sort(files);
        for (File lf : files) {
            String n = lf.getName().replace(".xml", "");
            int id = ctx.getResources().getIdentifier(n, "layout", "com.jalnorex.phonelive");
            if (id == 0) { out.append("NOID ").append(n).append('\n'); continue; }
            try {
                android.widget.FrameLayout parent = new android.widget.FrameLayout(ctx);
                boolean merge = new String(Files.readAllBytes(lf.toPath())).contains("<merge");
                inf.inflate(id, parent, merge);
            } catch (Throwable t) {
                out.append("INFLATE ").append(n).append(" :: ").append(describe(t)).append('\n');
            }
        }
        Files.write(Paths.get("/tmp/screens-layouts.txt"), out.toString().getBytes("UTF-8"));
    }

    private static android.content.Intent intentFor(String n) {
        android.content.Intent i = new android.content.Intent();
        i.putExtra("url", "http://127.0.0.1:8080/x?a=1");
        i.putExtra("beans", new ArrayList<>());
        i.putExtra("carprice", new ArrayList<>());
        i.putExtra("reportData", new com.jalnorex.common.bean.LiveReportBean());
        i.putExtra("toUid", "2");
        i.putExtra("carswf", "http://127.0.0.1:8080/car.svga");
        i.putExtra("carname", "car");
        i.putExtra("uid", "2");
        i.putExtra("liveuid", "2");
        i.putExtra("stream", "s");
        i.putExtra("id", "1");
        return i;
    }

    private static void run(List<String> names, StringBuilder out, boolean extras) {
        for (String n : names) {
            String line;
            try {
                Class<? extends Activity> c = Class.forName(n).asSubclass(Activity.class);
                org.robolectric.android.controller.ActivityController<? extends Activity> ac = extras ? Robolectric.buildActivity(c, intentFor(n).setClassName("com.jalnorex.phonelive", n)) : Robolectric.buildActivity(c);
                try {
                    ac.setup();
                    for (int i = 0; i < 10; i++) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                    line = "OK   " + n;
                } finally {
                    try { ac.pause().stop().destroy(); ShadowLooper.idleMainLooper(); } catch (Throwable ignored) { }
                }
            } catch (Throwable t) {
                line = "FAIL " + n + " :: " + describe(t);
            }
            out.append(line).append('\n');
            System.out.println("SMOKE " + line);
        }
    }

    private static String describe(Throwable t) {
        StringBuilder sb = new StringBuilder();
        Throwable cur = t; int depth = 0;
        while (cur != null && depth < 6) {
            sb.append("\n    ").append(cur.getClass().getName()).append(": ").append(String.valueOf(cur.getMessage()).replace('\n', ' '));
            int k = 0;
            for (StackTraceElement e : cur.getStackTrace()) {
                String c = e.getClassName();
                if (c.startsWith("com.jalnorex") || c.startsWith("io.rong.imkit") || c.startsWith("com.faceunity.nama") || c.startsWith("cn.almetro") || c.startsWith("com.yalantis")) {
                    sb.append("\n      at ").append(e);
                    if (++k >= 4) break;
                }
            }
            if (cur.getCause() == cur) break;
            cur = cur.getCause(); depth++;
        }
        return sb.toString();
    }
}
