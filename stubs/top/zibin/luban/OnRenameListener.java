// Stand-in for Luban (top.zibin.luban), which no registry here serves: names a compressed file.
package top.zibin.luban;

public interface OnRenameListener {
    /** The file name (without directory) for the compressed copy of filePath. */
    String rename(String filePath);
}
