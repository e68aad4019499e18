// Stand-in for top.zibin:Luban (image compression, not served here): which paths get compressed.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
