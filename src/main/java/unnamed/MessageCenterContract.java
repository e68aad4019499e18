/*
 * Presenter and view pairing for a message center that lists push notifications. The view shows
 * messages and a loading state, exposes its Activity, and can show a bottom read-all action that
 * reports confirmation through ConfirmCallback. The presenter handles a tap on a message together
 * with its position.
 */
package unnamed;

import com.ralsadex.tcast.jpush.model.JPushNotification;

import android.app.Activity;

import com.ralsadex.tcast.me.view.MessageCenterActivity;

import java.util.List;

public interface MessageCenterContract {

    interface MessageCenterView extends MvpView {

        void showMessages(List<MessageCenterActivity.BaseData> list);

        void showLoading();

        void hideLoading();

        Activity getActivity();

        void showReadAllActionBottom(ConfirmCallback callback);
    }


    interface MessageCenterPresenter extends MvpPresenter<MessageCenterView> {
        /**
         * 消息点击事件
         *
         * @param position 位置
         * @param pushInfo 信息
         */
        void onMessageClick(int position, JPushNotification pushInfo);

    }

    interface ConfirmCallback {

        void onConfirmed();
    }
}
