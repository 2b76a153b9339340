package com.esri.core.map;

import com.ali.fixHelper;

import java.util.Calendar;

/**
 * Represents a span of time between a start date and an end date.
 * 
 * 
 */
public class TimeExtent {

	/**
	 * A null endDate means the extent has no end value; the one-argument constructor leaves it
	 * that way.
	 */
	private Calendar startDate;
	private Calendar endDate;

	static {
		fixHelper.fixfunc(new int[]{4759, 4760, 4761, 4762, 4763, 4764, 4765, 4766, 4767, 4768, 4769, 4770, 4771, 4772,
				4773});
	}

	/**
	 * Constructs a TimeExtent using the provided start date. The end date will
	 * not specify a value.
	 * 
	 * @param startDate
	 *            The start date for this TimeExtent
	 */
	public TimeExtent(Calendar startDate) {
		// The Calendar is stored by reference. Later changes the caller makes to it also change
		// this extent.
		this.startDate = startDate;
	}

	/**
	 * Constructs a TimeExtent from the provided start and end dates.
	 * 
	 * @param startDate
	 *            The start date for the TimeExtent
	 * @param endDate
	 *            The end date for the TimeExtent
	 */
	public TimeExtent(Calendar startDate, Calendar endDate) {
		// The start and end are not checked against each other. An end earlier than the start is
		// accepted as given.
		this.startDate = startDate;
		this.endDate = endDate;
	}

	/**
	 * Takes seven separate offsets, from years down to milliseconds. The shorter public offset
	 * overloads cover only the leading units.
	 */
	private native Calendar offsetCalendar(Calendar date, int years, int months, int days, int hours, int minutes, int seconds, int millis);

	/**
	 * Compares this TimeExtent to another object.
	 * 
	 * @param other The object to be compared to this
	 * @return true if the two time extents are equivalent. False otherwise.
	 */
	@Override
	public native boolean equals(Object other);
	
	/**
	 * Gets the end date for this TimeExtent.
	 * 
	 * @return The end date for this TimeExtent
	 */
	public native Calendar getEndDate();

	/**
	 * Gets the start date for this TimeExtent.
	 * 
	 * @return The start date of this TimeExtent
	 */
	public native Calendar getStartDate();

	/**
	 * equals and hashCode are both overridden. Extents that compare equal must keep returning the
	 * same hash code, or hash-based collections break.
	 */
	@Override
	public native int hashCode();

	/**
	 * Queries whether or not this TimeExtent intersects the provided TimeExtent.
	 * 
	 * @param other the TimeExtent to be checked against this
	 * @return true if the two time extents intersect. False otherwise.
	 */
	public native boolean intersects(TimeExtent other);

	/**
	 * Queries whether or not this TimeExtent contains the provided date.
	 * 
	 * @param date The date to be checked against this TimeExtent
	 * @return true if the date lies within this TimeExtent. False otherwise.
	 */
	public native boolean intersects(Calendar date);

	/**
	 * Offsets this TimeExtent by the provided years, months and days.
	 * 
	 * @param years
	 *            The number of years to offset
	 * @param months
	 *            The number of months to offset
	 * @param days
	 *            The number of days to offset
	 * @return A TimeExtent which is offset by the provided values.
	 */
	public native TimeExtent offset(int years, int months, int days);

	/**
	 * Offsets this TimeExtent by the provided years, months, days and hours.
	 * 
	 * @param years
	 *            The number of years to offset
	 * @param months
	 *            The number of months to offset
	 * @param days
	 *            The number of days to offset
	 * @param hours
	 *            The number of hours to offset
	 * @return A TimeExtent which is offset by the provided values.
	 */
	public native TimeExtent offset(int years, int months, int days, int hours);

	/**
	 * Offsets this TimeExtent by the provided years, months, days, hours,
	 * minutes, seconds and milliseconds.
	 * 
	 * @param years
	 *            The number of years to offset
	 * @param months
	 *            The number of months to offset
	 * @param days
	 *            The number of days to offset
	 * @param hours
	 *            The number of hours to offset
	 * @param mins
	 *            The number of minutes to offset
	 * @param secs
	 *            The number of seconds to offset
	 * @param millis
	 *            The number of milliseconds to offset
	 * @return A TimeExtent which is offset by the provided values.
	 */
	public native TimeExtent offset(int years, int months, int days, int hours, int mins,
			int secs, int millis);

	/**
	 * Sets the end {@link Calendar} for this TimeExtent.
	 * 
	 * @param endDate
	 *            The end date to set
	 */
	public native void setEndDate(Calendar endDate);

	/**
	 * Sets the start {@link Calendar} for this TimeExtent.
	 * 
	 * @param startDate
	 *            The start date to set
	 */
	public native void setStartDate(Calendar startDate);

	@Override
	public native String toString();
}
