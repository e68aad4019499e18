/*
 * Drives a cache-cleaning screen against a connected device: each start, stop, resume or countdown
 * call first asks DeviceManager whether a device is connected, then either sends a guard command
 * through the TvGuardProxy singleton or shows the no-device state. startClean registers one
 * listener whose callbacks turn reported total and remaining sizes into progress text and a
 * percentage on the view. startCountdown keeps at most one pending five-second RxJava timer in the
 * shared CompositeDisposable. detach unregisters the listener and clears that timer.
 */
package unnamed;

import android.content.Context;

import com.ixralor.main.R;

import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class CleanCachePresenter implements CleanContract.Presenter {
    /**
     * Holds the countdown subscription; clear() cancels it but leaves the container usable for
     * later timers.
     */
    private final CompositeDisposable disposables;
    private CleanContract.CleanView view;
    /**
     * Created lazily by startClean and reused, so detach can unregister the same instance; reset
     * to null there.
     */
    private TvGuardProxy.GuardListener guardListener;

    public CleanCachePresenter(CleanContract.CleanView view) {
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override
    public void startClean() {
        if (DeviceManager.getInstance().isConnected()) {
            TvGuardProxy.getInstance().sendGuardRequest();
            String deviceName = DeviceManager.getInstance().getConnectedDevice().getName();
            if (view != null) {
                view.showMessage(deviceName);
            }
        } else {
            if (view != null) {
                view.showNoDevice();
            }
        }

        if (guardListener == null) {
            guardListener = new TvGuardProxy.GuardListenerAdapter() {
                @Override
                public void onEnabledChanged(boolean enabled) {
                    if (view != null) {
                        view.showFinished();
                    }
                }

                @Override
                public void onTimesChanged(long totalTime, long remainTime) {
                    super.onTimesChanged(totalTime, remainTime);
                    // The positive-total guard avoids a division by zero below. Example: total
                    // 1000 and remaining 250 give used 750 and a ratio of 750 * 100 / 1000 = 75.
                    if (0 < totalTime && view != null) {
                        long usedStorageSpace = totalTime - remainTime;
                        String usedSize = FormatUtil.formatFileSize(usedStorageSpace);
                        String totalSize = FormatUtil.formatFileSize(totalTime);
                        Context context = view.getContext();
                        // Joins the used size, a blank, a slash, a blank and the total size, all
                        // taken from string resources.
                        String usedOfTotal = usedSize + context.getString(R.string.blank_space) + context.getString(R.string.slash) + context.getString(R.string.blank_space) + totalSize;
                        String usedText = context.getString(R.string.used) + usedOfTotal;
                        view.setUsedText(usedText);
                        String spaceSizeText = context.getString(R.string.space_size);
                        view.setSpaceText(spaceSizeText);
                        int ratio = (int) (usedStorageSpace * 100 / totalTime);
                        view.setProgress(ratio);
                    }
                }
            };
        }

        TvGuardProxy.getInstance().registerResultListener(guardListener);
    }


    //用于倒计时
    @Override
    public void startCountdown() {
        if (DeviceManager.getInstance().isConnected()) {
            if (view != null) {
                view.hideProgress();
                // Cancels any earlier countdown, so only the newest five-second timer can call
                // showFinished.
                disposables.clear();
                // The timer's delay runs on the io scheduler and its result is delivered on the
                // Android main thread, where the view is touched.
                disposables.add(Observable.timer(5L, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<Long>) l -> {
                            if (view != null) {
                                view.showFinished();
                            }
                        }));
            }
            // The guard-on command is sent whenever a device is connected, even when no view is
            // attached.
            TvGuardProxy.getInstance().sendGuardOn();
        } else {
            if (view != null) {
                view.showNoDevice();
            }
        }
    }

    @Override
    public void stopClean() {
        if (DeviceManager.getInstance().isConnected()) {
            TvGuardProxy.getInstance().sendGuardOff();
            if (view != null) {
                view.showCleaning();
            }
        } else {
            if (view != null) {
                view.showNoDevice();
            }
        }
    }

    @Override
    public void resumeClean() {
        if (DeviceManager.getInstance().isConnected()) {
            TvGuardProxy.getInstance().sendGuardMode();
            if (view != null) {
                view.showCleaning();
            }
        } else {
            if (view != null) {
                view.showNoDevice();
            }
        }
    }

    @Override
    public boolean handleBack() {
        // Back is consumed only while an attached view reports itself active; false lets the
        // caller handle it.
        if (view != null && view.isActive()) {
            view.showFinished();
            return true;
        }
        return false;
    }

    @Override
    public void detach() {
        if (guardListener != null) {
            TvGuardProxy.getInstance().unRegisterResultListener(guardListener);
            guardListener = null;
        }
        // Cancels a pending countdown so showFinished does not fire after detaching.
        disposables.clear();
    }
}
