package unnamed;

import android.content.Context;

/**
 * 数据源工厂类，返回对应的视频数据请求类，PlayerLauncher
 */
public class DataSourceFactory {


     /**
     * 返回 DialogHelper 单例
     */
     public static DialogHelper getManager() {
          // Returns the shared DialogHelper instance, not a data source.
          return  DialogHelper.getInstance();
     }

    /**
     * 返回视频数据请求类对象PlayerLauncher
     *
     * @param context Context
     * @return VideoDataSource的实现类 PlayerLauncher
     */
    public static VideoDataSource createDataSource(Context context) {
        // Each call builds a new PlayerLauncher.
        return new PlayerLauncher(context);
    }

}
