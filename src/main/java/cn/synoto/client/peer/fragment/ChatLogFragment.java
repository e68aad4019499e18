/*
 * Lists chat log rows in a ListFragment by loading a cursor over the CHAT_LOG table's content URI
 * with a CursorLoader. The adapter starts empty; each finished load swaps its cursor in, and a
 * loader reset swaps in null.
 */
package cn.synoto.client.peer.fragment;

import android.database.Cursor;
import android.os.Bundle;
import androidx.fragment.app.ListFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.synoto.client.R;
import cn.synoto.sdk.common.client.adapter.ChatLogAdapter;
import cn.synoto.sdk.common.client.model.ChatLogProvider;

public class ChatLogFragment extends ListFragment implements LoaderManager.LoaderCallbacks
{
    private static final ChatLogProvider.ChatLogTable logType = ChatLogProvider.ChatLogTable.CHAT_LOG;
    private ChatLogAdapter chatLogAdapter = null;


    public void swapCursor(Loader<Cursor> loader, Cursor data)
    {
        chatLogAdapter.swapCursor(data);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Create an empty adapter we will use to display the loaded data.
        chatLogAdapter = new ChatLogAdapter(getActivity());
        // Set before initLoader, because a loader that already holds data can call onLoadFinished
        // right away, and that call needs the adapter.
        setListAdapter(chatLogAdapter);

        // Prepare the loader.  Either re-connect with an existing one,
        // or start a new one.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        // Queries every column and row, with no selection and no sort order.
        return new CursorLoader(getActivity(), logType.contentUri, null, null, null, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_chat_log_list, container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onLoadFinished(Loader loader, Object data)
    {
        // The raw LoaderCallbacks type passes data as Object, so it is cast to Cursor; the loader
        // argument is not used.
        swapCursor(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader)
    {
        // Dropping the cursor when the loader resets keeps the list from reading a cursor the
        // loader is about to close.
        chatLogAdapter.swapCursor(null);
    }
}
