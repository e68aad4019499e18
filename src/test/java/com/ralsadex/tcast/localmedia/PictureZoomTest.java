package com.ralsadex.tcast.localmedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.ralsadex.common.view.photoview.TCLPhotoView;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.model.TCastLocalMedia;
import com.ralsadex.tcast.model.TCastPlaylist;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

/** The picture screen zooms and turns its page through TCLPhotoView, as the TV's commands ask. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PictureZoomTest {

    @Test
    public void zoomAndRotateReachThePhotoView() throws Exception {
        com.ralsadex.ff.component.utils.common.Utils.init(RuntimeEnvironment.getApplication());
        TCastLocalMedia picture = new TCastLocalMedia();
        picture.setFilePath(File.createTempFile("photo", ".jpg").getAbsolutePath());
        TCastPlaylist playlist = new TCastPlaylist();
        playlist.setPlaylist(new java.util.ArrayList<>(Collections.singletonList(picture)), 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicturePlayActivity.class)
                .putExtra(PicturePlayActivity.KEY_PLAY_LIST, playlist);
        PicturePlayActivity screen = Robolectric.buildActivity(PicturePlayActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = screen.findViewById(R.id.picture_viewpager);
        PicturePagerAdapter adapter = (PicturePagerAdapter) pager.getAdapter();
        TCLPhotoView photoView = screen.findViewById(R.id.tpv);
        boolean[] done = new boolean[2];

        adapter.scalePicture(2f, 0, 0, true, () -> done[0] = true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(done[0]);
        assertEquals(2f, photoView.getInfo().mScale, 0.001f);

        // a turn is absolute and takes the zoom back to 1x
        adapter.rotatePicture(90, true, () -> done[1] = true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(done[1]);
        assertEquals(90f, photoView.getInfo().mDegrees, 0.001f);
        assertEquals(1f, photoView.getInfo().mScale, 0.001f);
    }
}
