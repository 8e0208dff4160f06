/*
 * Holds one condition entry and decodes its '#'-separated params string into typed fields.
 * parseParams picks the expected piece count from type, assigns the fields in a fixed order and
 * reports whether the string matched. Fields that a type does not fill keep their previous values.
 */
package com.misaza.modernwar.model;

import com.dalrovel.common.util.FormatUtils;

public final class Condition {
	public int id;
	public String time;
	public String params;
	public int userId;
	public int type;
	public String content;
	public int cash;
	public int nationId;
	public String userName;
	public int targetNationId;
	public String targetName;
	public int damage;

	/**
	 * Splits the '#'-separated params into the fields used by this condition type.
	 * @return true if the params fit the condition type
	 */
	public final boolean parseParams() {
		if (FormatUtils.isBlank(this.params)) {
			return false;
		}

		// String.split drops trailing empty pieces, so "3#Alpha#500#" yields three elements, not
		// four, and a type 2 condition rejects it.
		String[] params = this.params.split("#");
		if (params == null || params.length == 0) {
			return false;
		}

		final int length = params.length;
		try {
			switch (this.type) {
			// Types 1 and 2 share one layout: nation, user name, cash and damage. Example:
			// "3#Alpha#500#120" gives nationId 3, userName Alpha, cash 500 and damage 120.
			case 1:

			case 2:
				if (length != 4) {
					return false;
				}
				this.nationId = Integer.parseInt(params[0]);
				this.userName = params[1];
				this.cash = Integer.parseInt(params[2]);
				this.damage = Integer.parseInt(params[3]);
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
				this.nationId = Integer.parseInt(params[0]);
				this.userName = params[1];
				this.damage = Integer.parseInt(params[2]);
				break;

			// Type 9 adds a second party, read as targetNationId and targetName, before cash.
			case 9:
				if (length != 5) {
					return false;
				}
				this.nationId = Integer.parseInt(params[0]);
				this.userName = params[1];
				this.targetNationId = Integer.parseInt(params[2]);
				this.targetName = params[3];
				this.cash = Integer.parseInt(params[4]);
				break;

			case 11:

			case 17:
				if (length != 3) {
					return false;
				}
				this.nationId = Integer.parseInt(params[0]);
				this.userName = params[1];
				this.cash = Integer.parseInt(params[2]);
				break;

			case 13:

			case 19:
				if (length != 1) {
					return false;
				}
				this.cash = Integer.parseInt(params[0]);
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
				this.nationId = Integer.parseInt(params[0]);
				this.userName = params[1];
				break;

			// Type 40 accepts any non-blank params and fills no fields.
			case 40:
				return true;

			default:
				return false;
			}

			return true;

		} catch (Throwable ignored) {
		}

		// Reached only when a number fails to parse; fields assigned before the failing piece stay
		// set.
		return false;
	}
}
