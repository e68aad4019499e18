/*
 * Lists the device's local music, with a letter sidebar for jumping to sections and a tap that
 * plays a window of tracks around the chosen one. onCreateView builds the views and calls
 * loadMusic. The first time, loadMusic fills musicList on a background thread, then on the UI
 * thread installs the adapter and reveals the sidebar when any tracks were found. createPlaylist
 * turns a tapped position into a playlist passed to AudioPlayActivity through the intent.
 */
package unnamed;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsadex.tcast.localmedia.AudioPlayActivity;
import com.ralsadex.tcast.mediashare.SideBar;
import com.ralsadex.tcast.model.TCastLocalMusic;
import com.ralsadex.tcast.model.TCastPlaylist;
import com.ixralor.main.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class LocalMusicFragment extends Fragment {

	/**
	 * Filled once by the background load and shared by the adapter and createPlaylist.
	 */
	private List<TCastLocalMusic> musicList;
	/**
	 * Set once the background load has started, so later loadMusic calls only rebind.
	 */
	private boolean loading = false;
	private SideBar sideBar;
	private LocalMusicAdapter adapter;
	ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		musicList = new ArrayList<TCastLocalMusic>();
	}

	@Override
	public void onResume() {
		// Pairs with the page end in onPause for analytics page tracking.
		MobclickAgent.onPageStart("Page_Music");
		super.onResume();
	}

	@Override
	public void onPause() {
		MobclickAgent.onPageEnd("Page_Music");
		super.onPause();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_local_music, container, false);
		listView = (ListView) root.findViewById(R.id.lv_local_music);
		listView.setEmptyView(root.findViewById(R.id.tv_empty));
		sideBar = (SideBar) root.findViewById(R.id.sb_sidebar);
		final TextView dialog = (TextView) root.findViewById(R.id.tv_letters_tip);
		sideBar.setTextView(dialog);
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// Before the music has loaded there is no adapter to map letters to positions.
				if (adapter == null) return;
				// A result of -1 means no entry starts with that letter, so the list stays where
				// it is.
				int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					listView.setSelection(position);
				}
			}
		});
		// Hidden until the load finds at least one track.
		sideBar.setVisibility(View.INVISIBLE);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (isAdded()) {
					TCastPlaylist playlist = createPlaylist(position);
					if (playlist != null) {
						Intent intent = new Intent(getActivity(), AudioPlayActivity.class);
						intent.putExtra("KEY_PLAY_LIST", playlist);
						startActivity(intent);
					}
				}
			}
		});

		loadMusic();
		return root;
	}

	private void loadMusic() {
		// On later calls, such as when the view is recreated, a new adapter is bound to the new
		// ListView, but only if one already exists, so an empty library stays unbound.
		if (loading) {
			if (adapter != null) {
				adapter = new LocalMusicAdapter(getActivity(), listView, musicList);
				listView.setAdapter(adapter);
				sideBar.setVisibility(View.VISIBLE);
			}
			return;
		}
		loading = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// A SecurityException is printed and leaves the list as it was, so the UI step
					// then sees whatever it already held.
					musicList.addAll(TCastLocalMusic.getLocalMusics(getActivity()));
				} catch (SecurityException e) {
					e.printStackTrace();
				}
				// isAdded is checked before getActivity is used, and isDetached again on the UI
				// thread, because the fragment can leave its activity while the query runs.
				if (isAdded()) {
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (!isDetached()) {
								Log.d("LocalMusicFragment", "mLocalMusics.size = " + musicList.size());
								if (musicList.size() > 0) {
									adapter = new LocalMusicAdapter(getActivity(), listView, musicList);
									listView.setAdapter(adapter);
									sideBar.setVisibility(View.VISIBLE);
								} else {
									sideBar.setVisibility(View.INVISIBLE);
								}
							}
						}
					});
				}
			}
		}).start();
	}

	// builds a playlist of up to 50 tracks on each side of the selected one
	private TCastPlaylist createPlaylist(int position) {
		// With 200 tracks and position 120, first is 70 and last is 170, so tracks 70-169 are
		// added; with 30 tracks and position 10, first is 0 and last is clamped to 30.
		int total = musicList.size();
		int first, count = 50;
		int last = position + count;

		if (position < count) {
			first = 0;
		} else {
			first = position - count;
		}

		// Clamps last to total when fewer than 51 tracks remain from position onward, so the loop
		// never reads past the list.
		if (total - position < count + 1) {
			last = total;
		}
		TCastPlaylist playlist = new TCastPlaylist();
		for (int i = first; i < last; i++) {
			playlist.addMedia(musicList.get(i));
		}
		// The selected track's index inside the playlist: position itself when the window starts
		// at 0, otherwise 50; in the 200-track example, index 50 is track 120.
		playlist.setCurrentIndex((position >= count) ? count : position);
		return playlist;
	}

}
