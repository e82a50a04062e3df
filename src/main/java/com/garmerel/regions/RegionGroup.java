/*
 * Wraps a list of Region values, which the getter returns as it is.
 */
package com.garmerel.regions;

import java.util.List;

public class RegionGroup {
  private List<Region> regions;

  public List<Region> getRegions() {
    return regions;
  }
}
