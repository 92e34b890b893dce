// Stand-in for the WangSu (WCS) upload SDK's client settings (obfuscated name kept as the code calls
// it; the upload service is not available here).
package h.a.a.a;

/** Upload settings; f(int) sets the timeout in seconds. */
public class a {
    public int timeoutSeconds = 30;

    public void f(int seconds) {
        timeoutSeconds = seconds;
    }
}
