/*
 * Holds brief on-demand play data for the phone side: a trial flag and trial length, the total
 * duration in seconds and an array of play resources, each with a plain getter and setter.
 */
package com.ralsadex.tcast.databean;

/**
 * 点播资源简要信息：手机端微投
 *
 */
public class TempPhonePlayBean {
	/**
	 * 是否可试看
	 */
	private boolean trySee;
	/**
	 * 试看时间长度：秒
	 */
	private int tryTime;
	/**
	 * 总时长、单位：秒
	 */
	private long duration;
	/**
	 * The array is stored and returned as given, and stays null if it is never set.
	 */
	private TempPhonePlayResource[] playList;

	public boolean isTrySee() {
		return trySee;
	}

	public void setTrySee(boolean trySee) {
		this.trySee = trySee;
	}

	public int getTryTime() {
		return tryTime;
	}

	public void setTryTime(int tryTime) {
		this.tryTime = tryTime;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public TempPhonePlayResource[] getPlayList() {
		return playList;
	}

	public void setPlayList(TempPhonePlayResource[] playList) {
		this.playList = playList;
	}

}
