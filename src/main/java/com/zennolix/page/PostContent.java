/*
 * Describes one positioned, styled block of text on a page: its text, font, colour, box,
 * background and rotation. The gravity int holds Android-style gravity bits. setupTextAlign
 * decodes these into the hTextAlign and vTextAlign enums, which are only filled when that method
 * is called. toMap supplies the map that Post.toMap nests under contentN keys, and the comparator
 * orders blocks by position.
 */
package com.zennolix.page;

import java.io.Serializable;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import lombok.Data;

@Data
public class PostContent implements Serializable {
  private static final long serialVersionUID = 1L;

  private String text;
  private int position;
  private int color;
  private int gravity;
  private String fontName;
  private float fontSize;
  private int posX;
  private int posY;
  private int width;
  private int height;
  private int bgColor;
  private BGStyle bgStyle;
  private int rotate;

  /**
   * Derived from gravity by setupTextAlign, and null until it runs; neither toMap nor dump writes
   * them.
   */
  private Gravity hTextAlign;
  private Gravity vTextAlign;

  /**
   * Sorts ascending by position through subtraction: positions 3 and 1 give 2, so the block at 1
   * comes first.
   */
  public static Comparator<PostContent> PostListItemComparator = (p1, p2) -> p1.position - p2.position;

  public PostContent() {
    this.text = "";
    this.position = 0;
    this.color = 0;
    this.gravity = 0;
    this.fontName = "";
    this.fontSize = 0;
    this.posX = 0;
    this.posY = 0;
    this.width = 0;
    this.height = 0;
    this.bgColor = -1;
    this.bgStyle = BGStyle.NONE;
    this.rotate = 0;
  }

  public PostContent(String text, int position, int color, int gravity, String fontName, float fontSize, int posX, int posY, int width, int height, int bgColor, BGStyle bgStyle, int rotate) {
    this.text = text;
    this.position = position;
    this.color = color;
    this.gravity = gravity;
    this.fontName = fontName;
    this.fontSize = fontSize;
    this.posX = posX;
    this.posY = posY;
    this.width = width;
    this.height = height;
    this.bgColor = bgColor;
    this.bgStyle = bgStyle;
    this.rotate = rotate;
  }

  /**
   * Checks run from most to least specific, because Android's RIGHT (0x05) and LEFT (0x03) both
   * include the CENTER_HORIZONTAL bit (0x01), so testing center first would misread both. If no
   * horizontal check matches, hTextAlign keeps its earlier value.
   */
  public void setupTextAlign() {
    if ((gravity & android.view.Gravity.RIGHT) == android.view.Gravity.RIGHT) {
      hTextAlign = Gravity.RIGHT;
    } else if ((gravity & android.view.Gravity.LEFT) == android.view.Gravity.LEFT) {
      hTextAlign = Gravity.LEFT;
    } else if ((gravity & 0x2000) == 0x2000) {
      hTextAlign = Gravity.JUSTIFY;
    } else if ((gravity & android.view.Gravity.CENTER_HORIZONTAL) == android.view.Gravity.CENTER_HORIZONTAL) {
      hTextAlign = Gravity.CENTER_HORIZONTAL;
    }
    // Vertical falls back to CENTER_VERTICAL when neither TOP (0x30) nor BOTTOM (0x50) matches
    // fully. For example, CENTER (0x11) yields CENTER_HORIZONTAL and CENTER_VERTICAL.
    if ((gravity & android.view.Gravity.TOP) == android.view.Gravity.TOP) {
      vTextAlign = Gravity.TOP;
    } else if ((gravity & android.view.Gravity.BOTTOM) == android.view.Gravity.BOTTOM) {
      vTextAlign = Gravity.BOTTOM;
    } else {
      vTextAlign = Gravity.CENTER_VERTICAL;
    }
  }

  public Map<String, Object> toMap() {
    Map<String, Object> result = new HashMap<>();
    result.put("text", this.text);
    result.put("position", this.position);
    result.put("color", this.color);
    result.put("gravity", this.gravity);
    result.put("fontName", this.fontName);
    result.put("fontSize", this.fontSize);
    result.put("posX", this.posX);
    result.put("posY", this.posY);
    result.put("width", this.width);
    result.put("height", this.height);
    result.put("bgColor", this.bgColor);
    // bgStyle is stored as the enum constant itself, not its name.
    result.put("bgStyle", this.bgStyle);
    result.put("rotate", this.rotate);
    return result;
  }

  public void dump() {
    System.out.println(
        "text:" + this.text +
            " position:" + this.position +
            " color:" + this.color +
            " gravity:" + this.gravity +
            " fontName:" + this.fontName +
            " fontSize:" + this.fontSize +
            " posX:" + this.posX +
            " posY:" + this.posY +
            " width:" + this.width +
            " height:" + this.height +
            " bgColor:" + this.bgColor +
            " bgStyle:" + this.bgStyle +
            " rotate:" + this.rotate);
  }
}
