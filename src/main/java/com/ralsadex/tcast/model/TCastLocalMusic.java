/*
 * Builds the list of local audio files from the MediaStore and carries one track's metadata
 * (artist, album, their ids, cover path) on top of the common media fields. getLocalMusics walks
 * the query cursor row by row, skips rows with no display name or no path, fills each object and
 * gives it an index letter derived from the pinyin first letter of the name. The finished list is
 * then sorted with LettersComparator. The Parcel constructor and writeToParcel append the extra
 * fields after the parent's fields, in one shared order.
 */
package com.ralsadex.tcast.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.localmedia.LettersComparator;
import com.ralsadex.tcast.middleware.tcast.utils.PinyinUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Audio item: the parent holds title, path, duration and sort letter, and this class adds the
 * music-only metadata.
 */
public class TCastLocalMusic extends TCastLocalMedia {
    private static final String TAG = "TCastLocalMusic.class";
    private String coverPath; // 封面图片路径

    public TCastLocalMusic() {
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    private String album;   //专辑名称
    private String artist; //作者

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public long getArtistId() {
        return artistId;
    }

    public void setArtistId(long artistId) {
        this.artistId = artistId;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    private long artistId;  //作者Id
    private long albumId;   //专辑Id


    /**
     * Runs a blocking ContentResolver query on the caller's thread and returns a new list each
     * call; no matching rows or a null cursor give an empty list.
     */
    public static List<TCastLocalMusic> getLocalMusics(Context context) {
        List<TCastLocalMusic> musicList = new ArrayList<>();
        TCastLocalMusic music;
        Cursor cursor;
        String filePath;
        String title;
        String[] projections = new String[]{MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.ARTIST_ID,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.MIME_TYPE,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.DATE_MODIFIED
        };

        // The query orders rows by display name, but the final order comes from the
        // LettersComparator sort at the end.
        cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projections, null, null, MediaStore.Audio.Media.DISPLAY_NAME);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                music = new TCastLocalMusic();
                // The title comes from DISPLAY_NAME, not from the TITLE column, even though TITLE
                // is also in the projection.
                int cindex = cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME);
                title = "";
                if (cindex >= 0) {
                    title = cursor.getString(cindex);
                }
                if (TextUtils.isEmpty(title)) {
                    LogUtils.w(TAG, "music title is empty!");
                    // Inside a do-while, continue jumps to the moveToNext condition, so only this
                    // row is dropped and the loop goes on.
                    continue;
                }
                music.setTitle(title);

                cindex = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
                filePath = "";
                if (cindex >= 0) {
                    filePath = cursor.getString(cindex);
                }
                if (TextUtils.isEmpty(filePath)) {
                    LogUtils.w(TAG, "music: " + title + "'s path is empty!");
                    continue;
                }
                LogUtils.i(TAG, filePath);
                music.setFilePath(filePath);

                // These columns are optional: when an index is negative the field keeps its
                // default, null for strings and 0 for ids and duration.
                cindex = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
                if (cindex >= 0) {
                    music.setArtist(cursor.getString(cindex));
                }
                cindex = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID);
                if (cindex >= 0) {
                    music.setArtistId(cursor.getLong(cindex));
                }
                cindex = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
                if (cindex >= 0) {
                    music.setDuration(cursor.getLong(cindex));
                }
                cindex = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
                if (cindex >= 0) {
                    music.setAlbum(cursor.getString(cindex));
                }
                cindex = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
                if (cindex >= 0) {
                    music.setAlbumId(cursor.getLong(cindex));
                }

                String pinyin = PinyinUtils.getPinyinFirstLetter(title);
                // Example: a first letter of "m" becomes "M" and passes the single-letter check
                // below; an empty result, a digit, or more than one character falls back to "#".
                String sortString = TextUtils.isEmpty(pinyin) ? "#" : pinyin.toUpperCase();

                if (sortString.matches("[A-Z]")) {
                    music.setSortLetters(sortString.toUpperCase());
                } else {
                    music.setSortLetters("#");
                }

                musicList.add(music);
            } while (cursor.moveToNext());
        }
        // Closed only after the whole loop, because the cursor is read until moveToNext returns
        // false.
        if (cursor != null) {
            cursor.close();
        }

        // Sorting happens after the cursor is closed, so the list order depends on the comparator
        // and not on the query order.
        Collections.sort(musicList, new LettersComparator());

        return musicList;
    }


    /**
     * Must read the same fields in the same order writeToParcel writes them, after super consumes
     * the parent's fields; any mismatch shifts every later value.
     */
    protected TCastLocalMusic(Parcel in) {
        super(in);
        artist = in.readString();
        artistId = in.readLong();
        album = in.readString();
        albumId = in.readLong();
        coverPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first, matching the super(in) call in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(artist);
        dest.writeLong(artistId);
        dest.writeString(album);
        dest.writeLong(albumId);
        dest.writeString(coverPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Parcel to rebuild instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<TCastLocalMusic> CREATOR = new Parcelable.Creator<TCastLocalMusic>() {
        @Override
        public TCastLocalMusic createFromParcel(Parcel in) {
            return new TCastLocalMusic(in);
        }

        @Override
        public TCastLocalMusic[] newArray(int size) {
            return new TCastLocalMusic[size];
        }
    };
}
