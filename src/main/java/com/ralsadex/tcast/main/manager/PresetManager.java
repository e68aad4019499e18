/*
 * Holds preset words keyed by position, loaded through PresetApi using the BaseManager load cycle.
 * initAct fills a map keyed by each preset's position, then signals success or failure. The
 * getters look up a word by position and fall back to a default hint or to null. Each getter first
 * calls checkInit, which starts a load if none has succeeded yet, but it answers from whatever the
 * map holds at that moment.
 */
package com.ralsadex.tcast.main.manager;

import android.content.Context;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.ObjectUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.home.model.Preset;
import com.ralsadex.tcast.home.model.PresetResponse;
import com.ralsadex.tcast.main.data.api.PresetApi;

import java.util.HashMap;
import java.util.Map;

public class PresetManager extends BaseManager {


    public static final String POSITION_VIDEO = "video";

    public static final String TV_VIP = "tv_vip";

    /**
     * A later preset with the same position replaces the earlier one, and no entry is ever
     * removed.
     */
    private Map<String,Preset> mPresetMap=new HashMap<>();

    /**
     * Stays null when the context or its resources are null, in which case getPreset can return
     * null.
     */
    private String defaultWord;

    public PresetManager(Context context){
        if(context!=null&&context.getResources()!=null){
            defaultWord=context.getResources().getString(R.string.tcast_search_default_hint);
        }
    }

    @Override
    protected void initAct() {

        ApiExecutor.execute(new PresetApi().build(), new ApiSubscriber<PresetResponse>() {
            @Override
            public void onError(Throwable t) {
                initFail();
            }

            @Override
            public void onNext(PresetResponse model) {
                // A successful reply with a null or empty list still counts as success and leaves
                // the map unchanged.
                if(model.resultOk()){
                    if(!ObjectUtils.isEmpty(model.getPresetList())){

                        for (Preset p:model.getPresetList()){
                            String position=p.getPosition();
                            mPresetMap.put(position,p);
                        }
                    }
                    initSuccess();
                }else {
                    // A reply that is not OK is handled like a network error, so the next
                    // checkInit tries the load again.
                    initFail();
                }
            }
        });
    }

    /**
     * Before the first successful load, this returns defaultWord for any position; for example,
     * getPreset(POSITION_VIDEO) returns the default hint until the presets arrive.
     */
    public String getPreset(String position){
        checkInit();
        Preset preset=mPresetMap.get(position);
        if(preset!=null){
            return preset.getWord();
        }
        return defaultWord;
    }

    /**
     * Same lookup as getPreset, but it returns null when no preset exists, so the caller can tell
     * a missing preset apart from the default hint.
     */
    public String getPresetDefaultNull(String position){
        checkInit();
        Preset preset=mPresetMap.get(position);
        if(preset!=null){
            return preset.getWord();
        }
        return null;
    }

}
