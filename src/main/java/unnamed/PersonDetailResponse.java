/*
 * Extends BaseResponse with a data field holding one PersonDetail.
 */
package unnamed;

import com.ralsadex.tcast.remotecast.model.bean.BaseResponse;

public class PersonDetailResponse extends BaseResponse {
    public PersonDetail data;
}
