/*
 * Adds nothing to FileProvider, so it behaves exactly as FileProvider does.
 */
package com.ralsadex.tcast.middleware.tcast.utils;

import androidx.core.content.FileProvider;

public class UtilCodeProvider extends FileProvider {
}
