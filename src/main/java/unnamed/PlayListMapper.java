/*
 * Builds one PlayListItemBean per VideoSummary, in the same order, copying the title, the picture
 * URL, getCate into desc, and the duration.
 */
package unnamed;

import com.ralsadex.tcast.onlinevideo.presentation.model.PlayListItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 将Presenter层数据转化为UIModel中的播放列表数据
 */
public class PlayListMapper {


    /**
     * An empty list gives an empty result, and a null list throws NullPointerException at size().
     * Bean fields not copied here keep whatever new PlayListItemBean() gave them.
     */
    public static ArrayList<PlayListItemBean> mapTempSearchDatasBean(List<VideoSummary> temData) {

        ArrayList<PlayListItemBean> listItemBeans = new ArrayList<PlayListItemBean>();
        VideoSummary summaryFullWebData;
        PlayListItemBean tempItemBean;
            for (int i = 0; i < temData.size(); i++) {
                summaryFullWebData = temData.get(i);
                tempItemBean = new PlayListItemBean();
                tempItemBean.setTitle(summaryFullWebData.getTitle());
                tempItemBean.setPicUrl(summaryFullWebData.getPictureUrl());
                tempItemBean.setDesc(summaryFullWebData.getCate());
                tempItemBean.setDuration(summaryFullWebData.getDuration());
                listItemBeans.add(tempItemBean);
        }
        return listItemBeans;
    }
}
