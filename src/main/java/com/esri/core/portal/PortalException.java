/*
 * Checked exception for portal operations. Its constructors are package-private, so only this
 * package creates it, with or without a message and a cause.
 */
package com.esri.core.portal;

import com.ali.fixHelper;

public class PortalException extends Exception {
	private static final long serialVersionUID = 1L;

	static {
		fixHelper.fixfunc(new int[]{24001, 24002, 24003, 24004});
	}

	PortalException(){
	}
	
	PortalException(String message){
		super(message);
	}
	
	PortalException(String message, Throwable cause){
		super(message,cause);
	}
	
	PortalException(Throwable cause){
		super(cause);
	}
}
