/*
 * Stand-in for the mapping SDK's OAuth token request parameters: the form sent to a portal's
 * oauth2/token endpoint.
 */
package com.esri.core.internal.tasks.oauth;

import com.esri.core.internal.tasks.ActionInput;

public abstract class GetTokenTaskParameters extends ActionInput {
	private static final long serialVersionUID = 1L;
}
