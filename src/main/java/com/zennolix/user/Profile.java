/*
 * Serializable profile bean whose accessors, equals, hashCode and toString come from Lombok's
 * @Data. It carries identity, status, role, credential and display fields.
 */
package com.zennolix.user;

import com.zennolix.book.RoleType;

import java.io.Serializable;

import lombok.Data;

@Data
public class Profile implements Serializable {
  private static final long serialVersionUID = 1L;

  private String uid;
  private Long userId;
  private UserStatus status;
  private String name;
  private String email;
  private String password;
  private String avatar;
  private String lang;
  private String version;
  private String introText;
  private RoleType roleType;

  /**
   * True when name or email is null or empty. A whitespace-only value still counts as present,
   * because isEmpty checks only length.
   */
  public boolean isEmptyNameOrEmail() {
    return name == null || name.isEmpty() || email == null || email.isEmpty();
  }
}
