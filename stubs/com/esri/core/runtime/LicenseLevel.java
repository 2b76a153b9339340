/*
 * Stand-in for the mapping SDK's licence levels; DEVELOPER is the level of an app without a
 * licence.
 */
package com.esri.core.runtime;

public enum LicenseLevel {
	DEVELOPER, BASIC, STANDARD
}
