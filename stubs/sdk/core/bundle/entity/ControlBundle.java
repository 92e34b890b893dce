// Stand-in for the FaceUnity core bundle file entity (beauty SDK not available here): names a
// .bundle file to load into the renderer.
package sdk.core.bundle.entity;

import java.io.File;

public class ControlBundle {

    private final String path;

    public ControlBundle(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** The file name without folders and extension. */
    public String getName() {
        String name = new File(path == null ? "" : path).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
