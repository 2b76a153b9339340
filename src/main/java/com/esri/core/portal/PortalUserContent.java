package com.esri.core.portal;

import java.util.List;

/**
 * Represents a {@link PortalUser} content. It contains folders and items.
 */
public class PortalUserContent {
	List<PortalItem> items;
	List<PortalFolder> folders;

	/**
	 * Both lists must be non-null, because toString, hashCode and equals call methods on them
	 * without checks.
	 */
	public PortalUserContent(List<PortalItem> items, List<PortalFolder> folders) {
		this.items = items;
		this.folders = folders;
	}

	/**
	 * Gets the folders.
	 * 
	 *
	 * @return the folders
	 */
	public List<PortalFolder> getFolders() {
		return folders;
	}

	/**
	 * Gets the items.
	 * 
	 *
	 * @return the items
	 */
	public List<PortalItem> getItems() {
		return items;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("PortalUserContent [items_count=");
		builder.append(items.size());
		builder.append(": folders_count=");
		builder.append(folders.size());

		builder.append("]");
		return builder.toString();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		
		// The hash uses only the list sizes. For example, 2 folders and 3 items give 31 * (31 + 2)
		// + 3 = 1026.
		result = prime * result + folders.size();		
		result = prime * result + items.size();
		return result;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		PortalUserContent other = (PortalUserContent) obj;
		
		// All items and all folders are compared, in order.
		if (!items.equals(other.items)) {
			return false;
		}
		if (!folders.equals(other.folders)) {
			return false;
		}
		return true;
	}
	

}
