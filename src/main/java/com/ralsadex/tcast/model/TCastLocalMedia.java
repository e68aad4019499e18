/*
 * Models one local file offered for casting (an image, video or document) and scans the device's
 * MediaStore to build lists of such files. The image and video scans query the external content
 * table newest first and group rows into MediaDirectory buckets matched by bucket id and name. The
 * document scan runs two queries on the Files table: one by supported MIME type, and one for
 * untyped paths ending in Office extensions. getDocCategoryList sorts that result into
 * LocalDocCategory groups by MIME type, and getDocCategoryListAsync runs the grouping on a new
 * thread and posts the result through a static main-looper handler. Instances compare by an MD5
 * key of the file path and travel as Parcelables, whose read and write orders must stay paired.
 */
package com.ralsadex.tcast.model;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.ff.component.utils.common.EncryptUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.localmedia.localdoc.model.LocalDocCategory;
import com.ralsadex.tcast.onlinevideo.home.MyDateUtils;
import com.ralsadex.tcast.startup.TCastStartupManager;
import com.ralsadex.tcast.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Media in local,include video,image,doc
 */
public class TCastLocalMedia implements Parcelable {
    private static final long serialVersionUID = -5912241255091236338L;

    private static final String TAG = "TCastLocalMedia";
    /**
     * Value stored in type and in MediaDirectory type by the image scan; getMediaDirectory also
     * takes it to choose which scan runs.
     */
    public static final int IMAGE_TYPE = 1;
    /**
     * Value stored by the video scan and also accepted by getMediaDirectory.
     */
    public static final int VIDEO_TYPE = 2;
    public static final int AUDIO_TYPE = 3;

    static final String TCAST_MODEL_SEPARATOR = "->";

    /**
     * Images take the MediaStore TITLE column, videos DISPLAY_NAME and documents TITLE, so what
     * this holds depends on which scan built the object.
     */
    private String title;//display name
    /**
     * Raw absolute path from the DATA column; getMediaKey and getUrl read this field directly, not
     * the filtered getFilePath result.
     */
    private String filePath;
    /**
     * MIME type string used by getDocCategoryList to choose a category; the image and video scans
     * leave it null.
     */
    private String mine_type;
    /**
     * IMAGE_TYPE or VIDEO_TYPE when built by the directory scans; document entries keep the
     * default 0.
     */
    private int type;
    /**
     * Size in megabytes, filled only by the document scan (bytes / 1024 / 1024).
     */
    private float size;
    /**
     * Human-readable modified time produced by MyDateUtils, filled only by the document scan.
     */
    private String date;
    /**
     * Neither this nor sortLetters is set by any scan in this class; both only travel through the
     * setters and the Parcel.
     */
    private long duration;
    private String sortLetters;//ABCD

    /**
     * Order matters: the public constants below pick entries by index (index 12 for
     * PPT_VIVO_TYPE), and getDocInfoList binds every entry as a query argument, so inserting or
     * reordering entries shifts those constants.
     */
    private static final String[] SUPPORT_MIME_TYPE = new String[]{
            "application/msword",//doc
            "application/pdf",//pdf
            "text/plain",//txt
            "application/vnd.ms-powerpoint",//ppt
            "application/vnd.ms-excel",//xls
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",//docx
            "application/vnd.openxmlformats-officedocument.wordprocessingml.template",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",//pptx
            "application/vnd.openxmlformats-officedocument.presentationml.slideshow",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/octet-stream",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.template",
            "application/mspowerpoint"
    };
    public static final String DOC_TYPE = SUPPORT_MIME_TYPE[0];
    public static final String PDF_TYPE = SUPPORT_MIME_TYPE[1];
    public static final String TEXT_TYPE = SUPPORT_MIME_TYPE[2];
    public static final String PPT_TYPE = SUPPORT_MIME_TYPE[3];
    public static final String PPT_VIVO_TYPE = SUPPORT_MIME_TYPE[12];
    public static final String EXCEL_TYPE = SUPPORT_MIME_TYPE[4];


    public static final String DOCX_TYPE = SUPPORT_MIME_TYPE[5];
    public static final String PPTX_TYPE = SUPPORT_MIME_TYPE[7];
    public static final String EXCELX_TYPE = SUPPORT_MIME_TYPE[9];

    /**
     * Static handler bound to the main looper, used by getDocCategoryListAsync to return results
     * on the UI thread from its worker thread.
     */
    private static Handler mUIHandler = new Handler(Looper.getMainLooper());

    /**
     * using the file path as key
     *
     * @return file path md5 string
     */
    public String getMediaKey() {
        // Two objects with the same path get the same key, and equals and hashCode depend on this;
        // title, type and the other fields play no part.
        return EncryptUtils.encryptMD5ToString(filePath).toLowerCase();
    }

    public TCastLocalMedia() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public String getFilePath() {
        // A null path reads as an empty string, so callers get "" rather than null.
        if (filePath == null) {
            return "";
        }
        // Any path containing "./", "../" or "*" is reported as "", e.g. "/sdcard/../x.jpg" gives
        // ""; the stored field itself is left unchanged.
        if (filePath.contains("./") || filePath.contains("../")
                || filePath.contains("*")) {
            return "";
        }
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getUrl() {
        // Builds the cast URL by appending the encoded raw path to the file server link from
        // TCastStartupManager; it uses the stored field, so the getFilePath filtering does not
        // apply here.
        return TCastStartupManager.getInstance().getFileServerLink() + StringUtils.encodePath(filePath);
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public int getType() {
        return type;
    }

    public void setDate(String date){
        this.date=date;
    }

    public String getDate(){
        return  this.date;
    }

    public void setType(int type) {
        this.type = type;
    }



    public void setMine_type(String mine_type) {
        this.mine_type = mine_type;
    }

    public String getMine_Type() {
        return this.mine_type;
    }

    @Override
    public boolean equals(Object o) {
        // Equality follows getMediaKey, so two entries for the same path are equal even if title,
        // type or size differ.
        if (this == o) return true;
        if (o == null || !(o instanceof TCastLocalMedia)) return false;
        TCastLocalMedia media = (TCastLocalMedia) o;
        return getMediaKey().equals(media.getMediaKey());
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals by hashing the same path key, which lets instances be used
        // in hash-based sets and maps.
        return getMediaKey().hashCode();
    }


    /**
     * get media info list
     *
     * @param type  image/video
     */
    public static List<MediaDirectory> getMediaDirectory(Context context, int type) {
        // Only VIDEO_TYPE and IMAGE_TYPE lead to a scan; any other value falls through to null.
        if (VIDEO_TYPE == type) {
            try {
                return getVideoDirectory(context);
            } catch (SecurityException e) {
                // A SecurityException, such as a missing storage permission, is swallowed here and
                // the method returns null, so callers must handle null as well as an empty list.
                e.printStackTrace();
            }
        } else if (IMAGE_TYPE == type) {
            try {
                return getImageDirectory(context);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }

        return null;
    }


    /**
     *
     * @param filename file path
     * @return is image file
     */
    public static boolean checkIsImageFile(String filename) {
        // Matching is case-insensitive on the text after the last dot: "/a/B.JPG" yields "jpg" and
        // returns true.
        String file_href = "";
        try {
            // If there is no dot, lastIndexOf gives -1 and substring(0) keeps the whole name,
            // which then fails the comparisons; a dot in a folder name counts too, so
            // "/x.png/file" yields "png/file" and returns false.
            file_href = filename.substring(filename.lastIndexOf(".") + 1);
            file_href = file_href.toLowerCase();
        } catch (StringIndexOutOfBoundsException e) {
            LogUtils.e(TAG, e.getMessage());
        }
        if (file_href.equals("jpg")
                || file_href.equals("png")
                || file_href.equals("gif")
                || file_href.equals("jpeg")
                || file_href.equals("bmp")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     *
     * @return dir list, single dir can contain images only
     */
    public static List<MediaDirectory> getImageDirectory(Context context) {
        // Each image row is placed in the directory whose bucket id and bucket name both match,
        // and a new directory is created on the first row of each bucket.
        List<MediaDirectory> dirs = new ArrayList<MediaDirectory>();
        ContentResolver cr = context.getContentResolver();
        // Sorted by DATE_MODIFIED descending, so rows are visited newest first and media are added
        // to their directories in that order.
        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, null, null, MediaStore.Images.Media.DATE_MODIFIED
                        + " DESC");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String title = "";
                    long id = 0;
                    String name = "";
                    String path = "";

                    int title_idx = cursor.getColumnIndex(MediaStore.Images.Media.TITLE);
                    if (title_idx >=0){
                        title = cursor.getString(title_idx);
                    }

                    int id_idx = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                    if (id_idx >= 0){
                        id = cursor.getLong(id_idx);
                    }

                    int name_idx = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                    if (name_idx >= 0){
                        name = cursor.getString(name_idx);
                    }

                    int path_idx = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (path_idx >= 0){
                        path = cursor.getString(path_idx);
                    }

                    // Rows without a title, with bucket id 0 or without a bucket name are dropped
                    // silently, because a directory needs both id and name to be matched.
                    if (TextUtils.isEmpty(title)
                            || 0 == id
                            || TextUtils.isEmpty(name)) {
                        // Inside a do-while, continue jumps to the cursor.moveToNext() condition,
                        // so skipped rows still advance the cursor and the loop cannot stall.
                        continue;
                    }

                    if (TextUtils.isEmpty(path)) {
                        LogUtils.w(TAG, "image: " + title + "'s path is empty!");
                        continue;
                    }

                    // Rows whose path extension is not jpg, png, gif, jpeg or bmp are dropped even
                    // though MediaStore lists them as images.
                    if (!checkIsImageFile(path)) {
                        continue;
                    }

                    Log.i(TAG, "Image dir:"+id+"-name:"+name+"-path:"+path);

                    TCastLocalMedia media = new TCastLocalMedia();
                    media.setTitle(title);
                    media.setFilePath(path);

                    media.setType(IMAGE_TYPE);

                    boolean exist = false;

                    // Linear search over the directories found so far; only one directory ever
                    // matches, because a new one is added only when none matched.
                    for (MediaDirectory dir : dirs) {
                        if (dir.getId() == id && dir.getName().equals(name)) {
                            dir.addMedia(media);
                            exist = true;
                        }
                    }

                    if (!exist) {
                        MediaDirectory dir = new MediaDirectory();
                        dir.setId(id);
                        dir.setName(name);
                        dir.setType(TCastLocalMedia.IMAGE_TYPE);

                        dir.addMedia(media);

                        dirs.add(dir);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        return dirs;
    }

    /**
     *
     * @return video dir list
     */
    public static List<MediaDirectory> getVideoDirectory(Context context) {
        // Same grouping as getImageDirectory, but the title comes from DISPLAY_NAME and there is
        // no extension check on the path.
        List<MediaDirectory> dirs = new ArrayList<MediaDirectory>();
        ContentResolver cr = context.getContentResolver();
        // 获得所有视频
        Cursor cursor = cr
                .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null,
                        null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String title = "";
                    long id = 0;
                    String name = "";
                    String path = "";

                    int title_idx = cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME);
                    if (title_idx >= 0){
                        title = cursor.getString(title_idx);
                    }

                    int id_idx = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID);
                    if (id_idx >= 0){
                        id = cursor.getLong(id_idx);
                    }

                    int name_idx = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
                    if (name_idx >= 0){
                        name = cursor.getString(name_idx);
                    }

                    int path_idx = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                    if (path_idx >= 0){
                        path = cursor.getString(path_idx);
                    }

                    // Rows lacking a display name, a non-zero bucket id or a bucket name are
                    // skipped without logging.
                    if (TextUtils.isEmpty(title)
                            || 0 == id
                            || TextUtils.isEmpty(name)) {
                        continue;
                    }

                    // Empty paths are logged and skipped, because the path is the media key and
                    // the source of the cast URL.
                    if (TextUtils.isEmpty(path)) {
                        LogUtils.w(TAG, "video: " + title + "'s path is empty!");
                        continue;
                    }

                    Log.i(TAG, "Video dir:"+id+"-name:"+name+"-path:"+path);

                    TCastLocalMedia media = new TCastLocalMedia();
                    media.setTitle(title);
                    media.setType(TCastLocalMedia.VIDEO_TYPE);
                    media.setFilePath(path);

                    boolean exist = false;

                    for (MediaDirectory dir : dirs) {
                        if (dir.getId() == id && dir.getName().equals(name)) {
                            dir.addMedia(media);
                            exist = true;
                        }
                    }

                    if (!exist) {
                        MediaDirectory dir = new MediaDirectory();
                        dir.setId(id);
                        dir.setName(name);
                        dir.setType(TCastLocalMedia.VIDEO_TYPE);

                        dir.addMedia(media);

                        dirs.add(dir);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        return dirs;
    }

    /**
     * 毫秒转为时间
     *
     * @param ms (毫秒)
     * @return 返回 时:分:秒
     */
    public static String millisecondToTimeString(int ms) {
        String time = "";
        // Integer division drops the sub-second part, so anything under 1000 ms reaches the
        // "00:00" branch.
        long duration_seconds = ms / 1000;
        if (duration_seconds == 0) {
            time = "00:00";
            return time;
        }
        // Example: 157000 ms is 157 s, so hour 0, minute 2, second 37, giving "02:37"; 68250000 ms
        // is 68250 s, so hour 18, minute 3450 / 60 = 57, second 30, giving "18:57:30".
        long hour = duration_seconds / 3600;
        long minute = (duration_seconds % 3600) / 60;
        long second = duration_seconds % 60;
        // The hour field is shown only when non-zero, so results have either mm:ss or hh:mm:ss
        // form.
        if (hour == 0) {
            // 02:37
            time = (minute < 10 ? "0" : "") + minute + ":"
                    + (second < 10 ? "0" : "") + second;
        } else {
            // 18:57:30
            time = (hour < 10 ? "0" : "") + hour + ":"
                    + (minute < 10 ? "0" : "") + minute + ":"
                    + (second < 10 ? "0" : "") + second;
        }
        return time;
    }

    /**
     *
     * @return doc list
     */
    public static List<TCastLocalMedia> getDocInfoList(Context context) {
        // Results from the MIME-type query come first, then the untyped Office files from the
        // second query; each part is ordered newest first.
        List<TCastLocalMedia> docInfoList = new ArrayList<TCastLocalMedia>();

        // Both queries share this projection, so only these five columns can be read back from the
        // cursors.
        String[] PROJECTION = {
                MediaStore.Files.FileColumns.TITLE,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED
        };

        StringBuilder whereClause = new StringBuilder();
        whereClause.append(MediaStore.Files.FileColumns.MIME_TYPE).append(" in (");
        List<String> whereArgsList = new ArrayList<String>();

        // Appends one placeholder per supported MIME type and binds the types as arguments; with
        // three types the clause would read "mime_type in ( ? , ? , ? )", so placeholders and
        // arguments always match in count.
        for (int i = 0; i < SUPPORT_MIME_TYPE.length; i++) {
            if (i < SUPPORT_MIME_TYPE.length - 1){
                whereClause.append(" ? ,");
            }else {
                whereClause.append(" ? )");
            }
            whereArgsList.add(SUPPORT_MIME_TYPE[i]);
        }

        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(MediaStore.Files.getContentUri("external"),
                PROJECTION,
                whereClause.toString(),
                whereArgsList.toArray(new String[whereArgsList.size()]),
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    float size = 0;
                    String title = "";
                    String path = "";
                    long time = 0;
                    String mine_type = "";

                    int size_idx = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
                    if (size_idx >= 0){
                        // SIZE is in bytes and is converted to megabytes, e.g. 5242880 bytes gives
                        // 5.0.
                        size = (float) cursor.getLong(size_idx) / 1024F / 1024F;
                    }

                    // The Video.Media column constants resolve to the same column names as the
                    // Files columns in the projection, so these lookups find the projected
                    // columns.
                    int title_idx = cursor.getColumnIndex(MediaStore.Video.Media.TITLE);
                    if (title_idx >= 0){
                        title = cursor.getString(title_idx);
                    }

                    int path_idx = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                    if (path_idx >= 0){
                        path = cursor.getString(path_idx);
                    }

                    int time_idx = cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED);
                    if (time_idx >= 0){
                        time = cursor.getLong(time_idx);
                    }

                    int mine_type_idx = cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE);
                    if (mine_type_idx >= 0){
                        mine_type = cursor.getString(mine_type_idx);
                    }

                    // Rows without a title or path are logged and skipped; the continue still
                    // advances the cursor through the while condition.
                    if (TextUtils.isEmpty(title)) {
                        LogUtils.w(TAG, "doc title is empty!");
                        continue;
                    }

                    if (TextUtils.isEmpty(path)) {
                        LogUtils.w(TAG, "doc: " + title + "'s path is empty!");
                        continue;
                    }

                    TCastLocalMedia media = new TCastLocalMedia();
                    media.setTitle(title);
                    media.setFilePath(path);
                    media.setSize(size);
                    // MediaStore DATE_MODIFIED is in seconds, so it is multiplied by 1000 to give
                    // milliseconds before formatting.
                    media.setDate(MyDateUtils.getTimeInfo(time * 1000));
                    media.setMine_type(mine_type);
                    docInfoList.add(media);
                    Log.i(TAG, "title="+title);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        //特殊处理
        String[] SPECIAL_DEAL_TYPE = new String[]{"%.pptx", "%.docx", "%.xlsx"};
        StringBuilder special_whereClause = new StringBuilder();
        // The second query selects only rows with a NULL MIME type whose path ends in .pptx, .docx
        // or .xlsx; the first query required a listed MIME type, so no row is returned by both.
        special_whereClause.append(" ").append(MediaStore.Files.FileColumns.MIME_TYPE).append(" "+
                                                                   "IS NULL and (");
        special_whereClause.append(MediaStore.Files.FileColumns.DATA).append(" LIKE ");
        List<String> special_whereArgsList = new ArrayList<String>();

        // Produces "_data LIKE ? or _data LIKE ? or _data LIKE ? )" with one bound pattern per
        // SPECIAL_DEAL_TYPE entry, closing the bracket opened above.
        for (int i = 0; i < SPECIAL_DEAL_TYPE.length; i++) {
            if (i < SPECIAL_DEAL_TYPE.length - 1){
                special_whereClause.append(" ?  or  ").append(MediaStore.Files.FileColumns.DATA).append(" LIKE");
            }else {
                special_whereClause.append(" ? )");
            }
            special_whereArgsList.add(SPECIAL_DEAL_TYPE[i]);
        }

        Cursor sessionCursor =  cr.query(MediaStore.Files.getContentUri("external"),
                PROJECTION,
                special_whereClause.toString(),
                special_whereArgsList.toArray(new String[special_whereArgsList.size()]),
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
        if (sessionCursor != null) {
            if (sessionCursor.moveToFirst()) {
                do {
                    float size = 0;
                    String title = "";
                    String path = "";
                    long time = 0;
                    String mine_type = "";

                    int size_idx = sessionCursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
                    if (size_idx >= 0){
                        size = (float) sessionCursor.getLong(size_idx) / 1024F / 1024F;
                    }

                    int title_idx = sessionCursor.getColumnIndex(MediaStore.Video.Media.TITLE);
                    if (title_idx >= 0){
                        title = sessionCursor.getString(title_idx);
                    }

                    int path_idx = sessionCursor.getColumnIndex(MediaStore.Video.Media.DATA);
                    if (path_idx >= 0){
                        path = sessionCursor.getString(path_idx);
                    }

                    int time_idx = sessionCursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED);
                    if (time_idx >= 0){
                        time = sessionCursor.getLong(time_idx);
                    }

                    int mine_type_idx = sessionCursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE);
                    if (mine_type_idx >= 0){
                        mine_type = sessionCursor.getString(mine_type_idx);
                    }

                    if (TextUtils.isEmpty(title)) {
                        LogUtils.w(TAG, "doc title is empty!");
                        continue;
                    }

                    if (TextUtils.isEmpty(path)) {
                        LogUtils.w(TAG, "doc: " + title + "'s path is empty!");
                        continue;
                    }

                    TCastLocalMedia media = new TCastLocalMedia();
                    media.setTitle(title);
                    media.setFilePath(path);
                    media.setSize(size);
                    media.setDate(MyDateUtils.getTimeInfo(time * 1000));
                    // substring(1) strips the leading "%" of each pattern, so ".pptx", ".docx" and
                    // ".xlsx" decide the MIME type assigned in place of the missing one; other
                    // paths keep the type read from the row.
                    if (path.endsWith(SPECIAL_DEAL_TYPE[0].substring(1))) {
                        media.setMine_type(PPTX_TYPE);
                    }
                    else if (path.endsWith(SPECIAL_DEAL_TYPE[1].substring(1))){
                        media.setMine_type(DOCX_TYPE);
                    }
                    else if (path.endsWith(SPECIAL_DEAL_TYPE[2].substring(1))){
                        media.setMine_type(EXCELX_TYPE);
                    } else {
                        media.setMine_type(mine_type);
                    }
                    docInfoList.add(media);
                    // Logs the MIME type read from the row, not the one assigned above.
                    Log.i(TAG, "title="+ title+";mine-type="+mine_type);
                } while (sessionCursor.moveToNext());
            }
            sessionCursor.close();
        }
        return  docInfoList;
    }
    /**
     * 将文档按类别分类
     */
    public static List<LocalDocCategory> getDocCategoryList(Context context) {
        // The five fixed categories are added in the order PPT, PDF, Word, Excel, TXT and appear
        // even when empty; the unknown category is added last and only when it holds items.
        List<LocalDocCategory> localDocCategoryList = new ArrayList<>();
        LocalDocCategory pptCategory = new LocalDocCategory();
        pptCategory.setName(context.getString(R.string.tcast_local_doc_category_name_ppt));
        pptCategory.setIconSrcId(R.drawable.tcast_ppt);
        pptCategory.setDocInfoList(new ArrayList<TCastLocalMedia>());
        localDocCategoryList.add(pptCategory);

        LocalDocCategory pdfCategory = new LocalDocCategory();
        pdfCategory.setName(context.getString(R.string.tcast_local_doc_category_name_pdf));
        pdfCategory.setIconSrcId(R.drawable.tcast_pdf);
        pdfCategory.setDocInfoList(new ArrayList<TCastLocalMedia>());
        localDocCategoryList.add(pdfCategory);

        LocalDocCategory wordCategory = new LocalDocCategory();
        wordCategory.setName(context.getString(R.string.tcast_local_doc_category_name_word));
        wordCategory.setIconSrcId(R.drawable.tcast_word);
        wordCategory.setDocInfoList(new ArrayList<TCastLocalMedia>());
        localDocCategoryList.add(wordCategory);

        LocalDocCategory excelCategory = new LocalDocCategory();
        excelCategory.setName(context.getString(R.string.tcast_local_doc_category_name_excel));
        excelCategory.setIconSrcId(R.drawable.tcast_excel);
        excelCategory.setDocInfoList(new ArrayList<TCastLocalMedia>());
        localDocCategoryList.add(excelCategory);

        LocalDocCategory txtCategory = new LocalDocCategory();
        txtCategory.setName(context.getString(R.string.tcast_local_doc_category_name_txt));
        txtCategory.setIconSrcId(R.drawable.tcast_txt);
        txtCategory.setDocInfoList(new ArrayList<TCastLocalMedia>());
        localDocCategoryList.add(txtCategory);

        LocalDocCategory unknownCategory = new LocalDocCategory();
        unknownCategory.setName(context.getString(R.string.tcast_local_doc_category_name_unkown));
        unknownCategory.setIconSrcId(R.drawable.tcast_others);
        unknownCategory.setDocInfoList(new ArrayList<TCastLocalMedia>());

        // getDocInfoList always returns a list, possibly empty; a SecurityException from its
        // queries propagates to the caller.
        List<TCastLocalMedia> docInfoList = getDocInfoList(context);
        if (docInfoList != null && docInfoList.size() > 0) {
            int size = docInfoList.size();
            for (int i = 0; i < size; i++) {
                TCastLocalMedia item = docInfoList.get(i);

                String itemMimeType = item.getMine_Type();

                // PPT covers ppt, pptx and the mspowerpoint type; types with no branch, such as
                // octet-stream, the template types and slideshow, fall into the unknown category.
                if (PPT_TYPE.equals(itemMimeType) || PPTX_TYPE.equals(itemMimeType) || PPT_VIVO_TYPE.equals(itemMimeType)) {
                    pptCategory.getDocInfoList().add(item);
                } else if (PDF_TYPE.equals(itemMimeType)) {
                    pdfCategory.getDocInfoList().add(item);
                } else if (DOC_TYPE.equals(itemMimeType) || DOCX_TYPE.equals(itemMimeType)) {
                    wordCategory.getDocInfoList().add(item);
                } else if (EXCEL_TYPE.equals(itemMimeType) || EXCELX_TYPE.equals(itemMimeType)) {
                    excelCategory.getDocInfoList().add(item);
                }  else if (TEXT_TYPE.equals(itemMimeType)) {
                    txtCategory.getDocInfoList().add(item);
                } else {
                    unknownCategory.getDocInfoList().add(item);
                }
            }

            // Unknown items are shown only when at least one document failed every known MIME
            // check.
            if (unknownCategory.getDocInfoList().size() > 0) {
                localDocCategoryList.add(unknownCategory);
            }
        }

        return localDocCategoryList;
    }

    /**
     * 获取可以被cast的文档类别
     *
     * @param context                     the context
     * @param onGetDocCategoryListAsyncCallback the callback
     */
    public static void getDocCategoryListAsync(final Context context, final TCastLocalMedia.OnGetDocCategoryListAsyncCallback onGetDocCategoryListAsyncCallback) {
        // Each call starts a new thread, so the MediaStore queries stay off the caller's thread;
        // there is no cancellation or reuse between calls.
        new Thread(new Runnable() {
            @Override
            public void run() {

                List<LocalDocCategory> localDocCategoryList = null;
                try {
                    localDocCategoryList = TCastLocalMedia.getDocCategoryList(context);
                } catch (SecurityException e) {
                    e.printStackTrace();
                }

                final List<LocalDocCategory> finalLocalDocCategoryList = localDocCategoryList;
                // The result is posted to the main looper, so onComplete always runs on the UI
                // thread; a null callback is simply skipped.
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onGetDocCategoryListAsyncCallback != null) {
                            onGetDocCategoryListAsyncCallback.onComplete(finalLocalDocCategoryList);
                        }
                    }
                });

            }
        }).start();
    }

    /**
     * Callback, after doc category list is fetched, use by method {@link #getDocCategoryListAsync(Context, TCastLocalMedia.OnGetDocCategoryListAsyncCallback)} 
     */
    public interface OnGetDocCategoryListAsyncCallback {
        /**
         * Called when get doc category list finished.
         *
         * @param localDocCategoryList The whole local doc category list.
         */
        void onComplete(List<LocalDocCategory> localDocCategoryList);
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field
     * requires the same change on both sides or later fields will be misread.
     */
    protected TCastLocalMedia(Parcel in) {
        this.title = in.readString();
        this.filePath = in.readString();
        this.type = in.readInt();
        this.size = in.readFloat();
        this.date = in.readString();
        this.duration = in.readLong();
        this.sortLetters = in.readString();
        this.mine_type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order title, filePath, type, size, date, duration, sortLetters, mine_type must
        // match the Parcel constructor.
        dest.writeString(this.title);
        dest.writeString(this.filePath);
        dest.writeInt(this.type);
        dest.writeFloat(this.size);
        dest.writeString(this.date);
        dest.writeLong(this.duration);
        dest.writeString(this.sortLetters);
        dest.writeString(this.mine_type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by the Parcelable contract so Android can rebuild instances from a Parcel and
     * allocate typed arrays of them.
     */
    public static final Parcelable.Creator<TCastLocalMedia> CREATOR = new Parcelable.Creator<TCastLocalMedia>() {
        @Override
        public TCastLocalMedia createFromParcel(Parcel source) {
            return new TCastLocalMedia(source);
        }

        @Override
        public TCastLocalMedia[] newArray(int size) {
            return new TCastLocalMedia[size];
        }
    };
}
