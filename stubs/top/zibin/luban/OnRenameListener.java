// Stand-in for top.zibin:Luban (image compression, not served here): names the compressed file.
package top.zibin.luban;

public interface OnRenameListener {
    String rename(String filePath);
}
