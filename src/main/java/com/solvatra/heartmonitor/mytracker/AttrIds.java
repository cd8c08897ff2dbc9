/*
 * Holds one public static array of twenty-nine consecutive integer ids, 2130969405 through
 * 2130969433; the class has no other members or behavior.
 */
package com.solvatra.heartmonitor.mytracker;

public final class AttrIds {
    // Attribute resource ids, in order.
    public static final int[] ATTR_IDS = {
      2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411,
      2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418,
      2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425,
      2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432,
      2130969433
    };
  }
