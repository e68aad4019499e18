/*
 * Concrete progress dialog fragment that takes all its behaviour from ProgressDialogFragmentBase.
 */
package cn.synoto.client.common.fragment;

import cn.synoto.client.common.fragment.base.ProgressDialogFragmentBase;

public class ProgressDialogFragment extends ProgressDialogFragmentBase {

    public ProgressDialogFragment() {
        super();
    }
}
