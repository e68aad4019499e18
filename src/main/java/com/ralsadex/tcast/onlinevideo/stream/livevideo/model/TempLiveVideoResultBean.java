/*
 * Holds the category array that Jackson binds from the "categorys" JSON property; the getter and
 * setter pass that same array reference through.
 */
package com.ralsadex.tcast.onlinevideo.stream.livevideo.model;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 后台返回的Bean对象 ：result
 *
 */
@Deprecated
public class TempLiveVideoResultBean {
    @JsonProperty("categorys")
    private TempLiveVideoCateBean[] categorys;

    public TempLiveVideoCateBean[] getCategorys() {
        return categorys;
    }

    public void setCategorys(TempLiveVideoCateBean[] categorys) {
        this.categorys = categorys;
    }
}
