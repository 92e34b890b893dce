// Stand-in for the WangSu (WCS) upload SDK's task info (obfuscated name kept as the code calls it).
package h.a.a.a.d;

/** One upload: a = name the file gets on the server, b = local file name. */
public class c {
    public String a;
    public String b;
}
