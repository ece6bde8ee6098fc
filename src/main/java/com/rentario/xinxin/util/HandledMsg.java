/*
 * Pairs a WishMsg with a newConversation flag that starts false.
 */
package com.rentario.xinxin.util;

import com.rentario.xinxin.domain.WishMsg;

public class HandledMsg {
	public boolean newConversation = false;
	public WishMsg wish;
}
