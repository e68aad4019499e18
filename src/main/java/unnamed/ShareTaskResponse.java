/*
 * Response body whose data field carries the list of share-connect tasks.
 */
package unnamed;

import com.ralsadex.tcast.remotecast.model.bean.BaseResponse;

import java.util.List;

public class ShareTaskResponse extends BaseResponse {
    public List<ShareConnectTask> data;
}
