/*
 * Stand-in for the mapping SDK's service task: a request to a service URL built from its input,
 * run by execute(), reporting to an optional listener.
 */
package com.esri.core.internal.tasks;

import java.io.Serializable;

public abstract class ServiceTask<V> implements Serializable {
	private static final long serialVersionUID = 1L;
	protected String serviceURL;
	protected ActionInput input;
	protected TaskListener<V> listener;

	public ServiceTask(String serviceURL) {
		this.serviceURL = serviceURL;
	}

	public ServiceTask(String serviceURL, TaskListener<V> listener) {
		this(serviceURL);
		this.listener = listener;
	}

	public void setListener(TaskListener<V> listener) {
		this.listener = listener;
	}

	public abstract V execute() throws Exception;
}
