/*
 * Describes the outcome of a network-analysis solve as a SolveCode plus an int array of details,
 * and keeps the English message patterns for each kind of failure. All behaviour is in native
 * methods. The static block binds them by id through fixHelper.fixfunc when the class is
 * initialized, which happens before any constructor or method can run. Patterns with %s take a
 * name and those with %d take an index, in java.util.Formatter syntax.
 */
package com.esri.core.tasks.na;

import com.ali.fixHelper;

class SolveCondition {
	// Registers the native method bodies by their ids
	static {
		fixHelper.fixfunc(new int[]{4248, 4249, 4250, 4251, 4252, 4253, 4254});
	}
	
	public native SolveCode getCode();
	
	public native int[] getDetails();
	
	/**
	 * Public way to turn this condition into text: it takes the RouteParameters of the solve and
	 * returns the messages as a String array.
	 */
	public native String[] getMessagesForCondition(RouteParameters rp);
	
	/**
	 * Private, so only this class can call it; it takes one of the patterns below, an int named
	 * directorOffset and the route parameters, and returns one String.
	 */
	private native String getStopRelatedMessage(String pattern, int directorOffset, RouteParameters rp);
	
	/**
	 * Package-private, unlike the public getters, so only code in com.esri.core.tasks.na can
	 * replace the details array.
	 */
	native void setDetails(int[] details);
	
	/**
	 * Both constructors are package-private, so conditions are created only inside this package,
	 * from either a SolveCode or a raw int code.
	 */
	SolveCondition(SolveCode solveCode){}
	
	SolveCondition(int solveCode) {}
	
	private SolveCode mCode;
	
	private int[] mDetails;
	
	/**
	 * Has no placeholders, so it can be used as is, with no formatting arguments.
	 */
	private static final String default_message = "Network Analyst Error";
	/**
	 * A %s pattern takes a string argument: String.format(invalid_directions_distance_attribute,
	 * "Length") gives "Length is an invalid directions distance attribute".
	 */
	private static final String invalid_directions_distance_attribute = "%s is an invalid directions distance attribute";
	private static final String invalid_directions_language = "Invalid directions language";
	private static final String invalid_directions_road_class_attribute = "Invalid directions road class attribute";
	private static final String invalid_directions_style = "Invalid directions style";
	private static final String invalid_directions_time_attribute = "%s is an invalid directions time attribute";
	private static final String directions_and_time_attribute_mismatch = "Directions and time attribute mismatch";
	private static final String insufficient_number_of_stops = "Insufficient number of stops";
	private static final String invalid_accumulate_attrubte = "%s is an invalid accumulate attribute";
	private static final String invalid_attribute_parameters_attribute_name = "%s is an invalid attribute parameter value attribute name";
	private static final String invalid_attribute_parameters_parameter_value = "%s is an invalid attribute parameter value parameter value";
	private static final String invalid_attribute_parameters_restrictions_usage_value = "%s is an invalid attribute parameter restrictions usage value";
	private static final String invalid_attribute_parameters_value_type = "%s is an invalid attribute parameter value type";
	private static final String invalid_impedance_attribute = "%s is an invalid impedance attribute";
	private static final String invalid_restrictions_attribute = "%s is an invalid restriction attribute";
	/**
	 * A %d pattern needs an integer: with 3 it gives "Line barrier at index 3 does not cover any
	 * network elements", while a String argument makes Formatter throw
	 * IllegalFormatConversionException.
	 */
	private static final String line_barrier_does_not_cover_any_network_elements = "Line barrier at index %d does not cover any network elements";
	private static final String line_barrier_invalid_scaled_cost_attribute_name = "Line barrier at index %d has an invalid scaled cost attribute name";
	private static final String no_path_found_between_stops = "No path was found between the stops";
	private static final String neutral_attribute_parameters_restrictions_usage_value  = "%s is a neutral attribute parameter restrictions usage value";
	private static final String network_has_no_hierarchy_attribute = "Network has no hierarchy attribute";
	private static final String point_barrier_invalid_added_cost_attribute_name = "Point barrier at index %d has an invalid added cost attribute name";
	private static final String point_barrier_unlocated = "Point barrier at index %d was not located";
	private static final String polygon_barrier_does_not_cover_any_network_elements = "Polygon barrier at index %d does not cover any network elements";
	private static final String polygon_barrier_invalid_scaled_cost_attribute_name = "Polygon barrier at index %d has an invalid scaled cost attribute name";
	private static final String route_local_start_time_before_unix_epoch = "Route local start time is before the Unix epoch";
	private static final String stop_local_time_window_start_before_unix_epoch = "%s has a local start time before the Unix epoch";
	private static final String stop_located_on_non_traversable_element = "%s is located on a non traversable element";
	private static final String stop_located_on_soft_restricted_element = "%s is located on a soft restricted element";
	private static final String stop_time_window_is_inverted = "%s has an inverted time window";
	private static final String stop_unlocated = "%s was not located";
	private static final String stop_utc_time_window_start_before_unix_epoch = "%s has a time window start before the Unix epoch";
	private static final String route_utc_start_time_at_stop_before_unix_epoch = "%s has a UTC start time before the Unix epoch";
	private static final String traversed_soft_restricted_elements = "Elements with soft restriction: %s were traversed";
	/**
	 * Labels a stop by its index rather than by a name.
	 */
	private static final String unnamed_stop = "Stop at index %d";
	private static final String undefined_input_spatial_reference = "Undefined input spatial reference";
	private static final String undefined_output_spatial_reference = "Undefined output spatial reference";
}
