/*
 * Reply envelope whose JSON data array Jackson binds to a list of app beans.
 */
package unnamed;

import com.ralsadex.tcast.remotecast.model.bean.BaseResponse;

import com.ralsadex.tcast.main.model.AppBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class AppListResponse extends BaseResponse{

	@JsonProperty("data")
	public List<AppBean> list;
}
