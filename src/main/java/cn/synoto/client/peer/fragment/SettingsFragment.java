/*
 * Settings screen whose behaviour comes entirely from its base class.
 */
package cn.synoto.client.peer.fragment;

import cn.synoto.client.peer.fragment.base.SettingsFragmentBase;

public class SettingsFragment extends SettingsFragmentBase {
}
