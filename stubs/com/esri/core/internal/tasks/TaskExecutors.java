/*
 * Stand-in for the mapping SDK's shared task threads (named by the tree's WebMap): a secondary pool
 * of daemon threads for background loading.
 */
package com.esri.core.internal.tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutors {
	public static final ExecutorService secondaryPool = Executors.newFixedThreadPool(2, r -> {
		Thread t = new Thread(r, "esri-secondary");
		t.setDaemon(true);
		return t;
	});
}
