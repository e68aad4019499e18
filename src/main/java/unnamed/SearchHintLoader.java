/*
 * DataLoader that fetches preset search words and serves one per position, falling back to a
 * default hint read from resources.
 */
package unnamed;

import android.content.Context;

import com.ixralor.main.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchHintLoader extends DataLoader {

    private Map<String, PresetItem> wordsByPosition = new HashMap<>();
    private String defaultHint;

    public SearchHintLoader(Context context) {
        defaultHint = context.getResources().getString(R.string.search_default_hint);
    }

    @Override
    protected void doLoad() {
        RequestUtil.getInstance().fetchPresetList(new RequestUtil.ListCallback<PresetItem>() {

            @Override
            public void onSuccessResponse(List<PresetItem> presetItemList) {
                if(presetItemList != null){
                    for(PresetItem p : presetItemList){
                        String position = p.getPosition();
                        // Keyed by position, so a later item with the same position replaces an
                        // earlier one.
                        wordsByPosition.put(position, p);
                    }
                }
                markLoaded();
            }

            @Override
            public void onErrorResponse() {
                markFailed();
            }

        });
    }

    public String getSearchWord(String position) {
        // Starts a fetch if none has succeeded but does not wait for it, so calls made before the
        // reply arrives get the default hint.
        checkReady();
        PresetItem presetItem = wordsByPosition.get(position);
        return presetItem != null ? presetItem.getWord() : defaultHint;
    }
}
