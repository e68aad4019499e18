/*
 * Empty FileProvider subclass; it inherits all of its file-sharing behaviour unchanged.
 */
package com.ralsadex.tcast.middleware.provider;

import androidx.core.content.FileProvider;

public class UpdateProvider extends FileProvider {
}
