package cn.evvitra.ad.inland.support;

import java.io.InputStream;

/** 打开资源流的扩展点。 */
public interface ResourceOpener {
  /** 打开输入流。 */
  InputStream openStream(ResourceRequest packet);
}
