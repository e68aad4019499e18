/*
 * Backs a device list view with a list of discovered devices, showing each as a row with name, IP,
 * a selection marker and an optional progress spinner. Each count query also tells the owner,
 * through the supplied callback, whether any devices are present. Positions inside the list use
 * the first row type, and positions at or past its end report the second type. Setters change the
 * spinner row or selected index and redraw the list through notifyDataSetChanged.
 */
package com.ralsadex.tcast.view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import com.ixralor.main.R;

import java.util.List;

public class DeviceListAdapter extends BaseAdapter{

	private Context mContext;
	/**
	 * Held by reference, so the caller's later edits appear after a redraw; null is treated as an
	 * empty list by getCount.
	 */
	private List<TCLDeviceInfo> mDeviceList = null;
	private LayoutInflater mInflater;
	/**
	 * Row index that shows the progress spinner in place of the selection marker; -1 means no row
	 * does.
	 */
	private int progressShowIndex = -1;
	
	final int TYPE_1 = 0;
	final int TYPE_2 = 1;
	
	/**
	 * Index of the selected device in the list, or -1 for none.
	 */
	private int selectedItem = -1;
	
	private DeviceCountCallBack mCallback = null;
	
	public DeviceListAdapter(Context context, List<TCLDeviceInfo> deviceList, DeviceCountCallBack callback){
		mContext = context;
		mDeviceList = deviceList;
		mInflater = LayoutInflater.from(context);
		this.mCallback = callback;
	}
	
	@Override
	public int getCount() {
		// The list view calls this on every layout, so the callback can fire many times with the
		// same answer; a null list and an empty list both give 0.
		if(mDeviceList == null || mDeviceList.isEmpty()){
			if(mCallback != null){
				mCallback.onDeviceNotFound();
			}
			return 0;
		}else{
			if(mCallback != null){
				mCallback.onDeviceFound();
			}
			return mDeviceList.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return mDeviceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getItemViewType(final int position){
		if(position >= mDeviceList.size()){
			return TYPE_2;
		}else{
			return TYPE_1;
		}
	}
	
	@Override
	public int getViewTypeCount(){
		return 2;
	}
	
	public class ViewHolder1{
		public TextView name;
		public TextView ip;
		public ProgressBar progress;
		public View image;
	}
	
	public class ViewHolder2{
		public TextView name;
		public ProgressBar progress;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder1 holder1 = null;
		
		final int type = getItemViewType(position);
		
		// Rows are recycled: a new row inflates the layout and caches its child views in a
		// ViewHolder1 tag, while a reused row reads that tag back instead of looking the views up
		// again.
		if(convertView == null){
			switch(type){
			case TYPE_1:
				convertView = mInflater.inflate(R.layout.device_listview_items, null);
				holder1 = new ViewHolder1();
				holder1.name = (TextView) convertView.findViewById(R.id.device_name);
				holder1.ip = (TextView) convertView.findViewById(R.id.device_ip);
				holder1.progress = (ProgressBar) convertView.findViewById(R.id.progress_bar);
				holder1.image=convertView.findViewById(R.id.select_flag_iv);
				convertView.setTag(holder1);
				break;
			}
		}else{
			switch(type){
			case TYPE_1:
				holder1 = (ViewHolder1) convertView.getTag();
				break;
			}
		}
		
		switch(type){
		case TYPE_1:
			TCLDeviceInfo deviceInfo = mDeviceList.get(position);
			String deviceName = deviceInfo.getName();
			
			// Strips a leading "Phone_" for display, so "Phone_Kitchen" is shown as "Kitchen".
			if(deviceName.startsWith("Phone_")){
				deviceName = deviceName.substring("Phone_".length());
			}
			String deviceIp = deviceInfo.getIp();
			holder1.name.setText(deviceName);
			holder1.ip.setText(deviceIp);
			// The marker is made visible in both branches; its selected state reflects the
			// connection, and a connected row also hides the spinner.
			if(deviceInfo.isConnected()){
				holder1.image.setVisibility(View.VISIBLE);
				holder1.progress.setVisibility(View.GONE);
				holder1.image.setSelected(true);
			}else{
				holder1.image.setVisibility(View.VISIBLE);
				holder1.image.setSelected(false);
			}
			// The spinner check runs after the connection check so it wins: the spinner row shows
			// the spinner and hides the marker.
			if(position == progressShowIndex){
				holder1.progress.setVisibility(View.VISIBLE);
				holder1.image.setVisibility(View.GONE);
			}else{
				holder1.progress.setVisibility(View.GONE);
			}
			break;
		}
		
		return convertView;
	}

	public void setProgressShowIndex(int progressIndex){
		progressShowIndex = progressIndex;
		this.notifyDataSetChanged();
	}
	
	public void setSelectedItem(TCLDeviceInfo deviceInfo) {
		if(mDeviceList==null){
			return ;
		}
		if(deviceInfo!=null){
			// Matches by IP string and does not stop early, so with duplicate IPs the last match
			// is selected; if nothing matches, the previous selection stays.
			final int limit=mDeviceList.size();
			for(int i=0;i<limit;i++){
				TCLDeviceInfo temp=mDeviceList.get(i);
				 if (deviceInfo.getIp().equals(temp.getIp())){
					selectedItem=i;
				}
			}
	
		}else{
			selectedItem=-1;//此处代表取消选定设备  
		}
		this.notifyDataSetChanged();
	}
	
	private String changeIpToDeviceName(String info) {
		
		String restInfo=info.substring(info.lastIndexOf(".")+1,info.length());
		String devicename="TV-"+restInfo;
		Log.v("DeviceList", "ChangeIpToDeviceName>>>"+devicename );
		return devicename;
	}

	public void setSelectedItem(int itemIndex){
		selectedItem = itemIndex;
		this.notifyDataSetChanged();
	}
	
	public int getSelectedItem(){
		return selectedItem;
	}
	
	/**
	 * Called from getCount with whether any devices are present.
	 */
	public interface DeviceCountCallBack{
		void onDeviceFound();
		void onDeviceNotFound();
	}
}
