/*
 * Keeps favorites in a local SQLite table through a database helper, keyed by the video id of the
 * info's detail. save copies fields from the player source info into a history-style bean, deletes
 * any row with the same vid, then inserts the new row. remove deletes by the same vid, and
 * contains queries by it.
 */
package unnamed;

import com.ralsadex.tcast.databean.HisDateItemBean;

import android.content.Context;
import android.util.Log;
import com.ralsadex.tcast.onlinevideo.home.OnlineVideoSQLiteUtil;

public class LocalFavoriteStore implements FavoriteStore {

    private Context context;

    public LocalFavoriteStore(Context pContext) {
        context = pContext;
    }

    @Override
    public void save(PlayerSourceInfo info) {
        Log.i("favtag7", "saveCollection detail=" + info.toString());
        // Without detail data nothing is stored; the info itself must be non-null because it is
        // logged first.
        VideoDetail detail = info.getData();
        if (null != detail) {
            HisDateItemBean histor = new HisDateItemBean();
            // The source id is only a fallback: a non-null player type on the detail overwrites it
            // below.
            histor.setFrom(info.getSourceId());
            histor.setType("");
            histor.setVid(detail.getVid());
            histor.setPosition(info.getChannelId());
            if (null != detail.getPictureUrl())
                histor.setPic(detail.getPictureUrl());
            if (null != detail.getTitle())
                histor.setItemname(detail.getTitle());
            // The type field starts empty and takes the vid when one is present.
            if (null != detail.getPlayertype())
                histor.setFrom(detail.getPlayertype());
            if (null != detail.getVid()) {
                histor.setType(detail.getVid());
            }
            String curTime = DateUtils.currentTimestamp();
            // The date field is the first eight characters of the timestamp string, so the
            // timestamp must be at least that long.
            String curDate = curTime.substring(0, 8);
            histor.setReceivedtime(curTime);
            histor.setReceivedDatetime(curDate);
            // 保存前先删除之前相同的key
            OnlineVideoSQLiteUtil.deleteDBTable(context, "MyFavoriteTableName", histor.getVid());
            // The crawler flag is stored as the string "1" or "0".
            histor.setIsCrawler(info.isCrawler() ? "1" : "0");
            histor.setSourceName(info.getSourceName());
            OnlineVideoSQLiteUtil.insertDBTableList(context, "MyFavoriteTableName", histor);
        }
    }

    @Override
    public void remove(PlayerSourceInfo pSourceInfo) {
        // A null info or one without detail data is ignored instead of throwing.
        if (null != pSourceInfo && null != pSourceInfo.getData()) {
            OnlineVideoSQLiteUtil.deleteDBTable(context, "MyFavoriteTableName", pSourceInfo.getData().getVid());
        }
    }

    @Override
    public boolean contains(PlayerSourceInfo pSourceInfo) {
        // Needs a non-null info whose data is non-null, since both are dereferenced here.
        return OnlineVideoSQLiteUtil.queryListIsExist(context, "MyFavoriteTableName", pSourceInfo.getData().getVid());
    }
}
