/*
 * Turns a file Uri or a DocumentsContract content Uri into a filesystem path string. File Uris
 * return their path directly. Document Uris are dispatched by authority to external-storage,
 * downloads or media handling, and the last two look up the _data column through queryDataColumn.
 * Any other Uri, and any case no branch handles, yields null.
 */
package cn.evvitra.ad.inland.support;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Resolves an Android content/file Uri to a filesystem path
 */
public abstract class UriPathResolver {
    /**
     * Returns the _data value of the first row, or null when the query gives no cursor or no rows;
     * the finally block closes the cursor on every path, including when getColumnIndexOrThrow
     * throws.
     */
    public static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = new String[]{"_data"};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow("_data");
                return cursor.getString(columnIndex);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static String getPath(Context context, Uri uri) {
        // File Uris already carry a filesystem path, so no provider query is needed.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        "content".equals(uri.getScheme());
        if ("content".equals(uri.getScheme())
                && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                // Example: id "primary:Download/a.pdf" splits into type primary and path
                // Download/a.pdf, giving the external storage directory plus "/Download/a.pdf";
                // any other volume type falls through to null.
                String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                String type = parts[0];
                if ("primary".equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + "/" + parts[1];
                }
            } else {
                if (isDownloadsDocument(uri)) {
                    String documentId = DocumentsContract.getDocumentId(uri);
                    // The downloads document id must parse as a long, or Long.valueOf throws
                    // NumberFormatException; the id is appended to the public downloads content
                    // Uri.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId));
                    return queryDataColumn(context, contentUri, null, null);
                }
                if (isMediaDocument(uri)) {
                    // Example: id "image:42" selects the images table and queries the row whose
                    // _id is 42; types other than image, video or audio return null.
                    String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                    String type = parts[0];
                    Uri contentUri = null;
                    if ("image".equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    if (contentUri == null) {
                        return null;
                    }
                    return queryDataColumn(context, contentUri, "_id=?", new String[]{parts[1]});
                }
            }
        }
        return null;
    }

    /**
     * Matching the authority shows which system documents provider issued the Uri.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return ("com.android.providers.downloads.documents"
                .equals(uri.getAuthority()));
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return ("com.android.externalstorage.documents"
                .equals(uri.getAuthority()));
    }

    public static boolean isMediaDocument(Uri uri) {
        return ("com.android.providers.media.documents"
                .equals(uri.getAuthority()));
    }
}
