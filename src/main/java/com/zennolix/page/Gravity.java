/*
 * Wraps Android view gravity flags in an enum, and getNumber gives back the raw int for each
 * constant. JUSTIFY is the one constant whose value, 0x2000, is not taken from an Android
 * constant.
 */
package com.zennolix.page;

public enum Gravity {
  CENTER(android.view.Gravity.CENTER), CENTER_HORIZONTAL(android.view.Gravity.CENTER_HORIZONTAL), CENTER_VERTICAL(
      android.view.Gravity.CENTER_VERTICAL), LEFT(android.view.Gravity.LEFT), RIGHT(
          android.view.Gravity.RIGHT), JUSTIFY(0x2000), TOP(
              android.view.Gravity.TOP), BOTTOM(android.view.Gravity.BOTTOM), NO_GRAVITY(
                  android.view.Gravity.NO_GRAVITY);

  private final int number;

  private Gravity(int number) {
    this.number = number;
  }

  public int getNumber() {
    return number;
  }
}
