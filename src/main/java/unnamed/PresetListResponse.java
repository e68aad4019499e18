/*
 * Response model whose JSON "data" array is bound by Jackson into a list of PresetItem, on top of
 * the fields inherited from BaseResponse.
 */
package unnamed;

import com.ralsadex.tcast.remotecast.model.bean.BaseResponse;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 预设列表响应
 */

public class PresetListResponse extends BaseResponse {

    @JsonProperty("data")
    private List<PresetItem> presetList;

    public List<PresetItem> getPresetList() {
        // Returns the stored list itself, or null when "data" was absent or null.
        return presetList;
    }

    public void setPresetList(List<PresetItem> presetList) {
        this.presetList = presetList;
    }
}
