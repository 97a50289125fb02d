/*
 * Holds a map from string keys to RolesDataTagsCategory values and a string array named hot, both
 * kept by reference.
 */
package com.norriro.task.helper.roles;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Map;

public class RolesData implements Serializable {
	
	private static final long serialVersionUID = -565066348991756623L;
	private Map<String, RolesDataTagsCategory> tags;
	private String[] hot;
	public Map<String, RolesDataTagsCategory> getTags() {
		return tags;
	}
	public void setTags(Map<String, RolesDataTagsCategory> tags) {
		this.tags = tags;
	}
	public String[] getHot() {
		return hot;
	}
	public void setHot(String[] hot) {
		this.hot = hot;
	}
	@Override
	public String toString() {
		// Arrays.toString gives element text like [a, b], while the map prints through its own
		// toString.
		return "RolesData{" + "tags=" + tags + ", hot=" + Arrays.toString(hot)
				+ '}';
	}
	
}
