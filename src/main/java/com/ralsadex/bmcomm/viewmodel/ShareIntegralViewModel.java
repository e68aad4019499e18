/*
 * Forwards share-integral uploads, made of a service id and a share type, to
 * ShareIntegralRepository.
 */
package com.ralsadex.bmcomm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.ralsadex.bmbase.frame.BaseViewModel;
import com.ralsadex.bmcomm.model.ShareIntegralRepository;

public class ShareIntegralViewModel extends BaseViewModel {

  public ShareIntegralRepository repository;

  public ShareIntegralViewModel(@NonNull Application application) {
    super(application);
  }

  @Override
  protected void initRepository(LifecycleOwner lifecycleOwner) {
    repository = new ShareIntegralRepository(lifecycleOwner);
  }

  /**
   * repository is assigned only in initRepository, so this must not be called before that hook has
   * run.
   */
  public void uploadShareIntegral(String supServiceId, int shareType){
    repository.uploadShareIntegral(supServiceId,shareType);
  }
}
