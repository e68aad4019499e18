package unnamed;

import androidx.annotation.NonNull;

/**
 * 基础MvpPresenter
 *
 * @param <T> MvpView
 */
public interface MvpPresenter<T extends MvpView> {
    /**
     * 绑定View
     *
     * @param view MvpView
     */
    void attachView(@NonNull T view);

    /**
     * 解绑View
     */
    void detachView();

}
