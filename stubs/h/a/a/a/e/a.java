// Stand-in for the WangSu (WCS) upload SDK's error (obfuscated name kept as the code calls it).
package h.a.a.a.e;

public class a {
    private final int code;
    private final String message;

    public a(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int a() {
        return code;
    }

    /** The error message. */
    public String b() {
        return message;
    }

    @Override
    public String toString() {
        return "code=" + code + ", message=" + message;
    }
}
