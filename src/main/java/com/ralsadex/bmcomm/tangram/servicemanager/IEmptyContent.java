/*
 * Declares one getter through which an implementer supplies an EmptyContent.
 */
package com.ralsadex.bmcomm.tangram.servicemanager;

import com.ralsadex.bmcomm.bean.EmptyContent;

public interface IEmptyContent {
    EmptyContent getEmptyContent();
}
