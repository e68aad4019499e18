package unnamed;

import com.ralsadex.tcast.databean.TempYearItemBean;

/** One year the video library can be filtered by: the item of the older list answer, the one the filter screens read. */
public class YearInfo extends TempYearItemBean {
}
