package com.esri.core.symbol.advanced;

import android.graphics.Bitmap;

import com.ali.fixHelper;
import com.esri.core.symbol.advanced.SymbolDictionary.DictionaryType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

/**
 * Native-backed implementation of a symbol dictionary such as Military Symbol Standard MIL-STD-2525C.
 */
class SymbolDictionaryImpl
{
  private DictionaryType dictionaryType;
  private List<String> symbolNames;
  
  private Map<String, List<String>> valueIndex; //filters
  
  /**
   * A value of 0 means the native dictionary could not be created. Lookups then return an empty
   * list, false or null.
   */
  long nativeHandle;

  static {
    fixHelper.fixfunc(new int[]{20392, 20393, 20394, 20395, 20396, 20397, 20398, 20399});
  }
  
  public SymbolDictionaryImpl(DictionaryType type, String dictionariesFolder)
  {
    // Only MIL2525C is accepted.
    if(type != DictionaryType.MIL2525C)
      throw new IllegalArgumentException("Dictionary Type not supported");
    
    dictionaryType = type;
    
    nativeHandle = nativeCreateDictionary(dictionaryType.name(), dictionariesFolder);

    if(nativeHandle != 0)
    {
      // The parser is advanced to the first token before native parseJson reads the metadata.
      String metadata = nativeGetMetadata(nativeHandle);
      JsonFactory f = new JsonFactory();
      JsonParser jp;
      try {
        jp = f.createJsonParser(metadata);
        jp.nextToken();
        parseJson(jp);
      } catch (JsonParseException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      }catch (Exception e) {
        e.printStackTrace();
      }
    }
    else
      System.out.println("Mapping file missing from "+ dictionariesFolder + "\\"+ type.name() + "mapping.json");
  }
  
  /**
   * The list of supported symbol names.
   * @return a list containing all the symbol descriptions supported.
   */
  public List<String> getSymbolNames()
  {
    return symbolNames;
  }
  
  /**
   * Retrieves the symbols that match the given set of keywords and properties.
   * @param keywords
   * @param filters
   * @return the list of symbols that match the criteria.
   */
  public List<SymbolProperties> querySymbols(List<String> keywords, Map<String, List<String>> filters){
    List<SymbolProperties> symbols = new ArrayList<SymbolProperties>();
    StringBuilder keywordsStringBuilder = null;
    String separator ="";
    
    //check for NULL in parameters
    if(keywords == null)
        return symbols;
    if(filters == null)
        return symbols;
    
    // build the keywords
    for(String keyword : keywords)
    {
        // Keywords are joined with ",", so ["a","b"] becomes "a,b". An empty list sends null to
        // the native search.
        if(keywordsStringBuilder == null)
            keywordsStringBuilder = new StringBuilder();
        keywordsStringBuilder.append(separator);
        keywordsStringBuilder.append(keyword);
        separator = ",";
    }
    
    if(nativeHandle == 0)
        return symbols;
    
    //call the native method;
    String[] ids = nativeFindSymbols(nativeHandle, keywordsStringBuilder==null?null:keywordsStringBuilder.toString());
    for(String id : ids)
    {
        // Each id returned by the native search is wrapped with this dictionary, so the symbol can
        // load its own image.
        symbols.add(new SymbolProperties(id, this));
    }
    
    return symbols;
  }
    
  /**
   * Retrieve the symbol image given the symbol name.
   * @param name
   * @param image
   * @return
   */
  boolean loadSymbolImage(String name, 
        Bitmap image)
  {
    if(nativeHandle == 0)
        return false;
    
    return nativeGetSymbolImage(name, symbolDescFile, image);
  } 
  
  /**
   * The index of filters which values are based on an unique Id of the symbol.
   * @return The index of filters available on the dictionary of symbols. Filters are indexed by a filter unique Id and
   * have a collection of values corresponding to the filter. The unique filter Id may differ from the filter name.
   */
  public Map<String, List<String>> getValueIndex()
  {
    return valueIndex;
  }
  
  //return the name inside the dictionary
  String resolveName(String name)
  {
    if(nativeHandle == 0)
      return null;
    
    // Returns the native name for the given symbol, looked up in symbolDescFile.
    String nativeGetSymbolProperties = nativeGetSymbolProperties(name, symbolDescFile);
    return nativeGetSymbolProperties;
  }
  
  @Override
  protected void finalize() throws Throwable 
  {
    // Frees the native dictionary when this object is finalized. Only a non-zero handle is
    // released.
    if(nativeHandle != 0)
      nativeReleaseDictionary(nativeHandle);
  }
  
  private static native long nativeCreateDictionary(String type, String root);
  
  private native String nativeGetMetadata(long nativeHandle);
  
  private native void parseJson(JsonParser jp) throws JsonParseException, IOException, Exception;
  
  private static native boolean nativeGetSymbolImage(String name, String descFile, Bitmap image);
  
  private native String[] nativeFindSymbols(long nativeHandle, String keywords);
  
  private native String nativeGetSymbolProperties(String name, String fileName);
  
  private static native void nativeReleaseDictionary(long nativeHandleToRelease);
  
  String symbolDescFile;
}
