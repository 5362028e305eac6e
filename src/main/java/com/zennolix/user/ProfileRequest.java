/*
 * Serializable Lombok bean holding a subset of Profile's fields: name, email, avatar and intro
 * text.
 */
package com.zennolix.user;

import java.io.Serializable;

import lombok.Data;

@Data
public class ProfileRequest implements Serializable {
  private static final long serialVersionUID = 1L;

  private String name;
  private String email;
  private String avatar;
  private String introText;
}
