/*
 * Holds one order's pricing, buyer, recipient and payment data on top of the list-view fields it
 * inherits. The constructor fills defaults and works out an opening price. Once delivery method,
 * company, zip code or quantity change, call calcDeliveryCharge before calcTotalPrice, because the
 * total reads the current deliveryCharge. The JsonIgnore predicates back validation checks and are
 * kept out of JSON output.
 */
package com.zennolix.ops;

import com.zennolix.user.Profile;
import com.zennolix.user.Recipient;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper=false)
public class Order extends OrderListItem {
  private static final long serialVersionUID = 1L;
  private static final String DEFAULT_CURRENCY = "KRW";
  private static final String DEFAULT_COUNTRY = "KR";
  private static final int DEFAULT_QUANTITY = 1;
  /**
   * Base CJ_PARCEL charge; calcDeliveryCharge adds surcharges on top of it.
   */
  private static final int DEFAULT_SHIPPING_CHARGE = 2_500;
  
  @JsonInclude private BookSite bookSite;
  @JsonInclude private Profile buyer;
  private Product product;
  private Recipient recipient;
  private SaleType saleType;
  private String buyerPhone;
  private String currency;
  private int deliveryCharge;
  private int priceOfGoods;
  private int totalPrice;
  private int discount;
  private String invoice;
  /**
   * Comma-separated PayMethod names read by isAvailablePayType.
   */
  private String availablePayMethods;
  private List<Long> couponList;
  /**
   * A non-null value is what makes isGroup report a group order.
   */
  private Long promotionId;
  private String promotionName;
  private String impUid;
  private String merchantUid;
  private String applyNum;
  private String comment;
  
  /**
   * All four arguments are dereferenced, so none may be null. For example, with no paper sale and
   * a product price of 10000, the total is 1*10000+2500=12500.
   */
  public Order(BookSite bookSite, Product product, Profile buyer, Recipient recipient) {
    this.bookSite = bookSite;
    this.buyer = buyer;
    this.product = product;
    this.orderStatus = OrderStatus.CREATED;
    this.currency = DEFAULT_CURRENCY;
    this.deliveryMethod = DeliveryMethod.PARCEL;
    this.deliveryCompany = DeliveryCompany.CJ_PARCEL;
    this.payMethod = PayMethod.CREDITCARD;
    this.saleType = SaleType.PAPER;
    this.quantity = DEFAULT_QUANTITY;
    
    if (bookSite.getPaperSale() == null) {
      this.priceOfGoods = product.getPrice();
    } else {
      this.priceOfGoods = bookSite.getPaperSale().getPrice();
    }
    this.deliveryCharge = DEFAULT_SHIPPING_CHARGE;
    this.totalPrice = DEFAULT_QUANTITY * this.priceOfGoods + this.deliveryCharge;
    
    this.recipient = new Recipient();
    this.recipient.setCountry(DEFAULT_COUNTRY);
    // An empty recipient keeps the fresh default with country KR and the buyer's name. Otherwise
    // the supplied recipient replaces it, so KR is not set here, and the buyer's name is
    // overwritten with the recipient's.
    if (recipient.isEmpty()) {
      this.recipient.setUserName(buyer.getName());
    } else {
      this.recipient = recipient;
      this.buyer.setName(recipient.getUserName());
      this.buyerPhone = recipient.getPhone();
    }
  }
  
  @JsonIgnore
  public boolean isGroup() {
    return promotionId != null;
  }
  
  @JsonIgnore
  public boolean isCreated() {
    return orderStatus.equals(OrderStatus.CREATED);
  }
  
  @JsonIgnore
  public boolean isOpen() {
    return orderStatus.isOpen();
  }
  
  @JsonIgnore
  public boolean isPayDeposit() {
    return payMethod.equals(PayMethod.DEPOSIT);
  }
  
  @JsonIgnore
  public boolean isFreeOrder() {
    return totalPrice == 0;
  }
  
  @JsonIgnore
  public boolean isPickup() {
    return deliveryMethod.equals(DeliveryMethod.PICKUP);
  }
  
  /**
   * Entries must be exact enum names because parts are not trimmed. "CREDITCARD,TRANSFER" matches
   * TRANSFER, but "CREDITCARD, TRANSFER" does not. Null or empty input returns false.
   */
  public boolean isAvailablePayType(PayMethod payMethod) {
    if (availablePayMethods == null || availablePayMethods.isEmpty()) return false;
    final String[] parts = availablePayMethods.split(",");
    for (final String part : parts) {
      if (part.equals(payMethod.name())) return true;
    }
    return false;
  }
  
  @JsonIgnore
  public boolean invalidCount() {
    return this.quantity < 1;
  }
  
  @JsonIgnore
  public boolean invalidAccess() {
    // A zero id is rejected just like a null one.
    return this.id == null || this.id == 0 || this.buyer == null;
  }
  
  @JsonIgnore
  public boolean invalidUser(Long userId) {
    // This reads buyer, so call it only once invalidAccess has returned false.
    return !this.buyer.getUserId().equals(userId);
  }
  
  @JsonIgnore
  public boolean invalidPayMethod() {
    return this.payMethod == null;
  }
  
  @JsonIgnore
  public boolean invalidBuyer() {
    return this.buyer == null ||
      this.buyer.isEmptyNameOrEmail() ||
      this.buyerPhone == null ||
      this.buyerPhone.isEmpty();
  }
  
  public String orderTitle() {
    return String.format("Book #%s (%s)", bookSite.getTitle(), saleType.name());
  }
  
  public String slackMsg() {
    // The paid amount prints with two decimals, so 12500 paid by CREDITCARD shows as "12500.00 KRW
    // by CREDITCARD".
    return String.format("%s ordered %s(%.2f %s by %s)", 
      buyer.getName(), 
      bookSite.getTitle(),
      paidAmount,
      currency,
      payMethod.name()
    );
  }
  
  /**
   * Pickup always costs 0. Companies other than CJ_PARCEL leave the previous charge as it is. For
   * example, CJ_PARCEL with zip 63100 and quantity 6 gives 2500+1500+1000=5000.
   */
  public void calcDeliveryCharge() {
    if (deliveryMethod == DeliveryMethod.PICKUP) {
      deliveryCharge = 0;
      return;
    }
    switch (deliveryCompany) {
      case CJ_PARCEL:
        deliveryCharge = DEFAULT_SHIPPING_CHARGE;
        if (recipient.getZipCode() != null && recipient.getZipCode().startsWith("63")) {
          deliveryCharge += 1500;
        }
        if (quantity > 5) {
          deliveryCharge += 1000;
        }
        break;
      default:
        break;
    }
  }
  
  public void calcTotalPrice() {
    // With price 10000, quantity 2 and charge 2500, the total is 22500.
    totalPrice = priceOfGoods * quantity + deliveryCharge;
  }
}
