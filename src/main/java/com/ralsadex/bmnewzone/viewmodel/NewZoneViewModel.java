/*
 * Sits between screens and NewZoneRepository for new-user coupon requests. The repository is
 * created in initRepository with a lifecycle owner, so that must happen before either request
 * method is called. Coupon query results go to one LiveData and failures to another. The receive
 * request instead passes the caller's callback straight through.
 */
package com.ralsadex.bmnewzone.viewmodel;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmbase.frame.BaseJsonData;
import com.ralsadex.bmbase.frame.BaseViewModel;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmnewzone.model.bean.NewUserCouponEntity;
import com.ralsadex.bmnewzone.model.repository.NewZoneRepository;

public class NewZoneViewModel extends BaseViewModel {

    private NewZoneRepository newZoneRepository;

    /**
     * Created once in the constructor. Each successful query replaces its value, and active
     * observers get the newest one.
     */
    private final MutableLiveData<NewUserCouponEntity> queryNewUserCouponData;

    private final MutableLiveData<Throwable> failureData;


    public NewZoneViewModel(Application application) {
        super(application);
        queryNewUserCouponData = new MutableLiveData<>();
        failureData = new MutableLiveData<>();
    }

    @Override
    protected void initRepository(LifecycleOwner lifecycleOwner) {
        newZoneRepository = new NewZoneRepository(lifecycleOwner);
    }


    public void getQueryNewUserCoupon() {
        newZoneRepository.queryNewUserCoupon(new LoadCallback<NewUserCouponEntity>() {
            @Override
            public void onLoadSuccess(NewUserCouponEntity t) {
                // LiveData.setValue must run on the main thread, so this relies on the repository
                // calling back there.
                queryNewUserCouponData.setValue(t);
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
                // Failures go to a separate LiveData, so observers of queryNewUserCouponData see
                // nothing when a query fails.
                failureData.setValue(throwable);
            }
        });
    }

    /**
     * No LiveData is involved; the caller's callback alone receives success or failure.
     */
    public void getReceiveCouponActivity(String activityId, LoadCallback<BaseJsonData> loadCallback) {
        newZoneRepository.receiveCouponActivity(activityId, loadCallback);
    }

    /**
     * Returns the mutable instance itself, so holders can also set values on it.
     */
    public MutableLiveData<NewUserCouponEntity> getQueryNewUserCouponData() {
        return queryNewUserCouponData;
    }

    public MutableLiveData<Throwable> getFailureData() {
        return failureData;
    }
}
