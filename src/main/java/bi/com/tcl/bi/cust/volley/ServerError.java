package bi.com.tcl.bi.cust.volley;

/**
 * Error for a server reply; the no-argument form passes no network response up.
 */
public class ServerError extends VolleyError {
	
	public ServerError(NetworkResponse networkResponse){
		super(networkResponse);
	}
	
	public ServerError()
	{
		
	}

}
