/*
 * Holds four shared constant int arrays of fifteen, two, five and one values; the fifteen run
 * consecutively upward, and a write to any array is seen by every reader.
 */
package com.albenix.sleepstylezh;

public final class AttrResourceIds {
  public static final int[] fifteenAttrIds = {
    2130969001, 2130969002, 2130969003, 2130969004,
    2130969005, 2130969006, 2130969007, 2130969008,
    2130969009, 2130969010, 2130969011, 2130969012,
    2130969013, 2130969014, 2130969015
  };

  public static final int[] pairAttrIds = {
    2130968857, 2130969159
  };

  public static final int[] quintetAttrIds = {
    2130968713, 2130968751, 2130968752,
    2130968753, 2130968979
  };

  public static final int[] singleAttrIds = {
    2130968798
  };
}
