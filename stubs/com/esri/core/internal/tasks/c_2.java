/*
 * Stand-in for the mapping SDK's task runner (named by the tree's MapSurface): runs tasks off the
 * calling thread.
 */
package com.esri.core.internal.tasks;

import java.util.concurrent.Executor;

public interface c_2 extends Executor {
}
