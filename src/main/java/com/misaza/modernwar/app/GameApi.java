package com.misaza.modernwar.app;

import com.misaza.modernwar.model.PlayerInfo;
import com.dalrovel.common.api.ApiClient;
import com.dalrovel.common.api.ApiDelegate;
import com.dalrovel.common.util.StringUtil;

import java.util.HashMap;

/**
 * Lazily created singleton client; every call builds a path with the current player id from
 * AppBase, so the app must be created and the id set first.
 */
public final class GameApi extends ApiClient {
	private static GameApi instance;

	/**
	 * Passes the app's handler to ApiClient, so AppBase.instance must already be set.
	 */
	public GameApi() {
		super(AppBase.instance.handler);
	}

	public static GameApi getInstance() {
		if (instance == null) {
			instance = new GameApi();
		}
		return instance;
	}

	public final void addAlipayOrder(int rechargeId, ApiDelegate delegate) {
		// Path is /payment/alipayorder/add/{playerId}/{rechargeId}, e.g. player 42 and recharge 3
		// give /payment/alipayorder/add/42/3.
		request((new StringBuilder("/payment/alipayorder/add/")).append(AppBase.instance.getPlayerId()).append("/").append(rechargeId).toString(), null, delegate, "post");
	}

	/**
	 * Sends the cached device details used to register a player; the parameter name for screen
	 * layout is spelled "screenlayoutSize" here.
	 */
	public final void addPlayer(ApiDelegate delegate) {
		PlayerInfo playerInfo = AppBase.instance.getDeviceInfo();
		HashMap params = new HashMap();
		params.put("email", playerInfo.email);
		params.put("os", playerInfo.os);
		params.put("sdk", playerInfo.sdk);
		params.put("androidId", playerInfo.androidId);
		params.put("uuid", playerInfo.uuid);
		params.put("density", playerInfo.density);
		params.put("screenlayoutSize", playerInfo.screenLayoutSize);
		params.put("ratio", playerInfo.ratio);
		params.put("model", playerInfo.model);
		params.put("manufacturer", playerInfo.manufacturer);
		params.put("countryCode", playerInfo.countryCode);
		params.put("carrierName", playerInfo.carrierName);
		params.put("carrierCountryCode", playerInfo.carrierCountryCode);
		params.put("mobileCountryCode", playerInfo.mobileCountryCode);
		params.put("connectionType", playerInfo.connectionType);
		params.put("lang", playerInfo.lang);
		// Numeric fields are sent as decimal strings, e.g. apkType 1 becomes "1".
		params.put("apkType", (new StringBuilder(String.valueOf(playerInfo.apkType))).toString());
		params.put("gmVs", (new StringBuilder(String.valueOf(playerInfo.gameVersion))).toString());
		request("/player/base/addPlayer", params, delegate, "post");
	}

	public final void setWps(ApiDelegate delegate, int m) {
		request((new StringBuilder("/player/wps/")).append(AppBase.instance.getPlayerId()).append("/").append(m).toString(), null, delegate, "post");
	}

	public final void getOtherPlayer(ApiDelegate delegate, int otherPlayerId, int cityId) {
		request((new StringBuilder("/player/other/")).append(AppBase.instance.getPlayerId()).append("/").append(otherPlayerId).append("/").append(cityId).toString(), null, delegate, "get");
	}

	public final void allotPlayer(ApiDelegate delegate, int position, int citizens, int miners, int factories, int soldiers) {
		// Segments follow a fixed order after the player id: position, citizens, miners,
		// factories, soldiers.
		request((new StringBuilder("/player/allot/")).append(AppBase.instance.getPlayerId()).append("/").append(position).append("/").append(citizens).append("/").append(miners).append("/").append(factories).append("/").append(soldiers).toString(), null, delegate, "post");
	}

	public final void duelCity(ApiDelegate delegate, int otherPlayerId, int cityId, long commandoId) {
		request((new StringBuilder("/attack/duelCity/")).append(AppBase.instance.getPlayerId()).append("/").append(otherPlayerId).append("/").append(cityId).append("/").append(commandoId).toString(), null, delegate, "post");
	}

	public final void addSanction(ApiDelegate delegate, int cityId, long time) {
		request((new StringBuilder("/player/addSanction/")).append(AppBase.instance.getPlayerId()).append("/").append(cityId).append("/").append(time).toString(), null, delegate, "post");
	}

	/**
	 * Despite its name, cityId is sent as the receiving player's id and size as the comment text.
	 */
	public final void addComment(ApiDelegate delegate, int cityId, String size) {
		HashMap params = new HashMap();
		params.put("playerId", String.valueOf(AppBase.instance.getPlayerId()));
		params.put("receiveId", String.valueOf(cityId));
		params.put("content", size);
		request("/comment/add", params, delegate, "post");
	}

	public final void withdraw(ApiDelegate delegate, long amount) {
		request((new StringBuilder("/player/withdraw/")).append(AppBase.instance.getPlayerId()).append("/").append(amount).toString(), null, delegate, "post");
	}

	public final void getComments(ApiDelegate delegate, Integer n) {
		// A null n is appended as the text "null".
		request((new StringBuilder("/comment/get/other/")).append(n).toString(), null, delegate, "get");
	}

	public final void addFriend(ApiDelegate delegate, String friendName) {
		// The name is appended unchanged, so characters that are special in a path reach the URL
		// as they are.
		request((new StringBuilder("/social/addFriend/")).append(AppBase.instance.getPlayerId()).append("/").append(friendName).toString(), null, delegate, "post");
	}

	public final void updateNameAndAvatar(ApiDelegate delegate, String name, int avatar) {
		HashMap params = new HashMap();
		params.put("id", String.valueOf(AppBase.instance.getPlayerId()));
		params.put("avatar", String.valueOf(avatar));
		params.put("name", name);
		request("/player/base/updateNameAndAvatar", params, delegate, "post");
	}

	public final void buyEquipmentList(ApiDelegate delegate, String name, String type) {
		// Name and type are inserted into the path as given.
		request((new StringBuilder("/store/buyEqpList/")).append(AppBase.instance.getPlayerId()).append("/").append(name).append("/").append(type).toString(), null, delegate, "post");
	}

	public final void confirmAlipayOrder(String rechargeId, int amount, ApiDelegate delegate) {
		// The path segment is spelled "comfirm"; the server route has to match that spelling.
		request((new StringBuilder("/payment/alipayorder/comfirm/")).append(AppBase.instance.getPlayerId()).append("/").append(rechargeId).append("/").append(amount).toString(), null, delegate, "post");
	}

	public final void logout() {
		// Sent with no delegate, so the result is not reported to any caller.
		request((new StringBuilder("/player/logout/")).append(AppBase.instance.getPlayerId()).toString(), null, null, "post");
	}

	public final void openFriendBox(ApiDelegate delegate, int id) {
		request((new StringBuilder("/player/openFriendBox/")).append(AppBase.instance.getPlayerId()).append("/").append(id).toString(), null, delegate, "post");
	}

	public final void rateGame(ApiDelegate delegate) {
		request((new StringBuilder("/player/rateGame/")).append(AppBase.instance.getPlayerId()).toString(), null, delegate, "post");
	}

	public final void setPaypalOrder(int feeId, ApiDelegate delegate) {
		request((new StringBuilder("/payment/paypal/order/set/")).append(AppBase.instance.getPlayerId()).append("/").append(feeId).toString(), null, delegate, "post");
	}

	public final void getPlayerBase(ApiDelegate delegate) {
		request((new StringBuilder("/player/base/")).append(AppBase.instance.getPlayerId()).toString(), null, delegate, "get");
	}

	public final void fillFullProperty(ApiDelegate delegate, int type) {
		request((new StringBuilder("/player/fillFullProperty/")).append(AppBase.instance.getPlayerId()).append("/").append(type).toString(), null, delegate, "post");
	}

	public final void buyEquipment(ApiDelegate delegate, int type, int amount) {
		request((new StringBuilder("/store/buyEqp/")).append(AppBase.instance.getPlayerId()).append("/").append(type).append("/").append(amount).toString(), null, delegate, "post");
	}

	public final void gloryAttack(ApiDelegate delegate, int otherPlayerId, long commandoId) {
		request((new StringBuilder("/attack/gloryAttack/")).append(AppBase.instance.getPlayerId()).append("/").append(otherPlayerId).append("/").append(commandoId).toString(), null, delegate, "post");
	}

	/**
	 * cityId is sent as the id of the player being replied to.
	 */
	public final void replyComment(ApiDelegate delegate, int cityId, String message) {
		HashMap params = new HashMap();
		params.put("playerId", String.valueOf(AppBase.instance.getPlayerId()));
		params.put("beReplyPlayerId", String.valueOf(cityId));
		params.put("content", message);
		request("/comment/reply", params, delegate, "post");
	}

	public final void deposit(ApiDelegate delegate, long n) {
		request((new StringBuilder("/player/deposit/")).append(AppBase.instance.getPlayerId()).append("/").append(n).toString(), null, delegate, "post");
	}

	public final void getRivalsList(ApiDelegate delegate, String rivalListIds) {
		HashMap params = new HashMap();
		params.put("playerId", String.valueOf(AppBase.instance.getPlayerId()));

		// The exclude list is sent only when not empty, so an empty string means no exclusions.
		if (StringUtil.isNotEmpty(rivalListIds)) {
			params.put("excludeIdStr", rivalListIds);
		}

		request("/attack/rivalsList", params, delegate, "post");
	}

	public final void updatePlayerInfo(ApiDelegate delegate) {
		HashMap params = new HashMap();
		params.put("id", String.valueOf(AppBase.instance.getPlayerId()));
		// Reads AppBase.profile directly; it must be loaded before this call.
		params.put("avatar", String.valueOf(AppBase.profile.avatar));
		params.put("country",  String.valueOf(AppBase.profile.country));
		params.put("name",  String.valueOf(AppBase.profile.name));
		request("/player/base/updateInfo", params, delegate, "post");
	}

	public final void sellEquipment(ApiDelegate delegate, int id, int amount) {
		request((new StringBuilder("/pack/sellEqp/")).append(AppBase.instance.getPlayerId()).append("/").append(id).append("/").append(amount).toString(), null, delegate, "post");
	}

	public final void deleteCommando(ApiDelegate delegate, int id) {
		request((new StringBuilder("/player/deleteCommando/")).append(AppBase.instance.getPlayerId()).append("/").append(id).toString(), null, delegate, "post");
	}

	/**
	 * The third path segment is the playerId argument, not the current player, which comes first.
	 */
	public final void attackPlayer(ApiDelegate delegate, int otherPlayerId, int playerId) {
		request((new StringBuilder("/attack/attackPlayer/")).append(AppBase.instance.getPlayerId()).append("/").append(otherPlayerId).append("/").append(playerId).toString(), null, delegate, "post");
	}

	public final void getRecord(ApiDelegate delegate) {
		request((new StringBuilder("/player/record/")).append(AppBase.instance.getPlayerId()).toString(), null, delegate, "get");
	}

	public final void getEquipmentList(ApiDelegate delegate, int equipmentId) {
		request((new StringBuilder("/store/eqpList/")).append(AppBase.instance.getPlayerId()).append("/").append(equipmentId).toString(), null, delegate, "get");
	}

	public final void sanctionAttack(ApiDelegate delegate, int otherPlayerId, int playerId) {
		request((new StringBuilder("/attack/sanction/")).append(AppBase.instance.getPlayerId()).append("/").append(otherPlayerId).append("/").append(playerId).toString(), null, delegate, "post");
	}

	public final void getCommandoData(ApiDelegate delegate) {
		request((new StringBuilder("/player/commandoData/")).append(AppBase.instance.getPlayerId()).toString(), null, delegate, "get");
	}

	public final void buyProps(ApiDelegate delegate, int id) {
		request((new StringBuilder("/store/buyProps/")).append(AppBase.instance.getPlayerId()).append("/").append(id).toString(), null, delegate, "post");
	}

	public final void buyCommandoPosition(ApiDelegate delegate) {
		request((new StringBuilder("/player/buyCommandoPos/")).append(AppBase.instance.getPlayerId()).toString(), null, delegate, "post");
	}

	public final void getPackEquipmentList(ApiDelegate delegate, int type) {
		request((new StringBuilder("/pack/eqpList/")).append(AppBase.instance.getPlayerId()).append("/").append(type).toString(), null, delegate, "get");
	}

	public final void getPropsList(ApiDelegate delegate) {
		request((new StringBuilder("/store/propsList/")).append(AppBase.instance.getPlayerId()).toString(), null, delegate, "get");
	}

	public final void useProps(ApiDelegate delegate, int id) {
		request((new StringBuilder("/pack/useProps/")).append(AppBase.instance.getPlayerId()).append("/").append(id).toString(), null, delegate, "post");
	}

	public final void buySkillPoint(ApiDelegate delegate) {
		request((new StringBuilder("/store/buySkillPoint/")).append(AppBase.instance.getPlayerId()).toString(), null, delegate, "post");
	}

	public final void deleteMessage(ApiDelegate delegate, int id) {
		request((new StringBuilder("/comment/deleteMessage/")).append(AppBase.instance.getPlayerId()).append("/").append(id).toString(), null, delegate, "post");
	}

	public final void buyCash(ApiDelegate delegate) {
		request((new StringBuilder("/store/buyCash/")).append(AppBase.instance.getPlayerId()).toString(), null, delegate, "post");
	}

	public final void deleteFriend(ApiDelegate delegate, int id) {
		request((new StringBuilder("/social/deleteFriend/")).append(AppBase.instance.getPlayerId()).append("/").append(id).toString(), null, delegate, "post");
	}

	public final void getPackPropsList(ApiDelegate delegate) {
		request((new StringBuilder("/pack/propsList/")).append(AppBase.instance.getPlayerId()).toString(), null, delegate, "get");
	}

	public final void acceptFriend(ApiDelegate delegate, int id) {
		request((new StringBuilder("/social/acceptFriend/")).append(AppBase.instance.getPlayerId()).append("/").append(id).toString(), null, delegate, "post");
	}

	public final void getCommentList(ApiDelegate delegate) {
		request((new StringBuilder("/comment/get/")).append(AppBase.instance.getPlayerId()).toString(), null, delegate, "get");
	}

	public final void refuseFriend(ApiDelegate delegate, int id) {
		request((new StringBuilder("/social/refuseFriend/")).append(AppBase.instance.getPlayerId()).append("/").append(id).toString(), null, delegate, "post");
	}

	public final void getMessages(ApiDelegate delegate) {
		request((new StringBuilder("/comment/messages/")).append(AppBase.instance.getPlayerId()).toString(), null, delegate, "get");
	}

	public final void capture(ApiDelegate delegate, int id) {
		request((new StringBuilder("/attack/capture/")).append(AppBase.instance.getPlayerId()).append("/").append(id).toString(), null, delegate, "post");
	}

	public final void getFriendList(ApiDelegate delegate) {
		request((new StringBuilder("/social/friendList/")).append(AppBase.instance.getPlayerId()).toString(), null, delegate, "get");
	}

	public final void fightForFree(ApiDelegate delegate, int id) {
		request((new StringBuilder("/attack/fightForFree/")).append(AppBase.instance.getPlayerId()).append("/").append(id).toString(), null, delegate, "post");
	}

	public final void getEnemyList(ApiDelegate delegate) {
		request((new StringBuilder("/social/enemyList/")).append(AppBase.instance.getPlayerId()).toString(), null, delegate, "get");
	}

	public final void getMissionList(ApiDelegate delegate, int type) {
		request((new StringBuilder("/mission/missionList/")).append(AppBase.instance.getPlayerId()).append("/").append(type).toString(), null, delegate, "get");
	}

	public final void getSanctionList(ApiDelegate delegate) {
		request((new StringBuilder("/attack/sanctionList/")).append(AppBase.instance.getPlayerId()).toString(), null, delegate, "get");
	}

	public final void doMission(ApiDelegate delegate, int type) {
		request((new StringBuilder("/mission/doMission/")).append(AppBase.instance.getPlayerId()).append("/").append(type).toString(), null, delegate, "post");
	}

	public final void getDuelList(ApiDelegate delegate) {
		request((new StringBuilder("/attack/duelList/")).append(AppBase.instance.getPlayerId()).toString(), null, delegate, "get");
	}

	public final void getMissionTabs(ApiDelegate delegate) {
		request((new StringBuilder("/mission/tabList/")).append(AppBase.instance.getPlayerId()).toString(), null, delegate, "get");
	}

	public final void getRechargeList(ApiDelegate delegate) {
		request((new StringBuilder("/payment/recharge/list/")).append(AppBase.instance.getPlayerId()).toString(), null, delegate, "get");
	}

	public final void quickRevive(ApiDelegate delegate) {
		// The path segment is spelled "quickRivive"; the server route has to match it.
		request((new StringBuilder("/player/quickRivive/")).append(AppBase.instance.getPlayerId()).toString(), null, delegate, "post");
	}

	public final void getGloryInfo(ApiDelegate delegate) {
		request((new StringBuilder("/player/gloryInfo/")).append(AppBase.instance.getPlayerId()).toString(), null, delegate, "get");
	}
}
