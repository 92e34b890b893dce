// Stand-in for the WangSu (WCS) upload SDK's request handle given with progress (obfuscated name kept).
package h.a.a.a.f;

import java.io.File;

/** The upload a progress report belongs to. */
public class c {
    public final String key;
    public final File file;

    public c(String key, File file) {
        this.key = key;
        this.file = file;
    }
}
