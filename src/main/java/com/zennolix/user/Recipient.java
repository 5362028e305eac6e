/*
 * Lombok bean for an address and contact record. Unlike its neighbours it is not Serializable.
 */
package com.zennolix.user;

import lombok.Data;

@Data
public class Recipient {
  private Long id;
  private String name;
  private Long userId;
  private String country;
  private String addr1;
  private String addr2;
  private String city;
  private String state;
  private String zipCode;
  private String userName;
  private String phone;

  /**
   * Empty only when both id and userId are null; the address fields are not consulted.
   */
  public boolean isEmpty() {
    return id == null && userId == null;
  }

  /**
   * Requires non-null, non-empty zipCode, addr1, addr2, phone and userName, while name, country,
   * city and state may be blank.
   */
  public boolean isValid() {
    return zipCode != null && !zipCode.isEmpty() && addr1 != null && !addr1.isEmpty() && addr2 != null && !addr2.isEmpty()
            && phone != null && !phone.isEmpty() && userName != null && !userName.isEmpty();
  }
}
