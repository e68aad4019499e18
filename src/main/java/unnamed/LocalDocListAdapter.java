/*
 * Adapter that renders local documents, one row per TCastLocalMedia, showing the file name taken
 * from the path, a size string, the date and an icon chosen by MIME type. Rows reuse inflated
 * views through a ViewHolder stored as the view's tag. The inflater is created lazily from the
 * first parent's context.
 */
package unnamed;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.tcast.model.TCastLocalMedia;
import com.ixralor.main.R;

import java.util.List;

public class LocalDocListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<TCastLocalMedia> mediaList;
	private String tag = "LocalDocListAdapter";

	public LocalDocListAdapter(List<TCastLocalMedia> list) {
		this.mediaList = list;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows.
		return mediaList == null ? 0 : mediaList.size();
	}

	@Override
	public Object getItem(int position) {
		return mediaList == null ? null : mediaList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (inflater == null) {
			inflater = LayoutInflater.from(parent.getContext());
		}

		ViewHolder holder;
		// Only a freshly inflated row looks up its child views; a recycled row takes them from the
		// ViewHolder in its tag.
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.item_local_doc, parent, false);
			holder = new ViewHolder();
			holder.titleView = (TextView) convertView.findViewById(com.ralsadex.common.R.id.title);
			holder.sizeView = (TextView) convertView.findViewById(R.id.size);
			holder.dateView = (TextView) convertView.findViewById(R.id.date);
			holder.thumbnailView = (ImageView) convertView.findViewById(R.id.thumbnail);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 存放word、excel和pdf图标
		TCastLocalMedia media = mediaList.get(position);
		String path = media.getFilePath();
		int lastIndexOfSlash = path.lastIndexOf("/");
		// A path with no '/' produces null instead of a row view.
		if (lastIndexOfSlash == -1) {
			convertView = null;
			return convertView;
		} else {
			int endIndex = media.getFilePath().length();
			// The text after the last '/' is the file name; for example, /sdcard/a/report.pdf
			// gives report.pdf.
			String name = media.getFilePath().substring(lastIndexOfSlash + 1, endIndex);
			holder.titleView.setText(name);
			String subString = String.valueOf(media.getSize());
			// getSize is treated as megabytes: values of 1 or more are shown in MB, and smaller
			// ones are multiplied by 1024 and shown in KB.
			if (media.getSize() >= 1) {
				int f = subString.length();
				int s = subString.indexOf(".");
				if (s != -1) {
					// Truncates, without rounding, to two decimals: 2.3456 becomes 2.34 MB, while
					// 0.5 becomes 512.0, which is short enough to stay 512.0 KB.
					if (s + 3 < subString.length()) {
						f = s + 3;
					}
				}
				subString = subString.substring(0, f) + " MB";
			} else {
				subString = String.valueOf(media.getSize() * 1024.0f);
				int f = subString.length();
				int s = subString.indexOf(".");
				if (s != -1) {
					if (s + 3 < subString.length()) {
						f = s + 3;
					}
				}
				subString = subString.substring(0, f) + " KB";
			}
			holder.sizeView.setText(subString);
			holder.dateView.setText(String.valueOf(media.getDate()));
			
			Log.i(tag, "name=" + name + ";title=" + media.getTitle() + ";date=" + media.getDate());
			String mQueryDocType = media.getMine_Type();
			Log.i(tag, "mine_type=" + mQueryDocType);

			// The constants come first in each equals call, so a null MIME type falls through to
			// the generic others icon.
			if (TCastLocalMedia.DOC_TYPE.equals(mQueryDocType) || TCastLocalMedia.DOCX_TYPE.equals(mQueryDocType)) {
				holder.thumbnailView.setImageResource(R.drawable.word);
			} else if (TCastLocalMedia.PDF_TYPE.equals(mQueryDocType)) {
				holder.thumbnailView.setImageResource(R.drawable.pdf);
			} else if (TCastLocalMedia.TEXT_TYPE.equals(mQueryDocType)) {
				holder.thumbnailView.setImageResource(R.drawable.txt);
			} else if (TCastLocalMedia.PPT_TYPE.equals(mQueryDocType) || TCastLocalMedia.PPTX_TYPE.equals(mQueryDocType) || TCastLocalMedia.PPT_VIVO_TYPE.equals(mQueryDocType)) {
				holder.thumbnailView.setImageResource(R.drawable.ppt);
			} else if (TCastLocalMedia.EXCEL_TYPE.equals(mQueryDocType) || TCastLocalMedia.EXCELX_TYPE.equals(mQueryDocType)) {
				holder.thumbnailView.setImageResource(R.drawable.excel);
			} else {
				holder.thumbnailView.setImageResource(R.drawable.others);
			}
			
		}

		return convertView;
	}

	/**
	 * Child views of one row, found once at inflation and kept as the row's tag.
	 */
	static final class ViewHolder {
		TextView titleView;

		TextView sizeView;
		
		TextView dateView;

		ImageView thumbnailView;
	}

}
