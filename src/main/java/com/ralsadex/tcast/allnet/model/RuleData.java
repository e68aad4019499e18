/*
 * Response envelope with a RuleResult under data; getData returns it as stored, which may be null.
 */
package com.ralsadex.tcast.allnet.model;

import com.ralsadex.tcast.main.model.BaseResult;

public class RuleData extends BaseResult {
    private RuleResult data;

    public RuleResult getData(){
        return data;
    }
}
