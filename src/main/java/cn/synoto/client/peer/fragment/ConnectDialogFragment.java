/*
 * Concrete fragment adding nothing; all behavior comes from ConnectDialogFragmentBase.
 */
package cn.synoto.client.peer.fragment;

import cn.synoto.client.peer.fragment.base.ConnectDialogFragmentBase;

public class ConnectDialogFragment extends ConnectDialogFragmentBase
{
}
