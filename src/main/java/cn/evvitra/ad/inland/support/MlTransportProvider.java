/*
 * Each get call asks the factory for a transport named FIREBASE_ML_SDK that carries byte arrays in
 * the proto encoding, converted by ProtoBytesTransformer.
 */
package cn.evvitra.ad.inland.support;

public final class MlTransportProvider implements ValueProvider {
  public final TransportFactory transportFactory;

  @Override
  public final Object get() {
    return this.transportFactory.getTransport("FIREBASE_ML_SDK", byte[].class, EncodingName.of("proto"), ProtoBytesTransformer.INSTANCE);
  }

  public MlTransportProvider(TransportFactory transportFactory) {
    this.transportFactory = transportFactory;
  }
}
