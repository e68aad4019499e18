package com.ralsadex.tcast.databean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Describes a play source as mapped from JSON: the source id, a total, the list entries and a play
 * parameter. The fixed serialVersionUID keeps Java-serialized instances compatible.
 */
public class TempPlaySrcBean implements Serializable{

	private static final long serialVersionUID = -1013487223815758155L;
	@JsonProperty("sourceId")
    private String sourceId;
    @JsonProperty("total")
	private int total;
    @JsonProperty("list")
	private TempPlayListBean[] list;
    @JsonProperty("playparam")
	private String playparam;

	/**
	 * The accessor is named getSrcId, but the field and its JSON key are "sourceId".
	 */
	public String getSrcId() {
		return sourceId;
	}

	public void setSrcId(String src) {
		this.sourceId = src;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public TempPlayListBean[] getList() {
		return list;
	}

	public void setList(TempPlayListBean[] list) {
		this.list = list;
	}

	public String getPlayparam() {
		return playparam;
	}

	public void setPlayparam(String playparam) {
		this.playparam = playparam;
	}

}
