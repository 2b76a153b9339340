/*
 * Domain of the "inherited" type, whose name is held in the constant. Its type string and text
 * form come from native methods.
 */
package com.esri.core.map;

import com.ali.fixHelper;

/**
 * A domain of type "inherited".
 */
public class InheritedDomain extends Domain {

	  private static final long serialVersionUID = 1L;
	  final static String INHERITED_TYPE = "inherited";

	  static {
		  fixHelper.fixfunc(new int[]{17853, 17854, 17855, 17856});
	  }

	  public InheritedDomain() {
	  }

	  public InheritedDomain(String domainName) {
		    super();
		  }

	public native String getType();

	@Override
	public native String toString();

}
