package com.ralsadex.tcast.databean;

import com.ralsadex.tcast.main.model.BaseResult;

import java.util.List;

/**
 * The search suggestions for the text typed so far; the public field is read directly.
 */
public class TempReferenceKeyBean extends BaseResult {
    public List<String> data;
}
