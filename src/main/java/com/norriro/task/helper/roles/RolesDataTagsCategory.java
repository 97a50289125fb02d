package com.norriro.task.helper.roles;

import java.io.Serializable;
import java.util.Map;

/**
 * A category of roles: its name and its roles, role key to role name.
 */
public class RolesDataTagsCategory implements Serializable {

	private static final long serialVersionUID = 1L;
	private String name;
	private Map<String, String> children;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Map<String, String> getChildren() {
		return children;
	}
	public void setChildren(Map<String, String> children) {
		this.children = children;
	}
	@Override
	public String toString() {
		return "RolesDataTagsCategory{" + "name='" + name + '\'' + ", children=" + children + '}';
	}
}
