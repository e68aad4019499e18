/*
 * Immutable pairing of a Play services ConnectionResult with an int status code, set once in the
 * constructor and read back through getters.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionResultHolder {
	/**
	 * 连接结果
	 */
	public final ConnectionResult connectionResult;
	/**
	 * 状态码
	 */
	public final int statusCode;
	/**
	 *
	 * @param connectionResult 连接结果，不能为 null
	 * @param statusCode 状态码
	 */
	public ConnectionResultHolder(ConnectionResult connectionResult, int statusCode) {
		// Fails fast on a null result so getConnectionResult never hands out null; statusCode has
		// no range check and is stored as given.
		Intrinsics.checkNotNull(connectionResult);
		this.connectionResult = connectionResult;
		this.statusCode = statusCode;
	}
	public final int getStatusCode() {
		return statusCode;
	}
	public final ConnectionResult getConnectionResult() {
		return connectionResult;
	}
}
