/*
 * Mutable holder for one device: name, IP, Bluetooth MAC, type, service name, pair code and a
 * connected flag. The constructor sets the string fields and the flag to null and false.
 * deviceType stays 0 and serviceName stays null until they are set. There is no validation: every
 * setter stores its argument as given.
 */
package unnamed;

public class DeviceInfo2 {

	private String deviceName=null;
	private String deviceIp=null;
	private String bluetoothMac=null;
	private int deviceType;
	private String serviceName;

	public String getPairCode() {
		return pairCode;
	}

	public void setPairCode(String pairCode) {
		this.pairCode = pairCode;
	}

	private String pairCode;
	
	private boolean connected = false;
	public DeviceInfo2(){
		deviceName=null;
		deviceIp=null;
		bluetoothMac=null;
		connected=false;
		pairCode=null;
	}
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
	public void setBluetoothMac(String bluetoothMac) {
		this.bluetoothMac = bluetoothMac;
	}
	public void setDeviceIp(String ip) {
		this.deviceIp = ip;
	}
	public void setDeviceType(int type) {
		this.deviceType=type;
	}
	public String getDeviceName() {
		return deviceName;
	}
	public String getBluetoothMac() {
		return bluetoothMac;
	}

	public String getDeviceIp() {
		return deviceIp;
	}
	public int getDeviceType() {
		return deviceType;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
}
