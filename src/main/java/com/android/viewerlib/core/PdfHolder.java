/*
 * Pairs a page number with that page's key, as filled in by CurrentVolume.setPdf.
 */
package com.android.viewerlib.core;

public class  PdfHolder{
  private int pagenum;
  private String key;
  
  public void setPageNum(int pgnum)
  {
    pagenum = pgnum;
  }
  
  public int getPageNum()
  {
    return pagenum;
  }
  
  public void setkey(String pgkey)
  {
    key = pgkey;
  }
  
  /**
   * Throws if the key is null or shorter than ten characters.
   */
  public String getkey()
  {
    return key.substring(0, 10);
  }
  
  public String getFullkey()
  {
	  return key;
  }
}
