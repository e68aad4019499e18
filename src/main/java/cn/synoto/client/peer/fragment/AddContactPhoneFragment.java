/*
 * Final fragment adding nothing; all behavior comes from AddContactPhoneFragmentBase.
 */
package cn.synoto.client.peer.fragment;

import cn.synoto.client.peer.fragment.base.AddContactPhoneFragmentBase;

public final class AddContactPhoneFragment extends AddContactPhoneFragmentBase
{
}
