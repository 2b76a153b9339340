/*
 * Stand-in for the mapping SDK's outcome of applying a licence or client id.
 */
package com.esri.core.runtime;

public enum LicenseResult {
	VALID, INVALID, EXPIRED
}
