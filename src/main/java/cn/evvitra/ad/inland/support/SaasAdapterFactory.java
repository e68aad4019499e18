/*
 * AdapterFactory whose createAdapter returns a new b_2 instance on each call.
 */
package cn.evvitra.ad.inland.support;

public class SaasAdapterFactory extends AdapterFactory {
    @Override
    public SaasAdapter createAdapter() {
        return new com.fl.saas.b_2();
    }
}
