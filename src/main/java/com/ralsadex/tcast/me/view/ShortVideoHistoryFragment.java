/*
 * Shows the history of pushed short videos as a list grouped under day headers, with an edit mode
 * for picking items to delete. The presenter is created in onCreate and handed this view in onInit
 * from onCreateView. It delivers history through updateShortVideoPushHistoryList, where wrapData
 * sorts newest first and flattens it into header rows and item rows, and updateList puts them in
 * the adapter and switches between the list and an empty page. Check state lives on the ItemData
 * rows inside CusAdapter. Item clicks, select-all and delete taps go to the presenter, which reads
 * selections and updates the bar through the contract methods below.
 */
package com.ralsadex.tcast.me.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.framework.history.repository.OnlineShortVideoPushHistory;
import com.ralsadex.tcast.me.contrack.ShortVideoHistoryContract;
import com.ralsadex.tcast.me.presenter.ShortVideoHistoryPresenter;
import com.ralsadex.tcast.middleware.tcast.pagelayout.EmptyCallback;
import com.ralsadex.tcast.middleware.tcast.utils.DialogHelper;
import com.ralsadex.tcast.onlinevideo.home.MyDateUtils;
import com.ralsadex.tcast.view.CommonDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the contract's View side, so most public methods here are called by the presenter,
 * and each one does nothing or returns a default while the adapter or its views do not exist yet.
 */
public class ShortVideoHistoryFragment extends Fragment implements ShortVideoHistoryContract.View {

  /**
   * Kept across view recreation so the layout is inflated only once per fragment instance.
   */
  private View mRootView;
  private RecyclerView list;

  /**
   * Built lazily by the first updateList call, so it stays null until the presenter delivers data;
   * every delegating method checks for null first.
   */
  private CusAdapter mAdapter;
  /**
   * Bottom bar holding the delete button and the select-all checkbox; it is visible only in edit
   * mode.
   */
  private View action_container;
  private TextView bt_delete;
  private CheckBox cb;
  private View all_container;
  /**
   * Created in onCreate, then released and set to null in onDestroy; the click handlers check for
   * null so late taps do nothing.
   */
  private ShortVideoHistoryContract.Presenter mPresenter;
  /**
   * Wraps the RecyclerView so it can be swapped for the empty-history page and back.
   */
  private LoadService loadService;
  private DialogHelper dialogHelper;
  private OnEditActionListener mOnEditActionListener;
  /**
   * Host callback fired whenever the adapter's rows are replaced; it is set through
   * setOnListDateChangeListener.
   */
  private OnDataChangeListener mOnDataSetChangedListener;

  public static final ShortVideoHistoryFragment newInstance() {
    return new ShortVideoHistoryFragment();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must exist before onCreateView, which calls onInit on it unconditionally.
    mPresenter = new ShortVideoHistoryPresenter();
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Each block below only runs while its views are still null, so returning the cached root view
    // again skips re-inflating and re-wiring listeners.
    if (mRootView == null) {
      mRootView =  inflater.inflate(R.layout.tcast_fragment_video_push_history, container, false);
    }

    if (list == null) {
      list = mRootView.findViewById(R.id.list);
      // With one span, every row fills the width, and wrapData gets spanCount 1, which gives
      // surplus 0 for every item and so VIEW_TYPE_ITEM_LEFT for all of them.
      final GridLayoutManager gridLayoutManager = new GridLayoutManager(container.getContext(), 1);
      gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
        @Override public int getSpanSize(int position) {
          // Layout only asks for positions the attached adapter has, and the adapter is attached
          // in updateList right after mAdapter is assigned, so mAdapter is set here; header rows
          // take the whole row.
          if (Data.VIEW_TYPE_GROUP == mAdapter.getItemViewType(position)){
            return gridLayoutManager.getSpanCount();
          }

          return 1;
        }
      });
      list.setLayoutManager(gridLayoutManager);

      EmptyCallback emptyCallback =
          new EmptyCallback.Builder().setImg(R.drawable.tcast_pic_history)
              .setTitle(getString(R.string.tcast_push_history_is_empty))
              .setSubTitle(getString(R.string.tcast_his_no_record_tips))
              .build();

      // register wraps the list so showCallback(EmptyCallback.class) shows the empty image and
      // texts, and showSuccess brings the list back.
      loadService = new LoadSir.Builder()
          .addCallback(emptyCallback)
          .build()
          .register(list);
    }

    if (action_container == null) {
      action_container = mRootView.findViewById(R.id.action_container);
      bt_delete = action_container.findViewById(R.id.bt_delete);
      cb = action_container.findViewById(R.id.cb);
      all_container = action_container.findViewById(R.id.all_container);

      bt_delete.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // Deleting everything asks for confirmation first, while a partial selection is deleted
          // at once; isAllChecked is also true when there are no item rows.
          boolean allChecked = isAllChecked();
          if (allChecked) {
            //disp confirm dialog
            showSureDialog();
          }else {
            onDeleteHandle();
          }
        }
      });

      //全选
      all_container.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {

          if (null != mPresenter) {
            // The fragment only forwards the tap; the presenter decides whether to select or clear
            // all.
            mPresenter.onSelectAllButtonClick();
          }
        }
      });

      // Stays hidden until setEditMode(true) shows it.
      action_container.setVisibility(View.GONE);
    }

    //执行初始化动作
    mPresenter.onInit(this);

    return mRootView;
  }

  private void showSureDialog() {

    // The confirm button runs the same delete path as a partial delete, then closes the dialog;
    // cancel only closes it.
    new CommonDialog.Builder(getContext()).setTitle("清空").setMessage("确认清空所有短视频历史吗")
        .setPositiveButton(R.string.tcast_clear_ok, (dialog, which) -> {
          onDeleteHandle();
          dialog.dismiss();
        }).setNegativeButton(R.string.tcast_cancel, (dialog, which) -> dialog.dismiss()).create()
        .show();
  }

  /**
   * The presenter is told first, so it can read the checked rows through getCheckedItemList before
   * the host listener reacts to the tap.
   */
  private void onDeleteHandle() {
    if (null != mPresenter) {
      mPresenter.onDeleteButtonClick();
    }

    if (mOnEditActionListener != null) {
      mOnEditActionListener.onDeleteButtonClicked();
    }
  }

  /**
   * Picks the empty page or the list from the size of the wrapped rows, including header rows,
   * then fills the adapter, creating it on the first call.
   */
  private void updateList(final List<Data> dataList) {

    if (dataList != null && dataList.size() != 0) {
        loadService.showSuccess();
    }else {
      loadService.showCallback(EmptyCallback.class);
    }

    if (null == mAdapter) {
       mAdapter = new CusAdapter();
      mAdapter.setOnItemSelectedListener(new CusAdapter.OnItemSelectedListener() {
        @Override public void onItemSelected(final int position, Data data, final boolean isChecked) {
          switch (data.getViewType()){
            case Data.VIEW_TYPE_ITEM_CENTER:
            case Data.VIEW_TYPE_ITEM_LEFT:
            case Data.VIEW_TYPE_ITEM_RIGHT:
              ItemData itemData = (ItemData) data;
              OnlineShortVideoPushHistory videoPushHistory = itemData.getVideoHistory();
              if (null != mPresenter){
                mPresenter.onItemSelected(position, videoPushHistory, isChecked);
              }
              break;
          }

        }

      });

      // Registered before the first setData, so the host also hears about the first load.
      mAdapter.setOnDataSetChangedListener(new OnDataChangeListener() {
        @Override public void onDataChanged() {
          if (mOnDataSetChangedListener != null){
            mOnDataSetChangedListener.onDataChanged();
          }
        }
      });

      mAdapter.setData(dataList);

      list.setAdapter(mAdapter);
    }else {
      mAdapter.setData(dataList);
      // setData only replaces the backing list, so a full notify is needed to rebind the rows
      // already on screen.
      mAdapter.notifyDataSetChanged();
    }
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    if (mPresenter != null) {
      // After release, presenter-driven work stops, because every later use of mPresenter here
      // checks for null.
      mPresenter.onRelease();
      mPresenter = null;
    }
  }

  /**
   * Gives a left item the full offset on its outer side and half inside, and a right item the
   * mirror of that; with offset 20, left is 20/10, center 10/10 and right 10/20, so neighbours end
   * up 20 apart; header rows get no offset.
   */
  private RecyclerView.ItemDecoration getItemOffsetDecoration(final int offset) {
    return new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
          @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int viewType = parent.getAdapter().getItemViewType(position);

        if (Data.VIEW_TYPE_ITEM_LEFT == viewType) {
          outRect.left = offset;
          outRect.right = offset / 2;
        } else if (Data.VIEW_TYPE_ITEM_RIGHT == viewType) {
          outRect.left = offset / 2;
          outRect.right = offset;
        } else if (Data.VIEW_TYPE_ITEM_CENTER == viewType) {
          outRect.left = offset / 2;
          outRect.right = offset / 2;
        }
      }
    };
  }

  /**
   * Holds the flattened header and item rows, takes each row's view type from its Data, and
   * applies one edit-mode flag to every item row when binding.
   */
  static class CusAdapter extends RecyclerView.Adapter {

    /**
     * Never reassigned, so setData refills this same list instead of replacing it.
     */
    private List<Data> mDataList = new ArrayList<>();
    private LayoutInflater mInflate;
    private OnItemSelectedListener mOnItemSelectedListener;
    private boolean isEditMode;
    private OnDataChangeListener mOnDataChangedListener;

    @NonNull @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
        int viewType) {

      // Created once from the first parent's context and reused for every later holder.
      if (mInflate == null) {
        mInflate = LayoutInflater.from(parent.getContext());
      }

      BaseViewHolder viewHolder = null;
      // Header rows get the group layout; every other type, known or not, gets the item layout and
      // an item holder that casts its data to ItemData.
      if (Data.VIEW_TYPE_GROUP == viewType) {
        View itemView =
            mInflate.inflate(R.layout.tcast_item_video_push_history_group, parent, false);
        viewHolder = new GroupViewHolder(itemView);
      } else if (Data.VIEW_TYPE_ITEM_LEFT == viewType || Data.VIEW_TYPE_ITEM_CENTER == viewType
          || Data.VIEW_TYPE_ITEM_RIGHT == viewType) {

        View itemView =
            mInflate.inflate(R.layout.tcast_item_short_video_push_history, parent, false);
        viewHolder = new ItemViewHolder(itemView, mOnItemSelectedListener);
      } else {
        View itemView =
            mInflate.inflate(R.layout.tcast_item_short_video_push_history, parent, false);
        viewHolder = new ItemViewHolder(itemView, mOnItemSelectedListener);
      }

      return viewHolder;
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      BaseViewHolder viewHolder = (BaseViewHolder) holder;

      Data data = mDataList.get(position);
      // Edit mode comes from adapter state, so setEditMode followed by a notify rebinds every row
      // with its checkbox shown or hidden.
      viewHolder.onBind(position, data, isEditMode);
    }

    @Override public int getItemViewType(int position) {
      Data data = mDataList.get(position);
      return data.getViewType();
    }

    @Override public int getItemCount() {
      return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Copies the given rows into the existing list, so the caller must pass a non-null list;
     * updateList always passes wrapData's result. It then tells the change listener, before any
     * notify call.
     */
    public void setData(List<Data> dataList){
      mDataList.clear();
      mDataList.addAll(dataList);

      if (mOnDataChangedListener != null){
        mOnDataChangedListener.onDataChanged();
      }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
      this.mOnItemSelectedListener = listener;
    }

    public void setEditMode(boolean isEditMode) {
      this.isEditMode = isEditMode;
    }

    /**
     * Only clears the flags; callers must notify the adapter themselves to refresh the checkboxes.
     */
    public void clearItemCheckState() {
      final int count = mDataList.size();

      for (int index = 0; index < count; index++) {
        final Data data = mDataList.get(index);

        if (null != data && data instanceof ItemData) {
          ItemData itemData = (ItemData) data;
          itemData.setChecked(false);
        }
      }
    }

    /**
     * Returns checked histories in display order and skips header rows; the result is an empty
     * list when nothing is checked.
     */
    public List<OnlineShortVideoPushHistory> getCheckedItemList() {

      int count = mDataList.size();
      List<OnlineShortVideoPushHistory> itemList = new ArrayList<>();

      for (int index = 0; index < count; index++) {
        Data data = mDataList.get(index);
        if (data instanceof ItemData) {
          ItemData itemData = (ItemData) data;
          if (itemData.isChecked()) {
            OnlineShortVideoPushHistory videoHistory = itemData.getVideoHistory();
            itemList.add(videoHistory);
          }
        }
      }

      return itemList;
    }

    /**
     * Header rows are ignored, so a list with no item rows counts as all checked; the first
     * unchecked item returns false at once.
     */
    public boolean isAllChecked() {

      final int count = mDataList.size();

      boolean allChecked = false;
      for (int index = 0; index < count; index++) {
        Data data = mDataList.get(index);
        if (data instanceof ItemData) {
          final ItemData itemData = (ItemData) data;
          if(!itemData.isChecked()){
            return false;
          }
        }
      }
      allChecked = true;
      return allChecked;
    }

    /**
     * Positions at or past the end are skipped and header positions are left as they are; the
     * caller must notify the adapter afterwards.
     */
    public void setItemListChecked(List<Integer> positions, boolean isChecked){

      final int count = positions.size();
      for (int index = 0; index < count; index++){
        Integer position = positions.get(index);
        if (mDataList.size() > position){
          Data data = mDataList.get(position);
          if (data instanceof ItemData) {
            ItemData itemData = (ItemData) data;
            itemData.setChecked(isChecked);
          }
        }
      }
    }

    /**
     * Returns false for positions past the end and for header rows.
     */
    public boolean isItemChecked(int position){
      if (mDataList.size() > position){
         Data data = mDataList.get(position);
         if (null != data && data instanceof  ItemData){
           final ItemData itemData = (ItemData) data;
           return itemData.isChecked();
         }
      }

      return false;
    }

    /**
     * Sets the flag on the row at that position; positions past the end and header rows are left
     * unchanged.
     */
    public void setItemChecked(int position, OnlineShortVideoPushHistory item, boolean isChecked){
      if (mDataList.size() > position){
        Data data = mDataList.get(position);
        if (null != data && data instanceof  ItemData){
          final ItemData itemData = (ItemData) data;
          itemData.setChecked(isChecked);
        }
      }
    }

    /**
     * Shared base, so onBindViewHolder can bind any row through one onBind call.
     */
    private abstract class BaseViewHolder extends RecyclerView.ViewHolder {
      public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
      }

      abstract public void onBind(int position, Data data,
          final boolean isEditMode);
    }

    private class GroupViewHolder extends BaseViewHolder {

      private TextView lable;

      public GroupViewHolder(@NonNull View itemView) {
        super(itemView);
        this.lable = itemView.findViewById(R.id.lable);
      }

      /**
       * Header rows show only their day label.
       */
      public void onBind(int position, Data data, final boolean isEditMode) {
        GroupData groupData = (GroupData) data;
        String text = groupData.getText();
        lable.setText(text);
      }
    }

    private class ItemViewHolder extends BaseViewHolder {

      private CheckBox cb;

      private ImageView image;
      private TextView title;
      private TextView duration;

      private TextView des;

      private OnItemSelectedListener mOnItemSelectedListener;

      public ItemViewHolder(@NonNull View itemView,
          OnItemSelectedListener listener) {
        super(itemView);

        this.mOnItemSelectedListener = listener;
        image = itemView.findViewById(R.id.image);
        title = itemView.findViewById(R.id.title);
        duration = itemView.findViewById(R.id.duration);
        des = itemView.findViewById(R.id.des);
        cb = itemView.findViewById(R.id.cb);
      }

      /**
       * Loads the thumbnail with the same placeholder and error image and no fade, then fills the
       * title and duration from the history entry.
       */
      public void onBind(final int position, final Data data, final boolean isEditMode) {

        ItemData itemData = (ItemData) data;
        OnlineShortVideoPushHistory videoHistory = itemData.getVideoHistory();
        String loadUrl = videoHistory.getPictureUrl();
        String videoTitle = videoHistory.getTitle();
        RequestOptions options =
            new RequestOptions().
                placeholder(R.drawable.tcast_default_image_horizontal).
                error(R.drawable.tcast_default_image_horizontal).
                dontAnimate();

        Glide.with(itemView.getContext())
            .load(loadUrl).apply(options)
            .into(image);
        title.setText(videoTitle);
        duration.setText(videoHistory.getDuration());

        // A new click listener is set on each bind; it reports the position, the row and the
        // edit-mode flag captured at bind time, so the adapter must be notified after these
        // change.
        if (mOnItemSelectedListener != null) {
          itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (mOnItemSelectedListener != null) {
                mOnItemSelectedListener.onItemSelected(position, data, isEditMode);
              }
            }
          });
        }

        boolean checked = itemData.isChecked();
        if (isEditMode) {
          cb.setVisibility(View.VISIBLE);
        } else {
          cb.setVisibility(View.GONE);
        }

        // The check state is applied even while the checkbox is hidden, so showing it later shows
        // the stored flag.
        cb.setChecked(checked);
      }
    }

    /**
     * The fragment's implementation forwards only the three item types to the presenter.
     */
    interface OnItemSelectedListener {
      void onItemSelected(final int position, final Data data,
          final boolean isEditMode);
    }

    public void setOnDataSetChangedListener(OnDataChangeListener mOnDataChangedListener) {
      this.mOnDataChangedListener = mOnDataChangedListener;
    }
  }

  /**
   * Base row model; the view-type constants choose the layout, the span size and the decoration
   * offsets for each row.
   */
  private static class Data {
    public static final int VIEW_TYPE_GROUP = 1;
    public static final int VIEW_TYPE_ITEM_LEFT = 2;
    public static final int VIEW_TYPE_ITEM_CENTER = 3;
    public static final int VIEW_TYPE_ITEM_RIGHT = 4;

    private int viewType;

    public int getViewType() {
      return viewType;
    }

    public void setViewType(int viewType) {
      this.viewType = viewType;
    }
  }

  /**
   * Header row whose text is the formatted day label also used as the group key in wrapData.
   */
  private static class GroupData extends Data {
    private String text;

    public String getText() {
      return text;
    }

    public void setText(String text) {
      this.text = text;
    }
  }

  /**
   * Item row; its isChecked flag is what selection reads and writes, and the view checkbox only
   * mirrors it on bind.
   */
  private static class ItemData extends Data {

    private OnlineShortVideoPushHistory videoHistory;
    private boolean isChecked;

    public OnlineShortVideoPushHistory getVideoHistory() {
      return videoHistory;
    }

    public void setVideoHistory(OnlineShortVideoPushHistory videoHistory) {
      this.videoHistory = videoHistory;
    }

    public void setChecked(boolean checked) {
      isChecked = checked;
    }

    public boolean isChecked() {
      return isChecked;
    }
  }

  /**
   * Sorts the caller's list in place, newest push first, then groups entries by day label and
   * emits each group as a header followed by its items; a null list gives an empty result.
   */
  private List<Data> wrapData(List<OnlineShortVideoPushHistory> historyList, final Context context, int spanCount){
    List<Data> dataList = new ArrayList<>();
    if (historyList != null){
      // Compares with explicit branches instead of subtracting, so the long timestamps cannot
      // overflow an int result; entries with equal timestamps keep their order because
      // Collections.sort is stable.
      Collections.sort(historyList, new Comparator<OnlineShortVideoPushHistory>() {
        @Override
        public int compare(OnlineShortVideoPushHistory lhs, OnlineShortVideoPushHistory rhs) {
          long lhsTimeStamp = lhs.getPushTimeStamp();
          long rhsTimeStamp = rhs.getPushTimeStamp();

          if (lhsTimeStamp > rhsTimeStamp) {
            return -1;
          } else if (lhsTimeStamp < rhsTimeStamp) {
            return 1;
          } else {
            return 0;
          }
        }
      });


      final int count = historyList.size();
      LinkedHashMap<String, List<Data>>  dataMap = new LinkedHashMap<>();
      for (int index = 0; index < count; index ++){
        OnlineShortVideoPushHistory history = historyList.get(index);
        long pushTimeStamp = history.getPushTimeStamp();
        Date date = new Date(pushTimeStamp);
        // The label comes from the push date through MyDateUtils, and the final label string is
        // the key, so all entries that format to the same label share one group.
        String day = MyDateUtils.getCurrentDateYearMonthDay(date);
        String time = MyDateUtils.formatDateTime(day);
        time = MyDateUtils.modifyMyTimeV2(context, time);

        // A LinkedHashMap keeps groups in first-seen order, which after the sort puts the newest
        // day first.
        if (!dataMap.containsKey(time)) {
          List<Data> dataGroup = new ArrayList<>();
          dataMap.put(time, dataGroup);
        }

        List<Data> sections = dataMap.get(time);

        ItemData itemData = new ItemData();
        final int sectionCount = sections.size();
        // The surplus is the item's column inside its group; with spanCount 3, items 0,1,2,3
        // become LEFT, CENTER, RIGHT, LEFT, and with spanCount 2 they alternate LEFT and CENTER.
        int surplus = sectionCount % spanCount;

        int viewType = Data.VIEW_TYPE_ITEM_CENTER;
        if(surplus == 0){
          viewType = Data.VIEW_TYPE_ITEM_LEFT;
        }else if(1 == surplus){
          viewType = Data.VIEW_TYPE_ITEM_CENTER;
        }else {
          viewType = Data.VIEW_TYPE_ITEM_RIGHT;
        }

        itemData.setViewType(viewType);
        itemData.setVideoHistory(history);
        sections.add(itemData);

      }

      // Every group adds one header row followed by its items, so adapter positions count the
      // headers too.
      for (Map.Entry<String, List<Data>> entry: dataMap.entrySet()) {
        String key = entry.getKey();
        List<Data> sectionList = entry.getValue();

        GroupData  groupData = new GroupData();
        groupData.setViewType(Data.VIEW_TYPE_GROUP);
        groupData.setText(key);
        dataList.add(groupData);
        dataList.addAll(sectionList);
      }
    }

    return dataList;
  }

  @Override
  public void updateShortVideoPushHistoryList(final List<OnlineShortVideoPushHistory> historyList) {

    // Returns quietly when the fragment is detached or its views are not built yet, so the
    // presenter may call this at any time.
    FragmentActivity fragmentActivity = getActivity();
    if (fragmentActivity == null) {
      return;
    }
    if (list == null){
      return;
    }

    Context  applicationContext = fragmentActivity.getApplicationContext();
    RecyclerView.LayoutManager layoutManager = list.getLayoutManager();
    // The grid's span count feeds the column placement in wrapData; any other layout manager
    // leaves the list unchanged.
    if (layoutManager instanceof GridLayoutManager){
      GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
      int spanCount = gridLayoutManager.getSpanCount();

      List<Data> dataList = wrapData(historyList, applicationContext, spanCount);
      updateList(dataList);
    }
  }

  @Override
  public void navigateToDetail(OnlineShortVideoPushHistory history) {

  }

  @Override
  public void showToConnectDeviceAlter() {
    // Built once with a main-looper handler and the context from the first call, then reused for
    // later prompts.
    if (dialogHelper == null){
      dialogHelper = new DialogHelper(ShortVideoHistoryFragment.this.getContext(), new Handler(Looper.getMainLooper()));
    }

    dialogHelper.showConnectDialog();
  }

  @Override
  public void showUnSupportTip() {
    ToastUtils.showShort(ShortVideoHistoryFragment.this.getContext().getString(R.string.tcast_unsupportfunction));
  }

  @Override
  public void showPushSuccessTip() {
    ToastUtils.showShort(ShortVideoHistoryFragment.this.getContext().
        getString(R.string.tcast_video_detail_push_success));
  }

  /**
   * Returns null, not an empty list, before the first data load has created the adapter.
   */
  @Override
  public List<OnlineShortVideoPushHistory> getCheckedItemList() {

    if (null != mAdapter){
      return mAdapter.getCheckedItemList();
    }else{
      return null;
    }
  }

  /**
   * Entering edit mode resets the delete button to its plain, disabled label; both entering and
   * leaving clear every row's check, the select-all box, and rebind all rows to show or hide their
   * checkboxes.
   */
  @Override
  public void setEditMode(boolean isEditMode) {
    if (action_container != null){
      if (isEditMode) {
        bt_delete.setText(getString(R.string.tcast_delete));
        bt_delete.setEnabled(false);
        action_container.setVisibility(View.VISIBLE);
      } else {
        action_container.setVisibility(View.GONE);
      }
    }

    if (null != mAdapter){
      mAdapter.clearItemCheckState();
      mAdapter.setEditMode(isEditMode);
      mAdapter.notifyDataSetChanged();
    }

    if (cb != null) {
      cb.setChecked(false);
    }
  }

  @Override
  public int getItemCount() {
    if (null != mAdapter){
      return mAdapter.getItemCount();
    }else{
      return 0;
    }
  }

  @Override
  public boolean isAllChecked() {
    if (null != mAdapter){
      return mAdapter.isAllChecked();
    }else{
      return false;
    }
  }

  @Override
  public void setItemListChecked(List<Integer> positions, boolean isChecked) {
    if (null != mAdapter){
      mAdapter.setItemListChecked(positions, isChecked);
      mAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void setDeleteButtonNumber(int number) {
    if (bt_delete != null) {
      if (number > 0) {
        bt_delete.setText(getString(R.string.tcast_delete) + getString(R.string.tcast_left_parenthesis) + number + getString(R.string.tcast_right_parenthesis));
        bt_delete.setEnabled(true);
      } else {
        bt_delete.setText(getString(R.string.tcast_delete));
        bt_delete.setEnabled(false);
      }
    }
  }

  @Override
  public void setAllCheckButtonState(boolean isSelectAll) {
    if (cb != null) {
      cb.setChecked(isSelectAll);
    }
  }

  /**
   * Returns false until both the list view and the adapter exist.
   */
  @Override
  public boolean isItemChecked(int position) {
    if (null != list) {
      if (null != mAdapter) {
        return mAdapter.isItemChecked(position);
      }
    }

    return false;
  }

  @Override
  public void setItemChecked(int position, OnlineShortVideoPushHistory item, boolean isChecked) {
    if (null != mAdapter){
      mAdapter.setItemChecked(position, item, isChecked);
      // Only that row is rebound, so other rows keep their current views.
      mAdapter.notifyItemChanged(position);
    }
  }

  @Override
  public void showDeleteSuccessToast() {
    // getString needs an attached context, so nothing is shown once the fragment has none.
    if (getContext() != null) {
      ToastUtils.showShort(getString(R.string.tcast_tcast_delete_success));
    }
  }

  /**
   * The host is told after the presenter whenever a delete runs, whether directly or from the
   * confirm dialog.
   */
  public void setOnEditActionListener(OnEditActionListener listener) {
    mOnEditActionListener = listener;
  }

  /**
   * Fires on every setData, including the first load and each later refresh.
   */
  public void setOnListDateChangeListener(OnDataChangeListener listener) {
    this.mOnDataSetChangedListener = listener;
  }
}
