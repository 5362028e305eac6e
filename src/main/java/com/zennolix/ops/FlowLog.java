/*
 * Serializable Lombok data holder that ties a user and a book to a FlowType event with a text
 * description.
 */
package com.zennolix.ops;

import java.io.Serializable;

import lombok.Data;

/**
 * flow log
 *
 */
@Data
public class FlowLog implements Serializable {
	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private Long userId;
	private Long bookId;
	private String userName;
	/**
	 * FlowType declares only WRITEPAGE, written when a user writes pages of a book.
	 */
	private FlowType flowType;
	private String description;
}
