/*
 * Loads the guide for one channel and a single date from the shared repository and shows that
 * date's programs. A selection is echoed straight back to the view. A null, empty or failed result
 * leaves the view unchanged.
 */
package unnamed;

import java.util.List;

public class EpgProgramPresenterImpl implements EpgProgramContract.EpgProgramPresenter {

    private TVLiveRepository repository;
    private EpgProgramContract.EpgProgramView view;

    public EpgProgramPresenterImpl(EpgProgramContract.EpgProgramView view) {
        this.view = view;
        this.repository = TVLiveRepository.getInstance();
    }

    @Override
    public void loadPrograms(String channelId, String date) {
        fetchPrograms(channelId, date);
    }

    @Override
    public void onProgramSelected(int position, EpgProgram program) {
        if (view != null) {
            view.showProgramSelected(position, program);
        }
    }

    /**
     * Nothing is requested when the view is null. The date is sent as a one-element array.
     */
    private void fetchPrograms(String channelId, String date) {
        if (view != null) {
            repository.getTVLiveEPGList(view.getContext(), channelId, new String[]{date}, new TVLiveRepository.ResultCallback<EpgItem>() {
                @Override
                public void onSuccess(List<EpgItem> data) {
                    // Only the first item is used because one date was requested. Nothing is shown
                    // if the result, that item or its program list is null or empty.
                    if (null == data || data.size() <= 0) {
                        return;
                    }
                    EpgItem item = data.get(0);
                    if (null != item) {
                        List<EpgProgram> subs = item.getEpg();
                        if (subs != null && subs.size() > 0) {
                            if (view != null) {
                                view.showPrograms(subs);
                            }
                        }
                    }
                }

                @Override
                public void onFail() {

                }
            });
        }
    }


}
