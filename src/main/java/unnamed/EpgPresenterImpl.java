/*
 * Drives the program-guide screen for one channel. setChannel stores the channel id, name and
 * play-URI id. setChannel, onResume and onRetry each rebuild the same seven date tabs and hand
 * them to the view. Clicking a program shows its detail and position. If a device is connected,
 * the click then launches that channel on it through a deep link; if not, it shows not-supported.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

public class EpgPresenterImpl implements EpgContract.EpgPresenter {

    private TVLiveRepository repository;
    private EpgContract.EpgView view;
    private String channelId;
    private String channelName;
    private String playUriId;

    public EpgPresenterImpl(EpgContract.EpgView view) {
        this.repository = TVLiveRepository.getInstance();
        this.view = view;
    }

    @Override
    public void setChannel(String channelId, String channelName, String playUriId) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.playUriId = playUriId;
        // Tabs are built right away, so setChannel is what first fills the view.
        loadDates(channelId);
    }


    @Override
    public void onResume() {
        // Rebuilding on resume moves the tabs along if the day changed. channelId is null if
        // setChannel has not run.
        loadDates(channelId);
    }


    @Override
    public void onRetry() {
        loadDates(channelId);
    }

    @Override
    public void onProgramClick(int section, int index, EpgProgram item) {
        if (view == null) {
            return;
        }
        view.showProgramDetail(item);
        view.showProgramPosition(section, index);
        // The link uses the channelId, channelName and playUriId stored by setChannel, and player
        // type "32" for both the temp-player lookup and the launch.
        if (DeviceManager.getInstance().isConnected()) {
            VideoDataSource launcher = new PlayerLauncher(view.getContext());
            PlayLink playLink = new PlayLink();
            String url = "ffliveplay://epgchannel/PlayerView?packageName=com.ralsadex.MultiScreenInteractin_TV&channelId=" + channelId + "&channelName=" + channelName + "&playUriId=" + playUriId;
            PlayerInfoFactory.getTempPlayerType(view.getContext(), "32");
            playLink.setLink(url);
            launcher.getVideoResult(playLink, "32", false);
        } else {
            view.showNotSupported();
        }
    }

    /**
     * Returns an insertion-ordered map from yyyy-MM-dd to label: yesterday, today and tomorrow
     * first, then the next four days labelled as month and day. Example: on day D the keys run
     * from D-1 to D+5, giving seven tabs. Each date is now plus or minus whole 24-hour spans in
     * int milliseconds. The largest span, 5 days, is 432,000,000 ms and fits in an int. Both
     * formats use the default locale and time zone.
     */
    private LinkedHashMap<String, String> buildDateTabs() {
        LinkedHashMap<String, String> tabs = new LinkedHashMap<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat tabFormater = new SimpleDateFormat("MM月dd日");
        Calendar calendar = Calendar.getInstance();
        Date yestoday = new Date(new Date().getTime() - 24 * 1000 * 60 * 60);
        calendar.setTime(yestoday);
        tabs.put(format.format(calendar.getTime()), "昨天");
        tabs.put(format.format(new Date()), "今天");
        Date tomorrow = new Date(new Date().getTime() + 24 * 1000 * 60 * 60);
        calendar.setTime(tomorrow);
        tabs.put(format.format(calendar.getTime()), "明天");
        for (int i = 0; i < 4; i++) {
            Date date = new Date(new Date().getTime() + (2 + i) * 24 * 1000 * 60 * 60);
            calendar.setTime(date);
            tabs.put(format.format(calendar.getTime()), tabFormater.format(calendar.getTime()));
        }
        return tabs;
    }

    private void loadDates(String channelId) {
        // Tabs are built fresh on every call, and no request is made here.
        final LinkedHashMap<String, String> datesMap = buildDateTabs();
        if (view != null) {
            view.showDateTabs(datesMap, channelId);
        }
    }

}
