/*
 * A service task that runs against a layer service URL with the given credentials and holds an
 * array of layer infos. The two constructors differ only in whether a TaskListener of Boolean is
 * handed to the superclass. execute returns the Boolean produced by the native runExport, whose
 * body is supplied through JNI.
 */
package com.esri.core.internal.service.layer;

import com.ali.fixHelper;
import com.esri.android.map.ags.ArcGISLayerInfo;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.io.UserCredentials;

public class LayerInfoTask extends ServiceTask 
{

	private static final long serialVersionUID = 1L;

	private ArcGISLayerInfo[] layerInfos;

	static
	{
		fixHelper.fixfunc(new int[]{12990, 12991, 12992, 12993});
	}

	public LayerInfoTask(final ArcGISLayerInfo[] layerInfos, final String url,
			final UserCredentials credentials) {
		super(url, credentials);
		this.layerInfos = layerInfos;
	}

	public LayerInfoTask(final ArcGISLayerInfo[] layerInfos, final String url,
			final UserCredentials credentials,
			final TaskListener<Boolean> listener) {
		super(url, credentials, listener);
		this.layerInfos = layerInfos;
	}

	@Override
	public Object execute() throws Exception 
	{
		return runExport();
	}

	public native Boolean runExport() throws Exception;
}
