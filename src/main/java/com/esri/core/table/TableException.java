/*
 * Checked exception declared by FeatureTable's edit and lookup methods, with an optional detail
 * message.
 */
package com.esri.core.table;

import com.ali.fixHelper;

@SuppressWarnings("serial")
public class TableException extends Exception {

	static {
		fixHelper.fixfunc(new int[]{2592, 2593});
	}
	
	public TableException()
	{
		super();
	}
	
  /**
   * The message goes to Exception, so getMessage returns it.
   */
  public TableException(String m)
  {
    super(m);
  }
}
