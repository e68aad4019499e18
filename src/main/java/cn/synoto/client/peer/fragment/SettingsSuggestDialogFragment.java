/*
 * Collects user feedback in a full-screen dialog: a suggestion text, a contact email and up to
 * five screenshots picked from the device, then hands them to an OnSuggestListener when the user
 * submits. The screenshot grid is driven by ScreenshotAdapter, which keeps the chosen images plus
 * a trailing "add" placeholder cell. Tapping a cell starts an image picker with request code 500
 * plus the cell position, and onActivityResult turns that code back into a position to add or
 * replace an entry. Thumbnails are decoded on a background thread and the grid is refreshed on the
 * UI thread. The adapter is built in onCreateView, attached and seeded with the placeholder in
 * onViewCreated, and released in onDetach.
 */
package cn.synoto.client.peer.fragment;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.synoto.client.R;
import cn.synoto.sdk.common.client.util.NetworkChecker;

import com.adups.synoto.datareportor.DataReporter;
import com.yalantis.ucrop.util.FileUtils;

import java.io.File;
import java.util.LinkedList;

/**
 * Also acts as the click listener for the back button, the submit button and every per-cell remove
 * icon, telling them apart by view id in onClick.
 */
public class SettingsSuggestDialogFragment extends DialogFragment implements
        View.OnClickListener {

    public final static String TAG = SettingsSuggestDialogFragment.class
            .getSimpleName();

    /**
     * Set in onAttach from the parent fragment or the host activity and cleared in onDetach, so
     * submit does nothing once detached.
     */
    private OnSuggestListener listener;

    private EditText suggestEdit;

    private EditText emailEdit;

    private GridView screenshotGrid;

    /**
     * Adapter for the screenshot grid; after release its internal list is null.
     */
    private ScreenshotAdapter screenshots;

    /**
     * Marker entry for the "add image" cell; its path is the drawable resource id written as text,
     * and add and getView recognise it by reference.
     */
    private Screenshot addPlaceholder;

    /**
     * Stretches the bitmap to exactly width by height, so the caller must pass a size with the
     * right aspect ratio; returns null for a null input.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) return null;
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) width / bitmapWidth, (float) height / bitmapHeight);
        Bitmap draw = Bitmap.createBitmap(bitmap, 0, 0,
                bitmapWidth, bitmapHeight, matrix, true);
        // createBitmap can hand back the source itself, so the source is recycled only when a
        // separate bitmap was produced, and the returned bitmap is never a recycled one.
        if (draw != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return draw;
    }

    /**
     * Decodes an image file to a bitmap whose shorter side equals maxSzie, keeping the aspect
     * ratio; returns null when the file cannot be decoded.
     */
    public static Bitmap loadScaledBitmap(String path, int maxSzie) {
        int[] dimens = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass reads only the image dimensions without allocating pixels, so computeSize
        // can work out the target size first.
        BitmapFactory.decodeFile(path, options);
        dimens = SettingsSuggestDialogFragment.computeSize(
                options.outWidth, options.outHeight, maxSzie);

        // The same options object is reused, so the flag must be reset or the second decode would
        // again return no bitmap.
        options.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile(path, options);

        return SettingsSuggestDialogFragment.scaleBitmap(bitmap,
                dimens[0], dimens[1]);
    }

    /**
     * Resolves an image Uri returned by a picker to a filesystem path, returning null for any Uri
     * form it cannot map, and the caller shows a toast in that case.
     */
    public static String getFilePath(Context context, Uri imageUri) {
        // DocumentProvider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, imageUri)) {
            // ExternalStorageProvider
            if (FileUtils.isExternalStorageDocument(imageUri)) {
                // External storage document ids have the form volume:relative-path; for example
                // "primary:DCIM/a.jpg" maps to the external storage directory plus "/DCIM/a.jpg".
                final String docId = DocumentsContract.getDocumentId(imageUri);
                final String[] split = docId.split(":");
                final String type = split[0];

                if ("primary".equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory()
                            + "/" + split[1];
                }
                // TODO handle non-primary volumes
            }
            // DownloadsProvider
            else if (FileUtils.isDownloadsDocument(imageUri)) {

                // A downloads document id is expected to be a numeric row id; a non-numeric id
                // makes the method return null instead of throwing.
                final String id = DocumentsContract.getDocumentId(imageUri);
                final Uri contentUri;
                try {
                    contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                } catch (NumberFormatException e) {
                    return null;
                }

                return FileUtils.getDataColumn(context, contentUri, null, null);
            }
            // MediaProvider
            else if (FileUtils.isMediaDocument(imageUri)) {
                // Media document ids have the form type:id; the type picks the MediaStore
                // collection and the id is used as the _id selection argument.
                final String docId = DocumentsContract.getDocumentId(imageUri);
                final String[] split = docId.split(":");
                final String type = split[0];

                Uri uri = null;
                if ("image".equals(type)) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                return FileUtils.getDataColumn(context, uri, "_id=?", new String[] {
                        split[1]
                });
            }
        }
        // MediaStore (and general)
        else if ("content".equalsIgnoreCase(imageUri.getScheme())) {

            // For this authority the last path segment is returned as is, without a provider
            // query.
            if ("com.android.providers.downloads.documents".equals(imageUri.getAuthority()))
                return imageUri.getLastPathSegment();

            return FileUtils.getDataColumn(context, imageUri, null, null);
        }
        // File
        else if ("file".equalsIgnoreCase(imageUri.getScheme())) {
            // A file Uri already carries the path directly.
            return imageUri.getPath();
        }

        return null;
    }

    /**
     * Encodes the grid position into the request code, so position 2 becomes 502; onActivityResult
     * subtracts 500 to recover it.
     */
    private void pickImage(int action) {
        Intent intent;
        intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 500 + action);
    }

    /**
     * Blank or whitespace-only input is rejected before the pattern check; the pattern is matched
     * against the untrimmed text, so leading or trailing spaces also fail it.
     */
    private boolean isValidEmail(String email) {
        if (email.trim().length() == 0) {
            return false;
        }
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Returns the width and height that make the shorter side equal size while keeping the aspect
     * ratio, scaling up or down. For 1080x1920 and size 200 the ratio is 200/1080, giving 200x356;
     * for 1920x1080 it gives 356x200; an image whose shorter side already equals size is returned
     * unchanged.
     */
    public static int[] computeSize(int origWidth, int origHeight, int size) {
        int thumbWidth;
        int thumbHeight;

        float ratio;

        if (origWidth <= origHeight) {
            if (origWidth > size) {
                ratio = (float) size / origWidth;
                thumbWidth = size;
                thumbHeight = Math.round(origHeight * ratio);
            } else if (origWidth < size) {
                // Upscaling: the ratio is the relative growth, so the new height is origHeight *
                // (1 + ratio). For example 100x300 with size 200 gives ratio 1 and a result of
                // 200x600.
                ratio = (float) (size - origWidth) / origWidth;
                thumbWidth = size;
                thumbHeight = Math.round(origHeight * ratio + origHeight);
            } else {
                thumbWidth = origWidth;
                thumbHeight = origHeight;
            }
        } else {
            if (origHeight > size) {
                ratio = (float) size / origHeight;
                thumbWidth = Math.round(origWidth * ratio);
                thumbHeight = size;
            } else if (origHeight < size) {
                ratio = (float) (size - origHeight) / origHeight;
                thumbWidth = Math.round(origWidth * ratio + origWidth);
                thumbHeight = size;
            } else {
                thumbWidth = origWidth;
                thumbHeight = origHeight;
            }
        }

        return new int[] {
                thumbWidth, thumbHeight
        };
    }

    /**
     * Handles picker results only for request codes 500 to 505, that is grid positions 0 to 5;
     * anything else is ignored.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {

        // A cancelled pick or a result without a data Uri leaves the grid unchanged.
        if (requestCode >= 500 && requestCode <= 505)
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getData() != null) {

                    Uri uri = data.getData();
                    String picPath = getFilePath(getActivity(), uri);

                    if (picPath == null || !new File(picPath).exists())
                        Toast.makeText(getActivity(), R.string.suggest_file_not_exists,
                                Toast.LENGTH_SHORT).show();
                    else {
                        // A position past the last cell appends; otherwise setAt either replaces
                        // the tapped image or, when the tapped cell is the placeholder, appends.
                        int idx = requestCode - 500;
                        if (idx > screenshots.getCount() - 1)
                            screenshots.add(new Screenshot(picPath));
                        else
                            screenshots.setAt(idx, new Screenshot(picPath));
                    }
                }
            }
    }

    /**
     * The listener is looked up on the parent fragment first and then on the activity; if neither
     * implements OnSuggestListener, attaching fails with ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (getParentFragment() instanceof OnSuggestListener) {
            listener = (OnSuggestListener) getParentFragment();
        } else if (activity instanceof OnSuggestListener) {
            listener = (OnSuggestListener) activity;
        } else {
            throw new ClassCastException("listener failed");
        }
    }

    /**
     * The soft keyboard is hidden before any click is handled, whichever view was tapped.
     */
    @Override
    public void onClick(View v) {
        // 隐藏软键盘
        if (getActivity().getCurrentFocus() != null) {
            ((InputMethodManager) getActivity().getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getActivity()
                                    .getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }

        switch (v.getId()) {
            case R.id.actionbar_btn_back:
                getFragmentManager().popBackStack();
                break;
            case R.id.iv_remove:
                // The remove icon's tag holds the cell position, which getView refreshes each time
                // it binds the cell.
                screenshots.removeAt(Integer.parseInt(v.getTag().toString()));
                break;
            case R.id.btn_submit:
                // Submission is blocked with a toast when no network is available, and nothing is
                // reported or passed on in that case.
                if (!NetworkChecker.isAvailable(getActivity()
                        .getApplicationContext())) {
                    Toast.makeText(getActivity().getApplicationContext(),
                            getString(R.string.err_network_disable),
                            Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    DataReporter.onEvent("动作_反馈_提交");

                    if (listener != null) {
                        String suggestContent = suggestEdit.getText()
                                .toString().trim();
                        String suggestEmail = emailEdit.getText().toString()
                                .trim();
                        // Email and text are trimmed before being passed on; the image array
                        // excludes the placeholder and is null only when the adapter list is
                        // empty.
                        listener.onSuggest(suggestEmail, suggestContent,
                                screenshots.getPaths());
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Applies the dialog style resource so the fragment is shown in that theme rather than the
        // default dialog look.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.RcFullScreenDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View root = inflater.inflate(R.layout.fragment_settings_suggest, container,
                false);
        // The placeholder is created before the adapter, because add, removeAt and getPaths all
        // compare entries against it.
        addPlaceholder = new Screenshot(R.drawable.rc_btn_feedback_add_pic + "");

        TextView actionBarText = (TextView) root.findViewById(R.id.actionbar_title);
        actionBarText.setText(R.string.suggest);

        ImageButton backBtn = (ImageButton) root.findViewById(R.id.actionbar_btn_back);
        final Button submitBtn = (Button) root.findViewById(R.id.btn_submit);

        suggestEdit = (EditText) root.findViewById(R.id.edittext_suggest);
        emailEdit = (EditText) root.findViewById(R.id.edittext_email);

        backBtn.setVisibility(android.view.View.VISIBLE);
        backBtn.setOnClickListener(this);

        submitBtn.setOnClickListener(this);

        screenshotGrid = (GridView) root.findViewById(R.id.gv_screenshots);
        screenshots = new ScreenshotAdapter(getActivity());
        screenshotGrid.setOnItemClickListener(screenshots);

        // Submit starts disabled and is turned on only while the suggestion is non-blank and the
        // email passes isValidEmail; each watcher rechecks both fields, reading the other field's
        // current text.
        submitBtn.setEnabled(false);

        suggestEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                // Both watchers apply the same rule, so editing either field updates the button
                // the same way.
                if (s == null) {
                    submitBtn.setEnabled(false);
                }
                else {
                    int len = s.toString().trim().length();
                    submitBtn.setEnabled(len > 0
                            && isValidEmail(emailEdit.getText().toString()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        emailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                if (s == null) {
                    submitBtn.setEnabled(false);
                }
                else {
                    submitBtn.setEnabled(isValidEmail(
                            s.toString()) && suggestEdit.getText()
                                    .toString().trim()
                                    .length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        return root;
    }

    /**
     * The listener is dropped and the adapter's bitmaps recycled; release checks for a null list,
     * so the background task may also call it without harm.
     */
    @Override
    public void onDetach() {
        listener = null;
        screenshots.release();
        super.onDetach();
    }

    @Override
    public void onPause() {
        DataReporter.onPageEnd("事件_反馈_退出");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        DataReporter.onPageStart("事件_反馈_进入");
    }

    /**
     * Runs after onCreateView, which created the adapter, and seeds the grid with the single "add"
     * cell.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        screenshotGrid.setAdapter(screenshots);
        screenshots.add(addPlaceholder);
    }

    /**
     * Receives the trimmed email, the trimmed suggestion and the chosen image paths (possibly
     * null) when the user submits.
     */
    public interface OnSuggestListener {
        public void onSuggest(String email, String suggest, String[] images);
    }

    /**
     * One grid entry; equality is by path only, so picking the same file twice is rejected by the
     * adapter's contains checks.
     */
    class Screenshot {

        /**
         * 1 means the thumbnail is not decoded yet, 2 means bitmap holds the decoded thumbnail.
         */
        int state = 1;

        String path;

        Bitmap bitmap;

        /**
         * A null path is rejected at construction, so equals can compare paths without a null
         * check.
         */
        Screenshot(String file) {
            this.path = file;
            if (path == null) {
                throw new NullPointerException("file not be null");
            }
        }

        public void recycle() {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Screenshot && path.equals(((Screenshot) o).path);
        }
    }

    /**
     * Keeps at most five images; while fewer than five are held, the placeholder sits as the last
     * entry so the grid ends with an "add" cell.
     */
    class ScreenshotAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

        Context context;

        LinkedList<Screenshot> screenshots;

        public ScreenshotAdapter(Context context) {
            this.context = context;
            this.screenshots = new LinkedList<Screenshot>();
        }

        /**
         * Recycles every entry's bitmap and nulls the list; the adapter should not be used
         * afterwards.
         */
        public void release() {
            if (screenshots != null) {
                for (int i = 0; i < screenshots.size(); i++) {
                    screenshots.get(i).recycle();
                }
                screenshots.clear();
                screenshots = null;
            }
        }

        /**
         * After removal the placeholder is appended again if the list has dropped below five and
         * does not already end with it. For example, removing one of five images leaves four
         * images plus the placeholder.
         */
        public boolean removeAt(int position) {
            if (screenshots.size() > 5) {
                return false;
            }

            Screenshot screenshot = screenshots.remove(position);
            if (screenshot != null)
                screenshot.recycle();

            if (screenshots.size() < 5) {
                if (!addPlaceholder.equals(screenshots.getLast())) {
                    screenshots.addLast(addPlaceholder);
                }
            }

            notifyDataSetChanged();

            return true;
        }

        public boolean setAt(int idx, Screenshot screenshot) {
            // Duplicates are refused. A position past the last image (the placeholder when
            // present, since with fewer than five entries the last real image is at size minus 2)
            // becomes an append; any other position replaces that image in place.
            if (screenshots.contains(screenshot)) {
                return false;
            }
            else if (idx > screenshots.size() - (screenshots.size() >= 5 ? 1 : 2)) {
                return add(screenshot);
            }
            else {
                screenshots.set(idx, screenshot);
                notifyDataSetChanged();
            }
            return true;
        }

        /**
         * The placeholder is taken off the end, the new image appended, and the placeholder put
         * back only while fewer than five entries remain. For example [A,B,C,D,P] plus E becomes
         * [A,B,C,D,E] with no add cell.
         */
        public boolean add(Screenshot screenshot) {
            if (screenshots.size() >= 6 || screenshots.contains(screenshot)) {
                return false;
            }

            Screenshot placeholder = null;
            if (screenshots.size() > 0 && addPlaceholder == screenshots.getLast()) {
                placeholder = screenshots.removeLast();
            }

            boolean ret = screenshots.add(screenshot);

            if (screenshots.size() < 5 && placeholder != null) {
                screenshots.addLast(placeholder);
            }

            notifyDataSetChanged();

            return ret;
        }

        public Screenshot getScreenshot(int position) {
            if (position >= 0 && position < screenshots.size()) {
                return screenshots.get(position);
            }
            return null;
        }

        /**
         * Counts the entries, drops the trailing placeholder if present, and copies the remaining
         * paths in grid order.
         */
        public String[] getPaths() {
            if (screenshots.size() <= 0) {
                return null;
            }
            int num = screenshots.size();
            if (addPlaceholder.equals(screenshots.getLast()))
                --num;
            String[] paths = new String[num];
            for (int i = 0; i < paths.length; i++) {
                paths[i] = screenshots.get(i).path;
            }
            return paths;
        }

        @Override
        public int getCount() {
            return screenshots.size();
        }

        @Override
        public Object getItem(int position) {
            return getScreenshot(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the entry's hashCode as the id and 0 for an out-of-range position.
            return getScreenshot(position) != null ? getScreenshot(position).hashCode() : 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_suggest_screenshot,
                        parent, false);
                holder = new ViewHolder(convertView);
                holder.remove.setOnClickListener(SettingsSuggestDialogFragment.this);
                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The position is stored on every bind because convert views are reused for different
            // cells.
            holder.remove.setTag(position);

            final Screenshot shot = getScreenshot(position);
            // The placeholder or an out-of-range position shows the add button, which has no
            // remove icon.
            if (shot == null
                    || addPlaceholder == shot) {
                holder.showAddButton();
            }
            else {
                // A pending entry shows a spinner and schedules a decode; a decoded entry shows
                // its bitmap.
                switch (shot.state) {
                    case 1:
                        holder.showLoading();

                        final ImageView thumb = holder.thumb;

                        // decode the thumbnail off the UI thread, then refresh the grid
                        AsyncTask.execute(new Runnable() {

                            @Override
                            public void run() {
                                // getView may run several times before the decode ends, so each
                                // task locks the entry and rechecks the state, and only the first
                                // task decodes.
                                synchronized (shot) {
                                    if (shot.state == 1) {
                                        shot.bitmap =
                                                loadScaledBitmap(shot.path,
                                                        thumb.getMeasuredWidth());
                                        shot.state = 2;
                                    }
                                }

                                // Refreshing the data set on the UI thread makes getView bind this
                                // cell again, and the entry then takes the decoded branch.
                                Activity activity = SettingsSuggestDialogFragment.this
                                        .getActivity();
                                if (activity != null) {
                                    activity.runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            notifyDataSetChanged();
                                        }
                                    });
                                }
                                else {
                                    // Without an activity the fragment is gone, so the adapter's
                                    // bitmaps are recycled, and this entry's bitmap too when the
                                    // fragment is detached.
                                    release();
                                    if (isDetached()) {
                                        shot.recycle();
                                    }
                                }
                            }

                        });
                        break;

                    case 2:
                        holder.showImage(shot);
                        break;
                }
            }

            return convertView;
        }

        /**
         * Caches the views of one grid cell and switches it between the loading, image and
         * add-button looks.
         */
        class ViewHolder {

            ImageView thumb, remove;

            ProgressBar loading;

            public ViewHolder(View convertView) {
                thumb = (ImageView) convertView.findViewById(R.id.iv_thumb);

                remove = (ImageView) convertView.findViewById(R.id.iv_remove);

                loading = (ProgressBar) convertView.findViewById(R.id.pb_loading);

                // Measuring with an unspecified spec gives the thumbnail a measured width before
                // layout, which getView uses as the decode size.
                int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                thumb.measure(makeMeasureSpec, makeMeasureSpec);
            }

            public void showLoading() {
                loading.setVisibility(View.VISIBLE);

                thumb.setVisibility(View.INVISIBLE);
                remove.setVisibility(View.GONE);
            }

            /**
             * The remove icon is shown only here, so only decoded images can be removed.
             */
            public void showImage(Screenshot screenshot) {
                thumb.setVisibility(View.VISIBLE);
                thumb.setImageBitmap(screenshot.bitmap);

                remove.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
            }

            public void showAddButton() {
                thumb.setImageResource(R.drawable.rc_btn_feedback_add_pic);
                thumb.setVisibility(View.VISIBLE);

                remove.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);
            }
        }

        /**
         * The tapped position is passed on as the picker request offset, so the result lands on
         * the same cell.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            pickImage(position);
        }
    }
}
