package unnamed;

import com.ralsadex.tcast.databean.TempCategoryItemBean;

/** One category the video library can be filtered by: the item of the older list answer, the one the filter screens read. */
public class CateInfo extends TempCategoryItemBean {
}
