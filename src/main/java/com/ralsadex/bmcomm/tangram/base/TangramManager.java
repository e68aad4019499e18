/*
 * Wraps a Tangram engine behind a builder and adds card and cell editing helpers. Setup is static
 * and runs in two steps: preInit runs the named task "TangramPreInit", which registers cell
 * modules by reflection. init waits for that task, then installs a Glide image loader and screen
 * metrics once per process. Builder collects cell registrations, loaders, click support and
 * services, and build() registers the cells, builds the engine in create(), binds the RecyclerView
 * and registers the services. The instance methods parse JSON into cards, replace or remove cards
 * and cells, and reset the engine data. Before some of these changes they report a flattened cell
 * position to OnScrolledToPostionCallback.
 */
package com.ralsadex.bmcomm.tangram.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralsadex.bmbase.frame.BaseApplication;
import com.ralsadex.bmcomm.tangram.bean.VideoPlayedMap;
import com.ralsadex.bmcomm.tangram.card.FixScreenCard;
import com.ralsadex.bmcomm.tangram.card.StickyOffsetCard;
import com.ralsadex.bmcomm.tangram.cell.BaseBindCell;
import com.ralsadex.bmcomm.tangram.servicemanager.ICardPosition;
import com.ralsadex.bmcomm.tangram.servicemanager.ICardRefresh;
import com.ralsadex.bmcomm.tangram.servicemanager.ICellBus;
import com.ralsadex.bmcomm.tangram.servicemanager.ICellDelete;
import com.ralsadex.bmcomm.tangram.servicemanager.IStickyOffset;
import com.ralsadex.bmcomm.tangram.servicemanager.IVideoCtrl;
import com.ralsadex.bmcomm.tangram.view.CardBgView;
import com.ralsadex.bmcomm.utils.TaskHelper;
import com.ralsadex.libcomm.global.AppGlobals;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.support.CardSupport;
import com.tmall.wireless.tangram.support.SimpleClickSupport;
import com.tmall.wireless.tangram.support.async.AsyncLoader;
import com.tmall.wireless.tangram.support.async.AsyncPageLoader;
import com.tmall.wireless.tangram.support.async.CardLoadSupport;
import com.tmall.wireless.tangram.util.IInnerImageSetter;
import com.tmall.wireless.tangram.util.TangramViewMetrics;
import com.tmall.wireless.tangram.view.IBannerExposure;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

public class TangramManager {
    private static final String TAG = "TangramManager";
    /**
     * Passed to mEngine.setPreLoadNumber in create().
     */
    private static final int PRE_LOAD_NUMBER = 2;
    /**
     * Set only by create(), which Builder.build() always calls, so every instance returned by the
     * Builder has an engine.
     */
    private TangramEngine mEngine;
    /**
     * Process-wide flag. It is set at the end of init(), so every later call returns at once, even
     * from another Activity.
     */
    private static boolean sInitialized;
    private RecyclerView recyclerView;
    private TangramBuilder.InnerBuilder tangramBuilder;
    private AsyncLoader asyncLoader;

    private AsyncPageLoader asyncPageLoader;
    private SimpleClickSupport simpleClickSupport;

    /**
     * Main-thread handler for the requestLayout posts made after a card is replaced. destroy()
     * drops any that are still pending.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private ICardRefresh iCardRefresh;
    /**
     * The replace and delete methods call this directly, so it must be set on the Builder before
     * they are used.
     */
    private OnScrolledToPostionCallback onScrolledToPostionCallback;
    private Fragment fragment;
    private IVideoCtrl iVideoCtrl;
    private ICellBus iCellBus;
    /**
     * Only Builder.build() calls this. The inner builder gathers cell and card registrations until
     * create() builds the engine.
     */
    private TangramManager(Context context) {
        this.tangramBuilder = TangramBuilder.newInnerBuilder(context);
    }

    /**
     * Runs TangramCellAutoRegister.init() for each module key in AllModuleName.json, under the
     * task name "TangramPreInit". Each key names a package com.ralsadex.tangramcell.<key>, and the
     * map's values are never read. init() joins this task, so these registrations finish before
     * the global Tangram setup.
     */
    public static void preInit(Context context) {
        Log.i(TAG, "preInit");
        TaskHelper.getTask("TangramPreInit")
                .addTaskAndRun(() -> {
                    long now = System.currentTimeMillis();
                    try {
                        String allData = readAssetsStr(BaseApplication.getInstance(),"AllModuleName.json");
                        // The TypeToken keeps the HashMap<String, String> generic type, so Gson
                        // parses the JSON object into a string map.
                        final Type type = new TypeToken<HashMap<String, String>>() {
                        }.getType();
                        Log.i(TAG, "preInit: " + allData);
                        HashMap<String, String> moduleMap = new Gson().fromJson(allData, type);
                        Iterator it = moduleMap.keySet().iterator();
                        while (it.hasNext()) {
                            String key = (String) it.next();
                            // Each key is handled on its own: a missing class or a failing init()
                            // is logged, and the loop goes on to the next key.
                            try {
                                Method init = Class.forName("com.ralsadex.tangramcell." + key + ".TangramCellAutoRegister")
                                        .getDeclaredMethod("init");
                                init.setAccessible(true);
                                // init is static, so invoke gets a null receiver. setAccessible
                                // lets a non-public init() be called.
                                init.invoke(null);
                            } catch (Exception e) {
                                Log.e(TAG, "preInit: " + key, e);
                            }
                        }
                    } catch (Exception e) {
                        // Reached when the asset text is not a JSON object, such as the fallback
                        // message from readAssetsStr, or when parsing yields no map. In that case
                        // no module is registered.
                        Log.e(TAG, "preInit: ", e);
                    }
                    // Logs the elapsed milliseconds even after a failure.
                    Log.i(TAG, "preInit: " + (System.currentTimeMillis() - now));
                });

    }



    /**
     * Reads a whole asset as UTF-8 text. On IOException it returns a constant Chinese message
     * ("read error, check the file name") in place of the content, so callers get a String either
     * way.
     */
    public static String readAssetsStr(Context context, String filename) {
        String result = "";
        try {
            InputStream is = context.getAssets().open(filename);
            int lenght = is.available();
            byte[] buffer = new byte[lenght];
            is.read(buffer);
            is.close();
            result = new String(buffer, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
            result = "读取错误，请检查文件名";
        }
        return result;
    }


    /**
     * Process-wide setup that runs once. It joins the preInit task first, so every module's cell
     * registration has run before TangramBuilder.init.
     */
    public static void init(final Activity activity) {

        if (sInitialized) {
            return;
        }
        long now = System.currentTimeMillis();
        // Blocks the calling thread until the preInit task ends. The log shows how long the wait
        // took.
        TaskHelper.getTask("TangramPreInit").join();
        Log.i(TAG, "TangramPreInit join: " + (System.currentTimeMillis() - now));
        TangramBuilder.init(AppGlobals.getApplication(), new IInnerImageSetter() {

            @Override
            public <IMAGE extends ImageView> void doLoadImageUrl(IMAGE iv, String url) {

                // Every Tangram image URL is loaded by Glide into the target view, using that
                // view's context.
                Glide.with(iv.getContext()).load(url).into(iv);
            }
        }, ImageView.class);
        TangramViewMetrics.initWith(activity);
        // Set last, so if anything above throws, init can still be called again.
        sInitialized = true;
    }

    /**
     * Registers a model class and a view class on the inner builder. This only takes effect if it
     * runs before create() builds the engine.
     */
    private <V extends View> void registerCell(String type, Class<? extends BaseCell<?>> cellClz, Class<V> viewClz) {
        this.tangramBuilder.registerCell(type, cellClz, viewClz);
    }


    /**
     * View-only registration, used by Builder.build() when a Cell has no model class.
     */
    private <V extends View> void registerCell(String type, Class<V> viewClz) {
        this.tangramBuilder.registerCell(type, viewClz);

    }

    /**
     * Cards are registered before build() so the engine includes them, and bindView comes after
     * build(). Services are registered with their class as key. Any field left unset on the
     * Builder is registered as null.
     */
    private void create() {

        TangramExposureSupport tangramExposureSupport = new TangramExposureSupport();

        // Two type names map to the same FixScreenCard.
        tangramBuilder.registerCard("container-fixScreen", FixScreenCard.class);
        tangramBuilder.registerCard("container-fix_screen", FixScreenCard.class);
        tangramBuilder.registerCard("container-sticky", StickyOffsetCard.class);
        mEngine = tangramBuilder.build();
        mEngine.bindView(recyclerView);
        mEngine.setPreLoadNumber(PRE_LOAD_NUMBER);
        // Without this listener, mEngine.onScrolled() is never called when the list scrolls.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mEngine.onScrolled();
            }
        });
        mEngine.addSimpleClickSupport(simpleClickSupport);
        // Card background views are created as CardBgView.
        mEngine.getLayoutManager().setLayoutViewFactory(CardBgView::new);
        // The async loaders from the Builder feed card loading and are null if not set.
        mEngine.addCardLoadSupport(new CardLoadSupport(asyncLoader, asyncPageLoader));
        mEngine.register(Fragment.class, fragment);
        mEngine.register(RecyclerView.class, recyclerView);
        mEngine.register(CardSupport.class, new BackgroundCardSupport());
        //曝光监听
        mEngine.register(TangramExposureSupport.class, tangramExposureSupport);
        // The same exposure object also handles banner exposure, through its exposureCell method.
        mEngine.register(IBannerExposure.class, (IBannerExposure) tangramExposureSupport::exposureCell);
        // The sticky offset is always 0.
        mEngine.register(IStickyOffset.class, (IStickyOffset) () -> 0);

        // Returns a card's index among the adapter's groups.
        mEngine.register(ICardPosition.class, (ICardPosition) card -> mEngine.getGroupBasicAdapter().findCardIdxForCard(card));
        //删除某个组件用
        mEngine.register(ICellDelete.class, (ICellDelete) this::deleteCell);
        // One VideoPlayedMap per manager, shared through the engine.
        mEngine.register(VideoPlayedMap.class, new VideoPlayedMap());

        mEngine.register(ICardRefresh.class, iCardRefresh);

        //绑定视频播放控制器
        mEngine.register(IVideoCtrl.class, iVideoCtrl);

        mEngine.register(ICellBus.class, iCellBus);
    }


    /**
     * Registers an extra service on the already built engine.
     */
    public <S> void register(Class<S> clazz, S service) {
        this.mEngine.register(clazz, service);
    }

    public void setData(JSONArray array) {
        mEngine.setData(array);
    }

    /**
     * 刷新Cell
     */
    public void refreshCells() {
        // Calls onRefresh on every BaseBindCell in every card and skips other cell types. An
        // exception from a cell is logged and the pass goes on.
        try {
            List<Card> list = mEngine.getGroupBasicAdapter().getGroups();

            if (list != null && list.size() != 0) {
                for (Card card : list) {
                    List<BaseCell> cells = card.getCells();
                    if (cells != null && cells.size() != 0) {
                        for (BaseCell cell : cells) {
                            if (cell instanceof BaseBindCell) {
                                BaseBindCell bindCell = (BaseBindCell) cell;
                                try {
                                    bindCell.onRefresh();
                                } catch (Exception e) {
                                    Log.e(TAG, "refreshCells: ", e);
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            Log.e(TAG, "refreshCells: ", e);
        }


    }

    /**
     * 获取当前所有的卡片
     */
    public List<Card> getAllCards() {
        return mEngine.getGroupBasicAdapter().getGroups();
    }

    /**
     * 解析组件，返回的是list
     */


    public List<BaseCell> parseComponent(JSONArray jsonArray) {
        return mEngine.parseComponent(jsonArray);
    }

    /**
     * 解析数据，只返回一个Card
     */
    public Card parseCard(JSONArray jsonArray) {
        // Cards after the first are dropped: an array that parses into 3 cards yields only the
        // first. A null or empty parse yields null.
        List<Card> cards = mEngine.parseData(jsonArray);
        if (cards != null && cards.size() > 0) {
            return cards.get(0);
        }
        return null;
    }

    /**
     * 解析数据
     */
    public List<Card> parseCards(JSONArray jsonArray) {
        return mEngine.parseData(jsonArray);

    }

    /**
     * 移除Card
     */
    public void removeCard(String id) {
        // An unknown id leaves the data unchanged.
        Card card = mEngine.getCardById(id);
        if (card != null) {
            mEngine.removeData(card);
        }
    }

    /**
     * 移除当前Card之后的所有Card，并追加新解析的Card
     */
    public boolean replaceCurCardBlowAll(Card card, JSONArray jsonArray) {
        // Parses the replacement cards first. If none result, nothing changes and false is
        // returned.
        List<Card> cards = parseCards(jsonArray);
        if (cards != null && cards.size() != 0) {
            // Cells of type "loading" are stripped from each new card before it is inserted.
            for (int i = 0; i < cards.size(); i++) {
                Card c = cards.get(i);
                removeLoadingCell(c);
            }
            List<Card> currentCards = mEngine.getGroupBasicAdapter().getGroups();
            // The anchor card is found by indexOf in the current groups, and is -1 if absent.
            int index = currentCards.indexOf(card);
            int maxPosition = 0;

            // Sums the cell counts of cards 0..index inclusive, so maxPosition - 1 is the
            // flattened position of the anchor's last cell. Example: cards with 2, 3 and 4 cells
            // and index 1 give 5, and the callback gets 4. With index -1 the loop is skipped and
            // the callback gets -1.
            for (int i = 0; i <= index; i++) {
                maxPosition = maxPosition + currentCards.get(i).getCells().size();
            }
            // The callback runs before the data changes.
            onScrolledToPostionCallback.onScrollToPostion(maxPosition - 1);

            // Only a found anchor changes the data, but the method still returns true when the
            // anchor is absent.
            if (index >= 0) {
                if (currentCards.size() > index + 1) {
                    // Drops every card after the anchor. The anchor itself stays.
                    currentCards.subList(index + 1, currentCards.size()).clear();
                }
                currentCards.addAll(cards);
                mEngine.setData(currentCards);
                // Layout is requested on a later main-thread pass, after setData has run.
                handler.post(() -> recyclerView.requestLayout());

            }
            return true;
        }
        return false;
    }

    /**
     * 单Card替换
     */
    public boolean replaceCard(Card card, JSONArray jsonArray) {
        // Only the first parsed card is used. A null from parseCard means nothing changes.
        Card c = parseCard(jsonArray);
        if (c == null) {
            return false;
        }
        //去掉loading
        removeLoadingCell(c);

        List<Card> currentCards = mEngine.getGroupBasicAdapter().getGroups();
        int index = currentCards.indexOf(card);
        int maxPosition = 0;

        // Unlike replaceCurCardBlowAll, this sum stops before the anchor, so the callback gets the
        // last cell of the card before it. Example: cards with 2, 3 and 4 cells and index 2 give
        // 5, then 4. Index 0 gives -1.
        for (int i = 0; i < index; i++) {
            maxPosition = maxPosition + currentCards.get(i).getCells().size();
        }
        onScrolledToPostionCallback.onScrollToPostion(maxPosition - 1);
        if (index >= 0) {
            // Swaps the single card at the anchor's index for the new one.
            mEngine.replaceData(index, Collections.singletonList(c));
            handler.post(() -> recyclerView.requestLayout());
        }
        return true;
    }

    /**
     * Walks backward so that removing a cell does not shift the cells still to be visited. A null
     * card is ignored.
     */
    private void removeLoadingCell(Card card) {
        if (card != null) {
            List<BaseCell> data = card.getCells();
            for (int j = data.size() - 1; j >= 0; j--) {
                BaseCell baseCell = data.get(j);
                if (baseCell.stringType.equals("loading")) {
                    card.removeCellSilently(baseCell);
                }
            }
        }
    }

    /**
     * @return 删除后返回true
     */
    public boolean deleteCell(BaseCell<?> cell) {
        // Computes the cell's flattened position by counting every cell before it across all
        // cards. Example: card sizes 2 and 3, with the cell at index 1 of the second card, give
        // currentPosition 2 + 1 = 3.
        List<Card> cards = mEngine.getGroupBasicAdapter().getGroups();

        //找出当前的cell所在的位置
        boolean findCell = false;
        int currentPosition = 0;
        for (int i = 0; i < cards.size(); i++) {
            Card card = cards.get(i);
            List<BaseCell> cardCells = card.getCells();
            for (int k = 0; k < cardCells.size(); k++) {
                BaseCell cardCell = cardCells.get(k);
                // Matches by identity, not equals.
                if (cardCell == cell) {
                    findCell = true;
                    break;
                }
                currentPosition++;
            }
            if (findCell) {
                break;
            }
        }

        // Removes the cell through cell.parent, not through the loop's result. The callback then
        // gets the position just before the removed cell (2 in the example), and setData reloads
        // the whole list.
        cards.get(cards.indexOf(cell.parent)).removeCellSilently(cell);
        onScrolledToPostionCallback.onScrollToPostion(currentPosition - 1);
        mEngine.setData(cards);
        // Returns true on every path that completes.
        return true;
    }

    public Card getCardById(String id) {
        return mEngine.getCardById(id);
    }

    public void destroy() {
        // Destroys the engine first, then drops pending requestLayout posts so none run after
        // teardown.
        mEngine.destroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Receives cell positions counted across all cards in order. The value is -1 when the target
     * is at the very start or the anchor card is not found.
     */
    public interface OnScrolledToPostionCallback {
        void onScrollToPostion(int positon);
    }

    /**
     * Stores cell registrations until build(), because they must reach the inner builder before
     * the engine is built. The other settings are copied into the manager in one pass.
     */
    public static class Builder {
        private Context context;
        //用于构建tangram Cell的注册集合
        private List<Cell<?>> cellList;
        private RecyclerView recyclerView;
        private AsyncLoader asyncLoader;
        private AsyncPageLoader asyncPageLoader;

        private SimpleClickSupport simpleClickSupport;
        private ICardRefresh iCardRefresh;
        private OnScrolledToPostionCallback onScrolledToPostionCallback;
        private Fragment fragment;
        private IVideoCtrl iVideoCtrl;
        private ICellBus iCellBus;
        public static Builder newBuilder(Context context) {
            return new Builder(context);
        }

        private Builder(Context context) {
            this.context = context;
            this.cellList = new ArrayList<>();
        }

        /**
         * Only stores the registration; nothing reaches Tangram until build().
         */
        public <V extends View> Builder registerCell(String type, Class<? extends BaseCell<?>> cellClz, Class<V> viewClz) {
            this.cellList.add(new Cell<>(type, cellClz, viewClz));
            return this;
        }

        public <V extends View> Builder registerCellList(List<Cell<?>> cells) {
            this.cellList.addAll(cells);
            return this;
        }

        public Builder bindView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            return this;
        }
        public Builder bindOnScrolledToPostionCallback(OnScrolledToPostionCallback onScrolledToPostionCallback) {
            this.onScrolledToPostionCallback = onScrolledToPostionCallback;
            return this;
        }
        public Builder setAsyncLoader(AsyncLoader asyncLoader) {
            this.asyncLoader = asyncLoader;
            return this;
        }

        public Builder setAsyncPageLoader(AsyncPageLoader asyncPageLoader) {
            this.asyncPageLoader = asyncPageLoader;
            return this;
        }

        public Builder setSimpleClickSupport(SimpleClickSupport simpleClickSupport) {
            this.simpleClickSupport = simpleClickSupport;
            return this;
        }

        public Builder setCardRefresh(ICardRefresh cardRefresh) {
            this.iCardRefresh = cardRefresh;
            return this;
        }

        public Builder setFragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }
        public Builder setVideoCtrl(IVideoCtrl videoCtrl) {
            this.iVideoCtrl = videoCtrl;
            return this;
        }

        public Builder setCellBus(ICellBus iCellBus) {
            this.iCellBus = iCellBus;
            return this;
        }
        /**
         * Copies the settings, registers each stored cell, then calls create(). The cells must
         * come first because create() builds the engine.
         */
        public TangramManager build() {
            TangramManager tangramManager = new TangramManager(context);
            tangramManager.recyclerView = recyclerView;
            tangramManager.asyncPageLoader = asyncPageLoader;
            tangramManager.asyncLoader = asyncLoader;
            tangramManager.simpleClickSupport = simpleClickSupport;
            tangramManager.iCardRefresh = iCardRefresh;
            tangramManager.onScrolledToPostionCallback = onScrolledToPostionCallback;
            tangramManager.fragment = fragment;
            tangramManager.iVideoCtrl = iVideoCtrl;
            tangramManager.iCellBus = iCellBus;

            for (Cell<?> cell : cellList) {
                // A null model class selects the view-only registration.
                if (cell.cellClz != null) {
                    tangramManager.registerCell(cell.type, cell.cellClz, cell.viewClz);
                } else {
                    tangramManager.registerCell(cell.type, cell.viewClz);
                }
            }
            tangramManager.create();
            return tangramManager;
        }

    }


    /**
     * One stored registration: a type name, an optional model class and the view class.
     */
    public static class Cell<V extends View> {
        String type;
        Class<? extends BaseCell<?>> cellClz;
        Class<V> viewClz;

        public Cell(String type, Class<? extends BaseCell<?>> cellClz, Class<V> viewClz) {
            this.type = type;
            this.cellClz = cellClz;
            this.viewClz = viewClz;
        }
    }
}
