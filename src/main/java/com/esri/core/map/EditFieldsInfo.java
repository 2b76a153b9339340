package com.esri.core.map;

import com.esri.core.internal.util.JsonHelper;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Field names for editor tracking.
 * <p>
 * Names the fields that record who created or last edited a {@link Feature} or {@link Row},
 * and when.
 */
public class EditFieldsInfo {

  /**
   * Field name for marking time of creation.
   */
  private String	creationDateField;
  /**
   * Field name for marking the creator of the feature.
   */
  private String	creatorField;
  /**
   * Field name for marking time of the last edit.
   */
  private String	editDateField;
  /**
   * Field name for marking the last user editor.
   */
  private String	editorField;
	/**
	 * Realm of the editors.
	 */
  private String realm;

  /**
   * Gets the field name that gives the time of creation
   * @return  Time of creation field name.
   */
  public String getCreationDateField() {
    return creationDateField;
  }

  /**
   * Gets the field name marking the creator of the feature/row
   * @return  Feature/row creator field name.
   */
  public String getCreatorField() {
    return creatorField;
  }

  /**
   * Gets the field name of the time of the last edit
   * @return  Feature/row edit date field name.
   */
  public String getEditDateField() {
    return editDateField;
  }

  /**
   * Gets the field name marking the last user editor
   * @return  Feature/row editor field name.
   */
  public String getEditorField() {
    return editorField;
  }

	/**
	 * Gets the realm.
	 * 
	 * @return  Realm.
	 */
	public String getRealm() {
		return realm;
	}

  /**
   * Private, so instances come only from fromJson.
   */
  private EditFieldsInfo() {
  }

  /**
   * Returns null unless the parser is on START_OBJECT. Keys not present leave their field null.
   * Unknown keys, including nested objects or arrays, are skipped with skipChildren.
   */
  public static EditFieldsInfo fromJson(JsonParser jsonParser) throws Exception {
	    if (!JsonHelper.isStartObject(jsonParser))
	    	return null;

	    EditFieldsInfo fieldsInfo = new EditFieldsInfo();

	    while (jsonParser.nextToken()!=JsonToken.END_OBJECT)
	    {
	      String name = jsonParser.getCurrentName();
	      // Step from the key to its value, so getText() then returns the value's text.
	      jsonParser.nextToken();

	      if (name.equals("creationDateField"))
	      {
	    	  fieldsInfo.creationDateField = jsonParser.getText();
	      }
	      else if (name.equals("creatorField"))
	      {
	    	  fieldsInfo.creatorField = jsonParser.getText();
	      }
	      else if (name.equals("editDateField"))
	      {
	    	  fieldsInfo.editDateField = jsonParser.getText();
	      }
	      else if (name.equals("editorField"))
	      {
	    	  fieldsInfo.editorField = jsonParser.getText();
	      }
	      else if (name.equals("realm"))
	      {
	    	  fieldsInfo.realm = jsonParser.getText();
	      }
	      else
	        // unhandled fields
	    	  jsonParser.skipChildren();
	    }

	    return fieldsInfo;
  }

	@Override
	public String toString() {
		// Absent fields print as "null".
		StringBuilder builder = new StringBuilder();

		builder.append("CreationDateField: " + this.creationDateField + "\n");
		builder.append("CreatorField: " + this.creatorField + "\n");
		builder.append("EditDateField: " + this.editDateField + "\n");
		builder.append("EditorField: " + this.editorField + "\n");
		builder.append("Realm: " + this.realm + "\n");

		return builder.toString();
	}
}
