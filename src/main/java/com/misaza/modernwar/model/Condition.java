package com.misaza.modernwar.model;

import com.dalrovel.common.util.FormatUtils;

public final class Condition {
	public int id;
	public String type;
	public String params;
	public int count;
	public int conditionType;
	public String desc;
	public int amount;
	public int targetId;
	public String itemId;
	public int level;
	public String key;
	public int star;

	/**
	 * Splits the '#'-separated params into the fields used by this condition type.
	 * @return true if the params fit the condition type
	 */
	public final boolean parseParams() {
		if (FormatUtils.isBlank(this.params)) {
			return false;
		}

		String[] params = this.params.split("#");
		if (params == null || params.length == 0) {
			return false;
		}

		final int length = params.length;
		try {
			switch (this.conditionType) {
			case 1:

			case 2:
				if (length != 4) {
					return false;
				}
				this.targetId = Integer.parseInt(params[0]);
				this.itemId = params[1];
				this.amount = Integer.parseInt(params[2]);
				this.star = Integer.parseInt(params[3]);
				break;

			case 4:

			case 5:

			case 14:

			case 15:

			case 16:

			case 20:

			case 21:

			case 22:
				if (length != 3) {
					return false;
				}
				this.targetId = Integer.parseInt(params[0]);
				this.itemId = params[1];
				this.star = Integer.parseInt(params[2]);
				break;

			case 9:
				if (length != 5) {
					return false;
				}
				this.targetId = Integer.parseInt(params[0]);
				this.itemId = params[1];
				this.level = Integer.parseInt(params[2]);
				this.key = params[3];
				this.amount = Integer.parseInt(params[4]);
				break;

			case 11:

			case 17:
				if (length != 3) {
					return false;
				}
				this.targetId = Integer.parseInt(params[0]);
				this.itemId = params[1];
				this.amount = Integer.parseInt(params[2]);
				break;

			case 13:

			case 19:
				if (length != 1) {
					return false;
				}
				this.amount = Integer.parseInt(params[0]);
				break;

			case 3:

			case 6:

			case 7:

			case 8:

			case 10:

			case 12:
				if (length != 2) {
					return false;
				}
				this.targetId = Integer.parseInt(params[0]);
				this.itemId = params[1];
				break;

			case 40:
				return true;

			default:
				return false;
			}

			return true;

		} catch (Throwable ignored) {
		}

		return false;
	}
}
