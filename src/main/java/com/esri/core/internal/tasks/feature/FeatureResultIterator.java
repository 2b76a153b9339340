/*
 * Walks a list of attribute maps by index and wraps each row in a JsonFeature as next is called.
 * One position counter is shared by hasNext, next, remove and getCurrentRow.
 */
package com.esri.core.internal.tasks.feature;

import com.esri.core.internal.tasks.ags.query.JsonFeature;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

class FeatureResultIterator implements Iterator<Object> {
	private ArrayList<Map<String, Object>> rows;
	AtomicInteger position;

	public FeatureResultIterator(ArrayList<Map<String, Object>> rows) {
		this.rows = rows;
		this.position = new AtomicInteger(0);
	}

	@Override
	public boolean hasNext() {
		return getPosition() < rows.size();
	}

	@Override
	public Object next() {
		JsonFeature feature = new JsonFeature(getCurrentRow());
		// increment the position of the iterator
		this.position.incrementAndGet();
		return feature;
	}

	@Override
	public void remove() {
		// Only valid after next: stepping the position back first points at the row next just
		// returned, so removing it leaves the following row at the current position.
		rows.remove(this.position.decrementAndGet());
	}
	
	public int getPosition(){
		return this.position.get();
	}

	public Map<String, Object> getCurrentRow(){
		return rows.get(this.getPosition());
	}
}
