/*
 * Holds one Volley request queue shared through a static field and lets callers add string
 * requests to it. The queue is created and started only by the first construction with a Context,
 * which also queues a request that clears a disk cache in the app's "volley" cache folder.
 */
package bi.com.tcl.bi.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ClearCacheRequest;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.File;

public class HttpSend {

	public Context mContext=null;
	public static RequestQueue mQueue = null;
	
	public HttpSend()
	{
		
	}
	
	public HttpSend(Context context)
	{
		mContext=context;
		// Later instances reuse the existing static queue, so their context is stored but never
		// used to build a new one.
		if(mQueue==null)	{
		    mQueue = Volley.newRequestQueue(context);
			File cacheDir = new File(mContext.getCacheDir(), "volley");	
			DiskBasedCache cache=new DiskBasedCache(cacheDir);	
			ClearCacheRequest clear=new ClearCacheRequest(cache,null);
            mQueue.start();
            mQueue.add(clear);
		}				
	}
	
	/**
	 * The static queue must already exist, so a HttpSend(Context) must have been constructed
	 * earlier; the no-argument constructor does not create it.
	 */
	public void addNetWorkQueue(final StringRequest request)
	{
        mQueue.add(request);
	  
	}
	

}
