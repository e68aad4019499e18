/*
 * Concrete fragment adding nothing; all behavior comes from DataUseAlertDialogFragmentBase.
 */
package cn.synoto.client.peer.fragment;

import cn.synoto.client.peer.fragment.base.DataUseAlertDialogFragmentBase;

public class DataUseAlertDialogFragment extends DataUseAlertDialogFragmentBase
{
}
