package com.ralsadex.bmcomm.base;

import androidx.core.content.FileProvider;

/**
 * @Description:文件共享提供者
 */
public class CommFileProvider extends FileProvider {
}
