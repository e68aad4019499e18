/*
 * Lists online-disk FileInfo entries in a RecyclerView and picks one of two row layouts from the
 * type given at construction: 0 uses the document layout and any other value uses the video
 * layout. Each bound row shows the file name, a line with the modification time and size, and an
 * icon chosen from the name's extension. For video files the icon is the thumbnail URL loaded
 * through Glide with rounded corners. A tap on the row's cast icon hands that FileInfo to the
 * IClickCast callback.
 */
package com.ralsadex.tcast.onlinedisk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.onlinedisk.data.entity.FileInfo;
import com.ralsadex.tcast.onlinedisk.data.entity.FileType;
import com.ralsadex.tcast.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a (文档/视频类型的网盘列表)
 */
public class DocRecyclerViewAdapter extends RecyclerView.Adapter<DocRecyclerViewAdapter.ViewHolder> {

    private final List<FileInfo> mValues;
    private IClickCast mClickCast;
    private Context mContext;
    private int mType;//0-文档类型，其它-视频类型

    public DocRecyclerViewAdapter(Context context, int type, List<FileInfo> mList, IClickCast clickCast) {
        mContext = context;
        mType = type;
        mValues = mList;
        mClickCast = clickCast;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if(mType == 0){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tcast_baidu_doc_list_item, parent, false);
        }else{
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tcast_baidu_video_list_item, parent, false);
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        FileInfo item = holder.mItem;
        if(holder.mItem == null)
            return;

        holder.mName.setText(item.getServer_filename());
        holder.mSize.setText(getTextString(item));
        // Uses the last dot, so "a.tar.gz" gives "gz"; names with no dot get the generic file icon.
        int index = item.getServer_filename().lastIndexOf(".");
        if(index>=0) {
            FileType fileType = FileType.getFileTypeFromExtention(item.getServer_filename().substring(index + 1).toLowerCase());
            // Only the VIDEO case reads the thumbnail URL. Items with no thumbs pass an empty
            // string instead.
            setFileIcon(fileType,item.getThumbs()!=null?item.getThumbs().getUrl3():"",holder);
        } else {
            Glide.with(holder.mImageView.getContext()).load(R.drawable.tcast_icon_file_xxhdpi).into(holder.mImageView);
        }


        // The listener is replaced on every bind and captures this bind's item, so a recycled
        // holder casts the file it now shows.
        holder.mCastImg.setOnClickListener(view -> {
            if(mClickCast!=null){
                mClickCast.onClickCast(item);
            }
        });

    }


    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * server_mtime is in seconds, so it is multiplied by 1000L to get the milliseconds Date
     * expects, and the long literal makes the product a long. A new SimpleDateFormat formats it as
     * yyyy-MM-dd HH:mm in the default time zone. A space and the size text from
     * StringUtils.getSizeOfByte follow.
     */
    public String getTextString(FileInfo data) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String date = format.format(new Date(data.getServer_mtime()*1000L));
        return date + " "+ StringUtils.getSizeOfByte(data.getSize());
    }

    /**
     * Loads a drawable through Glide according to the FileType. DOC/DOCX, XLS/XLSX and PPT/PPTX
     * each share one icon per pair, and TXT, PDF and MUSIC each have their own. VIDEO loads
     * thumbUrl center-cropped with 8dp rounded corners and a placeholder used while loading and on
     * error. Any other type gets the generic file icon.
     */
    private void setFileIcon(FileType fileType, String thumbUrl,ViewHolder holder) {
        switch (fileType) {
            case DOC:
            case DOCX:
                Glide.with(holder.mImageView.getContext()).load(R.drawable.tcast_icon_doc_xxhdpi).into(holder.mImageView);
                break;
            case XLS:
            case XLSX:
                Glide.with(holder.mImageView.getContext()).load(R.drawable.tcast_icon_xls_xxhdpi).into(holder.mImageView);
                break;
            case PPT:
            case PPTX:
                Glide.with(holder.mImageView.getContext()).load(R.drawable.tcast_icon_ppt_xxhdpi).into(holder.mImageView);
                break;
            case TXT:
                Glide.with(holder.mImageView.getContext()).load(R.drawable.tcast_icon_txt_xxhdpi).into(holder.mImageView);
                break;
            case PDF:
                Glide.with(holder.mImageView.getContext()).load(R.drawable.tcast_icon_pdf_xxhdpi).into(holder.mImageView);
                break;
            case MUSIC:
                Glide.with(holder.mImageView.getContext()).load(R.drawable.tcast_icon_music_xxhdpi).into(holder.mImageView);
                break;
            case VIDEO:
                // dontAnimate makes the placeholder, error image or thumbnail appear without
                // Glide's transition.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.tcast_default_image_horizontal)
                        .error(R.drawable.tcast_default_image_horizontal)
                        .dontAnimate();
                Glide.with(holder.mImageView.getContext())
                        .load(thumbUrl)
                        .apply(options)
                        .transform(new MultiTransformation(new CenterCrop(),
                                new RoundedCorners(
                                        ConvertUtils.dp2px(8))))
                        .into(holder.mImageView);

                break;
            default:
                Glide.with(holder.mImageView.getContext()).load(R.drawable.tcast_icon_file_xxhdpi).into(holder.mImageView);
                break;
        }
    }

    /**
     * Looks up the four row views once per holder. Both the document and the video layout must
     * define the same ids, because one holder class serves both.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        final ImageView mImageView;
        final ImageView mCastImg;
        final TextView mName;
        final TextView mSize;
        FileInfo mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mImageView = (ImageView) mView.findViewById(R.id.iv_baidu_doc_item_icon);
            mCastImg = (ImageView) mView.findViewById(R.id.iv_baidu_doc_cast_icon);
            mName = (TextView) mView.findViewById(R.id.tv_baidu_doc_item_name);
            mSize = (TextView) mView.findViewById(R.id.tv_baidu_doc_item_size);
        }

    }

    /**
     * Called from the cast icon with the FileInfo bound to the tapped row, which is never null at
     * that point.
     */
    public interface IClickCast{
        /**
         * 点击投屏
         * @param data
         */
        void onClickCast(FileInfo data);
    }
}
