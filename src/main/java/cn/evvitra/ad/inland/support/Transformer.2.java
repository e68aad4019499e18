package cn.evvitra.ad.inland.support;

public interface Transformer
{
  TransformResult transform(TransformInput input);
}
