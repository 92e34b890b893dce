// Stand-in for the WangSu (WCS) upload SDK's upload listener (obfuscated names kept as the code
// overrides them).
package h.a.a.a.g;

import org.json.JSONObject;

/** c(error) = upload failed; h(status, response) = upload done; onProgress(request, done, total). */
public abstract class a {

    public abstract void c(h.a.a.a.e.a error);

    public abstract void h(int status, JSONObject response);

    public void onProgress(h.a.a.a.f.c request, long currentSize, long totalSize) {
    }
}
