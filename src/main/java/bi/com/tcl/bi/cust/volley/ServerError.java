/*
 * Volley error type for server failures, built with or without the received network response.
 */
package bi.com.tcl.bi.cust.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public class ServerError extends VolleyError {
	
	public ServerError(NetworkResponse networkResponse){
		super(networkResponse);
	}
	
	public ServerError()
	{
		
	}

}
