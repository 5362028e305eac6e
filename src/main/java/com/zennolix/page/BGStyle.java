/*
 * Three background styles a PostContent can carry, defaulting to NONE.
 */
package com.zennolix.page;

public enum BGStyle {
  NONE, FIT, FULLWIDTH;
}
