/*
 * Fetches file metadata for the picture detail screen and sends each result back to the view. init
 * reads the access token from BasicManager once, so it must run before getPicMetas or requests go
 * out with a null token. Each request builds a "filemetas" GetFileDetailApi call, runs it through
 * ApiExecutor, and forwards onNext data or any error to the matching view callback.
 */
package com.ralsadex.tcast.onlinedisk.view;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.tcast.onlinedisk.data.api.GetFileDetailApi;
import com.ralsadex.tcast.onlinedisk.data.resp.FileDetailResp;
import com.ralsadex.tcast.onlinedisk.manager.BasicManager;

import java.util.List;

public class PictureDetailPresenter implements PictureDetailContract.Presenter {
  private static final String TAG = PictureDetailPresenter.class.getSimpleName();
  private final PictureDetailContract.View mView;

  private String access_token;
  String method;

  public PictureDetailPresenter(PictureDetailContract.View view) {
    mView = view;
  }

  @Override public void init() {
    // The token is read once here, so a token refreshed later in BasicManager is not seen by this
    // presenter.
    access_token = BasicManager.getInstance().getAccessToken();
  }

  @Override public void destroy() {

  }

  @Override public void getPicMetas(List<Long> fsids) {
    method = "filemetas";
    ApiExecutor.execute(
        new GetFileDetailApi(method, access_token, fsids).build(),
        new ApiSubscriber<FileDetailResp>() {
          @Override public void onNext(FileDetailResp data) {
            mView.onGetPicMetasSuccess(data);
          }

          @Override public void onError(Throwable e) {
            mView.onGetPicMetasFail();
          }
        });
  }
}
