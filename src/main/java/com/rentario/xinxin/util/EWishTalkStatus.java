/*
 * Two talk states with integer codes; toString shows both, as Pulled(1), and WishTalkStatusValue
 * keeps them as separate flags.
 */
package com.rentario.xinxin.util;

public enum EWishTalkStatus {
	Pulled(1),
	Chatted(2),

	;

	private int value;

	private EWishTalkStatus(int value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return super.toString() + "(" + value + ")";
	}

	public int getValue() {
		return value;
	}

	public static class WishTalkStatusValue {
		public boolean isPulled = false;
		public boolean isChatted = false;
	}
}
