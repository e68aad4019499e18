/*
 * Checked exception that carries a numeric payment error code alongside its message.
 */
package com.ralsadex.ff.component.pay;

public class PayException extends Exception {
	public int code;

	public PayException(int code, String msg) {
		super(msg);
		this.code = code;
	}
}
