/*
 * Response wrapper that adds a public TempExistBean data field to BaseResult.
 */
package com.ralsadex.tcast.databean;

import com.ralsadex.tcast.main.model.BaseResult;

public class TempPlayListResult extends BaseResult {

	public TempExistBean data;
}
