package com.esri.core.symbol.advanced;

import android.os.Environment;

import com.ali.fixHelper;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.RuntimeHelper;
import com.esri.core.internal.symbol.advanced.MessageProcessorInternal;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.advanced.SymbolDictionary.DictionaryType;

import java.io.FileNotFoundException;

/**
 * Routes each message to native handlers according to its _Action value. All native work needs a
 * non-zero native handle.
 */
public class MessageProcessor {
  private SymbolDictionary symbolDictionary;
  private String dictionaryName;
  private DictionaryType dictionaryType;
  private MessageProcessorInternal internal;
  
  protected static String defaultDictionaryFolder;
  private static String relativeFolder;

  static {
    fixHelper.fixfunc(new int[]{6142, 6143, 6144, 6145, 6146, 6147, 6148, 6149, 6150, 6151, 6152, 6153});
    RuntimeHelper.initialize();

    // Falls back to "/sdcard/ArcGIS/SymbolDictionary". When external storage is mounted, the
    // device's storage path is used instead.
    relativeFolder = "/ArcGIS/SymbolDictionary";
    defaultDictionaryFolder =  "/sdcard"+relativeFolder;
    if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
    	defaultDictionaryFolder = Environment.getExternalStorageDirectory().getPath()+relativeFolder;
  }
  
  /**
   * Constructs a message processor.
   * @param s dictionary type used in the messages.
   * @param messageGroupLayer group layer where the graphic elements are displayed.
   * @throws FileNotFoundException
   */
  public MessageProcessor(DictionaryType s, MessageGroupLayer messageGroupLayer) throws FileNotFoundException
  {
    this(s,messageGroupLayer, defaultDictionaryFolder);
  }
  
  /**
   * Constructs a message processor.
   * @param s dictionary type used in the messages.
   * @param messageGroupLayer group layer where the graphic elements are displayed.
   * @param dictionariesLocation folder containing the dictionaries
   * @throws FileNotFoundException
   */
  public MessageProcessor(DictionaryType s, MessageGroupLayer messageGroupLayer, String dictionariesLocation) throws FileNotFoundException
  {
    // The default size for points without a symbol is 200.
    this(s, messageGroupLayer, dictionariesLocation, 200);
  }
  
  /**
   * Constructs a message processor.
   * @param s dictionary type used in the messages.
   * @param messageGroupLayer group layer where the graphic elements are displayed.
   * @param dictionariesLocation folder containing the dictionaries
   * @param emptyPointSize the size used for points without a symbol
   * @throws FileNotFoundException
   */
  public MessageProcessor(DictionaryType s, MessageGroupLayer messageGroupLayer, String dictionariesLocation, double emptyPointSize) throws FileNotFoundException
  {
    this.dictionaryType = s;
    internal = new MessageProcessorInternal(dictionariesLocation, s, emptyPointSize, messageGroupLayer);
  }
  
  /**
   * Returns the dictionary type
   * @return the dictionary type used by the message processor
   */
  public DictionaryType getDictionaryType(){
    return dictionaryType;
  }
    
  /**
   * access to the symbol dictionary used
   * @return
   */
  public SymbolDictionary getSymbolDictionary(){
    // The dictionary is created on first use and then reused.
    if(null == symbolDictionary)
      symbolDictionary = new SymbolDictionary(dictionaryType);
    
    return symbolDictionary;
  }
  
  /**
   * The "main" method/entry point for this object.
   * @param message
   * @return
   */
  public boolean processMessage(Message message)
  {
    String stringWkid = "EPSG:";
    int wkid;
    // A handle of 0 means the native processor is unavailable. Every message is then rejected with
    // false.
    long nativeFD = internal.getNativeHandle();
    
    // validate the message
    if(null == message) {
      return false;
    }
    
    if(nativeFD == 0) {
      return false;
    }
    
    //get the action language for the message
    String action = (String)message.getProperty(MessageHelper.MESSAGE_ACTION_PROPERTY_NAME);
    
    // processors for all messages
    if(MessageHelper.MESSAGE_ACTION_VALUE_REMOVE.equals(action)) 
    {
      return internal.nativeHandleRemoveMessage(message, nativeFD);
    }
    else if(MessageHelper.MESSAGE_ACTION_VALUE_UPDATE.equals(action))
    {
      //check and see if we have a WKID
      if(message.getProperty(MessageHelper.MESSAGE_WKID_PROPERTY_NAME) != null) {
        //we have the WKID
        wkid = (Integer) message.getProperty(MessageHelper.MESSAGE_WKID_PROPERTY_NAME);
      } 
      else if (message.getProperty(MessageHelper.MESSAGE_WKT_PROPERTY_NAME) != null) { 
        //we have a WKT, see if we can determine the WKID
        SpatialReference sr = SpatialReference.create((String) message.getProperty(MessageHelper.MESSAGE_WKT_PROPERTY_NAME));
        // The WKID is read only when the message has no _WKID property. A default spatial
        // reference is used only when the message has neither.
        wkid = sr.getID();
      } 
      else if (defaultMessageSpatialReference != null) {
        //we do not have WKID or WKT. Use the default
        wkid = defaultMessageSpatialReference.getID();
      }
      else {
        // No spatial reference could be found, so the update is not applied.
        wkid =0;
        return false;
      }
      
      // For example, WKID 3857 becomes "EPSG:3857".
      stringWkid = stringWkid+Integer.toString(wkid);

      return internal.nativeHandleInsertUpdateMessage(message, stringWkid, nativeFD);
    }
    else if(MessageHelper.MESSAGE_ACTION_VALUE_HIGHLIGHT.equals(action) || MessageHelper.MESSAGE_ACTION_VALUE_UNHIGHLIGHT.equals(action))
    {
      // Highlight and unhighlight share one native handler. Any other or missing _Action falls
      // through to false.
      return internal.nativeHandleHilightMessage(message, nativeFD);
    }
      
    // action type not supported 
    return false;
  }

  /**
   * Creates a message from the given graphic.
   * @param g
   * @return
   */
  public Message createMessageFrom(Graphic g)
  {
    long nativeFD = internal.getNativeHandle();
    
    if(nativeFD == 0)
      return null;
    
    return internal.nativeCreateMessageFromGraphic(g, nativeFD);
  }
  
  /**
   * Creates a message from a string encoding of message properties
   * @param messageStr
   * @return
   */
  public Message createMessageFrom(String messageStr)
  {
    // Parses text in the layout produced by Message.toString. A null string gives an empty
    // message.
    Message message = new Message();
    
    int indexOfEq;
    int indexOfSeparator;
    String value = null;
    String key = null;
    String resolvedValue = null;
    
    // validate the string representing the message
    if(messageStr == null)
      return message;
    
    // Fields are read in a fixed order: _Type, _Action, _Control_Points, _ID. Each step drops the
    // text it has consumed. Any failure stops parsing, and the message keeps the fields read so
    // far.
    try{ 
      // strip leading "
      if (messageStr.indexOf("\"") == 0)
        messageStr = messageStr.substring(1);
      
      // A leading _Type is optional and ends at ";". Its value is replaced by the dictionary's
      // resolved name.
      key = "_Type=";
      indexOfSeparator = messageStr.indexOf("_Type=");
      if(indexOfSeparator != -1){
        indexOfEq = indexOfSeparator + key.length();
        indexOfSeparator = messageStr.indexOf(";", indexOfEq);
        value = messageStr.substring(indexOfEq, indexOfSeparator );
        messageStr = messageStr.substring(indexOfSeparator+1);
        // resolve name
        resolvedValue = getSymbolDictionary().resolveName(value);
        message.setProperty("_Type", resolvedValue);
      }
      
      key = "_Action=";
      indexOfEq = messageStr.indexOf(key) + key.length();
      indexOfSeparator = messageStr.indexOf(";", indexOfEq);
      value = messageStr.substring(indexOfEq, indexOfSeparator);
      messageStr = messageStr.substring(indexOfSeparator + 1);
      message.setProperty("_Action", value);
      
      // Control points contain ";" between points, so this field ends at the two characters ";
      // instead.
      key = "_Control_Points=";
      indexOfEq = messageStr.indexOf(key) + key.length();
      indexOfSeparator = messageStr.indexOf("\";", indexOfEq);
      value = messageStr.substring(indexOfEq, indexOfSeparator);
      messageStr = messageStr.substring(indexOfSeparator + 2);
      // Stores the value under "_Control_Points", the key without its trailing "=".
      message.setProperty(key.substring(0, key.length()-1), value);
      
      key = "_ID=";
      indexOfEq = messageStr.indexOf(key) + key.length();
      indexOfSeparator = messageStr.indexOf("\";", indexOfEq);
      value = messageStr.substring(indexOfEq, indexOfSeparator);
      messageStr = messageStr.substring(indexOfSeparator + 2);
      // The parsed ID goes under "_id", the key getID reads.
      message.setProperty("_id", value);
     
      // When no _Type came first, searches again for an _ID followed by a _Type, overwriting the
      // ID read above.
      if(message.getProperty("_Type") == null){
        key = "_ID=";
        indexOfSeparator = messageStr.indexOf(key);
        if(indexOfSeparator != -1){
          messageStr = messageStr.substring(indexOfSeparator);
          indexOfEq = messageStr.indexOf(key) + key.length();
          indexOfSeparator = messageStr.indexOf("\";", indexOfEq);
          value = messageStr.substring(indexOfEq, indexOfSeparator);
          messageStr = messageStr.substring(indexOfSeparator + 2);
          message.setProperty("_id", value);
          
          key = "_Type=";
          indexOfSeparator = messageStr.indexOf(key);
          indexOfEq = indexOfSeparator + key.length();
          indexOfSeparator = messageStr.indexOf(";", indexOfEq);
          value = messageStr.substring(indexOfEq, indexOfSeparator );
          messageStr = messageStr.substring(indexOfSeparator+1);
          // resolve name
          resolvedValue = getSymbolDictionary().resolveName(value);
          message.setProperty("_Type", resolvedValue);
        }
      }
    }
    catch(Exception ex){
      //ignore
    }
    return message;
  }
  
  /**
   * Returns null when the native handle is 0. Otherwise each native type name is passed through
   * the dictionary's resolveName.
   */
  public String[] getMessageTypesSupported()
  {
	String[] spt;
	long nativeFD = internal.getNativeHandle();
    
    if(nativeFD == 0)
      return null;

    spt = internal.nativeGetSupportedTypes(nativeFD);
    
    for (int x = 0; x < spt.length; x++) 
    {
    	spt[x] = getSymbolDictionary().resolveName(spt[x]);
    }
    
    return spt;
  }
  
  /** Returns an already created Graphic object corresponding to the given ID; null if the ID is not used in a Message.
    * @param ID
    * @return the existing Graphic object
    */
  public Graphic getGraphic(String ID)
  {
    return internal.getGraphic(ID);
  }
  
  /**
   * Specifies the default SpatialReference used by graphics which do not have one specified.
   * @param spatialReference
   */
  public void setDefaultMessageSpatialReference(SpatialReference spatialReference)
  {
	// Used only for update messages that carry neither _WKID nor _WKT.
	defaultMessageSpatialReference = spatialReference;
  }
  
  /**
   * Returns the default SpatialReference used by graphics which do not have one specified.
   * @return the default SpatialReference
   */
  public SpatialReference getDefaultMessageSpatialReference()
  {
	return defaultMessageSpatialReference;
  }
  
  private SpatialReference defaultMessageSpatialReference;
  
}
