package bi.com.tcl.bi.cust.volley;

import com.android.volley.Cache;
import com.android.volley.VolleyError;

/**
 * Holds either a parsed result with its cache entry or an error. The success factory leaves error
 * null and the error factory leaves result and cache entry null, so the two never mix.
 */
public class Response<T> {

    /** Callback interface for delivering parsed responses. */
    public interface Listener<T> {
        /** Called when a response is received. */
        public void onResponse(T response);
    }

    /** Callback interface for delivering error responses. */
    public interface ErrorListener {
        /**
         * Called when an error has occurred.
         */
        public void onErrorResponse(VolleyError error);
    }
    
    public static <T> Response<T> success(T result, Cache.Entry cacheEntry) {
        return new Response<T>(result, cacheEntry);
    }

    public static <T> Response<T> error(VolleyError error) {
        return new Response<T>(error);
    }
    
    public final T result;

    /** Error of this response, or null on success. */
    public final VolleyError error;

    public boolean intermediate = false;


    /** Cache metadata for this response, or null on error. */
    public final Cache.Entry cacheEntry;
    
    private Response(T result, Cache.Entry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }

    private Response(VolleyError error) {
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }

    /** Whether or not this response is considered successful. */
    public boolean isSuccess() {
        // Only error is checked, so a success built with a null result still counts as successful.
        return error == null;
    }
    

}
