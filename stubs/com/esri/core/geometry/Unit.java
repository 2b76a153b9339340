/*
 * Stand-in for the mapping SDK's unit of measure, as taken by GeometryEngine.buffer. A unit here
 * is its id, its name and its size in metres.
 */
package com.esri.core.geometry;

public class Unit {
	private final int id;
	private final String name;
	private final double metres;

	public Unit(int id, String name, double metres) {
		this.id = id;
		this.name = name;
		this.metres = metres;
	}

	public int getID() {
		return id;
	}

	public String getName() {
		return name;
	}

	/** Metres per unit. */
	public double getConversionFactor() {
		return metres;
	}
}
