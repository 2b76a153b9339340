/*
 * Carries the inputs for a renderer generation: a ClassificationDefinition and an optional where
 * clause. The package-private getParams hands the task an internal ClassificationParams form. All
 * accessors, including getParams, are native.
 */
package com.esri.core.tasks.ags;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ags.renderer.ClassificationParams;
import com.esri.core.renderer.ClassificationDefinition;

/**
 * The input parameters for the GenerateRendererTask.
 */
public class GenerateRendererTaskParameters {
	/**
	 * Package-private, so classes in this package can read the definition directly, not only
	 * through the native getter.
	 */
	ClassificationDefinition classificationDef;

	private ClassificationParams _params;

	static {
		fixHelper.fixfunc(new int[]{9452, 9453, 9454, 9455, 9456, 9457});
	}

	/**
	 * 
	 * @param classDef
	 *            The classification definition.
	 */
	public GenerateRendererTaskParameters(ClassificationDefinition classDef) {
		
		
	}

	/**
	 * Package-private, so only code in this package, such as GenerateRendererTask, can obtain the
	 * internal form; outside callers use the public accessors.
	 */
	native ClassificationParams getParams();

	/**
	 * 
	 * @return Gets the <code>ClassificationDefinition</code>.
	 */
	public native ClassificationDefinition getClassificationDef();

	/**
	 * Sets the ClassificationDefinition.
	 * 
	 * @param classDef
	 *            The classification definition.
	 */
	public native void setClassificationDef(ClassificationDefinition classDef);

	/**
	 * 
	 * @return Gets the where clause to be used with the classification.
	 */
	public native String getWhere();

	/**
	 * Sets the where clause to be used with the classification.
	 * 
	 * @param where
	 *            The where clause.
	 */
	public native void setWhere(String where);

}
