/*
 * Binds local document records to list rows, each row showing the file name, a size string, the
 * date and a type icon. Rows are recycled through a Holder stored in each view's tag, so the view
 * lookups happen only once per inflated row. The size is stored in MB and formatted here: values
 * of 1 or more are shown in MB, smaller values are converted to KB. Either way the text is cut
 * after two decimal places.
 */
package com.ralsadex.tcast.localmedia.doc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.model.TCastLocalMedia;

import java.util.List;

public class LocalDocListAdapter extends BaseAdapter {
    /**
     * The constructor stores the caller's list reference. A null list makes getCount return 0 and
     * getItem return null.
     */
    private List<TCastLocalMedia> mDocInfoList;
    /**
     * The constructor has no Context, so the inflater is created on the first getView call from
     * the parent's context and then reused.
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        Holder holder;
        // A new row is inflated and its four child views are cached in a Holder set as the tag. A
        // recycled row reads that Holder back instead of calling findViewById again.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_local_doc, parent, false);
            holder = new Holder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.size = (TextView) convertView.findViewById(R.id.size);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            holder.icon = (ImageView)convertView.findViewById(R.id.thumbnail);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        TCastLocalMedia musicInfo = mDocInfoList.get(position);
        String filePath = musicInfo.getFilePath();
        // The title comes from the file path, not from getTitle. For example,
        // "/sdcard/docs/plan.pdf" gives the text after the last "/", which is "plan.pdf".
        int index = filePath.lastIndexOf("/");
        if (index == -1) {
            return null;
        }
        String name = musicInfo.getFilePath().substring(index + 1, musicInfo.getFilePath().length());
        holder.title.setText(name);
        String docSize=String.valueOf(musicInfo.getSize());
        String strSize ;
        // Size is in MB; below 1 MB it is shown in KB, cut to two decimals
        if (musicInfo.getSize() >= 1) {
            // The text is cut at two decimals, not rounded. For example, "2.34567" has its dot at
            // index 1, so endpos is 4 and the result is "2.34 MB". "3.5" has fewer than two
            // decimals and stays whole as "3.5 MB".
            int endpos = docSize.length();
            int index1 = docSize.indexOf(".");

            if (index1 != -1 && index1+3 < docSize.length()) {
                endpos = index1 + 3;
            }

            strSize = docSize.substring(0, endpos) + " MB";
        } else {
            // For example, 0.5 MB × 1024 = 512.0, shown as "512.0 KB". A size of 0.0012 gives
            // 1.2288, which is cut to "1.22 KB".
            float temp = musicInfo.getSize() * 1024;
            docSize = String.valueOf(temp);
            int endpos = docSize.length();
            int index1 = docSize.indexOf(".");

            if (index1 != -1&&index1+3 < docSize.length()) {
                endpos = index1 + 3;
            }

            strSize = docSize.substring(0, endpos) + " KB";
        }
        holder.size.setText(strSize);
        holder.date.setText(musicInfo.getDate()+"");
        LogUtils.i("docdebug","name="+name+";title="+musicInfo.getTitle()+";date="+musicInfo.getDate());

        String mine_Type=musicInfo.getMine_Type();
        // Each constant is compared against the mime type with the constant on the left, so a null
        // mime type does not throw and falls through to the "others" icon.
        if((TCastLocalMedia.DOC_TYPE).equals(mine_Type)){
            holder.icon.setBackgroundResource(R.drawable.word);
        }else if((TCastLocalMedia.PDF_TYPE).equals(mine_Type)){
            holder.icon.setBackgroundResource(R.drawable.pdf);
        }else if((TCastLocalMedia.TEXT_TYPE).equals(mine_Type)){
            holder.icon.setBackgroundResource(R.drawable.txt);
        }else if((TCastLocalMedia.PPT_TYPE).equals(mine_Type)){
            holder.icon.setBackgroundResource(R.drawable.ppt);
        }else if((TCastLocalMedia.EXCEL_TYPE).equals(mine_Type)){
            holder.icon.setBackgroundResource(R.drawable.excel);
        }else{
            holder.icon.setBackgroundResource(R.drawable.others);
        }
        return convertView;
    }

    final static class Holder {
        TextView title;
        TextView size;
        TextView date;
        ImageView icon;
    }
}
