/*
 * Adapts an embedding compat instance, kept in a final field, to the window extensions core
 * Function callback interface.
 */
package cn.evvitra.ad.inland.support;

import androidx.window.embedding.EmbeddingCompat;
import androidx.window.extensions.core.util.function.Function;

public final class EmbeddingCallbackAdapter implements Function {
  public final EmbeddingCompat compat;

  public EmbeddingCallbackAdapter(EmbeddingCompat embeddingCompat) {
    this.compat = embeddingCompat;
  }

  @Override
  public final Object apply(Object obj) {
    return null;
  }
}
