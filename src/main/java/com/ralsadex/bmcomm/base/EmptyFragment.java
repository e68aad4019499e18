/*
 * Fragment showing the empty_fragment layout with no binding or view-model setup; loadData moves
 * it straight to the success state.
 */
package com.ralsadex.bmcomm.base;

import com.ralsadex.bmcomm.databinding.EmptyFragmentBinding;
import com.ralsadex.libaarwrapper.R;

public class EmptyFragment extends BaseFragment2<EmptyFragmentBinding> {

	public EmptyFragment() {
	}

	protected int getLayoutId() {
		return R.layout.empty_fragment;
	}

	protected void initBinding() {
	}

	protected void initViewModel() {
	}

	protected void loadData() {
		showSuccess();
	}
}
