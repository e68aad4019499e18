package cn.evvitra.ad.inland.support;

import java.io.File;

public interface FileCallback {
    void onFileReady(File file, String str, int i);
}
