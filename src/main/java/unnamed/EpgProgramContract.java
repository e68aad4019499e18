/*
 * Contract for one channel's program list on one date: the presenter loads programs and forwards a
 * selection, which the view shows.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface EpgProgramContract {
    public interface EpgProgramView {
        Context getContext();

        void showProgramSelected(int position, EpgProgram program);

        void showPrograms(List<EpgProgram> data);
    }

    public interface EpgProgramPresenter {
        void loadPrograms(String channelId, String date);

        void onProgramSelected(int position, EpgProgram program);
    }
}
