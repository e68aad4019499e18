package com.ralsadex.bmcomm.bean;

import com.ralsadex.bmbase.frame.JsonObjData;

/**
 * The number of goods in the user's cart, as the main server answers it.
 */
public class CartCountEntity extends JsonObjData<Integer> {
}
