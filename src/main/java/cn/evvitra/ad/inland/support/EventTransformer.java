/*
 * Contract for rewriting an EventRecord and for turning an EventPayload into a BackendResponse.
 */
package cn.evvitra.ad.inland.support;

import com.google.android.datatransport.runtime.backends.BackendResponse;

public interface EventTransformer {

    EventRecord transform(EventRecord event);

    BackendResponse toBackendResponse(EventPayload payload);

}
