package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.ralsadex.tcast.localmedia.AudioPlayActivity;
import com.ralsadex.tcast.model.TCastPlaylist;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** The older music list: it lists the phone's songs, and a tap opens the audio player on that song. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalMusicFragmentTest {

    private static File song;

    /** The phone's media store, holding the songs of this run. */
    public static class PhoneMedia extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.MIME_TYPE, MediaStore.Audio.Media.SIZE});
            if (uri.equals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)) {
                cursor.addRow(new Object[]{1L, "Morning.mp3", song.getAbsolutePath(), "Band", 180000L, "audio/mpeg", 2048L});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void listsThePhonesSongsAndATapOpensThePlayer() throws Exception {
        song = File.createTempFile("Morning", ".mp3");
        Files.write(song.toPath(), new byte[2048]);
        com.ralsadex.ff.component.utils.common.Utils.init(RuntimeEnvironment.getApplication());
        Robolectric.setupContentProvider(PhoneMedia.class, MediaStore.AUTHORITY);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        root.setId(android.R.id.content + 1);
        activity.setContentView(root);
        LocalMusicFragment fragment = new LocalMusicFragment();
        activity.getFragmentManager().beginTransaction().add(root.getId(), fragment).commitNow();

        ListView list = fragment.getView().findViewById(com.ixralor.main.R.id.lv_local_music);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AudioPlayActivity.class.getName(), opened.getComponent().getClassName());
        TCastPlaylist playlist = opened.getParcelableExtra("KEY_PLAY_LIST");
        assertEquals("Morning.mp3", playlist.getCurrentMedia().getTitle());
        assertEquals(song.getAbsolutePath(), playlist.getCurrentMedia().getFilePath());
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
