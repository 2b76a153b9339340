package com.esri.core.table;

import com.ali.fixHelper;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.Feature;
import com.esri.core.map.FeatureResult;
import com.esri.core.map.Field;
import com.esri.core.tasks.query.QueryParameters;

import java.util.List;
import java.util.concurrent.Future;

/**
 * The FeatureTable provides access to tabular data.
 * This table also contains informational metadata about the collection as a whole, plus some metadata about the columns it contains. 
 *
 * @see Feature
 */
public abstract class FeatureTable {

	static {
		// Subclasses supply the data. Only toString is implemented here, and it relies on the
		// abstract getters.
		fixHelper.fixfunc(new int[]{14715, 14716});
	}

	/**
	 * Returns the short name of this table.
	 * @return short name string.
	 */
	abstract public String getTableName();
	
	/**
	 * Returns the description for the owner of this table.
	 * @return copyright string.
	 */
	abstract public String getCopyright();
	
	/**
	 * Returns whether the table supports editing or not.
	 * @return boolean.
	 */
	abstract public boolean isEditable();

	/**
   * Returns whether the table supports Geometry or not.
   * @return boolean.
   */
	abstract public boolean hasGeometry();
	
	/**
	 * Returns the total number of features in this table.
	 * @return long value.
	 */
	abstract public long getNumberOfFeatures();

	/**
	 * Returns the extent of the data in this table.
	 * @return Envelope object.
	 */
	abstract public Envelope getExtent();

	/**
	 * Returns the Field object for the specified name.
	 * @return Field object.
	 */
	abstract public Field getField(String index);
	
	/**
	 * Returns all the field objects for this table.
	 * @return list of Field objects.
	 */
	abstract public List<Field> getFields();
	
	/**
	 * Holds the spatial reference of this layer, or null if the layer has no geometry defined.
	 * @return SpatialReference object.
	 */
	abstract public SpatialReference getSpatialReference();
	
	/**
	 * Retrieves the list of features in this table based on ids.
	 * @param ids the feature ids to return.
	 * @return the results from a the query against a table.
	 */
	abstract public FeatureResult getFeatures(long[] ids);
	
	/**
	 * Queries the table and returns the value of the field in the fields array specified for the features that match the given where clause.
	 * @param query
	 * @param callback
	 * @return a Future object to handle canceling the operation.
	 */
	abstract public Future<FeatureResult> queryFeatures(QueryParameters query, final CallbackListener<FeatureResult> callback);
	
	/**
	 * Queries ids of features in this table that matches the given query parameters.
	 * @param query
	 * @param callback
	 * @return a Future object to handle canceling the operation.
	 */
	abstract public Future<long[]> queryIds(QueryParameters query, final CallbackListener<long[]> callback);
	
	/* Edit operations */
	
	/**
	 * Updates the given features.
	 * @param ids
	 * @param features
	 */	 
	abstract public void updateFeatures(long[] ids, List<Feature> features) throws TableException;
	
	/**
	 * Updates a given feature.
	 * @param id
	 * @param feature
	 */
	abstract public void updateFeature(long id, Feature feature) throws TableException;
	
	/**
	 * Adds a feature to the layer's source.
	 * @param feature
	 * @return the ID of the feature that was added.
	 */	 
	abstract public long addFeature(Feature feature) throws TableException;
	
	/**	
	 * Adds features to the layer's source.
	 * @param features
	 * @return the IDs of the features that were added.
	 */	 
	abstract public long[] addFeatures(List<Feature> features) throws TableException;
	
	/**
	 * Deletes features in this layer based on the ids provided.
	 * @param ids
	 */	 
	abstract public void deleteFeatures(long[] ids) throws TableException;
	
	/**
	 * Deletes a feature in this layer based on the id provided.
	 * @param id
	 */	
	abstract public void deleteFeature(long id) throws TableException;
	
	/**
	 * Retrieves a feature in this layer based on the featureId provided.
	 * @param id
	 * @return a feature been retrieved.
	 */
	abstract public Feature getFeature(long id ) throws TableException;
	
	@Override
	public String toString()
	{
	  // Calls four abstract getters, including the feature count and the field list. Printing a
	  // table therefore runs whatever those methods do in the subclass.
	  return "Name:::: "+getTableName()+"\n"+"CopyRight:::: "+getCopyright()+"\n"+"fields:::: "+getFields()+"\n"+"getNumberOfFeatures:::: "+getNumberOfFeatures();
	}
}
