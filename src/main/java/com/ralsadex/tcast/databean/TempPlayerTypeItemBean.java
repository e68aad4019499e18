/*
 * Describes one playback source on the phone side and can travel between Android components as a
 * Parcelable. writeToParcel writes ten values and the Parcel constructor reads them back in the
 * same order, and CREATOR is the entry point Android uses to rebuild instances. The other methods
 * are plain accessors, except that getPlayertype and setPlayertype reach the sourceId field.
 */
package com.ralsadex.tcast.databean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 源列表Bean：手机端
 */
public class TempPlayerTypeItemBean implements Parcelable {

	/**
	 * 源id
	 */
	private String sourceId;
	/**
	 * 源名称
	 */
	private String playername;
	/**
	 * 源的apk下载地址
	 */
	private String apkurl;
	/**
	 * 资源是否需要替换
	 */
	private String runtype;
	/**
	 * 资源包名
	 */
	private String packgename;
	/**
	 * 资源activity名
	 */
	private String classname;
	/**
	 * 资源activity 执行 action
	 */
	private String action;
	/**
	 *资源名称
	 */
	private String sourcename;


	/**
	 * resolveType and jsName have no doc comment of their own; they are carried through toString
	 * and the Parcel like the other fields.
	 */
	private int resolveType;
	private String jsName;

	public int getResolveType() {
		return resolveType;
	}

	public void setResolveType(int resolveType) {
		this.resolveType = resolveType;
	}

	public String getJsName() {
		return jsName;
	}

	public void setJsName(String jsName) {
		this.jsName = jsName;
	}



	public String getSourcename() {
		return sourcename;
	}

	public void setSourcename(String sourcename) {
		this.sourcename = sourcename;
	}

	/**
	 * Reads and writes the sourceId field.
	 */
	public String getPlayertype() {
		return sourceId;
	}

	public void setPlayertype(String sourceId) {
		this.sourceId = sourceId;
	}

	public String getPlayername() {
		return playername;
	}

	public void setPlayername(String playername) {
		this.playername = playername;
	}

	public String getApkurl() {
		return apkurl;
	}

	public void setApkurl(String apkurl) {
		this.apkurl = apkurl;
	}

	public String getRuntype() {
		return runtype;
	}

	public void setRuntype(String runtype) {
		this.runtype = runtype;
	}

	public String getPackgename() {
		return packgename;
	}

	public void setPackgename(String packgename) {
		this.packgename = packgename;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	@Override
	public String toString() {
		return "TempPlayerTypeItemBean{" +
				"sourceId='" + sourceId + '\'' +
				", playername='" + playername + '\'' +
				", apkurl='" + apkurl + '\'' +
				", runtype='" + runtype + '\'' +
				", packgename='" + packgename + '\'' +
				", classname='" + classname + '\'' +
				", action='" + action + '\'' +
				", sourcename='" + sourcename + '\'' +
				", resolveType=" + resolveType +
				", jsName='" + jsName + '\'' +
				'}';
	}

	/**
	 * Leaves every field null or 0 for the setters to fill.
	 */
	public TempPlayerTypeItemBean() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them: eight strings, then resolveType
	 * as an int, then jsName. Changing one side without the other shifts every later value.
	 */
	protected TempPlayerTypeItemBean(Parcel in) {
		sourceId = in.readString();
		playername = in.readString();
		apkurl = in.readString();
		runtype = in.readString();
		packgename = in.readString();
		classname = in.readString();
		action = in.readString();
		sourcename = in.readString();
		resolveType = in.readInt();
		jsName = in.readString();
	}

	@Override
	public int describeContents() {
		// Returning 0 says the object holds no file descriptors.
		return 0;
	}

	/**
	 * The flags argument is not used; the order here is the contract with the Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(sourceId);
		parcel.writeString(playername);
		parcel.writeString(apkurl);
		parcel.writeString(runtype);
		parcel.writeString(packgename);
		parcel.writeString(classname);
		parcel.writeString(action);
		parcel.writeString(sourcename);
		parcel.writeInt(resolveType);
		parcel.writeString(jsName);
	}

	/**
	 * Android looks up this static field by name when unparceling; newArray only creates an empty
	 * array of the requested size.
	 */
	public static final Creator<TempPlayerTypeItemBean> CREATOR = new Creator<TempPlayerTypeItemBean>() {
		@Override
		public TempPlayerTypeItemBean createFromParcel(Parcel in) {
			return new TempPlayerTypeItemBean(in);
		}

		@Override
		public TempPlayerTypeItemBean[] newArray(int size) {
			return new TempPlayerTypeItemBean[size];
		}
	};
}
