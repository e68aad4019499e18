package com.ralsadex.libad.model;

import android.os.Parcelable;

/**
 * The common base of the ad database's row types, so one DAO base serves every table; each row
 * can be handed on in an Intent or Bundle.
 */
public abstract class BaseRoomEntity implements Parcelable {
}
