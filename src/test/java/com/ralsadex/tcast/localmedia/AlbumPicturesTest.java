package com.ralsadex.tcast.localmedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsadex.ixralor.main.StartApp;
import com.ralsadex.tcast.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

/**
 * The tools tab's photo page (LocalMediaActivity, type "201") lists the phone's albums, and a tap on
 * an album's row opens its pictures (LocalMediaListActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumPicturesTest {

    @Test
    public void anAlbumOpensOnItsPictures() throws Exception {
        Path pictures = Files.createTempDirectory("pictures");
        Path album = Files.createDirectories(pictures.resolve("Holiday"));
        Files.write(album.resolve("beach.png"), new byte[64]);
        Files.write(album.resolve("hill.jpg"), new byte[64]);
        Application app = RuntimeEnvironment.getApplication();
        StartApp.Companion.host(app, null, true, pictures.toFile());

        Intent tools = new Intent(app, LocalMediaActivity.class).putExtra("type", "201");
        LocalMediaActivity albums = Robolectric.buildActivity(LocalMediaActivity.class, tools).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View page = albums.getWindow().getDecorView();
        View name = findText(page, "Holiday");
        assertNotNull("the album's row shows", name);
        assertNotNull("with its count", findText(page, "2"));

        ListView list = albums.findViewById(R.id.lv_local_gallery);
        View row = name;
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(albums).getNextStartedActivity();
        assertEquals(LocalMediaListActivity.class.getName(), open.getComponent().getClassName());

        LocalMediaListActivity screen = Robolectric.buildActivity(LocalMediaListActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull("the album's name is the title", findText(screen.getWindow().getDecorView(), "Holiday"));
        GridView grid = screen.findViewById(R.id.gv_images);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("each picture has its tile", 2, grid.getChildCount());
    }

    @Test
    public void aVideoAlbumOfFiveHundredVideosOpensOnItsVideos() throws Exception {
        Path media = Files.createTempDirectory("media");
        Files.write(Files.createDirectories(media.resolve("Holiday")).resolve("beach.png"), new byte[64]);
        Path clips = Files.createDirectories(media.resolve("Clips"));
        for (int i = 0; i < 500; i++) {
            Files.write(clips.resolve("clip" + i + ".mp4"), new byte[64]);
        }
        Application app = RuntimeEnvironment.getApplication();
        StartApp.Companion.host(app, null, true, media.toFile());

        // the tools tab's video page (type "202")
        Intent tools = new Intent(app, LocalMediaActivity.class).putExtra("type", "202");
        LocalMediaActivity albums = Robolectric.buildActivity(LocalMediaActivity.class, tools).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView list = albums.findViewById(R.id.lv_local_gallery);
        View row = findText(albums.getWindow().getDecorView(), "Clips");
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(albums).getNextStartedActivity();

        LocalMediaListActivity screen = Robolectric.buildActivity(LocalMediaListActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull("the video album's name is the title", findText(screen.getWindow().getDecorView(), "Clips"));
        assertEquals(500, ((GridView) screen.findViewById(R.id.gv_images)).getAdapter().getCount());
    }

    private static TextView findText(View view, String word) {
        if (view instanceof TextView && view.isShown() && word.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
