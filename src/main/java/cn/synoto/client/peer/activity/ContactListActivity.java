/*
 * Sends a login that yields a null contact request to the registration screen and hands any other
 * result to the base activity; the user-info settings hook does nothing here.
 */
package cn.synoto.client.peer.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.synoto.client.R;
import cn.synoto.client.peer.activity.base.ContactListActivityMVPBase;
import cn.synoto.client.peer.fragment.RegistFragment;
import cn.synoto.sdk.common.client.model.ContactRequest;

public class ContactListActivity extends ContactListActivityMVPBase {

    @Override
    public void openUserInfoSettings() {}

	@Override
	public void onLoginSuccess(ContactRequest contactRequest) {
    	// Null selects the registration path, so the base handler only ever sees non-null
    	// requests.
    	if(contactRequest==null){
			FragmentManager fm = getSupportFragmentManager();
			/** 判断本地是否有此Fragment */
			if (this.registFragment == null) {
				this.registFragment = (RegistFragment) fm.findFragmentByTag("RegistFragment");
				if (this.registFragment == null) {
					/** 本地Fragment为空,初始化 */
					this.registFragment = new RegistFragment();
				}
			}
			/** 显示RegistFragment */
			if (!this.registFragment.isAdded()) {
				// The fragment is added only once, with the same tag the lookup above uses, so a
				// recreated activity finds it again; commitAllowingStateLoss avoids an exception
				// if this runs after state was saved.
				fm.beginTransaction()
						.add(R.id.content, this.registFragment, "RegistFragment")
						.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
						.commitAllowingStateLoss();
			}
		} else {
			super.onLoginSuccess(contactRequest);
		}
	}
}
