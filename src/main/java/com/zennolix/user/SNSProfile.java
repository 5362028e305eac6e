/*
 * Serializable Lombok bean pairing an SNSType with that source's id, access token and email.
 */
package com.zennolix.user;

import java.io.Serializable;

import lombok.Data;

@Data
public class SNSProfile implements Serializable {
  private static final long serialVersionUID = 1L;

  private SNSType snsType;
  private String snsId;
  private String accessToken;
  private String email;
}
