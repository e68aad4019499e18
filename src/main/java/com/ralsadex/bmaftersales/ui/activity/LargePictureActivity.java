/*
 * Full-screen, swipeable viewer for a list of image URLs passed in the "data" extra. initBinding
 * builds one preview view per URL up front and loads each image with Glide. A PagerAdapter then
 * hands those same views to the ViewPager, and a page listener keeps the "current/total" counter
 * in the title in step with the pager.
 */
package com.ralsadex.bmaftersales.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmaftersales.databinding.ActivityLargePictureBinding;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.tangram.view.PlaceHolderDrawable;
import com.ralsadex.libaarwrapper.R;

import java.util.ArrayList;

@SensorsPagerName("查看大图")
public class LargePictureActivity extends BaseActivity2<ActivityLargePictureBinding> {
    private ArrayList<String> urlList;
    /**
     * Holds one pre-built preview view per URL, at the same index, for the whole life of the
     * activity.
     */
    private final ArrayList<View> mViewList = new ArrayList<>();


    /**
     * Pass the image URLs in the order they should be paged.
     */
    public static void show(Context context, ArrayList<String> urlList) {
        Intent intent = new Intent(context, LargePictureActivity.class);
        intent.putStringArrayListExtra("data", urlList);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_large_picture;
    }

    @Override
    protected void initBinding() {
        urlList = getIntent().getStringArrayListExtra("data");
        // If the extra is absent, the method returns before building any views or listeners.
        if (urlList == null) {
            return;
        }

        for (int i = 0; i < urlList.size(); i++) {
            View preview = View.inflate(this, R.layout.item_preview, null);
            ImageView image = preview.findViewById(R.id.image);
            Glide.with(this)
                    .load(urlList.get(i))
                    .placeholder(new PlaceHolderDrawable(this))
                    .into(image);
            mViewList.add(preview);
        }
        binding.back.setOnClickListener(v -> finish());
        // The counter starts at 1 because the pager opens on position 0.
        binding.titleBar.setText("1" + "/" + urlList.size());
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position is 0-based, so with 3 URLs the second page, at position 1, shows "2/3".
                binding.titleBar.setText((position + 1) + "/" + urlList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        PagerAdapter mPagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mViewList.size();
            }

            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The pre-built view is added as-is and returned as the page key, which
                // isViewFromObject compares by identity.
                container.addView(mViewList.get(position));
                return mViewList.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Only detaches the view from the pager; the view stays in mViewList for reuse
                // when the page comes back.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        };
        binding.viewPager.setAdapter(mPagerAdapter);
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void loadData() {
        this.showSuccess();
    }

    @Override
    protected void initTitle() {

    }
}
