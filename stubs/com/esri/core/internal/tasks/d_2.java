/*
 * Stand-in for the mapping SDK's task that loads a service description (named by the tree's web
 * map loaders): a callable giving the loaded value.
 */
package com.esri.core.internal.tasks;

import java.util.concurrent.Callable;

public interface d_2<V> extends Callable<V> {
}
