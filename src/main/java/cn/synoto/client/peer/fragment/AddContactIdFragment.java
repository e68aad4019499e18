/*
 * Final fragment adding nothing; all behavior comes from AddContactIdFragmentBase.
 */
package cn.synoto.client.peer.fragment;

import cn.synoto.client.peer.fragment.base.AddContactIdFragmentBase;

public final class AddContactIdFragment extends AddContactIdFragmentBase
{
}
