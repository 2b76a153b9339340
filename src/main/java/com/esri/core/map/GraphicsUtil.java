/*
 * Static helpers for graphic and feature data: reading a graphic's spatial reference, filling
 * blank text symbols from a graphic's "text" attribute, turning a string into a typed value using
 * its field's type code, and swapping colors between Android ARGB and ABGR packing. The methods
 * share no state and can be called in any order.
 */
package com.esri.core.map;

import android.graphics.Color;

import com.ali.fixHelper;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.symbol.TextSymbol;

public class GraphicsUtil 
{
	static {
		fixHelper.fixfunc(new int[]{6014, 1});
	}
	
	/**
	 * A null graphic gives null; otherwise the field is read directly.
	 */
	static public final SpatialReference getSpatialReference(Graphic g)
	{
		if (g == null)
			return null;	
		
		return g.spatialReference;
	}
	
	/**
	 * Only graphics whose symbol is a TextSymbol with null or blank text are changed. Blank means
	 * empty after trim, so "  " counts. The first attribute named "text" in any case is used, and
	 * its value's toString becomes the label. A null value ends the search and leaves the symbol
	 * unchanged.
	 */
	static public final void updateTextSymbolsText (FeatureSet fset)
	{
		if (fset == null)
			return;
		
		Graphic[] g = fset.getGraphics();
		
		if (g == null)
			return;
		
		for (Graphic gi:g)
		{
			if (gi == null || gi.getSymbol() == null || !(gi.getSymbol() instanceof TextSymbol))
				continue;
			
			TextSymbol t = (TextSymbol)gi.getSymbol();
			
			if (t.getText() == null || t.getText().trim().length() < 1)
			{
				String[] attrNames = gi.getAttributeNames();
				if (attrNames != null)
				{
					for (String attrName:attrNames)
					{
						if (attrName != null && attrName.equalsIgnoreCase("text"))
						{
							Object attrVal = gi.getAttributeValue(attrName);
							if (attrVal != null)
							{
								t.setText(attrVal.toString());
								gi.setSymbol(t);								
							}
							break;
						}
					}
				}
			}
		}
	}
	
	/**
	 * The first field whose name matches exactly, including case, decides the result. A blank
	 * value, a null name or array, no matching field, or an unlisted type code all give null.
	 */
	static public final Object convertStringFieldValue (String value, String fieldName, Field[] flds)
	{
		if (value == null || value.trim().equals(""))
			return null;
		
		if (fieldName == null || flds == null)
			return null;
		
		for (final Field fld:flds)
		{
			if (fld.getName().equals(fieldName))
			{
				// numeric field type codes
				switch (fld.getFieldType())
				{
				case 10:
				case 20:
					try {
						// A value not valid in either base throws. For example, "ff" fails decimal
						// parsing and gives 255.
						return Integer.valueOf(value);					
					} catch (NumberFormatException ex) {
						// fall back to a hexadecimal value
						return Integer.parseInt(value, 16);
					}
				case 30:
				case 40:
					// There is no fallback here, so text that is not a number throws.
					return Double.valueOf(value);					
				case 50:
				case 80:
					try {
						return Long.valueOf(value);
					} catch (NumberFormatException ex) {
						// A value too large for a long or not numeric is returned as the original
						// string.
						return value;
					}
				case 60:
				case 100:
				case 110:
					return value;					
				default:
					return null;
				}
			}
		}
		
		return null;
	}
	
    /**
     * Moves the red and blue bytes. For example, 0xFF112233 (alpha FF, red 11, green 22, blue 33)
     * becomes 0xFF332211.
     */
    public static final int colorToAbgr(int col) {
    	return (Color.alpha(col) << 24) |
    		   (Color.blue(col) << 16) |
    		   (Color.green(col) << 8) |
    		   Color.red(col);
    }
    
    /**
     * Reverses colorToAbgr. Masking with 0xFF after the signed shift keeps alpha in 0–255 when its
     * top bit is set.
     */
    public static final int abgrToColor(int col) {
    	int a = (col >> 24) & 0xFF;
    	int r = col & 0xFF;
    	int g = (col >> 8) & 0xFF;
    	int b = (col >> 16) & 0xFF;
    	
    	return Color.argb(a, r, g, b);
    }
}
