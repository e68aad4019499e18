package unnamed;

import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Display options of the older screens' image requests (placeholder, error image, crop), as Glide
 * request options; build() ends the chain.
 */
public class RequestOptions2 extends BaseRequestOptions<RequestOptions2> {

    public RequestOptions2 build() {
        return this;
    }
}
