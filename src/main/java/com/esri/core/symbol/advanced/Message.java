package com.esri.core.symbol.advanced;

import com.ali.fixHelper;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.Point;

import java.io.IOException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.codehaus.jackson.JsonParser;

/** <p>Message contains one instance of the properties relevant for message processing.</p>
 * <p>An ID is the way to uniquely distinguish between Messages. The concept of ID has the following constraints: 
 * MessageProcessor and the Graphic objects in the MessageGroupLayer can maintain only one association of ID to Object; 
 * only one Object can be associated with the same ID and also that only one ID can be associated to one object.</p> */ 

@SuppressWarnings("serial")
public class Message {
  /**
   * Key under which setID and getID keep the identifier. PropertyComparator sorts this key ahead
   * of all others.
   */
  private final static String idPropertyName = "_id";
  /**
   * Holds every property, the identifier included. The key type is String, and PropertyComparator
   * casts keys to String.
   */
  private Map<String, Object> properties;

  static {
    fixHelper.fixfunc(new int[]{17153, 17154, 17155, 17156, 17157, 17158, 17159, 17160, 17161, 17162, 17163});
  }
  
  /** Class constructor. */
  public Message()
  {
    properties = new HashMap<String, Object>();
  }
  
  /** Constructs a copy of the given message.
   * @param message the message to copy
   */
  public Message(Message message)
  {
    // Copy constructor. Geometry values are copied, so moving a geometry in the copy leaves the
    // source unchanged. Every other value is shared with the source.
    properties = new HashMap<String, Object>();
    Map<String, Object> src = message.properties;
    
    Set<Entry<String, Object> > f = src.entrySet();
    Iterator<Entry<String, Object>> it = f.iterator();
    while (it.hasNext()) {
      Map.Entry<java.lang.String,java.lang.Object> o = it.next();
      Object obj = o.getValue();
      // Point is tested before the general Geometry branch.
      if(obj instanceof Point) {
        properties.put(o.getKey(), ((Point)obj).copy());
      } else if(obj instanceof Geometry) {
        properties.put(o.getKey(), ((Geometry)obj).copy());
      } else
        properties.put(o.getKey(), obj);
    }
  }
  
  /** Constructs the message from the Message definition contained in the Json parser as a message json.
   * @param jp the JSON parser
   */
  @SuppressWarnings("unchecked")
  public Message(JsonParser jp)
  {
    try {
      // Reads the whole JSON object into the map. Nested JSON objects arrive as maps and arrays
      // arrive as lists.
      properties = jp.readValueAs(HashMap.class);
    } catch (IOException e) {
      // On a read failure the message starts empty instead of throwing.
      properties = new HashMap<String, Object>();
    }
  }
  
  /**
   * Orders property keys: the "_id" key first, then the others in String order. Keys that are not
   * Strings cause a ClassCastException.
   */
  private class PropertyComparator implements Comparator<Object> {
	    static {
	      fixHelper.fixfunc(new int[]{15174, 15175, 15176, 15177});
	    }

	  //Compare IDs first and then the other properties
	    @Override
	    public int compare(Object o1, Object o2)
	    {
	    
	      // Equal keys compare as 0, so the identifier is never placed before itself.
	      if (o1.equals(o2))
	        return 0;
	      
	      if (o1.equals(Message.idPropertyName))
	        return -1;
		
			if(o2.equals(Message.idPropertyName))
			  return 1;
		
		    return ((String)o1).compareTo((String)o2);
	    }
	    
	    public int compareIds(String o1, String o2)
	    {
	      return o1.compareTo(o2);
	    }
	    
	    private PropertyComparator()
	    {
	      
	    }
	  };
	  
	  /**
	   * Adds every entry of p. An existing key is overwritten by the value in p.
	   */
	  public void addProperties(Map<String, Object> p)
	  {
	    // A null map adds nothing.
	    if(p == null)
		return;
	    properties.putAll(p);
	  }
	  
  /** Sets the ID for all the messages and lookups during message processing.
  * @param ID The identifier of the message. 
    */
  public void setID(String ID)
  {
    properties.put(idPropertyName, ID);
  }
  
  /** Gets the Id for all the messages and lookups during message processing.
   * @return The identifier of the message.
   */
  public String getID()
  {
    // A message without an identifier returns null. A non-String value under "_id" causes a
    // ClassCastException.
    Object o = properties.get(idPropertyName);
    if(o == null)
      return null;
    
    return (String)properties.get(idPropertyName);
  }
  
  /** Sets the property corresponding with the key parameter.
   * Scalars are allowed but collections might not be fully supported.
   * @param key The key.
   * @param value Any object.
    */
  public void setProperty(String key, Object value)
  {
    properties.put(key, value);
  }
  
  /** Retrieves the property stored under the given key.
   * @param key The key.
   * @return The value of the property, or null if it is not set.
   */
  public Object getProperty(String key)
  {
    return properties.get(key);
  }
  
  /**
   * Returns the live map, so changes made through it change this message.
   */
  public Map<String, Object> getProperties()
  {
    return properties;
  }
  
  /**
   * Replaces the map with the given one without copying it, so later changes to either map are
   * shared.
   */
  public void setProperties(Map<String, Object> propertiesIn)
  {
    this.properties = propertiesIn;
  }
  
  @Override
  /** Returns a string representation of the message properties. */
  public String toString() 
  {
    StringBuffer buff = new StringBuffer();
    Set<Entry<String, Object> > f = properties.entrySet();
    Iterator<Entry<String, Object>> it = f.iterator();
    while (it.hasNext())
    {
      Map.Entry<java.lang.String,java.lang.Object> o = it.next();
      // The identifier is written as a bare quoted value. For example "_id"="a" with k="v" gives
      // "a";k="v"; with entries in HashMap order.
      if(o.getKey().equals(idPropertyName) == false)
        buff.append(o.getKey()).append("=");

      String value;
      Object obj = o.getValue();
      // A Point is written as x,y. Any other geometry is written as "null".
      if(obj instanceof Point)
      {
        Point p = (Point) obj;
        value = ""+p.getX()+","+p.getY();
      }
      else
        if(obj instanceof Geometry)
        {
          // not supported yet
          value = "null";
        }
      else
        value = String.valueOf(obj);

      buff.append("\"").append(value).append("\";");
    }
    
    return buff.toString();
  }
}
