/*
 * A singleton Function1 that casts its argument to AbstractKotlinType and returns whatever
 * ExampleTest.builtInsDelegate produces for it.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.functions.Function1;

public class ChannelFactoryFunction implements Function1 {
      public static final ChannelFactoryFunction INSTANCE = new ChannelFactoryFunction();

    @Override
    public Object invoke(Object obj) {
        return ExampleTest.builtInsDelegate((AbstractKotlinType) obj);
    }
}
