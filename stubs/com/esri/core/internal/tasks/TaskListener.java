/*
 * Stand-in for the mapping SDK's task callback: the result of a service task, or its error.
 */
package com.esri.core.internal.tasks;

public interface TaskListener<V> {
	void onCompletion(short status, V result);

	void onError(Throwable error);
}
