package unnamed;

import android.view.View;

/**
 * 视频选中，函数回调接口
 */
public interface VideoActionListener {

    /**
     * 单击事件
     *
     * @param view       item的View
     * @param videoBrief 视频的概要信息
     */
    void onItemClicked(View view, VideoSummary videoBrief);

    /**
     * 视频选中的回调函数
     *
     * @param videoItem 选中列表的数据
     * @param type      视频来源类型
     * @param sourceId  视频源id
     */
    void onVideoSelected(PlayLink videoItem, int type, String sourceId);

    /**
     * 长按的回调函数
     *
     * @param videoItem 选中列表的数据
     * @param type      视频来源类型
     * @param sourceId  视频源id
     */
    void onVideoLongClicked(PlayLink videoItem, int type, String sourceId);
}
