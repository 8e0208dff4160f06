/*
 * Converts the server's commando response into a MapData stored in AppBase.commandoInfo, then asks
 * the dialog to redraw from it. The slot list is built in order: the player's own slot, then each
 * server slot, then empty slots for unused positions. When every position is filled, a slot of
 * type 1 is put in front of all the others.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.app.GameDataParser;
import com.misaza.modernwar.model.CommandoSlot;
import com.misaza.modernwar.model.MapData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stores commando data in MapData fields: positionPrice=buyPrice, commandoCount=cdsCnt,
 * positionCount=cdsPosCnt, power=lockLevel, and commandoSlots holds the slots.
 */
final class CommandoDataCallback extends ContextRequestDelegate {
	final CommandoDialog owner;

	CommandoDataCallback(CommandoDialog dialog, Context context) {
		// Passes 1 as the second constructor argument, where the other callbacks here pass 0.
		super(context, 1);
		this.owner = dialog;
	}

	@Override
	public final void onSuccess() {
		JSONObject data = this.body.optJSONObject("commandoData");
		MapData commandoData = null;
		// If "commandoData" is missing, AppBase.commandoInfo becomes null and refresh shows the error
		// message.
		if (data != null) {
			commandoData = new MapData();
			commandoData.atkBuff = data.optInt("atkBuff");
			commandoData.defBuff = data.optInt("defBuff");
			commandoData.positionPrice = data.optInt("buyPrice");
			commandoData.commandoCount = data.optInt("cdsCnt");
			commandoData.positionCount = data.optInt("cdsPosCnt");
			commandoData.power = data.optInt("lockLevel");
			commandoData.commandoSlots = new ArrayList();
			// the player always occupies the first slot
			CommandoSlot selfSlot = new CommandoSlot();
			selfSlot.avatarId = AppBase.profile.avatarId;
			// The player's own slot always has id 0 and type 0 and is filled from the local
			// profile, not from the server.
			selfSlot.id = 0;
			selfSlot.level = AppBase.profile.level;
			selfSlot.nationId = AppBase.profile.nationId;
			selfSlot.name = AppBase.profile.name;
			selfSlot.playerId = AppBase.profile.playerId;
			selfSlot.type = 0;
			commandoData.commandoSlots.add(selfSlot);
			JSONArray slotArray = data.optJSONArray("cdoList");
			if (slotArray != null && slotArray.length() > 0) {
				int length = slotArray.length();
				for (int i = 0; i < length; ++i) {
					JSONObject slotObject = slotArray.optJSONObject(i);
					CommandoSlot slot;
					// Non-object entries in "cdoList" are dropped and do not leave gaps in the
					// slot list.
					if (slotObject == null) {
						slot = null;
					} else {
						slot = new CommandoSlot();
						slot.avatarId = slotObject.optInt("icn");
						slot.id = slotObject.optInt("id");
						slot.level = slotObject.optInt("lv");
						slot.nationId = slotObject.optInt("na");
						slot.name = slotObject.optString("nm");
						slot.playerId = slotObject.optInt("pid");
						slot.type = slotObject.optInt("type");
						slot.timeText = slotObject.optString("t");
					}

					if (slot != null) {
						commandoData.commandoSlots.add(slot);
					}
				}
			}

			// fill the remaining open positions with empty slots
			int emptySlots = commandoData.positionCount - commandoData.commandoCount;
			if (emptySlots > 0) {
				for (int j = 0; j < emptySlots; ++j) {
					commandoData.commandoSlots.add(new CommandoSlot(2));
				}
			}

			if (commandoData.commandoCount >= commandoData.positionCount) {
				// Inserting at index 0 moves the player's own slot to index 1.
				commandoData.commandoSlots.add(0, new CommandoSlot(1));
			}

			commandoData.profile = GameDataParser.parseCardDetail(data.optJSONObject("robot"));
		}

		// Assigned even when "commandoData" is missing, which replaces any earlier cached value
		// with null.
		AppBase.commandoInfo = commandoData;
		this.owner.refresh();
	}
}
