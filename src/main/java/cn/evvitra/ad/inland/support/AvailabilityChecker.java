/*
 * ApiCall subclass that passes its type code to the base; subclasses decide, for each client
 * handle, whether the API is available and which features it requires.
 */
package cn.evvitra.ad.inland.support;

import com.google.android.gms.common.Feature;

public abstract class AvailabilityChecker extends ApiCall {
   public AvailabilityChecker(int type) {
      super(type);
   }

   public abstract boolean isAvailable(ApiClientHandle handle);

   public abstract Feature[] getRequiredFeatures(ApiClientHandle handle);
}
