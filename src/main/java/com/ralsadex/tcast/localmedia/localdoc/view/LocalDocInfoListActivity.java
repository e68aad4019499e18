/*
 * Hosts LocalDocDirectoryFragmentV2 for one document category under a titled header whose back
 * button finishes the activity. The document list comes directly from an intent extra when
 * present. When that extra is absent, it reloads all categories asynchronously and takes the one
 * at the position extra. A missing position or a null category list ends the activity.
 */
package com.ralsadex.tcast.localmedia.localdoc.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databean.TempPlayerTypeItemBean;
import com.ralsadex.tcast.localmedia.localdoc.model.LocalDocCategory;
import com.ralsadex.tcast.middleware.tcast.base.TCastFloatExActivity;
import com.ralsadex.tcast.model.TCastLocalMedia;
import com.ralsadex.tcast.view.TitleItem;

import java.util.ArrayList;
import java.util.List;

public class LocalDocInfoListActivity extends TCastFloatExActivity {

    public static final String EXTRA_LOCAL_DOC_LIST = "extra_local_doc_list";
    public static final String EXTRA_PLAY_INFO = "extra_play_info";
    public static final String EXTRA_PLAY_TITLE = "extra_title";
    public static final String EXTRA_DOC_TYPE_POSITION = "extra_doc_type_position";


    private ArrayList<TCastLocalMedia> mDocInfoList;
    private TempPlayerTypeItemBean mPlayinfo;

    /**
     * Set in onDestroy so the asynchronous category callback does nothing once the activity is
     * gone.
     */
    private boolean isDestroy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isDestroy = false;
        setContentView(R.layout.tcast_activity_local_doc_info_list);

        Intent intent = getIntent();
        this.mDocInfoList = intent.getParcelableArrayListExtra(EXTRA_LOCAL_DOC_LIST);
        this.mPlayinfo = intent.getParcelableExtra(EXTRA_PLAY_INFO);
        if (mDocInfoList != null) {
            this.showList(mDocInfoList);
        } else {
            int docTypePosition = intent.getIntExtra(EXTRA_DOC_TYPE_POSITION, -1);
            // Without the list or a valid position there is nothing to show, so the activity
            // closes.
            if (-1 == docTypePosition) {
                finish();
                return;
            }

            TCastLocalMedia.getDocCategoryListAsync(getApplicationContext(), new TCastLocalMedia.OnGetDocCategoryListAsyncCallback() {
                @Override
                public void onComplete(List<LocalDocCategory> docCategoryList) {
                    if (isDestroy) {
                        return;
                    }

                    if (docCategoryList == null) {
                        finish();
                        return;
                    }

                    // The position indexes the reloaded list directly, so it relies on categories
                    // coming back in the order the category screen showed them.
                    LocalDocCategory theCategory = docCategoryList.get(docTypePosition);
                    if (theCategory != null) {
                        // The cast relies on the category's list being an ArrayList.
                        mDocInfoList = (ArrayList<TCastLocalMedia>) theCategory.getDocInfoList();
                        LocalDocInfoListActivity.this.showList(mDocInfoList);
                    }
                }
            });
        }

        // The title is applied immediately on both paths, before an asynchronous list arrives.
        String title = intent.getStringExtra(EXTRA_PLAY_TITLE);
        TitleItem head = findViewById(R.id.title);
        head.setTitle(title);

        head.setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void showList(ArrayList<TCastLocalMedia> list) {
        LocalDocDirectoryFragmentV2 localDocDirectoryFragment =
                LocalDocDirectoryFragmentV2.newInstance(list, mPlayinfo);
        // commitAllowingStateLoss lets the replace go through when showList runs from the async
        // callback after state has been saved.
        getFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, localDocDirectoryFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        isDestroy = true;
    }

}
