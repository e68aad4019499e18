/*
 * A bottom-sheet dialog for picking an address level by level: province, then city, region and
 * street. It loads no data itself. Each tap reports a level code and the tapped item's uuid
 * through ClickListener, and new rows arrive only through setProvince, setCitys, setRegions or
 * setStreets, with failLayoutVisibility for the failure view. While the user browses, picks live
 * in the temp fields that drive the tab labels. province, city, region and street are filled only
 * when a region or a street is tapped. A letter indicator jumps to, and follows, the first row of
 * each letter, and an optional hot-city grid sits as the list header.
 */
package com.ralsadex.bmcomm.ui.addressselector;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ScreenUtils;
import com.ralsadex.bmcomm.bean.Address;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.liblog.TLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import pub.devrel.easypermissions.EasyPermissions;

public class AddrPickerSelectDialog extends Dialog implements View.OnClickListener {

    protected RecyclerView recyclerView;
    private View llHotCity;
    protected RecyclerView rvHotCity;
    private ClickListener listener;
    private Context context;
    /**
     * Uuid of the item last reported to the listener. It is the province's uuid when the city tab
     * forces a reload. The refresh button sends it again.
     */
    String uuid = null;
    /**
     * Read only in setNewInstance, so it takes effect on the next list shown after it changes.
     */
    boolean showHotCity = false;
    private View flArea,failLayout,loadingLayout;
    private TextView tvProvince, tvCitys, tvRegions, tvStreets;

    /**
     * The temp fields hold picks while browsing. The other four are the committed result returned
     * by the getters and are set only on a region or street tap.
     */
    private Address tempProvince, tempCity, tempRegion, province, city, region, street;
    private List<Address> provinceList, cityList, regionList, streetList;
    private HotCityAdapter hotCityAdapter;
    private List<Address> hotCityList;
    protected RecyclerView indicator;
    private View ivClose;
    private AddressIndicatorAdapter addressIndicatorAdater;
    private AddressPickerSelectAdater mAdater;
    private View mLocationView;
    private TextView mTvLocation;
    private TextView mNewLocation;
    private TextView mTipChar;

    /**
     * Level codes that are passed to the listener and to the list adapter. They also choose which
     * branch of the item-click handler runs.
     */
    public static final int PROVINCE = 1000;
    public static final int CITYS = 1001;
    public static final int REGIONS = 1002;
    public static final int STREETS = 1003;
    private LottieAnimationView lottie;


    /**
     * initDialog calls show(), which runs onCreate and inflates the views. The dialog is therefore
     * already visible, with every view field set, once the constructor returns.
     */
    public AddrPickerSelectDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        initDialog();
        create();
    }


    private void initDialog() {
        final Window window = getWindow();
        final View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.RELATIVE_LAYOUT_DIRECTION|Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The sheet leaves 160dp free above it. For example, a screen 2340px tall at density 3
        // gives 2340 - 480 = 1860px.
        params.height = ScreenUtils.getScreenHeight() - AutoSizeUtils.dp2px(getContext(), 160);
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_address_picker_select);
        // initView must come first, because initHotCity uses rvHotCity, which initView looks up.
        initView();
        initHotCity();
    }

    //是否显示热门城市选择
    public void showHotCity(boolean show){
        showHotCity = show;
    }

    // 显示当前定位
    public void showCurrentLocation(boolean show, boolean isClick, String text){
        if(show) {
            // A ViewStub can be inflated only once, so a non-null mTvLocation marks that inflation
            // has already happened.
            if(mTvLocation == null) {
                ViewStub viewStub = findViewById(R.id.vs_current_location);
                mLocationView = viewStub.inflate();
                mTvLocation = mLocationView.findViewById(R.id.tv_current_location_tip);
            }
            // The tap handler is attached only if setClickListener was called earlier. Otherwise
            // the row stays untappable until this method runs again with a listener set.
            if(isClick && null != listener) {
                mLocationView.setOnClickListener(this::onCurrentLocationClick);
            }
            mTvLocation.setText(text);
            // Showing the current location hides the re-locate text, and hiding the location
            // brings that text back.
            if(mNewLocation != null)  {
                mNewLocation.setVisibility(View.GONE);
            }
        } else {
            if(mNewLocation != null)  {
                mNewLocation.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onCurrentLocationClick(View view) {
        listener.currentLocationClick();
    }

    private void initHotCity() {
        try {
            File file =  BaseAssetsPaser.getHotAddress();
            // A downloaded hot-city file is used only if it exists, is non-empty and external
            // storage may be read. Otherwise the bundled hot_address.json is parsed.
            boolean hasAssets = file.exists() && file.length() != 0
                    &&  EasyPermissions.hasPermissions(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            HotCityAddress floor = null;
            try {
                String str = hasAssets ? BaseAssetsPaser.parseHotAddressFile() : BaseAssetsPaser.parseFile("hot_address.json");
                floor =  BaseAssetsPaser.toJson(str,HotCityAddress.class);
                hotCityList = floor.getData();
            } catch (Exception e) {
                e.printStackTrace();
                hotCityList = null;
            }
            // A parse failure or an empty result falls back to the bundled file, so a bad download
            // still yields the default hot cities.
            if(hotCityList == null || hotCityList.size() == 0) {
                floor = BaseAssetsPaser.toJson(BaseAssetsPaser.parseFile("hot_address.json"), HotCityAddress.class);
                hotCityList = floor.getData();
            }

            hotCityAdapter = new HotCityAdapter(hotCityList);
            // Four columns, with vertical scrolling turned off, so the grid inside the list header
            // lays out at full height and scrolls together with the list.
            rvHotCity.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rvHotCity.setAdapter(hotCityAdapter);
            // A hot-city tap jumps straight to the city level. It builds the province from the
            // city's own province uuid and name, and it clears cityList so that a later tap on the
            // city tab reloads the cities. The listener must already be set.
            hotCityAdapter.setOnItemClickListener((adapter, view, position) -> {
                cityList = null;
                tempRegion = null;
                tempCity = (Address) adapter.getData().get(position);
                tempProvince = new Address();
                tempProvince.setUuid(tempCity.getProvinceUuid());
                tempProvince.setProvinceName(tempCity.getProvinceName());
                uuid = tempCity.getUuid();
                listener.itemClick(CITYS, uuid);
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 初始化界面控件的text,显示的数据
     */
    private void initView() {
         // Inflated with no parent so it can be handed to the list adapter as a header below.
         llHotCity = View.inflate(context,R.layout.layout_hot_city,null);
        failLayout = findViewById(R.id.fail_layout);
        loadingLayout = findViewById(R.id.loading_layout);
        ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);

        flArea = findViewById(R.id.fl_area);
        tvProvince = findViewById(R.id.tv_province);  //选中省份
        tvCitys = findViewById(R.id.tv_citys);        //选中城市
        tvRegions = findViewById(R.id.tv_regions);    //选中区/县
        tvStreets = findViewById(R.id.tv_streets);    //选中街道
        mNewLocation = findViewById(R.id.tv_new_location);    //重新定位

        tvProvince.setOnClickListener(this);
        tvCitys.setOnClickListener(this);
        tvRegions.setOnClickListener(this);
        tvStreets.setOnClickListener(this);

        findViewById(R.id.tv_refresh).setOnClickListener(this::onClick);
        mTipChar = findViewById(R.id.tv_tip_char);

        rvHotCity = llHotCity.findViewById(R.id.rv_hot_city);
        recyclerView = findViewById(R.id.recyclerview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);

        mAdater = new AddressPickerSelectAdater();
        recyclerView.setAdapter(mAdater);
        // As the header, the hot-city view takes adapter position 0. Data row i is shown at
        // adapter position i + 1, which is why the indicator and scroll code shift indexes by one.
        mAdater.addHeaderView(llHotCity);

        lottie = findViewById(R.id.icon_lottie);
        lottie.setAnimation("tcl_refresh_header_dark.json");

        mAdater.setOnItemClickListener((adapter, view, position) -> {
            if (type == PROVINCE) {
                Address address = mAdater.getData().get(position);
                // Re-tapping the province already chosen keeps the city and region picks. Choosing
                // a different province drops them, because they belong to the old province.
                if(tempProvince != null && address.getProvinceName().equals(tempProvince.getProvinceName())) {
                    // not change
                } else {
                    tempCity = null;
                    tempRegion = null;
                }
                tempProvince = address;
                uuid = tempProvince.getUuid();
            } else if (type == CITYS) {
                Address address = mAdater.getData().get(position);
                if(tempCity != null && address.getCityName().equals(tempCity.getCityName())) {
                    // not change
                } else {
                    tempRegion = null;
                }
                tempCity = address;
                uuid = tempCity.getUuid();
            } else if (type == REGIONS) {
                tempRegion = mAdater.getData().get(position);
                uuid = tempRegion.getUuid();
                province = tempProvince;
                city = tempCity;
                region = tempRegion;
                street = null;
            } else if (type == STREETS) {
                province = tempProvince;
                city = tempCity;
                region = tempRegion;
                street = mAdater.getData().get(position);
                uuid = street.getUuid();
            }
            // Called without a null check, so setClickListener must run before the user can tap a
            // row.
            listener.itemClick(type, uuid);
        });

        indicator = findViewById(R.id.rv_indicator);
        addressIndicatorAdater = new AddressIndicatorAdapter();
        indicator.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
        indicator.setAdapter(addressIndicatorAdater);
        indicator.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

            // Claims every touch for the indicator, so its items never get their own clicks, and
            // onTouchEvent handles drags and taps alike.
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                return true;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                TLog.i("MotionEvent",""+e.getAction());
                // The letter bubble stays visible while the finger is down and hides on ACTION_UP.
                mTipChar.setVisibility(e.getAction() == MotionEvent.ACTION_UP?View.GONE:View.VISIBLE);
                View touchView = indicator.findChildViewUnder(e.getX(), e.getY());
                if(touchView == null) {
                    return;
                }
                RecyclerView.ViewHolder viewHolder = indicator.getChildViewHolder(touchView);
                String character = ((TextView)(viewHolder.itemView.findViewById(R.id.text))).getText().toString();

                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)mTipChar.getLayoutParams();
                // Moves the bubble level with the letter under the finger, 11dp below that item's
                // top edge.
                layoutParams.setMargins(0,(int) viewHolder.itemView.getY() + AutoSizeUtils.dp2px(context,11f),0,0);
                mTipChar.setLayoutParams(layoutParams);

                mTipChar.setText(character);
                String setCharacter = null;
                List<Address> allAddress = mAdater.getData();
                int index = 0;
                // Finds the first row with the touched letter. setCharacter stays null when no row
                // matches, which clears the highlight.
                for(int i =0; i<allAddress.size(); i++){
                    if(allAddress.get(i).getCharacter().equals(character)){
                        index = i;
                        setCharacter = allAddress.get(i).getCharacter();
                        break;
                    }
                }
                // Turns a data index into an adapter position past the header. For example, the
                // first "B" at data index 3 scrolls to position 4. Index 0, whether a match or no
                // match, scrolls to position 0, so the header comes into view.
                if(index != 0){
                    index += 1;
                }
                layoutManager.scrollToPositionWithOffset(index,0);
                setIndicatorCharacter(setCharacter);
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        // Once scrolling stops, the first visible row's letter is highlighted, so the indicator
        // follows manual scrolling as well as its own jumps.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisPos = layoutManager.findFirstVisibleItemPosition();
                    List<Address> allAddresses = mAdater.getData();
                    if(firstVisPos < 0 || null == allAddresses || allAddresses.size() <= 0) {
                        return;
                    }
                    // Position 0 is the hot-city header, so data rows start one position later.
                    int dataPos = Math.max(firstVisPos - 1, 0);
                    if(allAddresses.size() > dataPos) {
                        Address address = allAddresses.get(dataPos);
                        String character = address.getCharacter();
                        setIndicatorCharacter(character);
                    }
                }
            }
        });
    }
    /**
     * Keeps the list and indicator highlights on the same letter. Null clears both.
     */
    private void setIndicatorCharacter(String character) {
        mAdater.setCheck(character);
        addressIndicatorAdater.setCheck(character);
    }

    public AddrPickerSelectDialog setClickListener(ClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The loading view is hidden again by setNewInstance or failLayoutVisibility.
     */
    public void startLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        if(null != lottie && !lottie.isAnimating()) {
            lottie.playAnimation();
        }
    }

    /**
     * 显示省份数据
     * @param list 数据
     */
    public void setProvince(List<Address> list) {
        // Each set* method first resets all tabs through initArea, then shows the tabs up to its
        // own level, colors its own tab with the highlight color and hands the rows to
        // setNewInstance.
        provinceList = list;
        initArea();
        tvProvince.setText(tempProvince != null?tempProvince.getProvinceName():"请选择");
        tvProvince.setVisibility(View.VISIBLE);
        tvProvince.setTextColor(context.getResources().getColor(R.color.color_e64c3d));
        setNewInstance(PROVINCE, list);
    }

    /**
     * 显示城市数据
     * @param list 数据
     */
    public void setCitys(List<Address> list) {
        // tempProvince must be non-null here. It is set by a province tap or a hot-city tap.
        cityList = list;
        initArea();
        flArea.setVisibility(View.VISIBLE);
        tvProvince.setVisibility(View.VISIBLE);
        tvProvince.setText(tempProvince.getProvinceName());
        tvCitys.setVisibility(View.VISIBLE);
        tvCitys.setTextColor(context.getResources().getColor(R.color.color_e64c3d));
        setNewInstance(CITYS, list);
    }

    /**
     * 显示区县数据
     * @param list 数据
     */
    public void setRegions(List<Address> list) {
        regionList = list;
        initArea();
        flArea.setVisibility(View.VISIBLE);
        tvProvince.setVisibility(View.VISIBLE);
        tvCitys.setVisibility(View.VISIBLE);
        tvRegions.setVisibility(View.VISIBLE);
        if(tempProvince != null) {
            tvProvince.setText(tempProvince.getProvinceName());
        }
        if(tempCity != null) {
        tvCitys.setText(tempCity.getCityName());
        }

        tvRegions.setTextColor(context.getResources().getColor(R.color.color_e64c3d));
        setNewInstance(REGIONS, list);
    }

    /**
     * 显示乡镇数据
     * @param list 数据
     */
    public void setStreets(List<Address> list) {
        streetList = list;
        initArea();
        flArea.setVisibility(View.VISIBLE);
        tvProvince.setVisibility(View.VISIBLE);
        tvCitys.setVisibility(View.VISIBLE);
        tvRegions.setVisibility(View.VISIBLE);
        tvStreets.setVisibility(View.VISIBLE);
        if(tempProvince != null) {
            tvProvince.setText(tempProvince.getProvinceName());
        }
        if(tempCity != null) {
            tvCitys.setText(tempCity.getCityName());
        }
        if(tempRegion != null) {
            tvRegions.setText(tempRegion.getRegionName());
        }
        tvStreets.setTextColor(context.getResources().getColor(R.color.color_e64c3d));
        setNewInstance(STREETS, list);
    }

    /**
     * 重置状态
     */
    private void initArea() {
        // Tabs for levels not yet picked are made INVISIBLE rather than GONE, so they keep their
        // space. The street tab always starts hidden, and all colors are reset before the caller
        // highlights one tab.
        tvProvince.setText(tempProvince != null?tempProvince.getProvinceName():"请选择");
        tvCitys.setText(tempCity != null?tempCity.getCityName():"选择城市");
        tvRegions.setText(tempRegion != null?tempRegion.getRegionName():"选择区/县");
        tvStreets.setText("选择街道");
        tvProvince.setVisibility(tempProvince != null ? View.VISIBLE : View.INVISIBLE);
        tvCitys.setVisibility(tempCity != null ? View.VISIBLE : View.INVISIBLE);
        tvRegions.setVisibility(tempRegion != null ? View.VISIBLE : View.INVISIBLE);
        tvStreets.setVisibility(View.INVISIBLE);
        tvProvince.setTextColor(context.getResources().getColor(R.color.color_333333));
        tvCitys.setTextColor(context.getResources().getColor(R.color.color_333333));
        tvRegions.setTextColor(context.getResources().getColor(R.color.color_333333));
        tvStreets.setTextColor(context.getResources().getColor(R.color.color_333333));
    }

    /**
     * The level currently shown. It changes only when a non-empty list arrives, and it is used by
     * item taps and by retry.
     */
    private int type = PROVINCE;

    private void setNewInstance(int type, List<Address> list) {
        loadingLayout.setVisibility(View.GONE);
        // A null or empty list returns after the loading view is hidden and the tabs are already
        // updated. The previous rows and type stay in place.
        if(null == list || list.size() == 0) {
            return;
        }
        this.type = type;
        if(showHotCity){
            // Hot cities appear only at province level and only when enabled.
            llHotCity.setVisibility(type == PROVINCE?View.VISIBLE: View.GONE);
        }else {
            llHotCity.setVisibility(View.GONE);
        }

        mAdater.setType(type);
        mAdater.setNewInstance(list);
        // Collects the letters for the indicator, assuming rows are grouped by letter. For
        // example, A, A, B, C, C gives [A, B, C], while an ungrouped A, B, A gives [A, B, A].
        ArrayList<String> indicatorCharList = new ArrayList<>();
        indicatorCharList.add(list.get(0).getCharacter());
        for (int i = 1; i < list.size(); i++) {
            if(!list.get(i - 1).getCharacter().equals(list.get(i).getCharacter())) {
                indicatorCharList.add(list.get(i).getCharacter());
            }
        }
        // A new list starts with no letter highlighted.
        setIndicatorCharacter(null);
        addressIndicatorAdater.setNewInstance(indicatorCharList);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        } else if (v.getId() == R.id.tv_province ) {
            setProvince(provinceList);
        } else if (v.getId() == R.id.tv_citys) {
            // With no cached cities, for example after a hot-city tap cleared them, the province's
            // cities are requested again under the PROVINCE code. Otherwise the cached list is
            // shown again without a request.
            if(cityList == null || cityList.size() == 0){
                uuid = tempProvince.getUuid();
                listener.itemClick(PROVINCE, uuid);
            }else {
                setCitys(cityList);
            }
        } else if (v.getId() == R.id.tv_regions) {
            // The region and street tabs show their cached lists again. If a list is null, only
            // the tabs change, because setNewInstance returns early.
            setRegions(regionList);
        } else if (v.getId() == R.id.tv_streets) {
            setStreets(streetList);
        } else if (v.getId() == R.id.tv_refresh) {
            // Retry repeats the last request with the current level and uuid.
            listener.retryClick(type, uuid);
        }
    }

    /**
     * 失败或成功视图的控制
     */
    public void failLayoutVisibility(int vis){
        // Hides the loading view whatever the value of vis.
        if(loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        if(failLayout != null) {
            failLayout.setVisibility(vis);
        }
    }

    /**
     * 获取传递的数据
     */
    public List<Address> getData(){
        return mAdater.getData();
    }

    /**
     * The getters return only committed picks. They are null until a region or street has been
     * tapped.
     */
    public Address getProvince(){
        return province;
    }

    public Address getCity(){
        return city;
    }

    public Address getRegion(){
        return region;
    }

    public Address getStreet(){
        return street;
    }

    /**
     * itemClick receives the level of the tapped item and its uuid. The hot-city grid sends CITYS,
     * and the city tab with no cached cities sends PROVINCE with the province uuid.
     */
    public interface ClickListener {
        void itemClick(int type, String uuid);
        void retryClick(int type, String uuid);
        void currentLocationClick();
    }
}
