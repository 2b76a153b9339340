/*
 * Contract that every symbol type meets: it is serializable, it can be copied and it can be
 * written as JSON, and both copy and toJson may throw.
 */
package com.esri.core.symbol;

import java.io.Serializable;

public interface Symbol extends Serializable {
	public Symbol copy() throws Exception;
	public String toJson() throws Exception;
}
