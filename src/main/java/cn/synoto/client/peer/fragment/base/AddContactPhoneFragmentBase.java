/*
 * Shows the device address book as a searchable list of phone contacts from which the user picks a
 * number to add as a contact. A background loader queries the system contacts provider and builds
 * one map per phone row, holding the name, the number and avatar data. Rows whose number is
 * already in the app's friends table come first. A load with no search text is cached in static
 * fields, which the search box then filters in memory; whenever that cache is empty, the box
 * reloads from the provider instead. Row taps hand the number to a listener found on the parent
 * fragment or activity.
 */
package cn.synoto.client.peer.fragment.base;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import androidx.fragment.app.ListFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.synoto.client.R;
import cn.synoto.sdk.common.client.model.ContactProvider;
import cn.synoto.sdk.common.client.widget.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the raw LoaderCallbacks type, so loader results arrive as Object and are cast in
 * onLoadFinished and onCanceled.
 */
public class AddContactPhoneFragmentBase extends ListFragment implements LoaderManager.LoaderCallbacks {
    protected EditText searchEditText;
    private ImageView clearButton;
    private ListView listView;

    private AddContactIdFragmentBase.AddContactListener listener = null;

    private Activity activity;
    private ContactAdapter listAdapter;
    private LoaderManager.LoaderCallbacks<ArrayList<HashMap<String, Object>>> loaderCallbacks;

    /**
     * Static, so these are shared by every instance of this fragment and read by the static
     * ContactLoader: searchText is the current query, contacts the cached unfiltered load,
     * existingPhones the numbers already in the friends table.
     */
    private static String searchText;
    private static ArrayList<HashMap<String, Object>> contacts;
    private static ArrayList<String> existingPhones;

    private static int[] rowViewIds = new int[]{
            R.id.address_book_list_row_id,
            R.id.address_book_name,
            R.id.address_book_tel_number,
            R.id.address_book_avatar,
            R.id.address_book_invite
    };
    private static String[] contactColumns = {
            ContactsContract.CommonDataKinds.Phone._ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
            ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
    };

    private static final ContactProvider.ContactTable contactType = ContactProvider.ContactTable.FRIENDS;

    /**
     * Keys stored in each row map beside the provider column names: the raw avatar bytes, which of
     * the three AVATAR_TYPE values applies, and whether the number is already a friend.
     */
    private static String avatarKey = "contact_avatar";
    private static String avatarTypeKey = "avatar_type";
    private static int AVATAR_TYPE_BITMAP = 0;
    private static int AVATAR_TYPE_COLOR = 1;
    private static int AVATAR_TYPE_LETTER = 2;

    private static String friendKey = "is_friend";

    private static final String[] avatarColumns = {
            ContactsContract.CommonDataKinds.Photo.PHOTO
    };

    /**
     * Pixel metrics for letter avatars, set in onAttach from a 40 dp avatar.
     */
    int avatarSize;
    float letterTextSize;
    float letterX;
    float letterY;

    private int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating so the result rounds to the nearest pixel, e.g. 40 dp at
        // density 1.5 gives 60.5, stored as 60.
        return (int) (dp * density + 0.5f);
    }

    /**
     * Filters the cached full list without touching the provider. Spaces are removed from the
     * query, and a row matches if its name or number contains what remains, case-sensitively; e.g.
     * "138 00" becomes "13800".
     */
    private ArrayList<HashMap<String, Object>> filterContacts(String text){
        String searchKeyword = text.replaceAll(" ", "");

        ArrayList<HashMap<String, Object>> searchList = new ArrayList<HashMap<String, Object>>();

        if(contacts != null && contacts.size() > 0) {
            for (int i = 0; i < contacts.size(); i++) {
                HashMap<String, Object> map = contacts.get(i);
                String name = (String) map.get(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                String number = (String) map.get(ContactsContract.CommonDataKinds.Phone.NUMBER);

                if (name.contains(searchKeyword) || number.contains(searchKeyword)) {
                    searchList.add(map);
                }
            }

        }

        // When nothing matches and the query holds at least one digit, a single synthesized row
        // for the typed text is returned so it can still be picked; e.g. "abc" gives an empty list
        // but "a1" gives one row named "a1".
        if(searchList.size() == 0 && searchKeyword.length() > 0 && hasDigits(searchKeyword)){
            HashMap<String, Object> map = buildNewContact(searchKeyword);
            searchList.add(map);
        }

        return searchList;
    }

    /**
     * Builds a row for text that is not in the address book. The number is left empty, which
     * onListItemClick detects in order to use the search box text instead. The avatar is a plain
     * colour given as a resource ID under PHOTO_ID, and the row is never marked as a friend.
     */
    private static HashMap<String, Object> buildNewContact(String phone){
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put(ContactsContract.CommonDataKinds.Phone._ID, 0);
        map.put(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, phone);
        map.put(ContactsContract.CommonDataKinds.Phone.NUMBER, "");
        map.put(ContactsContract.CommonDataKinds.Phone.PHOTO_ID, R.color.avatar_12);
        map.put(avatarKey, null);
        map.put(avatarTypeKey, AVATAR_TYPE_COLOR);
        map.put(friendKey, false);

        return map;
    }

    private static boolean hasDigits(String text){
        String digitsOnly = digitsOnly(text);
        return !digitsOnly.isEmpty();
    }

    private static String digitsOnly(String text){
        return text.replaceAll("[^0-9]", "");
    }

    /**
     * Exact string match against the friends table numbers, so the same number written with other
     * spacing counts as new; needs existingPhones, which onCreateView sets.
     */
    private static boolean isExistingPhone(String phone){
        return existingPhones.contains(phone);
    }

    /**
     * Collects the first column, tel, of every row of the friends table so that row building and
     * clicks can tell known numbers apart; gives an empty list when the query returns no cursor.
     */
    private ArrayList<String> loadPhoneNumbers() {
        ArrayList<String> phones = new ArrayList<String>();

        Cursor cursor = activity.getContentResolver().query(contactType.contentUri, new String[]{"tel"}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                phones.add(cursor.getString(0));
            }
            cursor.close();
        }

        return phones;
    }


    /**
     * Binds each row map to an item_address_book row, reusing recycled views through a holder kept
     * in the view tag.
     */
    class ContactAdapter extends ArrayAdapter<HashMap<String, Object>> {
        private class ContactViewHolder {
            TextView rowIdView;
            CircleImageView avatarView;
            TextView nameView;
            TextView phoneView;
            TextView inviteView;
        }

        private LayoutInflater inflater;

        public ContactAdapter(Context context) {
            super(context, android.R.layout.simple_list_item_2);

            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Replaces the whole list; null leaves it empty, which is how onLoaderReset clears it.
         */
        public void setContacts(List<HashMap<String, Object>> contacts){
            clear();
            if(contacts != null){
                for(int i=0; i<contacts.size(); i++){
                    add(contacts.get(i));
                }
            }
        }


        public View getView(int position, View convertView, ViewGroup parent) {
            ContactViewHolder holder = null;
            if(convertView == null){
                convertView = inflater.inflate(R.layout.item_address_book, parent, false);
                holder = new ContactViewHolder();
                holder.rowIdView =  (TextView)convertView.findViewById(R.id.address_book_list_row_id);
                holder.avatarView =  (CircleImageView)convertView.findViewById(R.id.address_book_avatar);
                holder.nameView =  (TextView)convertView.findViewById(R.id.address_book_name);
                holder.phoneView =  (TextView)convertView.findViewById(R.id.address_book_tel_number);
                holder.inviteView =  (TextView)convertView.findViewById(R.id.address_book_invite);

                convertView.setTag(holder);
            }
            else{
                holder = (ContactViewHolder)convertView.getTag();
            }

            HashMap<String, Object> map = getItem(position);
            // Unboxing casts: every row map, loaded or synthesized, must hold _ID, the avatar
            // type, PHOTO_ID and the friend flag, or these lines throw.
            int rowId = (int)map.get(ContactsContract.CommonDataKinds.Phone._ID);
            String displayName = (String)map.get(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            String number = (String)map.get(ContactsContract.CommonDataKinds.Phone.NUMBER);
            int avatarType = (int)map.get(avatarTypeKey);
            int photoId = (int)map.get(ContactsContract.CommonDataKinds.Phone.PHOTO_ID);
            byte[] avatarFile = (byte[])map.get(avatarKey);
            boolean isFriend = (boolean)map.get(friendKey);

            holder.rowIdView.setText(rowId + "");
            holder.nameView.setText(displayName);
            holder.phoneView.setText(number);

            // The avatar type decides how PHOTO_ID is read: for BITMAP the stored bytes are
            // decoded, for COLOR it is a colour resource ID, and for LETTER it is an ARGB colour
            // value taken from the contact_avatar array. A recycled view keeps its previous image
            // when no branch sets one, e.g. when the bytes fail to decode.
            if(avatarType == AVATAR_TYPE_BITMAP && avatarFile != null){
                Bitmap avatar =  BitmapFactory.decodeByteArray(avatarFile, 0, avatarFile.length);
                if(avatar != null){
                    holder.avatarView.setImageBitmap(avatar);
                }
            }
            else if(avatarType == AVATAR_TYPE_COLOR && photoId != 0){
                ColorDrawable colorDrawable =  new ColorDrawable(getResources().getColor(photoId));
                holder.avatarView.setImageDrawable(colorDrawable);
            }
            else if(avatarType == AVATAR_TYPE_LETTER && photoId != 0){
                // Draws a square filled with the contact's colour, carrying the upper-cased first
                // letter of the name in translucent white at the offsets computed in onAttach.
                Bitmap bitmap = Bitmap.createBitmap(avatarSize, avatarSize, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);

                TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                textPaint.setColor(0x25FFFFFF);

                textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                textPaint.setTextSize(letterTextSize);

                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setFakeBoldText(true);

                canvas.drawColor(photoId);

                // The display name must be non-empty here.
                String letter = displayName.substring(0,1);
                canvas.drawText(letter.toUpperCase(), letterX, letterY, textPaint);

                holder.avatarView.setImageBitmap(bitmap);

            }

            if(isFriend){
                holder.inviteView.setText(R.string.has_add_contact);
            }
            else{
                holder.inviteView.setText(R.string.add_contact);
            }

            return convertView;
        }
    }

    /**
     * Loads the phone rows off the main thread. Being static, it reads the fragment's static
     * searchText, existingPhones and contacts rather than any instance state.
     */
    public static class ContactLoader
            extends AsyncTaskLoader {
        private Context context;

        public ContactLoader(Context context){
            super(context);
            this.context = context;
        }

        /**
         * Fetches the photo blob of the data row whose ID is photoId. Returns null when there is
         * no cursor, no row or a query error, and closes the cursor in each case.
         */
        private byte[] loadAvatar(int photoId) {
            byte[] photoBytes = null;
            Uri photoUri = ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, photoId);
            Cursor cursor = context.getContentResolver().query(photoUri, avatarColumns, null, null, null);
            try {
                if (cursor == null) {
                    return null;
                }

                if (cursor.moveToFirst()) {
                    photoBytes = cursor.getBlob(0);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                if (cursor != null)
                    cursor.close();
            }

            return photoBytes;
        }
        /**
         * Queries phone data rows whose display name or phonetic field data4 contains the current
         * searchText, sorted by display name, and turns each row into a row map.
         */
        public ArrayList<HashMap<String, Object>> loadContacts(){

            Uri dataUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

            final String MIME_TYPE = "mimetype";
            final String PHONETIC_LETTER = "data4";

            StringBuilder selection = new StringBuilder();
            // Keeps only phone-type rows of contacts that have a number. Both LIKE arguments get
            // the same %query% pattern, so an empty query matches every row with a name.
            selection.append(MIME_TYPE + "=? AND " + ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER + "=1 AND (");
            selection.append(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " LIKE ? OR ");
            selection.append(PHONETIC_LETTER + " LIKE ? )");
            String query = searchText;
            String likePattern = "%" + query + "%";

            ArrayList<HashMap<String, Object>> dataList = new ArrayList<HashMap<String, Object>>();
            ArrayList<HashMap<String, Object>> phoneList = new ArrayList<HashMap<String, Object>>();
            ArrayList<HashMap<String, Object>> noPhoneList = new ArrayList<HashMap<String, Object>>();
            Cursor cursor = context.getContentResolver().query(dataUri,
                    contactColumns,
                    selection.toString(),
                    new String[]{ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, likePattern, likePattern},
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            try{
                int id;
                byte[] imageFile;
                String phone;
                String name;
                Integer photoId;

                if(cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        id = cursor.getInt(cursor.getColumnIndex("_id"));
                        phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        photoId = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_ID));

                        int avatarType = 0;
                        int colorId = 0;
                        imageFile = null;

                        // A stored photo gives a bitmap avatar; otherwise the colour comes from
                        // the number's digits. With no digits the fixed avatar_12 colour is used.
                        // Otherwise the last two digits, 0 to 99, index the contact_avatar array
                        // in steps of five: e.g. "555-0147" ends in 47 and picks colors[9], and
                        // "8" picks colors[1].
                        if (photoId != 0) {
                            avatarType = AVATAR_TYPE_BITMAP;
                            imageFile = loadAvatar(photoId);
                        } else {
                            String lastDigits = digitsOnly(phone);
                            if (lastDigits.length() == 0) {
                                colorId = R.color.avatar_12;
                                avatarType = AVATAR_TYPE_COLOR;
                            } else if (lastDigits.length() > 0) {
                                lastDigits = lastDigits.substring(Math.max(0, lastDigits.length() - 2));
                                int index = Integer.parseInt(lastDigits);
                                int[] colors = context.getResources().getIntArray(R.array.contact_avatar);
                                colorId = colors[index / 5];
                                avatarType = AVATAR_TYPE_LETTER;
                            }

                        }

                        HashMap<String, Object> map = new HashMap<String, Object>();
                        map.put(ContactsContract.CommonDataKinds.Phone._ID, id);
                        map.put(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, name);
                        map.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone);
                        map.put(ContactsContract.CommonDataKinds.Phone.PHOTO_ID, colorId);
                        map.put(avatarKey, imageFile);
                        map.put(avatarTypeKey, avatarType);

                        // Numbers already among friends go to phoneList and the rest to
                        // noPhoneList, so friends are listed first and each group stays in name
                        // order.
                        if(phone.length() > 0 && isExistingPhone(phone)) {
                            phoneList.add(map);
                            map.put(friendKey, true);
                        }
                        else{
                            noPhoneList.add(map);
                            map.put(friendKey, false);
                        }
                    }

                    dataList.addAll(phoneList);
                    dataList.addAll(noPhoneList);

                    // Only an unfiltered load is cached, since filterContacts needs the full list
                    // to search.
                    if(query.isEmpty()){
                        contacts = dataList;
                    }

                }
                else if(query.length() > 0 && hasDigits(query)){
                    HashMap<String, Object> map = buildNewContact(query);
                    dataList.add(map);
                }

            }
            catch(Exception e) {
                // On any exception, the rows already moved into dataList are returned; that list
                // is still empty if the loop had not finished.
                e.printStackTrace();
            }
            finally {
                if(cursor != null){
                    cursor.close();
                }
            }

            return dataList;
        }

        /**
         * Bridges the raw Object callback to the typed parent onCanceled.
         */
        public void deliverCanceled(ArrayList<HashMap<String, Object>> data){
            super.onCanceled(data);
        }

        @Override
        public Object loadInBackground() {
            return loadContacts();
        }

        @Override
        public void onCanceled(Object data) {
            deliverCanceled((ArrayList<HashMap<String, Object>>)data);
        }


        @Override
        protected void onReset() {
            onStopLoading();
        }

        @Override
        protected void onStartLoading() {
            // Starts a load only when content changed or nothing is cached yet; after a full list
            // has been cached, starting again does not query.
            if(takeContentChanged() || AddContactPhoneFragmentBase.contacts.size() == 0)
                forceLoad();
        }

        @Override
        protected void onStopLoading() {
            // Attempt to cancel the current load task if possible.
            cancelLoad();
        }

    }


    /**
     * Shows whatever the loader returned: the full list, a search result or a single synthesized
     * row.
     */
    public void onContactsLoaded(Loader<ArrayList<HashMap<String, Object>>> loader, ArrayList<HashMap<String, Object>> data){
        listAdapter.setContacts(data);
    }


    /**
     * Runs after onCreateView, so the static state is reset before loader ID 0 is created. The
     * loader is created only when none exists; onDestroyView destroys it, so each new view starts
     * a fresh load.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Create an empty adapter we will use to display the loaded data.
        loaderCallbacks = this;

        listAdapter = new ContactAdapter(getActivity());
        setListAdapter(listAdapter);

        // Prepare the loader.  Either re-connect with an existing one,
        // or start a new one.
        if(getLoaderManager().getLoader(0) == null)
            getLoaderManager().initLoader(0, null, loaderCallbacks);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The parent fragment takes precedence over the activity as listener; attaching when
        // neither implements AddContactListener throws.
        if (getParentFragment() instanceof AddContactIdFragmentBase.AddContactListener) {
            listener = (AddContactIdFragmentBase.AddContactListener) getParentFragment();
        }
        else if (activity instanceof AddContactIdFragmentBase.AddContactListener) {
            listener = (AddContactIdFragmentBase.AddContactListener) activity;
        }
        else {
            throw new ClassCastException(
                    "listener failed");
        }

        // Letter metrics scale with the avatar: at density 2, 40 dp is 80 px, giving text size 70
        // and the letter centred at x 48 with its baseline at y 76.
        avatarSize = dpToPx(40);
        letterTextSize  = avatarSize * 0.875f;
        letterX = avatarSize * 0.6f;
        letterY = avatarSize * 0.95f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the friends table query in loadPhoneNumbers and for the toast in
        // onListItemClick.
        activity = getActivity();

    }

    @Override
    public Loader<ArrayList<HashMap<String, Object>>> onCreateLoader(int id, Bundle args) {
        return new ContactLoader(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        final View mainView = inflater.inflate(R.layout.fragment_add_contact_phone, container, false);

        searchEditText = (EditText) mainView.findViewById(R.id.et_search);
        clearButton = (ImageView) mainView.findViewById(R.id.ivClearText);
        clearButton.setVisibility(View.INVISIBLE);

        listView = (ListView) mainView.findViewById(android.R.id.list);
        listView.setClickable(true);

        // Reset here, before the loader starts: an empty cache makes onStartLoading force a full
        // load, and existingPhones is read as each row is built.
        contacts = new ArrayList<HashMap<String, Object>>();
        searchText = "";
        existingPhones = loadPhoneNumbers();

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the whole field rather than the edited span, so every change reruns the
                // full search.
                searchText = searchEditText.getText().toString();

                if (searchText.isEmpty()) {
                    clearButton.setVisibility(View.INVISIBLE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }

                // While nothing is cached, the loader is restarted so the provider is queried with
                // the new text; otherwise the cached list is filtered in memory.
                if(contacts.size() == 0){
                    getLoaderManager().restartLoader(0, null, loaderCallbacks);
                }
                else {
                    ArrayList<HashMap<String, Object>> map = filterContacts(searchText);
                    listAdapter.setContacts(map);
                }

                // Scrolls back to the top of the new results.
                listView.setSelection(0);
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // setText also fires afterTextChanged; the code below then restores the full
                // cached list directly.
                searchEditText.setText("");
                searchText = searchEditText.getText().toString();

                if(contacts.size() == 0){
                    getLoaderManager().restartLoader(0, null, loaderCallbacks);
                }
                else {
                    listAdapter.setContacts(contacts);
                }

                listView.setSelection(0);
            }
        });

        listView.setEmptyView(mainView.findViewById(android.R.id.empty));

        return mainView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Destroying loader 0 lets onActivityCreated create a new one when the view is rebuilt.
        getLoaderManager().destroyLoader(0);
    }

    @Override
    public void onDetach() {
        // Cleared so the detached parent or activity is no longer referenced.
        listener = null;

        super.onDetach();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The number is read back from the row's view. Synthesized rows show an empty number, so
        // the typed search text is used as the phone instead.
        TextView numberView = (TextView)v.findViewById(R.id.address_book_tel_number);
        String phone = numberView.getText().toString();

        if(phone.isEmpty()){
            phone = searchEditText.getText().toString();
        }

        // A new number goes to the listener with 1 as the first argument; a number already among
        // friends only shows a toast with the row's name.
        if(!isExistingPhone(phone)) {
            listener.onAddContact(1, phone);
        }
        else{
            TextView nameView = (TextView) v.findViewById(R.id.address_book_name);
            String name = nameView.getText().toString();
            Toast.makeText(activity, getActivity().getString(R.string.msg_friend_updated, name), Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onLoadFinished(Loader loader,Object data) {
        // Raw callback; the cast relies on ContactLoader always returning this list type.
        onContactsLoaded(loader,(ArrayList<HashMap<String, Object>>)data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Empties the list once the loader's data is no longer valid.
        listAdapter.setContacts(null);
    }
}
