/*
 * Repository that only passes its LifecycleOwner to LifecycleRepository.
 */
package com.ralsadex.bmcomm.model;

import androidx.lifecycle.LifecycleOwner;

import com.ralsadex.bmcomm.base.LifecycleRepository;

public class HomeRepository extends LifecycleRepository {
	public HomeRepository(LifecycleOwner lifecycleOwner) {
		super(lifecycleOwner);
	}
}
