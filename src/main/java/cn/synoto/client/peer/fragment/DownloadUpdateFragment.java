/*
 * Concrete fragment adding nothing; all behavior comes from DownloadUpdateFragmentBase.
 */
package cn.synoto.client.peer.fragment;

import cn.synoto.client.peer.fragment.base.DownloadUpdateFragmentBase;

public class DownloadUpdateFragment extends DownloadUpdateFragmentBase
{
}
