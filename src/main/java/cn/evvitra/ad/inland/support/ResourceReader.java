/*
 * Resolves files under one fixed generated Compose resources directory by prefixing each relative
 * path before handing it to the Compose resources library, either to read the bytes or to build a
 * URI. A single shared instance is exposed, and the nested font and image holders carry only their
 * own singletons.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.compose.resources.ResourceReaderKt;

import java.net.URISyntaxException;

import kotlin.coroutines.Continuation;

public final class ResourceReader {

  public static final ResourceReader instance = new ResourceReader();

  /**
   * Reads a file from the generated shared resources directory.
   */
  public Object readResourceBytes(String path, Continuation<? super byte[]> continuation) {
    // This is a suspending read: the Continuation comes from the Kotlin caller, and the returned
    // Object may be the coroutine suspension marker rather than the bytes.
    return ResourceReaderKt.readResourceBytes("composeResources/tcastkmp.shared.generated.resources/" + path, continuation);
  }

  /**
   * Returns the location of a file in the generated shared resources directory.
   */
  public String getResourcePath(String path) throws URISyntaxException {
    // A null path fails here with Kotlin's standard null-parameter exception, before the prefix is
    // added.
    Intrinsics.checkNotNullParameter(path, "path");
    return ResourceReaderKt.getResourceUri("composeResources/tcastkmp.shared.generated.resources/" + path);
  }

  public static final class FontResources {

    public static final FontResources instance = new FontResources();

  }

  public static final class ImageResources {

    public static final ImageResources instance = new ImageResources();

  }
}
