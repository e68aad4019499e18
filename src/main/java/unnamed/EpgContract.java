/*
 * Contract for the program-guide screen: the presenter receives a channel and drives the view to
 * show date tabs, a program's detail and position, or a not-supported notice.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;

public interface EpgContract {
    public interface EpgView extends BaseContract.ContractView {
        /**
         * section and index are the values passed to onProgramClick.
         */
        void showProgramPosition(int section, int index);

        void showProgramDetail(EpgProgram item);

        /**
         * Keys are yyyy-MM-dd dates in tab order and values are tab labels; channelId is the one
         * stored by the presenter.
         */
        void showDateTabs(LinkedHashMap<String, String> datesMap, String channelId);

        void showNotSupported();

        @Override
        Context getContext();
   }

    public interface EpgPresenter {
        void setChannel(String channelId, String channelName, String playUriId);

        void onResume();

        void onRetry();

        void onProgramClick(int section, int index, EpgProgram item);
    }
}
