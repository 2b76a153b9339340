package com.esri.core.internal.catalog;

import com.ali.fixHelper;

/**
 * Checked exception for catalog operations that keeps its own message field next to Throwable's.
 * The constructors are protected, so only this package and subclasses create it, and the
 * overriding getMessage decides which text is shown.
 */
public class CatalogException
  extends Exception
{

  static {
    fixHelper.fixfunc(new int[]{10434, 10435, 10436, 10437, 10438});
  }

  protected CatalogException()
  {
  }

  protected CatalogException(String message)
  {
    // Only this constructor stores text in the field. It does not pass the message to super, so
    // Throwable's own message stays null here.
    this.message = null;
    this.message = message;
  }

  protected CatalogException(Throwable cause)
  {
    super(cause);
    // Constructors that take a cause leave the field null and rely on Throwable's state.
    message = null;
  }

  protected CatalogException(String message, Throwable cause)
  {
    super(message, cause);
    this.message = null;
  }

  @Override
  public native String getMessage();

  private static final long serialVersionUID = 1L;
  String message;
}
