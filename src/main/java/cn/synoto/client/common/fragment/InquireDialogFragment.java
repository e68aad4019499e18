/*
 * Concrete dialog fragment that relies on InquireDialogFragmentBase for all of its behaviour.
 */
package cn.synoto.client.common.fragment;

import cn.synoto.client.common.fragment.base.InquireDialogFragmentBase;

public class InquireDialogFragment extends InquireDialogFragmentBase {
	public InquireDialogFragment() {
		super();
	}
}
