/*
 * Adds nothing to SupportCheckDialogFragmentBase; all its behavior is inherited.
 */
package cn.synoto.client.peer.fragment;

import cn.synoto.client.peer.fragment.base.SupportCheckDialogFragmentBase;

public class SupportCheckDialogFragment extends SupportCheckDialogFragmentBase {
}
