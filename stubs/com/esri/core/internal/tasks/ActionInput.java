/*
 * Stand-in for the mapping SDK's service task input: parameters that check themselves and turn
 * into the request's name/value pairs.
 */
package com.esri.core.internal.tasks;

import java.io.Serializable;
import java.util.Map;

public abstract class ActionInput implements Serializable {
	private static final long serialVersionUID = 1L;

	public abstract boolean validate();

	public abstract Map<String, String> generateRequestParams() throws Exception;
}
