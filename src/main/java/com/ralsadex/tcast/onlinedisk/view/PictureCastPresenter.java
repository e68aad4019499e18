/*
 * Fetches pages of the image list for PictureCastActivity through GetFileListApi and forwards each
 * outcome to the view. init reads the access token from BasicManager and sets the method to the
 * image list before requesting page 1; loadData relies on those fields, so it must not run before
 * init. The activity's refresh, load-more and retry handlers call loadData with their page
 * numbers.
 */
package com.ralsadex.tcast.onlinedisk.view;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.tcast.onlinedisk.data.api.GetFileListApi;
import com.ralsadex.tcast.onlinedisk.data.resp.FileInfoResp;
import com.ralsadex.tcast.onlinedisk.manager.BasicManager;

/**
 * <p><b>Description：</b> 图片投屏Presenter <br>
 */
public class PictureCastPresenter implements PictureCastContract.Presenter {

    private static final String TAG = PictureCastPresenter.class.getSimpleName();
    private String access_token;
    private String method;
    private final PictureCastContract.View mView;

    public PictureCastPresenter(PictureCastContract.View view) {
        this.mView = view;
    }

    @Override
    public void init() {
        access_token = BasicManager.getInstance().getAccessToken();
        method = "imagelist";
        loadData(1);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void loadData(int pageNum) {
        ApiExecutor.execute(new GetFileListApi(method,access_token,pageNum,1).build(),
                new ApiSubscriber<FileInfoResp>(){
                    @Override
                    public void onNext(FileInfoResp fileInfoResp) {
                        // A null response is passed on as well; onGetPicsSuccess treats it as
                        // nothing to add.
                        mView.onGetPicsSuccess(fileInfoResp);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Every error becomes onGetPicsFail, and the throwable is dropped.
                        mView.onGetPicsFail();
                    }
                });
    }

}
