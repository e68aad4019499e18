package unnamed;

/**
 * 这是收藏功能的Store。
 * **/
public interface FavoriteStore {

    /**
     * 添加进收藏夹
     */
    void save(PlayerSourceInfo pSourceInfo);

    /**
     * 从收藏夹移除
     */
    void remove(PlayerSourceInfo pSourceInfo);

    /**
     * 检查是否含有
     */
    boolean contains(PlayerSourceInfo pSourceInfo);
}
