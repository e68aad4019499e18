package cn.synoto.sdk.common.client.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import cn.synoto.sdk.common.R;
import cn.synoto.sdk.common.client.model.ChatLogProvider;

/** The chat log's rows: who said it, and what (written for this project from its caller, ChatLogFragment). */
public class ChatLogAdapter extends CursorAdapter {

    private static final ChatLogProvider.ChatLogTable TABLE = ChatLogProvider.ChatLogTable.CHAT_LOG;

    public ChatLogAdapter(Context context) {
        super(context, null, 0);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_chat_log, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        boolean own = cursor.getInt(cursor.getColumnIndexOrThrow(TABLE.isOwnColumn)) != 0;
        TextView name = (TextView) view.findViewById(android.R.id.text1);
        name.setText(own ? context.getString(R.string.chat_me) : cursor.getString(cursor.getColumnIndexOrThrow(TABLE.nicknameColumn)));
        ((TextView) view.findViewById(android.R.id.text2)).setText(cursor.getString(cursor.getColumnIndexOrThrow(TABLE.logColumn)));
    }
}
