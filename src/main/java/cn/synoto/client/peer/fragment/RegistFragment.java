package cn.synoto.client.peer.fragment;

import cn.synoto.client.peer.fragment.base.RegistFragmentBase;

/** The quick sign-in's nickname page (written for this project from its callers; all comes from its base). */
public class RegistFragment extends RegistFragmentBase {
}
