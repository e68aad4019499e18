// Stand-in for top.zibin:Luban (image compression, not served here): the compression callback.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
