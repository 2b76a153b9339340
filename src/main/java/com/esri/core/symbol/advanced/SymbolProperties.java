package com.esri.core.symbol.advanced;

import android.graphics.Bitmap;

import com.ali.fixHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The qualities of a symbol as defined in the symbol dictionary.
 * Symbol properties can be used as keywords and filters to further fine-tune the symbols queried within the dictionary.
 * Each set of properties are maintained in an XML or other dictionary and are externally defined based on the specifications of the dictionary used.
 * The keywords represent the dictionary-specific metadata. For Military Symbol Standard MIL-STD-2525,
 * these properties are: Affiliation,  Status, Echelon/Mobility, HQ/“Task Force”/“Dummy”, CommonIdentifier/C2GM, area (for an area object),
 * Size (for a line object), Station Present, Sonar Emission, Subacitve Passive, Type/Mobility (of a submarine), and Symbol Modifier.
 *  
 * <p>The SymbolProperties is also the basic entity for advance depicting rules in a symbol dictionary.
 * This may include rules on how graphics should be depicted, or new graphics that are computed based on the characteristics of other graphics on the map.<p>
 */
public class SymbolProperties
{
  private String name;
  private HashMap<String, String> values;
  private SymbolDictionaryImpl dictionary;
  private ArrayList<String> keywords;

  static {
    fixHelper.fixfunc(new int[]{14724, 14725, 14726, 14727, 14728, 14729, 14730});
  }
  
  /**
   * Package-private, created by SymbolDictionaryImpl.querySymbols with the dictionary that found
   * the symbol.
   */
  SymbolProperties(String name, SymbolDictionaryImpl dictionary)
  {
    this.name = name;
    this.dictionary = dictionary;
    // Keywords start empty. Values is not set by this constructor, so getValues returns null until
    // it is filled.
    keywords = new ArrayList<String>();
  }
  
  /**
   * The symbol SIDC concept is specific to military symbol standard MIL-STD-2525.
   * @return the MIL-STD-2525B code for the current symbol.
   */
  public String getName(){return name; }
  
  /**
   * The set of metadata associated to the symbol as defined by the dictionary it lives under.
   * @return The values of the dictionary metadata associated with the corresponding
   * symbol properties.
   * Examples are: {"SFG", "Size"="Brigade"}, {"SFGPUCI--------", "Type"="Corps"}, etc.
   */
  public Map<String, String> getValues()
  {
    return values;
  }
  
  /**
   * The list of keywords extracted from the properties.
   * @return The built list of keywords starting from the metadata values.
   * In our current example, in case of MIL-STD-2525B these keywords could be
   * "SFSPUCE" or "["Unit", "Corp"]" or "["FriendliesTEwar","Unit", "Corp"]" etcetera.
   */
  public List<String> getKeywords()
  {
    return keywords;
  }

  /**
   * The image representation of the graphic symbol stored in the dictionary.
   * The bitmap width and height is generally device-dependent and should be used as such.
   * @param symbolImage
   * @return If the image was loaded or not.
   */
  public boolean getImage(Bitmap symbolImage)
  {
    // Draws into the caller's bitmap. Returns false when the owning dictionary has no native
    // handle.
    return dictionary.loadSymbolImage(name, symbolImage);
  }
    
  private native void loadValues() throws Exception;
  
  @Override
  /**
   * Returns the name of the symbol.
   */
  public String toString()
  {
    // The symbol's name, as returned by getName.
    return name;
  }
}
