/*
 * Shows a message list screen whose data and click handling are driven by a presenter through the
 * MessageCenterContract view interface. onCreate binds the title bar and the list, then creates
 * the presenter and hands it this activity. The presenter pushes rows through updateMessageList
 * and switches the title's read-all action between enabled and disabled. Rows are BaseData objects
 * whose type field picks either a notification row or a date row in MessageListAdapter. Taps on a
 * notification row travel from the view holder to the adapter's listener and then to the
 * presenter, which is released and cleared in onDestroy.
 */
package com.ralsadex.tcast.me.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.jpush.model.JPushNotification;
import com.ralsadex.tcast.me.contrack.MessageCenterContract;
import com.ralsadex.tcast.me.presenter.MessageCenterPresenter;
import com.ralsadex.tcast.middleware.tcast.base.TCastFloatActivity;
import com.ralsadex.tcast.view.TitleItem;

import java.util.List;

/**
 * 消息管理页面
 */

public class MessageCenterActivity extends TCastFloatActivity implements MessageCenterContract.View {

    private TitleItem mTitleItem;
    private RecyclerView recyclerView;

    private MessageListAdapter mAdapter;
    private MessageCenterContract.Presenter mPresenter;

    /**
     * Held in a field rather than captured by the action lambda, so clearing it in
     * showDisableReadAllActionBottom makes any remaining click on the old action do nothing.
     */
    private MessageCenterContract.OnAddAllActionButtonClickListener mOnAddAllActionButtonClickListener;

    @Override
    public Context getContext() {
        // Returns the application context, not this activity; callers that need the activity
        // itself use getActivity.
        return getApplicationContext();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_layout_message_center);

        // Views are looked up before the presenter is initialised because its view callbacks, such
        // as updateMessageList and showReadAllActionBottom, use recyclerView and mTitleItem.
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        mTitleItem = findViewById(R.id.title);
        mTitleItem.setOnBackBtnClickListener(v -> finish());

        mPresenter = new MessageCenterPresenter();
        mPresenter.onInit(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released before the field is cleared; after this the adapter's item-click lambda sees
        // null and ignores taps.
        mPresenter.onRelease();
        mPresenter = null;
    }

    @Override
    public void showReadAllActionBottom(MessageCenterContract.OnAddAllActionButtonClickListener listener) {
        mOnAddAllActionButtonClickListener = listener;
        // Existing actions are removed first, so the title shows only one read-all action,
        // whichever of the two show methods ran last.
        mTitleItem.removeAllAction();
        mTitleItem.addAction(
                R.string.tcast_read_all,
                R.color.tcast_menu_text,
                14,
                v -> {
                    if (mOnAddAllActionButtonClickListener != null) {
                        mOnAddAllActionButtonClickListener.onClicked();
                    }
                }
        );
    }

    @Override
    public void showDisableReadAllActionBottom() {
        // Same label as the enabled version but with a different colour and no click handler, so
        // the action is shown but inert.
        mOnAddAllActionButtonClickListener = null;
        mTitleItem.removeAllAction();
        mTitleItem.addAction(
                R.string.tcast_read_all,
                R.color.tcast_color_of_text_title_read_1,
                14,
                null
        );
    }

    @Override
    public void scrollToListEnd() {
        // Before the first updateMessageList there is no adapter, so this call does nothing.
        if (recyclerView != null && mAdapter != null) {
            recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void updateMessageList(List<BaseData> data) {
        // The adapter is built and attached only on the first call; later calls just swap the list
        // and redraw every row.
        if (mAdapter == null) {
            mAdapter = new MessageListAdapter();
            mAdapter.setOnItemClickListener((index, jPushNotification) -> {
                if (mPresenter != null) {
                    mPresenter.onMessageListItemClick(index, jPushNotification);
                }
            });
            recyclerView.setAdapter(mAdapter);
        }
        // The adapter keeps this list reference itself, so the list passed in here and the rows
        // shown are the same object.
        mAdapter.updateData(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Row data for a date header; its type must be VIEW_TYPE_ITEM_DATE so a DateViewHolder
     * receives it.
     */
    public static class DateData extends BaseData {
        public String date;
    }

    /**
     * Row data for one notification; its type must be VIEW_TYPE_ITEM_JPUSH_NOTIFICATION, since the
     * holder chosen by type casts the row to this class in onBind.
     */
    public static class NotificationData extends BaseData {
        public JPushNotification jPushNotification;
    }

    /**
     * The type value is returned as the RecyclerView view type, so it decides which holder and
     * layout a row gets.
     */
    public static class BaseData {
        public int type;
    }

    /**
     * 消息列表的 adapter
     */

    public static class MessageListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

        public static final int VIEW_TYPE_ITEM_JPUSH_NOTIFICATION = 1;

        public static final int VIEW_TYPE_ITEM_DATE = 2;

        private LayoutInflater mInflate;
        private List<BaseData> mData;

        private OnItemClickListener onItemClickListener;


        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The inflater is created once from the first parent's context and reused for every
            // later row.
            if (mInflate == null) {
                mInflate = LayoutInflater.from(parent.getContext());
            }
            BaseViewHolder viewHolder;

            View rootView;
            switch (viewType) {
                case VIEW_TYPE_ITEM_JPUSH_NOTIFICATION:
                    rootView = mInflate.inflate(R.layout.tcast_item_notification, parent, false);
                    // The lambda reads onItemClickListener at tap time, so a listener set after
                    // holders exist still receives clicks.
                    viewHolder = new JPushNotificationViewHolder(rootView, (layoutPosition, data) -> {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(layoutPosition, data);
                        }
                    });
                    break;
                case VIEW_TYPE_ITEM_DATE:
                    rootView = mInflate.inflate(R.layout.tcast_item_date, parent, false);
                    viewHolder = new DateViewHolder(rootView);
                    break;
                // Any type other than 1 or 2 falls back to the date layout and holder.
                default:
                    rootView = mInflate.inflate(R.layout.tcast_item_date, parent, false);
                    viewHolder = new DateViewHolder(rootView);
                    break;
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            // The raw BaseViewHolder type lets any BaseData reach onBind; the holder's generic
            // parameter becomes a runtime cast there.
            holder.onBind(position, mData.get(position));
        }

        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Only reached when getItemCount is above zero, so mData is set by this point.
            return mData.get(position).type;
        }

        public void updateData(List<BaseData> data) {
            mData = data;
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.onItemClickListener = listener;
        }
    }

    /**
     * Holder base whose onBind receives both the adapter position and that row's data object.
     */
    abstract static class BaseViewHolder<T> extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void onBind(int position, T data);
    }

    /**
     * 消息选项
     */

    private static class JPushNotificationViewHolder extends BaseViewHolder<NotificationData> {

        private TextView tv_title;

        private TextView tv_content;

        private OnClickListener mOnClickListener;

        public JPushNotificationViewHolder(@NonNull View itemView, OnClickListener listener) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);

            mOnClickListener = listener;
        }

        @Override
        public void onBind(int position, NotificationData bean) {

            JPushNotification pushNotification = bean.jPushNotification;

            // Set again on every bind so the captured position and notification match the row this
            // recycled holder now shows.
            itemView.setOnClickListener(v -> {
                if (mOnClickListener != null) {
                    mOnClickListener.onViewClick(position, pushNotification);
                }
            });

            String title = pushNotification.getTitle();
            String content = pushNotification.getContent();
            // The Long is unboxed for the comparison: a timestamp of 0 gives selected true, while
            // 1 gives false.
            Long readTimeStamp = pushNotification.getReadTimeStamp();
            // unread messages (no read timestamp) are shown selected
            itemView.setSelected(0L >= readTimeStamp);

            tv_title.setText(title);
            tv_content.setText(content);
        }

        /**
         * Connects holder taps to the adapter, which forwards them to its OnItemClickListener.
         */
        interface OnClickListener {
            void onViewClick(int layoutPosition, JPushNotification data);
        }
    }

    /**
     * Holder for date header rows; it has no click handling.
     */
    private static class DateViewHolder extends BaseViewHolder<DateData> {

        private TextView tv_date;

        public DateViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.tv_date);
        }

        @Override
        public void onBind(int position, DateData data) {
            String date = data.date;
            tv_date.setText(date);
        }
    }

    /**
     * Set by the activity to pass each tap, with its position and notification, on to the
     * presenter.
     */
    interface OnItemClickListener {
        void onItemClick(int position, JPushNotification data);
    }
}
