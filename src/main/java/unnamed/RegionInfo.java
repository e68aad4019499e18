package unnamed;

import com.ralsadex.tcast.databean.TempRegionItemBean;

/** One region the video library can be filtered by: the item of the older list answer, the one the filter screens read. */
public class RegionInfo extends TempRegionItemBean {
}
