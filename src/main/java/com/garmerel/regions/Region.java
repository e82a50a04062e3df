/*
 * A region entry whose index-bar source text is its full name, the name followed by the
 * abbreviation in parentheses; this class has no setters.
 */
package com.garmerel.regions;

import com.garmerel.common.indexbar.model.BaseIndexItem;

public class Region extends BaseIndexItem {
  private String name;
  private String abbreviation;

  @Override public String getSourceText() {
    return getFullName();
  }

  public String getFullName() {
    // There is no space before the parenthesis, so "Name" and "AB" give "Name(AB)"; a null field
    // prints as "null".
    return name + "(" + abbreviation + ")";
  }

  public String getAbbreviation() {
    return abbreviation;
  }

  public String getCode() {
    return code;
  }

  private String code;
}
