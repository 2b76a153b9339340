package com.melrenia.android.gis.domain;

/**
 * Subclasses must supply both the title and the date-time text; there is no default.
 */
public abstract class BaseFileItem {
	
	
	public abstract  String getTitle();
	
	public abstract  String getDateTime();
	
}
