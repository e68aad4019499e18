/*
 * Controls a search bar inside a given layout. It looks up the all-channel button, scan button,
 * search button and search label once, then shows, hides, labels and wires them on request. Hiding
 * a button also drops its click handler. Passing a null listener clears the handler while leaving
 * the button visible.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixralor.main.R;

public class SearchBarView {
    private View root;
    private TextView allChannelButton;
    private View scanButton;
    private View searchButton;
    private TextView searchText;

    public interface OnAllChannelClickListener{
        void onAllChannelClick();
    }
    public interface OnScanClickListener{
         void onScanClick();
    }
    public interface OnSearchClickListener{
         void onSearchClick();
    }

    /**
     * root must already contain all four views; lookups happen only here.
     */
    public SearchBarView(View root){
        this.root = root;
        allChannelButton = (TextView) root.findViewById(R.id.bt_all_channel);
        scanButton = root.findViewById(R.id.bt_qrcode_navigation);
        searchButton = root.findViewById(R.id.seach);
        searchText = (TextView) root.findViewById(R.id.tv_search);
    }

    public void hideAllChannel(){
        allChannelButton.setOnClickListener(null);
        allChannelButton.setVisibility(View.GONE);
    }

    /**
     * An empty title falls back to the all-category string; if the root has no context, the title
     * stays as given. The button is shown in both cases.
     */
    public void showAllChannel(String title, final OnAllChannelClickListener listener){
        if (TextUtils.isEmpty(title)) {
            Context context = root.getContext();
            if (context != null){
                title = context.getString(R.string.all_category);
            }
        }
        allChannelButton.setText(title);
        allChannelButton.setVisibility(View.VISIBLE);
        if (listener!=null){
            allChannelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null) listener.onAllChannelClick();
                }
            });
        }else{
            allChannelButton.setOnClickListener(null);
        }
    }
    /**
     * Shows the scan button; a null listener leaves it visible with no click action.
     */
    public void showScanAction(final OnScanClickListener listener){
        scanButton.setVisibility(View.VISIBLE);
        if (listener!=null){
            scanButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null) listener.onScanClick();
                }
            });
        }else {
            scanButton.setOnClickListener(null);
        }

    }

    public void hideScanAction(){
        scanButton.setOnClickListener(null);
        scanButton.setVisibility(View.GONE);
    }

    /**
     * Changes only the label text; the search button's listener is set separately.
     */
    public void setSearchText(String text){
        searchText.setText(text);
    }
    /**
     * A null listener removes any earlier click action.
     */
    public void setOnSearchButtonClickListener(final OnSearchClickListener listener){
        if (listener!=null){
            searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null) listener.onSearchClick();
                }
            });
        }else{
            searchButton.setOnClickListener(null);
        }
    }
}
