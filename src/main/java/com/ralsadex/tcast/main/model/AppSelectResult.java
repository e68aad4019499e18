/*
 * Response whose data holds app collections, each one a channel with its own AppBean list.
 */
package com.ralsadex.tcast.main.model;

import java.util.List;

public class AppSelectResult extends BaseResult {
    public List<AppCollection> data;
}
