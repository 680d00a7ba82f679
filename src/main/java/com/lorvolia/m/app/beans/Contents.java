package com.lorvolia.m.app.beans;

import com.lorvolia.m.app.beans.strings.ResourceContents;
import io.realm.RealmObject;

/**
 * One entry of the UI-text list (data.contents[] of resource.json): the texts of one group.
 */
public class Contents extends RealmObject {

	private ResourceContents resourceContents;

	public ResourceContents getResourceContents() {
		return resourceContents;
	}

	public void setResourceContents(ResourceContents resourceContents) {
		this.resourceContents = resourceContents;
	}

}
