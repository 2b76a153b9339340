/*
 * Builds a layer description from a streamed JSON object by walking its properties with a Jackson
 * parser, storing each recognised key in a package-private field and skipping any other value.
 * fromJson fills either a caller-supplied instance or a new one, collects the parsed fields into a
 * lower-cased lookup map, and then rewrites the display, global id, type id and object id field
 * references to the exact spelling found in that map. The accessors and mutators declared after
 * fromJson expose the stored state, and because the fields are package-private, classes in the
 * same package can also read or set them.
 */
package com.esri.core.ags;

import com.ali.fixHelper;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.MapGeometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.JsonHelper;
import com.esri.core.map.DrawingInfo;
import com.esri.core.map.EditFieldsInfo;
import com.esri.core.map.FeatureTemplate;
import com.esri.core.map.FeatureType;
import com.esri.core.map.Field;
import com.esri.core.map.LayerRelationship;
import com.esri.core.map.OwnershipBasedAccessControlForFeatures;
import com.esri.core.map.TimeInfo;
import com.esri.core.renderer.Renderer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class LayerServiceInfo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	String version;
	String description;
	String copyrightText;
	
	int layerId;
	String layerName;
	String layerType;
	String globalIdField;
	String typeIdField;
	String definitionExpression;
	boolean hasAttachments;
	boolean dataVersioned;
	
	String geometryType;
	SpatialReference spatialReference;
	MapGeometry extent;
	double minScale;
	double maxScale;
	double effectiveMinScale;
	double effectiveMaxScale;
	boolean hasZ;
	boolean hasM;
	boolean enableZDefaults;
	double defaultZ;
	
	String objectIdField;
	/**
	 * Stays null unless the JSON holds a "subLayerIds" array.
	 */
	List<Integer> subLayerIds;
	/**
	 * Keyed by lower-cased field name in the order of the fields array; null until a "fields" key
	 * is parsed.
	 */
	LinkedHashMap<String, Field> fieldMap;
	
	/**
	 * Keyed by each feature type's id; a later type with the same id replaces the earlier one.
	 */
	LinkedHashMap<String, FeatureType> featureTypeMap;
	List<FeatureTemplate> templates;
	
	EditFieldsInfo editFieldsInfo;
	OwnershipBasedAccessControlForFeatures ownershipBasedAccessControl;
	
	List<LayerRelationship> relationships;
	
	TimeInfo timeInfo;
	String supportedQueryFormats;
	String serviceDescription;
	
	LayerServiceCapabilities capabilities;
	int maxRecordCount;
	boolean supportsStatistics;
	boolean supportsRollbackOnFailureParameter;
	boolean supportsAdvancedQueries;
	boolean allowGeometryUpdates;

	String displayField;
	DrawingInfo drawingInfo;
	Renderer renderer;
	
	/**
	 * Set by the one-argument constructor; fromJson never assigns it.
	 */
	String url;

	static {
		fixHelper.fixfunc(new int[]{5163, 5164, 5165, 5166, 5167, 5168, 5169, 5170, 5171, 5172, 5173, 5174, 5175, 5176,
				5177, 5178, 5179, 5180, 5181, 5182, 5183, 5184, 5185, 5186, 5187, 5188, 5189, 5190, 5191, 5192, 5193,
				5194, 5195, 5196, 5197, 5198, 5199, 5200, 5201, 5202, 5203, 5204, 5205, 5206, 5207, 5208, 5209, 5210,
				5211, 5212, 5213, 5214, 5215, 5216, 5217, 5218, 5219, 5220, 5221, 5222, 5223, 5224, 5225, 5226});
	}
	
	/**
	 * Used by fromJson when no target instance is supplied, so url stays null.
	 */
	LayerServiceInfo(){
	}
	
	LayerServiceInfo(String url){
		this.url = url;
	}

	/**
	 * Same as the two-argument form with no target, so a new instance is always created when
	 * parsing succeeds.
	 */
	public static LayerServiceInfo fromJson(JsonParser jp) throws Exception { 		
		return fromJson(jp, null);
	}
	
	/**
	 * Returns null when JsonHelper.isStartObject rejects the parser position; otherwise consumes
	 * tokens up to the matching END_OBJECT. Passing layerService updates that object in place:
	 * keys present in the JSON overwrite its values and absent keys leave them untouched.
	 */
	public static LayerServiceInfo fromJson(JsonParser jp, LayerServiceInfo layerService) throws Exception { 
		LayerServiceInfo o = null;
		if(!JsonHelper.isStartObject(jp)) 
			return null;
		
		String propName;

		// Kept local so the normalisation pass at the end looks only at fields parsed in this
		// call; a reused instance's map is replaced only when a "fields" key appears.
		LinkedHashMap<String, Field> fieldMap = new LinkedHashMap<String, Field>();
		o = (layerService != null) ? layerService : new LayerServiceInfo();
		// Each pass reads a property name, then advances onto its value; every handler must leave
		// the parser on the last token of that value so the next nextToken lands on the following
		// name.
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			propName = jp.getCurrentName();			
			jp.nextToken();
			
			if ("currentVersion".equals(propName)) { o.version = jp.getText(); continue; }
			if ("serviceDescription".equals(propName)) { o.serviceDescription = jp.getText(); continue; }
			if ("id".equals(propName)) { o.layerId = jp.getIntValue(); continue; }
			if ("type".equals(propName)) { o.layerType = jp.getText();continue; }
			if ("name".equals(propName)) { o.layerName = jp.getText(); continue; }
			if ("definitionExpression".equals(propName)) { o.definitionExpression = jp.getText(); continue; }
			if ("defaultVisibility".equals(propName)) { o.defaultVisibility = jp.getBooleanValue(); continue; }
			if ("parentLayerId".equals(propName)) { o.parentLayerId = jp.getIntValue(); continue; }
			if ("maxRecordCount".equals(propName)) { o.maxRecordCount = jp.getIntValue(); continue; }
			if ("supportedQueryFormats".equals(propName)) { o.supportedQueryFormats = jp.getText(); continue; }
			// The raw capabilities string is handed to LayerServiceCapabilities, which derives its
			// flags from it.
			if ("capabilities".equals(propName)) { o.capabilities = new LayerServiceCapabilities(jp.getText()); continue; }
			
			// Only an array value is read, each element as an int, so [3, 4] yields a list holding
			// 3 and 4.
			if ("subLayerIds".equals(propName)) { 
				if(jp.getCurrentToken() == JsonToken.START_ARRAY) {
					o.subLayerIds = new ArrayList<Integer>(); 
					while (jp.nextToken() != JsonToken.END_ARRAY) {
						o.subLayerIds.add(jp.getIntValue());
					}
				}
				continue;
			}
			
			if ("extent".equals(propName)) { o.extent = JsonHelper.parseMapGeometry(jp); continue; }
			if ("minScale".equals(propName)) { o.minScale = jp.getDoubleValue(); continue; }
			if ("maxScale".equals(propName)) { o.maxScale = jp.getDoubleValue(); continue; }
			if ("effectiveMinScale".equals(propName)) { o.effectiveMinScale = jp.getDoubleValue(); continue; }
			if ("effectiveMaxScale".equals(propName)) { o.effectiveMaxScale = jp.getDoubleValue(); continue; }
			if ("displayField".equals(propName)) { o.displayField = jp.getText(); continue; }
			if ("drawingInfo".equals(propName)) { o.drawingInfo = DrawingInfo.fromJson(jp); continue; }
			if ("geometryType".equals(propName)) { o.geometryType = jp.getText(); continue; }
			if ("objectIdField".equals(propName)) { o.objectIdField = jp.getText(); continue; }
			if ("globalIdField".equals(propName)) { o.globalIdField = jp.getText(); continue; }
			if ("typeIdField".equals(propName)) { o.typeIdField = jp.getText(); continue; }
			if ("allowGeometryUpdates".equals(propName)) { o.allowGeometryUpdates = jp.getBooleanValue(); continue; }
			if ("isDataVersioned".equals(propName)) { o.dataVersioned = jp.getBooleanValue(); continue; }
			if ("supportsRollbackOnFailureParameter".equals(propName)) { o.supportsRollbackOnFailureParameter = jp.getBooleanValue(); continue; }
			if ("supportsStatistics".equals(propName)) { o.supportsStatistics = jp.getBooleanValue(); continue; }
			if ("supportsAdvancedQueries".equals(propName)) { o.supportsAdvancedQueries = jp.getBooleanValue(); continue; }
			if ("hasAttachments".equals(propName)) { o.hasAttachments = jp.getBooleanValue(); continue; }
			
			// A field whose type code is 80 also sets objectIdField, overriding an "objectIdField"
			// key seen earlier; an "objectIdField" key that comes later overrides it in turn.
			if ("fields".equals(propName)) { 
				if(jp.getCurrentToken() == JsonToken.START_ARRAY) {
					while (jp.nextToken() != JsonToken.END_ARRAY) {
						Field fldObj = Field.fromJson(jp);
						// 80 is the object id field type
						if(80 == fldObj.getFieldType())
							o.objectIdField = fldObj.getName();						
						
						// Lower-casing the key means two fields whose names differ only by case
						// share one entry, and the later one wins.
						fieldMap.put(fldObj.getName().toLowerCase(), fldObj);
					}
				}

				// Assigned even when the value is not an array, which leaves an empty map.
				o.fieldMap = fieldMap;
				continue;
			}

			if ("types".equals(propName)) { 
				// Created whenever "types" appears, so a non-array value still leaves an empty map
				// rather than null.
				o.featureTypeMap = new LinkedHashMap<String, FeatureType>();

				if(jp.getCurrentToken() == JsonToken.START_ARRAY) {
					
					while (jp.nextToken() != JsonToken.END_ARRAY) {
						FeatureType typeObj = FeatureType.fromJson(jp);
						o.featureTypeMap.put(typeObj.getId(), typeObj);
					}		
						
				}
				continue;
			}
			
			// Only an array value is read; each element is parsed as a FeatureTemplate in order.
			if ("templates".equals(propName)) { 
				if(jp.getCurrentToken() == JsonToken.START_ARRAY) {
					o.templates = new ArrayList<FeatureTemplate>(); 
					while (jp.nextToken() != JsonToken.END_ARRAY) {
						o.templates.add(FeatureTemplate.fromJson(jp));
					}
				}
				continue;
			}
			

			if ("editFieldsInfo".equals(propName)) { o.editFieldsInfo = EditFieldsInfo.fromJson(jp); continue; }
			if ("ownershipBasedAccessControlForFeatures".equals(propName)) { o.ownershipBasedAccessControl = OwnershipBasedAccessControlForFeatures.fromJson(jp); continue; }

			
			// Only an array value is read; each element is parsed as a LayerRelationship in order.
			if ("relationships".equals(propName)) { 
				if(jp.getCurrentToken() == JsonToken.START_ARRAY) {
					o.relationships = new ArrayList<LayerRelationship>(); 
					while (jp.nextToken() != JsonToken.END_ARRAY) {
						o.relationships.add(LayerRelationship.fromJson(jp));
					}
				}
				continue;
			}
			
			if ("timeInfo".equals(propName)) { o.timeInfo = TimeInfo.fromJson(jp); continue; }
			// The JSON key "zDefault" feeds the defaultZ field.
			if ("zDefault".equals(propName)) { o.defaultZ = jp.getDoubleValue(); continue; }			
			if ("enableZDefaults".equals(propName)) { o.enableZDefaults = jp.getBooleanValue(); continue; }
			if ("hasZ".equals(propName)) { o.hasZ = jp.getBooleanValue(); continue; }
			if ("hasM".equals(propName)) { o.hasM = jp.getBooleanValue(); continue; }
			if ("copyrightText".equals(propName)) { o.copyrightText = jp.getText(); continue; }
			if ("description".equals(propName)) { o.description = jp.getText(); continue; }

			
			// always end
			jp.skipChildren();
		}
				
		
		// Replace field references with the field names as spelled in the fields list.
		if (!fieldMap.isEmpty()) {
			Field fld;
			// Lookups lower-case the stored reference. For example, displayField "NAME" with a
			// parsed field "Name" becomes "Name"; a reference that matches no field is kept as it
			// was.
			if (o.displayField != null && (fld = fieldMap.get(o.displayField.toLowerCase())) != null) {
				o.displayField = fld.getName();
			}

			if (o.globalIdField != null && (fld = fieldMap.get(o.globalIdField.toLowerCase())) != null) {
				o.globalIdField = fld.getName();
			}

			if (o.typeIdField != null && (fld = fieldMap.get(o.typeIdField.toLowerCase())) != null) {
				o.typeIdField = fld.getName();
			}

			// When objectIdField came from a type-80 field, this lookup finds that same field and
			// leaves the name unchanged.
			if (o.objectIdField != null && (fld = fieldMap.get(o.objectIdField.toLowerCase())) != null) {
				o.objectIdField = fld.getName();
			}
		}
		
		// For a reused instance, this is the same object that was passed in.
		return o;
	}

	/**
	 * These methods are declared native, so the JVM binds their implementations from a native
	 * library at run time, not from Java bodies.
	 */
	public native LayerServiceCapabilities getCapabilities();

	public native void setCapabilities(String capabilitiesText);
	
	public native int getMaxRecordCount();
	
	public native String getVersion();

	public native MapGeometry getExtent();
	
	public native void setExtent(MapGeometry extent);
	
	public native double getMinScale();
	
	public native void setMinScale(double minScale);
	
	public native double getMaxScale();

	public native void setMaxScale(double maxScale);

	/**
	 * ID of a parent layer in a map service.
	 */
	int parentLayerId;

	/**
	 * Default visibility of a layer in a map service.
	 */
	boolean defaultVisibility;

	public native int getParentLayerId();

	public native boolean isDefaultVisibility();

	public native List<LayerRelationship> getRelationShips();
	
	public native List<FeatureTemplate> getTemplates();
	
	public native void setTemplates(List<FeatureTemplate> templates);

	public native Renderer getRenderer();
	
	public native void setRenderer(Renderer renderer);

	public native void setDrawingInfo(DrawingInfo drawingInfo);
	
	public native void setEditFieldInfo(EditFieldsInfo editFieldInfo);
	
	public native void setOwnershipBasedAccessControlForFeatures(
			OwnershipBasedAccessControlForFeatures ownershipBasedAccessControl);
	
	public native Field getField(String name);

	@Override
	public native boolean equals(Object obj);
	
	@Override
	public native int hashCode();
	
	public native String getDefinitionExpression();
	
	public native void setDefinitionExpression(String defExp);
	
	public native Geometry.Type getGeometryType();
	
	public native Field[] getFields();

	public native FeatureType getSubType(String name);

	public native FeatureType[] getSubTypes();

	public native void setSubTypes(FeatureType[] subtypes);

	public native String getName();

	public native String getType();

	public native void setType(String newName);

	public native String getSupportedQueryFormats();

	@Override
	public native String toString();

	public native int getId();
	
	public native DrawingInfo getDrawingInfo();

	public native EditFieldsInfo getEditFieldsInfo();

	public native double getDefaultZ();

	public native String getCopyrightText();

	public native String getDescription();

	public native TimeInfo getTimeInfo();

	public native String getServiceDescription();

	public native boolean isHasAttachments();

	public native boolean isSupportsStatistics();

	public native boolean isSupportsRollbackOnFailureParameter();

	public native boolean isSupportsAdvancedQueries();

	public native boolean isAllowGeometryUpdates();

	public native boolean isDataVersioned();

	public native List<Integer> getSubLayerIds();

	public native boolean isDefaultZEnabled();

	public native boolean hasZ();

	public native boolean hasM();

	public native OwnershipBasedAccessControlForFeatures getOwnershipBasedAccessControlForFeatures();

	public native double getEffectiveMinScale();

	public native double getEffectiveMaxScale();

	public native String getDisplayField();

	public native String getObjectIdField();

	public native String getGlobalIdField();

	public native String getTypeIdField();

	public native String getURL();

	public native void setURL(String url);


}
