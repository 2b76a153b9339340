package com.esri.core.symbol.advanced;

import com.ali.fixHelper;
import com.esri.core.geometry.Point;

import java.util.List;
import java.util.Map;

/**
 * Helper class for combining messages and at the same time separating the modality from an implementation point of view
 */
public class MessageHelper {

	  /**
	   * Property names starting with an underscore are the reserved message fields read by
	   * MessageProcessor.
	   */
	  public static final String MESSAGE_TYPE_PROPERTY_NAME = "_Type";  
	
    public static final String MESSAGE_ACTION_PROPERTY_NAME = "_Action";
    public static final String MESSAGE_ACTION_VALUE_REMOVE = "remove";
    public static final String MESSAGE_ACTION_VALUE_UPDATE = "update";
    public static final String MESSAGE_ACTION_VALUE_HIGHLIGHT = "select";
    public static final String MESSAGE_ACTION_VALUE_UNHIGHLIGHT = "un-select";

    /**
     * The identifier itself is stored under Message's "_id" key by setID, not under this name.
     */
    public static final String MESSAGE_ID_PROPERTY_NAME = "_ID";
    public static final String MESSAGE_2525C_CONTROL_POINTS_PROPERTY_NAME = "_Control_Points";

    public static final String MESSAGE_WKT_PROPERTY_NAME = "_WKT";
    public static final String MESSAGE_WKID_PROPERTY_NAME = "_WKID";

    static {
        fixHelper.fixfunc(new int[]{19825, 1});
    }

  /**
   * Every factory starts here. The ID is always set, and the type is set only when it is not null.
   */
  private static Message createBaseMessage(String ID, String messageType)
  {
    Message msg = new Message();

    msg.setID(ID);

    if(messageType != null)
      msg.setProperty(MESSAGE_TYPE_PROPERTY_NAME, messageType);

    return msg;
  }
  
	/**
	 * Creates a Mil Std 2525C highlight/unhighlight Message. 
	 * 
	 * @param ID the Id of the graphic to be highlighted/unhighlighted
	 * @param messageType message type
	 * @param highlight either highlight or unhighlight
	 * @return a Message object
	 */
  public static Message create2525CHighlightMessage(String ID, String messageType, boolean highlight)
  {
    Message msg = createBaseMessage(ID, messageType);
    
    if(highlight)
      msg.setProperty(MESSAGE_ACTION_PROPERTY_NAME, MESSAGE_ACTION_VALUE_HIGHLIGHT);
    else
      msg.setProperty(MESSAGE_ACTION_PROPERTY_NAME, MESSAGE_ACTION_VALUE_UNHIGHLIGHT);
  
    return msg;
  }

	/**
	 * Creates a Mil Std 2525C Delete Message.
	 * @param ID the ID of the graphic to be deleted
	 * @param messageType message type
	 * @return a Message object
	 */
	public static Message create2525CRemoveMessage(String ID,
			String messageType) {
		Message msg = createBaseMessage(ID, messageType);
	
		// the action is only Remove
		msg.setProperty(MESSAGE_ACTION_PROPERTY_NAME,
				MESSAGE_ACTION_VALUE_REMOVE);
	
		return msg;
	}

	/**
	 * Creates a Mil Std 2525C Update message. 
	 * Used for updates of the graphic position on the screen and of the actual attributes
	 * @param ID the ID of the graphic to be updated
	 * @param messageType the messageType
	 * @param controlPoints the control points
	 * @param attributes the attributes
	 * @return  a Message object
	 */
	public static Message create2525CUpdateMessage(String ID,
			String messageType, List<Point> controlPoints,
			Map<String, Object> attributes) {
		// Sets _Action to "update" and, when attributes are given, copies them into the message.
		Message msg = createBaseMessage(ID, messageType);
	
		// the action is always update
		msg.setProperty(MESSAGE_ACTION_PROPERTY_NAME,
				MESSAGE_ACTION_VALUE_UPDATE);
	
		//build a string representation of the list of control points
		StringBuilder strCPBuffer = new StringBuilder();
		int index = 0;
		// A null list causes a NullPointerException.
		for (Point cp : controlPoints) {
			strCPBuffer.append(cp.getX());
			strCPBuffer.append(",");
			strCPBuffer.append(cp.getY());
	
			// if we are not at the end of the array, add a ";"
			if (index < (controlPoints.size() - 1)) {
				strCPBuffer.append(";");
			}
			index++;
		}
		  
		// set the control points
		msg.setProperty(MESSAGE_2525C_CONTROL_POINTS_PROPERTY_NAME, strCPBuffer.toString());
		
	    // set the attributes
	    msg.addProperties(attributes);
	
		return msg;
	}
	
    /**
     * Creates a Mil Std 2525C Update message to update an attribute.
     * @param ID the ID of the graphic to be updated
     * @param propertyName the property name
     * @param propertyValue the property value
     * @return a Message object
     */
	public static Message create2525CUpdateMessage(String ID, String propertyName, Object propertyValue)
  {
    // No type and no action are set, so the message carries only the ID and the one property.
    Message msg = createBaseMessage(ID, null);
    
    // set the updated property
    msg.setProperty(propertyName, propertyValue);
    
    return msg;
  }
  
  /**
   *  Creates a Mil Std 2525C Update message. 
   * Used for updates of the actual attributes
   * @param ID the ID of the graphic to be updated
   * @param attributes the attributes
   * @return a Message object
   */
  public static Message create2525CUpdateMessage(String ID, Map<String, Object> attributes)
  {
    Message msg = createBaseMessage(ID, null);
    
    // set the attributes
    msg.addProperties(attributes);
    
    return msg;
  }


	/**
	 * Creates a Mil Std 2525C Update message. 
	 * Used for updates of the graphic position on the screen and of the actual attributes
	 * WKID is used. 
	 * @param ID the ID of the graphic to be update
	 * @param messageType the message type
	 * @param controlPoints the list of control points
	 * @param attributes attributes to describe the graphic
	 * @param WKID the WKID to indicate the messages projection
	 * @return a Message object
	 */
	public static Message create2525CUpdateMessage(String ID,
			String messageType, List<Point> controlPoints,
			Map<String, Object> attributes, int WKID) {
		// Builds the full update message first, then adds the WKID as an Integer, which
		// processMessage casts back.
		Message msg = create2525CUpdateMessage(ID, messageType, controlPoints,
				attributes);
	
		// set the WKID
		msg.setProperty(MESSAGE_WKID_PROPERTY_NAME, new Integer(WKID));
	
		return msg;
	}


	/**
	 * Creates a Mil Std 2525C Update message. 
	 * Used for updates of the graphic position on the screen and of the actual attributes
	 * WKT is used. 
	 * @param ID the ID of the graphic to be update
	 * @param messageType the message type
	 * @param controlPoints the list of control points
	 * @param attributes attributes to describe the graphic
	 * @param WKT the well known text to indicate the messages projection
	 * @return a Message object
	 */
	public static Message create2525CUpdateMessage(String ID,
			String messageType, List<Point> controlPoints,
			Map<String, Object> attributes, String WKT) {
		Message msg = create2525CUpdateMessage(ID, messageType, controlPoints,
				attributes);
	
		// set the WKT
		msg.setProperty(MESSAGE_WKT_PROPERTY_NAME, WKT);
	
		return msg;
	}


}
