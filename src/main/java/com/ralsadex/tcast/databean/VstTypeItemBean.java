package com.ralsadex.tcast.databean;

import java.io.Serializable;

/**
 * One type of the type filter in VstTypeDataBean's content (the back end names its fields; no
 * screen reads them).
 */
public class VstTypeItemBean implements Serializable {
}
