/*
 * Plain JUnit checks, with no Robolectric runner, of how GameDataParser turns JSON into models and
 * into AppBase caches. The cases are the requirement order of a mission tab and its group index,
 * an empty or one-item battlefield list, and how a profile is applied including absent keys. The
 * @Before method gives every test empty mission maps and a new profile.
 */
package com.misaza.modernwar.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.misaza.modernwar.model.Battlefield;
import com.misaza.modernwar.model.MissionRequirement;
import com.misaza.modernwar.model.MissionTab;
import com.misaza.modernwar.model.PlayerProfile;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

public class GameDataParserTest {
	@Before
	public void caches() {
		AppBase.missionIdsByGroup = new HashMap();
		AppBase.missionsById = new HashMap();
		AppBase.profile = new PlayerProfile();
	}

	@Test
	public void missionTabPutsEnergyFirstThenTheListedItemsThenCommandos() throws Exception {
		GameDataParser.parseMissionTab(new JSONObject("{\"mid\":42,\"tabId\":3,\"egyCnt\":5,\"ndCdsCnt\":2,\"ndFdCnt\":0,"
				+ "\"rqdList\":[{\"eqpId\":7,\"eqpCnt\":2,\"hsCnt\":1},{\"eqpId\":8,\"eqpCnt\":1}]}"));
		MissionTab mission = (MissionTab) AppBase.missionsById.get(42);
		// Each row is {type, id, count}. egyCnt 5 becomes type 4 with count 5, each rqdList entry
		// becomes type 1 with its eqpId and eqpCnt, and ndCdsCnt 2 becomes type 2 with count 2.
		// ndFdCnt 0 adds no row, so there are four rows.
		int[][] expected = { { 4, 0, 5 }, { 1, 7, 2 }, { 1, 8, 1 }, { 2, 0, 2 } };
		assertEquals(expected.length, mission.requirements.size());
		for (int i = 0; i < expected.length; i++) {
			MissionRequirement r = (MissionRequirement) mission.requirements.get(i);
			assertEquals(expected[i][0], r.type);
			assertEquals(expected[i][1], r.id);
			assertEquals(expected[i][2], r.requiredCount);
		}
		// Mission 42 is filed under its tabId, 3, in missionIdsByGroup.
		assertEquals(42, ((ArrayList) AppBase.missionIdsByGroup.get(3)).get(0));
	}

	@Test
	public void stageListIsNullWhenEmpty() throws Exception {
		// An empty array gives null, not an empty list.
		assertNull(GameDataParser.parseBattlefieldList(new JSONArray()));
		Battlefield field = (Battlefield) GameDataParser.parseBattlefieldList(
				new JSONArray("[{\"id\":2,\"f\":30,\"ftp\":1,\"hdPid\":9,\"t\":3600}]")).get(0);
		assertEquals(30, field.entryFee);
		assertEquals(1, field.currencyType);
		assertEquals(9, field.holderId);
		assertEquals(3600L, field.duelToken);
	}

	@Test
	public void playerProfileTakesEveryKeyAndResetsAbsentOnes() throws Exception {
		// Stamina and gold start non-zero so the test can show that keys absent from the JSON
		// reset them to 0.
		AppBase.profile.stamina = 9;
		AppBase.profile.gold = 7;
		assertTrue(GameDataParser.applyPlayerProfile(new JSONObject(
				"{\"crHp\":30,\"crEgyRsT\":90,\"lv\":4,\"csCnt\":12345678901,\"nextLvExp\":100}")));
		assertEquals(30, AppBase.profile.hp);
		assertEquals(90, AppBase.profile.energyCountdown);
		assertEquals(4, AppBase.profile.pendingLevel);
		assertEquals(12345678901L, AppBase.profile.cash);
		assertEquals(100, AppBase.profile.pendingLevelExp);
		assertEquals(0, AppBase.profile.stamina);
		assertEquals(0, AppBase.profile.gold);
		// A null object returns false and leaves the profile unchanged, so hp is still 30.
		assertFalse(GameDataParser.applyPlayerProfile(null));
		assertEquals(30, AppBase.profile.hp);
	}
}
