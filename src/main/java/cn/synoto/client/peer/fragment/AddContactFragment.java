/*
 * Concrete fragment adding nothing; all behavior comes from AddContactFragmentBase.
 */
package cn.synoto.client.peer.fragment;

import cn.synoto.client.peer.fragment.base.AddContactFragmentBase;

public class AddContactFragment extends AddContactFragmentBase
{
}
