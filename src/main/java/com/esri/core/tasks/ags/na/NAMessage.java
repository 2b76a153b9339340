package com.esri.core.tasks.ags.na;

import com.ali.fixHelper;
import com.esri.core.internal.util.c;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * This class represents a message generated from the NetworkAnalyst service and contains information describing the conditions of the result.
 * A NAMessage has a description and a type that indicates the severity of the message
 */
@Deprecated
public class NAMessage {
	private String description;
	private int type;

	static {
		fixHelper.fixfunc(new int[]{16442, 16443, 16444, 16445, 16446, 16447, 16448});
	}
	
	/**
	 * Initializes a new instance of the <code>NAMessage</code> class.
	 */
	public NAMessage(){
	}
	
	/**
	 * Initializes a new instance of the <code>NAMessage</code> class, given a description and type.
	 * @param type int
	 * @param description String
	 */
	public NAMessage(int type, String description){
		this.type = type;
		this.description= description;
	}
	
	/**
	 * Gets the description parameter of the message.
	 * @return String
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Gets the type parameter of the message.
	 * @return int
	 */
	public int getType() {
		return type;
	}
	
	/**
	 * Converts the NAMessage from json format to NAMessage. 
	 * @param jsonParser
	 * @return NAMessage
	 * @throws Exception
	 */
	public static NAMessage fromJson(JsonParser jsonParser)
			throws Exception {
		// Returns null when the first parser check fails. Otherwise fields are read until the
		// object closes, and unknown fields are skipped. A missing field leaves type at 0 or
		// description null.
		NAMessage naMsg = null;

		if (!c.c(jsonParser)) {
			naMsg = null;
		}else 
		{	
			naMsg = new NAMessage();
			while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
				String name = jsonParser.getCurrentName();
				// Move from the field name to its value token.
				jsonParser.nextToken();
				if ("type".equals(name)) {
					naMsg.type =jsonParser.getIntValue();
				} else if ("description".equals(name)) {
					naMsg.description = jsonParser.getText();
				} else {
					jsonParser.skipChildren();
				}			
			}

			return naMsg;			
		}

		return naMsg;
	} 

	/**
	 * <p>Returns if two NAMessages are equal or not.</p>
	 *
	 * @return true if both NAMessages are equal and false if not
	 */	
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // Because classes are compared with getClass, an instance of a subclass never equals an
        // instance of this class.
        if (getClass() != obj.getClass()) return false;
        
        NAMessage message = (NAMessage) obj;
        if(this.type != message.type)
        	return false;
        if(this.description == null ? message.description != null : !this.description.equals(message.description))
        	return false;
        
        return true;
    }
    
    @Override
    public int hashCode() {
    	return 7 + (int)(17 * this.type + (this.description == null ? 0 : this.description.hashCode()));
    }
    
    @Override
    public String toString(){
    	return "Type = "+String.valueOf(type)+ "; Description = "+description;
    }
}
