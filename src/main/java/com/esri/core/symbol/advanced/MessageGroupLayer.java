package com.esri.core.symbol.advanced;

import com.ali.fixHelper;
import com.esri.android.map.GroupLayer;
import com.esri.core.symbol.advanced.SymbolDictionary.DictionaryType;

import java.io.FileNotFoundException;

/** A group layer used for grouping graphics.
 * <p>MessageGroupLayer displays the graphic elements received from the MessageProcessor. 
 * Add this layer to your map for displaying the graphic elements received in the messages.</p>*/
public class MessageGroupLayer extends GroupLayer {
  
  /**
   * Processor that renders incoming messages into this layer. It is built with this layer as its
   * target.
   */
  private MessageProcessor processor;

  static {
    fixHelper.fixfunc(new int[]{12276, 12277, 12278, 12279, 12280, 12281});
  }
  
  /**
   * Constructor of the layer.
   * Defaults to the MIL2525C symbol dictionary.
   */
  public MessageGroupLayer()
  {
    // Uses the processor's default dictionary folder. On FileNotFoundException the stack trace is
    // printed and construction continues.
    try {
      processor = new MessageProcessor(DictionaryType.MIL2525C, this);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Fixed folder, used only by the constructor that takes emptyPointSize without a location.
   */
  private static final String dictionaryFolder = "/sdcard/ArcGIS/SymbolDictionary/";
  
  /**
   * Constructor of the layer.
   * @param type
   * @throws FileNotFoundException
   */
  public MessageGroupLayer(DictionaryType type) throws FileNotFoundException
  {
    processor = new MessageProcessor(type, this);
    
    // Only MIL2525C is accepted. The processor is created before this check runs, so a missing
    // dictionary is reported first.
    if(type != DictionaryType.MIL2525C)
      throw new IllegalArgumentException();
  }
  
  /**
   * Constructor of the layer.
   * @param type
   * @param dictionariesLocation
   * @throws FileNotFoundException
   */
  public MessageGroupLayer(DictionaryType type, String dictionariesLocation) throws FileNotFoundException
  {
    processor = new MessageProcessor(type, this, dictionariesLocation);
    
    if(type != DictionaryType.MIL2525C)
      throw new IllegalArgumentException();
  }
  
  /**
   * Constructor of the layer.
   * @param type
   * @param emptyPointSize
   * @throws FileNotFoundException 
   */
  public MessageGroupLayer(DictionaryType type, double emptyPointSize) throws FileNotFoundException
  {
    // Unlike the other constructors, this one ignores the external storage path and uses the fixed
    // folder.
    processor = new MessageProcessor(type, this, dictionaryFolder, emptyPointSize);
    
    if(type != DictionaryType.MIL2525C)
      throw new IllegalArgumentException();
  }
  
  /**
   * Constructor of the layer.
   * @param type
   * @param emptyPointSize
   * @param dictionariesLocation
   * @throws FileNotFoundException
   */
  public MessageGroupLayer(DictionaryType type, double emptyPointSize, String dictionariesLocation) throws FileNotFoundException
  {
    processor = new MessageProcessor(type, this, dictionariesLocation, emptyPointSize);
    
    if(type != DictionaryType.MIL2525C)
      throw new IllegalArgumentException();
  }
  
  /**
   * Returns the MessageProcessor for this layer.
   * @return the MessageProcessor for this layer.
   */
  public MessageProcessor getMessageProcessor()
  {
    return processor;
  }
}
