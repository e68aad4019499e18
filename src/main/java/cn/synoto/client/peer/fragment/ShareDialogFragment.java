/*
 * Adds nothing to ShareDialogFragmentBase; all its behavior is inherited.
 */
package cn.synoto.client.peer.fragment;

import cn.synoto.client.peer.fragment.base.ShareDialogFragmentBase;

public class ShareDialogFragment extends ShareDialogFragmentBase {
}
