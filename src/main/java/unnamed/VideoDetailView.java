/*
 * Screen side of the video detail presenter: the presenter calls these methods to show loading,
 * errors, content, play info, cover results, promotions and messages. It also reads the context,
 * the activity and the current play info through them. T is the play info type and D the cover
 * result type.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * 视界视频详情页面的回调接口。主要用于处理界面具体逻辑的实现
 */

public interface VideoDetailView<T, D> {
    void showCoverResult(D result, ShareAppInfo shareAppInfo);

    void showMessage(String message);

    Activity getActivity();

    void showLoading();

    void showLoadError();

    void showCoverError();

    void showContent();

    void showNoConnection();

    void showPlayInfo(T playerInfo);

    PlayerSourceInfo getPlayInfo();

    Context getContext();

    void setCollected(boolean isFavorite);

    void updatePlayInfo();

    void showPromotionImage(String picUrl, String targetUrl, int type);

    void showPromotionDialog(String title, String content, String targetUrl, int type);

    void releaseResources();
}
