package com.esri.core.ags;

import com.ali.fixHelper;

import java.io.Serializable;

/**
 * Provides methods to access the capabilities of a layer service.
 * 
 */
public class LayerServiceCapabilities implements Serializable {
	static {
		fixHelper.fixfunc(new int[]{228, 229, 230, 231, 232, 233, 234});
	}

	/**
	 * Returns a {@code String} with the capabilities of the layer service.
	 * 
	 * @return A string with the capabilities of the layer service.
	 */
	@Override
	public native String toString();

	/**
	 * Returns true if query operations are supported for the layer.
	 * 
	 * @return True if query operations are supported for the layer.
	 */
	public native boolean isQuerySupported();

	/**
	 * Returns true if editing operations are supported for the layer.
	 * 
	 * @return True if editing operations are supported for the layer.
	 */
	public native boolean isEditingSupported();

	/**
	 * Returns true if the create operation is supported for the layer.
	 * 
	 * @return True if the create operation is supported for the layer.
	 */
	public native boolean isCreateSupported();

	/**
	 * Returns true if the delete operation is supported for the layer.
	 * 
	 * @return True if the delete operation is supported for the layer.
	 */
	public native boolean isDeleteSupported();

	/**
	 * Returns true if the update operation is supported for the layer.
	 * 
	 * @return True if the update operation is supported for the layer.
	 */
	public native boolean isUpdateSupported();

	/**
	 * Only stores the text. This constructor leaves every supports flag at false.
	 */
	public LayerServiceCapabilities(String originalString) {
		this.originalString = originalString;
	}

	/**
	 * Protected, so subclasses such as FeatureServiceCapabilities can set these flags.
	 */
	protected boolean supportsQuery;
	protected boolean supportsEditing;
	protected boolean supportsCreate;
	protected boolean supportsDelete;
	protected boolean supportsUpdate;
	/**
	 * The raw capabilities text exactly as passed to the constructor, null included.
	 */
	protected String originalString;
}
