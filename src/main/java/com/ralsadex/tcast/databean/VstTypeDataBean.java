/*
 * Holds type-filter data read from JSON by Jackson: an array of VstTypeItemBean under content and
 * a prefer string, each with a plain getter and setter.
 */
package com.ralsadex.tcast.databean;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 创眼睛类型data
 *
 */
public class VstTypeDataBean {

	@JsonProperty("content")
	private VstTypeItemBean[] content;
	@JsonProperty("prefer")
	private String prefer;

	/**
	 * 类型筛选
	 */
	public VstTypeItemBean[] getContent() {
		return content;
	}

	public void setContent(VstTypeItemBean[] content) {
		this.content = content;
	}

	/**
	 * 喜好
	 */
	public String getPrefer() {
		return prefer;
	}

	public void setPrefer(String prefer) {
		this.prefer = prefer;
	}
}
