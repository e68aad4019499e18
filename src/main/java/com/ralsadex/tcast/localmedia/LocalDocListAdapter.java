/*
 * Binds a list of TCastLocalMedia documents to rows of the tcast_item_local_doc layout, one row
 * per list entry. getView reuses recycled rows through a Holder kept in the row's tag. It then
 * fills the title from the file name after the last "/", a size string cut to two decimals in MB
 * or KB, the raw date value, and an icon chosen from the item's MIME type. A null list shows as an
 * empty adapter.
 */
package com.ralsadex.tcast.localmedia;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.model.TCastLocalMedia;

import java.util.List;

/**
 * 本地文档列表适配器
 */
public class LocalDocListAdapter extends BaseAdapter {

    private String TAG = LocalDocListAdapter.class.getSimpleName();

    /**
     * Held by reference as passed in, so changes to the caller's list show after
     * notifyDataSetChanged.
     */
    private List<TCastLocalMedia> mDocInfoList;
    /**
     * Created lazily from the first parent's context, since the constructor receives no Context.
     */
    private LayoutInflater mLayoutInflater;

    public LocalDocListAdapter(List<TCastLocalMedia> docInfoList) {
        mDocInfoList = docInfoList;
    }

    @Override
    public int getCount() {
        return mDocInfoList == null ? 0 : mDocInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDocInfoList == null ? null : mDocInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }

        Holder holder = null;
        // A new row is inflated and its child views are looked up once; recycled rows reuse the
        // Holder from their tag and skip repeated findViewById calls.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.tcast_item_local_doc, parent, false);

            holder = new Holder();
            holder.title = convertView.findViewById(R.id.title);
            holder.size = convertView.findViewById(R.id.size);
            holder.date = convertView.findViewById(R.id.date);
            holder.icon = convertView.findViewById(R.id.thumbnail);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        //data
        TCastLocalMedia item = mDocInfoList.get(position);
        // The displayed name is everything after the last "/"; for "/sdcard/a/report.pdf" that is
        // "report.pdf".
        int index = item.getFilePath().lastIndexOf("/");
        if (index == -1) {
            return null;
        }

        String name = item.getFilePath().substring(index + 1, item.getFilePath().length());
        String title = name;
        holder.title.setText(title);
        // 大小保留两位小数
        String sb = String.valueOf(item.getSize());
        int endIndex;
        // Sizes of 1 and above are shown in MB, smaller ones are multiplied by 1024 and shown in
        // KB. Keeping at most two digits after the decimal point truncates rather than rounds, so
        // a size printing as 2.34567 becomes "2.34 MB" and 0.5 becomes "512.0 KB".
        if (item.getSize() >= 1) {
            endIndex = sb.length();
            if (sb.indexOf(".") != -1 && sb.indexOf(".") + 3 < sb.length()) {
                endIndex = sb.indexOf(".") + 3;
            }
            sb = sb.substring(0, endIndex) + " MB";
        } else {
            sb = String.valueOf(item.getSize() * 1024);
            endIndex = sb.length();
            if (sb.indexOf(".") != -1 && sb.indexOf(".") + 3 < sb.length()) {
                endIndex = sb.indexOf(".") + 3;
            }
            sb = sb.substring(0, endIndex) + " KB";
        }
        String size = sb;
        holder.size.setText(size);

        String date = String.valueOf(item.getDate());
        holder.date.setText(date);

        Log.i(TAG, "name=" + name + ";title=" + item.getTitle() + ";date="+item.getDate());

        String mineType = item.getMine_Type();

        // type icon
        Log.i(TAG,"mine_type="+mineType);
        // A type that matches none of the constants below, including null, gets the generic
        // tcast_others icon.
        if (TCastLocalMedia.DOC_TYPE.equals(mineType) || TCastLocalMedia.DOCX_TYPE.equals(mineType)) {
            holder.icon.setImageResource(R.drawable.tcast_word);
        } else if (TCastLocalMedia.PDF_TYPE.equals(mineType)) {
            holder.icon.setImageResource(R.drawable.tcast_pdf);
        } else if (TCastLocalMedia.TEXT_TYPE.equals(mineType)) {
            holder.icon.setImageResource(R.drawable.tcast_txt);
        } else if (TCastLocalMedia.PPT_TYPE.equals(mineType) || TCastLocalMedia.PPTX_TYPE.equals(mineType)
        		|| TCastLocalMedia.PPT_VIVO_TYPE.equals(mineType)) {
            holder.icon.setImageResource(R.drawable.tcast_ppt);
        } else if (TCastLocalMedia.EXCEL_TYPE.equals(mineType) || TCastLocalMedia.EXCELX_TYPE.equals(mineType)) {
            holder.icon.setImageResource(R.drawable.tcast_excel);
        } else {
            holder.icon.setImageResource(R.drawable.tcast_others);
        }
        return convertView;
    }

    /**
     * Caches a row's child views so a recycled row can be refilled without looking them up again.
     */
    static final class Holder {
        TextView title;
        TextView size;
        TextView date;
        ImageView icon;
    }
}
