/*
 * Concrete fragment adding nothing; all behavior comes from EditRemarkDialogFragmentBase.
 */
package cn.synoto.client.peer.fragment;

import cn.synoto.client.peer.fragment.base.EditRemarkDialogFragmentBase;

public class EditRemarkDialogFragment extends EditRemarkDialogFragmentBase
{
}
