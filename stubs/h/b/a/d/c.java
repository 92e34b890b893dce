// Stand-in for the FaceUnity core RGBA colour (obfuscated name kept as the code calls it; beauty SDK
// not available here). Built as (red, green, blue, alpha); read as d() red, c() green, b() blue,
// a() alpha.
package h.b.a.d;

public class c {
    private final double red;
    private final double green;
    private final double blue;
    private final double alpha;

    public c(double red, double green, double blue, double alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public double a() {
        return alpha;
    }

    public double b() {
        return blue;
    }

    public double c() {
        return green;
    }

    public double d() {
        return red;
    }
}
