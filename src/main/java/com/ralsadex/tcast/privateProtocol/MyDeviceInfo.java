/*
 * Holds the details of one device: its name, IP address, UUID, protocol type, a 4.0-protocol flag,
 * a function code and a version string for the newer protocol. It only stores and returns values
 * and does no validation.
 */
package com.ralsadex.tcast.privateProtocol;

public class MyDeviceInfo {

	public final static int PRIVATE_DEVICE = 0x00;	//设备类型为新协议设备
	public final static int DLNA_DEVICE = 0x01;	//设备类型为DLNA协议设备

	private String name = null;	//设备名称
	private String ip = null;	//设备ip地址
	private String uuid = null;	//设备UUID
	/**
	 * An int defaults to 0, which equals PRIVATE_DEVICE, so a device whose type is never set reads
	 * as a new-protocol device.
	 */
	private int type;		  	// 设备类型   PRIVATE_DEVICE：新协议设备    DLNA_DEVICE:DLNA协议设备
	private boolean isVersion40 = false;//判断该设备协议是否为4.0设备
	private String functionCode = null;
	private String private_Version;//新协议版本号

	public String getFunctionCode() {
		return functionCode;
	}

	public void setFunctionCode(String functionCode) {
		this.functionCode = functionCode;
	}

	public void setName(String name){
		this.name = name;
	}

	public void setIp(String ip){
		this.ip = ip;
	}

	public void setUuid(String uuid){
		this.uuid = uuid;
	}

	public void setDeviceType(int type){
		this.type = type;
	}

	public String getName(){
		return name;
	}

	public String getIp(){
		return ip;
	}

	public String getUuid(){
		return uuid;
	}

	public int getDeviceType(){
		return type;
	}

	/**
	 * SetVersion and getVersion write and read only the 4.0 boolean. The version string is kept
	 * separately in private_Version.
	 */
	public void SetVersion(boolean isVersion40) {
		this.isVersion40 = isVersion40;
	}

	public boolean getVersion() {
		return isVersion40;
	}

	public String getPrivateVersion() {
		return private_Version;
	}

	public void setPrivateVersion(String private_Version) {
		this.private_Version = private_Version;
	}

}
