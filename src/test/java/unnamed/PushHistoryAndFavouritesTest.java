package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databean.HisDateItemBean;
import com.ralsadex.tcast.databean.TempDetailItemBean;
import com.ralsadex.tcast.onlinevideo.home.HomeFavoriteActivity;
import com.ralsadex.tcast.onlinevideo.home.OnlineVideoSQLiteUtil;
import com.ralsadex.tcast.onlinevideo.presentation.model.DetailModelWrapper;
import com.ralsadex.tcast.onlinevideo.presentation.repository.repositoryimpl.MyCollectionImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The older app's push history and favourites, on the app's own databases: a cast video is
 * recorded and listed, a favourite is saved and listed, and clearing them leaves both empty.
 */
@RunWith(RobolectricTestRunner.class)
public class PushHistoryAndFavouritesTest {

    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void recordsListsAndClearsCastsAndFavourites() throws Exception {
        // the app's start, once the user agreed
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("agreement", 0).edit().putBoolean("agreed", true).commit();
        app.onCreate();
        HistoryRepository history = HistoryRepository.getInstance();

        HisDateItemBean cast = new HisDateItemBean();
        cast.setVid("v42");
        cast.setItemname("Night Train");
        cast.setFrom("src1");
        cast.setType("video");
        cast.setPosition("0");
        cast.setReceivedtime("20261217190000");
        VideoPushItem pushed = new VideoPushItem();
        pushed.setVid("v42");
        pushed.setVideo(cast);
        AtomicReference<Boolean> saved = new AtomicReference<>();
        history.addHistory(pushed, new ResultListener<Void>() {
            public void onResult(Void result) { saved.set(true); }
            public void onFinish() { saved.set(false); }
        });
        await(() -> saved.get() != null);
        List<VideoPushItem> listed = load(history);
        assertEquals(1, listed.size());
        assertEquals("Night Train", listed.get(0).getItemName());

        VideoDetail detail = new VideoDetail();
        detail.setVid("v7");
        detail.setTitle("Ocean Life");
        PlayerSourceInfo source = new PlayerSourceInfo();
        source.setSourceId("src2");
        source.setChannelId("3");
        source.setData(detail);
        FavoriteStore favourites = FavoriteStoreFactory.create(app);
        favourites.save(source);
        assertTrue(favourites.contains(source));
        List<HisDateItemBean> kept = OnlineVideoSQLiteUtil.queryDBTableALLName(app, "MyFavoriteTableName");
        assertEquals(1, kept.size());
        assertEquals("Ocean Life", kept.get(0).getItemname());

        AtomicReference<Boolean> removed = new AtomicReference<>();
        history.removeHistory(listed, new ResultListener<Boolean>() {
            public void onResult(Boolean result) { removed.set(result); }
            public void onFinish() { removed.set(false); }
        });
        await(() -> removed.get() != null);
        assertTrue(removed.get());
        assertEquals(Collections.emptyList(), load(history));
        favourites.remove(source);
        assertFalse(favourites.contains(source));
    }

    @Test
    public void theFavouritesScreenShowsASavedFavouritesScore() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("agreement", 0).edit().putBoolean("agreed", true).commit();
        app.onCreate();
        // the detail's collect button saves the video with its score
        TempDetailItemBean video = new TempDetailItemBean();
        video.setVid("v9");
        video.setTitle("Blue Hills");
        video.setScore("8.6");
        DetailModelWrapper detail = new DetailModelWrapper();
        detail.setSourceId("3");
        detail.setChannelId("001");
        detail.setData(video);
        MyCollectionImpl collection = new MyCollectionImpl(app);
        collection.saveCollection(detail);

        HomeFavoriteActivity screen = Robolectric.buildActivity(HomeFavoriteActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View row = ((GridView) screen.findViewById(R.id.hisCon)).getChildAt(0);
        assertEquals("8.6", ((TextView) row.findViewById(R.id.score)).getText().toString());
        collection.removeCollection(detail);
    }

    private static List<VideoPushItem> load(HistoryRepository history) throws InterruptedException {
        AtomicReference<List<VideoPushItem>> items = new AtomicReference<>();
        history.loadHistory(new ResultListener<List<VideoPushItem>>() {
            public void onResult(List<VideoPushItem> result) { items.set(result); }
            public void onFinish() { }
        });
        await(() -> items.get() != null);
        return items.get();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
