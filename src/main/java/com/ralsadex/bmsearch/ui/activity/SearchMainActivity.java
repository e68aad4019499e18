/*
 * Runs the search screen, where the search bar drives a NavController among the main, associative,
 * result and empty-result fragments. Typing asks SearchAssociateViewModel for suggestions, and its
 * reply picks the associative or the main fragment. Submitting puts the keyword into
 * SearchViewModel's request LiveData and opens the result fragment. changeFragment is the one
 * place that navigates and swaps the bar's right control between a search button and a list/grid
 * toggle. The is2Associative flag lets text set from a search request skip the suggestion request.
 */
package com.ralsadex.bmsearch.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmsearch.bi.SearchReport;
import com.ralsadex.bmsearch.databinding.SearchActivityBinding;
import com.ralsadex.bmsearch.ui.adapter.ResultAdapter;
import com.ralsadex.bmsearch.ui.view.SearchBarView;
import com.ralsadex.bmsearch.util.SearchConst;
import com.ralsadex.bmsearch.viewmodel.SearchAssociateViewModel;
import com.ralsadex.bmsearch.viewmodel.SearchViewModel;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.liblog.TLog;

import java.lang.reflect.Field;
import java.util.Deque;
import java.util.Objects;

public class SearchMainActivity extends BaseSearchActivity<SearchActivityBinding> {
    public static final String HINT = "hint";
    private static final String TAG = "SearchMainActivity";
    protected SearchViewModel searchViewModel;
    protected NavController navController;
    /**
     * When false, the next non-empty text change requests no suggestions.
     */
    private boolean is2Associative = true;
    private SearchAssociateViewModel associateViewModel;
    private EditText searchBarEdit;
    // 1 = list, 2 = grid
    private int style = ResultAdapter.GRID_VIEW;
    /**
     * Reference to the NavController's back stack, filled on first use by isFragmentInBottom.
     */
    private Deque<NavBackStackEntry> backDeque;
    private View fragmentView;

    @Override
    protected int getLayoutId() {
        return R.layout.search_activity;
    }

    protected int getFirstFragment() {
        return SearchConst.FRAGMENT_ID_MAIN;
    }

    @Override
    protected void initBinding() {
        navController = Navigation.findNavController(this, R.id.fragment_search);
        searchBarEdit = searchBarView.getSearchEdit();
        initSearchBar();
        changeFragment(getFirstFragment());
    }

    @Override
    protected void initViewModel() {
        searchViewModel = getActivityViewModelProvider().get(SearchViewModel.class);
        searchViewModel.init(this);
        associateViewModel = getActivityViewModelProvider().get(SearchAssociateViewModel.class);
        associateViewModel.init(this);
        searchViewModel.getFragmentLiveData().observe(this, this::changeFragment);
        // Text set here reaches onTextChanged synchronously while the flag is false, so no
        // suggestions are fetched and the watcher then restores the flag. When no setText happens,
        // the flag is restored here instead. Example: a search for "shoe" typed in the bar gives
        // an equal request, so the text is left alone.
        searchViewModel.getRequestSearchLiveData().observe(this, request -> {
            is2Associative = false;
            if (request != null && !request.contentEquals(searchBarEdit.getText())) {
                searchBarEdit.setText(request);
            } else {
                is2Associative = true;
            }
        });
        associateViewModel.getAssociateWordsLiveData().observe(this, list -> {
            // A reply that arrives after a search has taken focus from the bar is not shown.
            if (!searchBarEdit.hasFocus()) {
                return;
            }
            if (ValidUtils.isValidData(list)) {
                changeFragment(SearchConst.FRAGMENT_ID_ASSOCIATIVE);
            } else {
                changeFragment(SearchConst.FRAGMENT_ID_MAIN);
            }
        });
    }

    @Override
    protected void loadData() {
        showSuccess();
    }

    private void initSearchBar() {
        Intent intent = getIntent();
        if (intent != null) {
            String hint = intent.getStringExtra(HINT);
            TLog.i(TAG, "initSearchBar hint = " + hint);
            if (ValidUtils.isValidData(hint)) {
                searchBarView.setHint(hint);
            }
        }
        searchBarView.setBgColorRes(R.color.comm_white);
        searchBarView.setTitleBackground(R.color.color_F4F4F5);
        searchBarView.setLeftImg(R.drawable.comm_title_icon_back_black, v -> onBackPressed());
        searchBarView.getFocus();
        // On regaining focus, suggestions return only if the bar has text and the last suggestion
        // list is still valid.
        searchBarEdit.setOnFocusChangeListener((view, focus) -> {
            if (focus) {
                if (ValidUtils.isValidData("" + searchBarEdit.getText()) && ValidUtils.isValidData(associateViewModel.getAssociateWordsLiveData().getValue())) {
                    changeFragment(SearchConst.FRAGMENT_ID_ASSOCIATIVE);
                } else {
                    changeFragment(SearchConst.FRAGMENT_ID_MAIN);
                }
            }
        });
        searchBarEdit.setOnEditorActionListener((v, actionId, event) -> {
            // These five IME actions submit and consume the event. Any other action returns false
            // and keeps the editor's default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_GO
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_SEND
                    || actionId == EditorInfo.IME_ACTION_NEXT) {
                search();
                return true;
            }
            return false;
        });
        searchBarEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i(TAG, "onTextChanged: s = " + s);
                if (s.length() > 0) {
                    if (is2Associative) {
                        associateViewModel.requestAssociateWords("" + s);
                    }
                } else {
                    changeFragment(SearchConst.FRAGMENT_ID_MAIN);
                }
                // Reset after every change, so a false flag suppresses exactly one change.
                is2Associative = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initSearchStyle() {
        String rightText = getString(R.string.search_bar_right_search);
        searchBarView.setRightText(rightText, v -> search());
    }

    /**
     * Shows the list/grid toggle for the current style and republishes that style to
     * SearchViewModel.
     */
    private void initImgStyle() {
        searchBarView.setRightImg(getImgRes(style), v -> changeImgStyle());
        searchViewModel.getStyleLiveData().postValue(style);
    }

    private void changeImgStyle() {
        // Any value other than LINEAR_VIEW, such as the initial GRID_VIEW, becomes LINEAR_VIEW.
        style = (style == ResultAdapter.LINEAR_VIEW) ? ResultAdapter.GRID_VIEW : ResultAdapter.LINEAR_VIEW;
        searchViewModel.getStyleLiveData().postValue(style);
        searchBarView.setRightImg(getImgRes(style));
    }

    /**
     * Any type other than LINEAR_VIEW maps to the grid icon.
     */
    public static int getImgRes(int type) {
        return (type == ResultAdapter.LINEAR_VIEW) ?
                R.drawable.category_list :
                R.drawable.category_grid;
    }

    /**
     * Uses the typed text, or the hint when the text is empty, and gives up if that hint is
     * SearchBarView.defaultHint. setValue delivers synchronously to the request observer, so a
     * keyword taken from the hint is written into the bar before changeFragment runs. Otherwise
     * changeFragment would see an empty bar and go to the main fragment.
     */
    private void search() {
        String keyword = searchBarEdit.getText().toString();
        if (!ValidUtils.isValidData(keyword)) {
            keyword = searchBarView.getHint();
            if (SearchBarView.defaultHint.equals(keyword)) {
                return;
            }
        }
        if (ValidUtils.isValidData(keyword)) {
            fragmentView = findViewById(R.id.recyclerview);
            SearchReport.sendClickSearchButton(fragmentView,keyword);
            searchViewModel.getRequestSearchLiveData().setValue(keyword);
            changeFragment(SearchConst.FRAGMENT_ID_RESULT);
        }
    }

    @Override
    public void onBackPressed() {
        if(navController.getCurrentDestination() == null) {
            super.onBackPressed();
            return;
        }
        int currentDestination = navController.getCurrentDestination().getId();
        // On the main or associative fragment, or with only the bottom entries left, back closes
        // the activity instead of popping.
        if (currentDestination == SearchConst.FRAGMENT_ID_MAIN
                || currentDestination == SearchConst.FRAGMENT_ID_ASSOCIATIVE
                || isFragmentInBottom()) {
            finish();
        } else {
            super.onBackPressed();
            // Back from a result onto the main fragment restores the search button and empties the
            // bar.
            if (navController.getCurrentDestination().getId() == SearchConst.FRAGMENT_ID_MAIN) {
                initSearchStyle();
                is2Associative = false;
                searchBarEdit.setText("");
            }
        }
    }

    /**
     * With an empty bar, every target collapses to the main fragment. Otherwise nothing happens
     * when the target is already current. Each target first sets the bar's right control and then
     * pushes the destination, with two exceptions. Main reached from associative pops back instead
     * of stacking a second main entry. The empty-result fragment pops the current entry before
     * pushing, so it replaces that entry.
     */
    private void changeFragment(int targetDestination) {
        int id = Objects.requireNonNull(navController.getCurrentDestination()).getId();
        if (!ValidUtils.isValidData("" + searchBarEdit.getText())) {
            if (id != SearchConst.FRAGMENT_ID_MAIN) {
                initSearchStyle();
                navController.navigate(SearchConst.FRAGMENT_ID_MAIN);
            }
        } else if (navController.getCurrentDestination() != null && id != targetDestination) {
            if (targetDestination == SearchConst.FRAGMENT_ID_MAIN) {
                initSearchStyle();
                if (id == SearchConst.FRAGMENT_ID_ASSOCIATIVE) {
                    navController.navigateUp();
                    return;
                }
            } else if (targetDestination == SearchConst.FRAGMENT_ID_ASSOCIATIVE) {
                initSearchStyle();
            } else if (targetDestination == SearchConst.FRAGMENT_ID_RESULT) {
                initImgStyle();
                // Losing focus makes the suggestion observer ignore replies that arrive after the
                // search.
                searchBarView.clearFocus();
            } else if (targetDestination == SearchConst.FRAGMENT_ID_RESULT_NOTHING) {
                initImgStyle();
                navController.navigateUp();
            }
            navController.navigate(targetDestination);
        }
    }

    // Reads NavController's private back stack to tell whether only the start entries are left
    private boolean isFragmentInBottom() {
        // A failed lookup leaves backDeque null, so this returns false and retries on the next
        // call. Field.get returns the controller's own deque, so later size checks see navigation
        // that happened after caching, as long as the controller keeps that object.
        if (backDeque == null) {
            try {
                Field declaredField = NavController.class.getDeclaredField("mBackStack");
                declaredField.setAccessible(true);
                backDeque = (Deque<NavBackStackEntry>) declaredField.get(navController);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return backDeque != null && backDeque.size() <= 3;
    }
}
