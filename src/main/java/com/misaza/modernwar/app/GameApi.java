/*
 * Client for the game server that maps each game action to one call of BaseApiClient.request,
 * passing a path, optional parameters, a listener and an HTTP method name. Most methods build the
 * path from a fixed prefix, then the current player's id from AppBase.instance.getPlayerId, then
 * each argument as a further slash-separated segment. A few send a HashMap of string values to a
 * fixed path instead. Every get method uses "get" except getRivalsList, which posts; all other
 * calls post. One shared instance comes from getInstance and reads AppBase.instance when it is
 * created.
 */
package com.misaza.modernwar.app;

import android.net.Uri;

import com.misaza.modernwar.model.PlayerInfo;
import com.dalrovel.common.net.BaseApiClient;
import com.dalrovel.common.net.ResponseListener;
import com.dalrovel.common.util.FormatUtils;

import java.util.HashMap;

public final class GameApi extends BaseApiClient {
	/**
	 * Held for the whole process, so it keeps the handler of the AppBase that existed when it was
	 * built.
	 */
	private static GameApi instance;

	/**
	 * Passes the app's handler to BaseApiClient, so AppBase.instance must already be set.
	 */
	public GameApi() {
		super(AppBase.instance.handler);
	}

	/**
	 * Creates the client on the first call; later calls return the same object.
	 */
	public static GameApi getInstance() {
		if (instance == null) {
			instance = new GameApi();
		}
		return instance;
	}

	/**
	 * Unlike most methods here, this one takes the listener last. Example: player 7 with
	 * rechargeId 3 posts /payment/alipayorder/add/7/3.
	 */
	public final void addAlipayOrder(int rechargeId, ResponseListener delegate) {
		request((new StringBuilder("/payment/alipayorder/add/")).append(AppBase.instance.getPlayerId()).append("/").append(rechargeId).toString(), null, delegate, "post");
	}

	/**
	 * Registers the device and sends no player id, so it can run before setPlayerId has stored
	 * one.
	 */
	public final void addPlayer(ResponseListener delegate) {
		PlayerInfo playerInfo = AppBase.instance.getDeviceInfo();
		// Every value is a string, and some keys differ from the field names, such as
		// screenlayoutSize and gmVs.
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
		// Numbers are converted to text; the gameVersion of 2 set in getDeviceInfo goes out as
		// gmVs=2.
		params.put("apkType", (new StringBuilder(String.valueOf(playerInfo.apkType))).toString());
		params.put("gmVs", (new StringBuilder(String.valueOf(playerInfo.gameVersion))).toString());
		request("/player/base/addPlayer", params, delegate, "post");
	}

	/**
	 * Example: player 7 setting 150 points posts /player/wps/7/150.
	 */
	public final void setWps(ResponseListener delegate, int points) {
		request((new StringBuilder("/player/wps/")).append(AppBase.instance.getPlayerId()).append("/").append(points).toString(), null, delegate, "post");
	}

	/**
	 * The path order is own id, other id, page type, e.g. /player/other/7/42/1 for player 42 with
	 * page type 1.
	 */
	public final void getOtherPlayer(ResponseListener delegate, int otherPlayerId, int pageType) {
		request((new StringBuilder("/player/other/")).append(AppBase.instance.getPlayerId()).append("/").append(otherPlayerId).append("/").append(pageType).toString(), null, delegate, "get");
	}

	/**
	 * The five counts follow the id in a fixed order. Player 7 allotting position 1, 10 citizens,
	 * 5 miners, 2 factories and 3 soldiers posts /player/allot/7/1/10/5/2/3, so swapping arguments
	 * changes what the server receives.
	 */
	public final void allotPlayer(ResponseListener delegate, int position, int citizens, int miners, int factories, int soldiers) {
		request((new StringBuilder("/player/allot/")).append(AppBase.instance.getPlayerId()).append("/").append(position).append("/").append(citizens).append("/").append(miners).append("/").append(factories).append("/").append(soldiers).toString(), null, delegate, "post");
	}

	/**
	 * duelToken is a long written as its full decimal value, e.g.
	 * /attack/duelCity/7/42/5/1234567890123.
	 */
	public final void duelCity(ResponseListener delegate, int otherPlayerId, int battlefieldId, long duelToken) {
		request((new StringBuilder("/attack/duelCity/")).append(AppBase.instance.getPlayerId()).append("/").append(otherPlayerId).append("/").append(battlefieldId).append("/").append(duelToken).toString(), null, delegate, "post");
	}

	/**
	 * limitTime is appended as a long after the sanction type.
	 */
	public final void addSanction(ResponseListener delegate, int sanctionType, long limitTime) {
		request((new StringBuilder("/player/addSanction/")).append(AppBase.instance.getPlayerId()).append("/").append(sanctionType).append("/").append(limitTime).toString(), null, delegate, "post");
	}

	/**
	 * receiverId is the player whose profile gets the comment.
	 */
	public final void addComment(ResponseListener delegate, int receiverId, String content) {
		// Sent as parameters with keys playerId, receiveId and content rather than as path
		// segments.
		HashMap params = new HashMap();
		params.put("playerId", String.valueOf(AppBase.instance.getPlayerId()));
		params.put("receiveId", String.valueOf(receiverId));
		params.put("content", content);
		request("/comment/add", params, delegate, "post");
	}

	/**
	 * Example: a withdrawal of 500 for player 7 posts /player/withdraw/7/500.
	 */
	public final void withdraw(ResponseListener delegate, long amount) {
		request((new StringBuilder("/player/withdraw/")).append(AppBase.instance.getPlayerId()).append("/").append(amount).toString(), null, delegate, "post");
	}

	/**
	 * Uses the given id instead of the current player's; 42 gives /comment/get/other/42.
	 */
	public final void getComments(ResponseListener delegate, Integer playerId) {
		// A null playerId is appended as the text "null".
		request((new StringBuilder("/comment/get/other/")).append(playerId).toString(), null, delegate, "get");
	}

	/**
	 * Example: the name "a b" becomes the segment a%20b.
	 */
	public final void addFriend(ResponseListener delegate, String friendName) {
		// The name is encoded, so characters that are special in a path stay in its segment.
		request((new StringBuilder("/social/addFriend/")).append(AppBase.instance.getPlayerId()).append("/").append(Uri.encode(friendName)).toString(), null, delegate, "post");
	}

	public final void updateNameAndAvatar(ResponseListener delegate, String name, int avatar) {
		// The current player's id goes under key id, and the avatar number is sent as text.
		HashMap params = new HashMap();
		params.put("id", String.valueOf(AppBase.instance.getPlayerId()));
		params.put("avatar", String.valueOf(avatar));
		params.put("name", name);
		request("/player/base/updateNameAndAvatar", params, delegate, "post");
	}

	/**
	 * Each string fills one path segment, so a slash inside either one would add a segment.
	 */
	public final void buyEquipmentList(ResponseListener delegate, String equipmentIds, String counts) {
		// Ids and counts are inserted into the path as given.
		request((new StringBuilder("/store/buyEqpList/")).append(AppBase.instance.getPlayerId()).append("/").append(equipmentIds).append("/").append(counts).toString(), null, delegate, "post");
	}

	/**
	 * Here rechargeId is a string, the listener again comes last, and the amount follows
	 * rechargeId in the path.
	 */
	public final void confirmAlipayOrder(String rechargeId, int amount, ResponseListener delegate) {
		request((new StringBuilder("/payment/alipayorder/comfirm/")).append(AppBase.instance.getPlayerId()).append("/").append(rechargeId).append("/").append(amount).toString(), null, delegate, "post");
	}

	/**
	 * No listener is passed, so nothing is told of the server's answer.
	 */
	public final void logout() {
		request((new StringBuilder("/player/logout/")).append(AppBase.instance.getPlayerId()).toString(), null, null, "post");
	}

	/**
	 * Example: /player/openFriendBox/7/2 for box 2.
	 */
	public final void openFriendBox(ResponseListener delegate, int id) {
		request((new StringBuilder("/player/openFriendBox/")).append(AppBase.instance.getPlayerId()).append("/").append(id).toString(), null, delegate, "post");
	}

	public final void rateGame(ResponseListener delegate) {
		request((new StringBuilder("/player/rateGame/")).append(AppBase.instance.getPlayerId()).toString(), null, delegate, "post");
	}

	/**
	 * As in addAlipayOrder, the listener comes last; feeId is the final segment.
	 */
	public final void setPaypalOrder(int feeId, ResponseListener delegate) {
		request((new StringBuilder("/payment/paypal/order/set/")).append(AppBase.instance.getPlayerId()).append("/").append(feeId).toString(), null, delegate, "post");
	}

	/**
	 * A get whose path holds only the player id, e.g. /player/base/7.
	 */
	public final void getPlayerBase(ResponseListener delegate) {
		request((new StringBuilder("/player/base/")).append(AppBase.instance.getPlayerId()).toString(), null, delegate, "get");
	}

	public final void fillFullProperty(ResponseListener delegate, int type) {
		request((new StringBuilder("/player/fillFullProperty/")).append(AppBase.instance.getPlayerId()).append("/").append(type).toString(), null, delegate, "post");
	}

	/**
	 * Example: player 7 buying 3 of equipment 15 posts /store/buyEqp/7/15/3.
	 */
	public final void buyEquipment(ResponseListener delegate, int equipmentId, int amount) {
		request((new StringBuilder("/store/buyEqp/")).append(AppBase.instance.getPlayerId()).append("/").append(equipmentId).append("/").append(amount).toString(), null, delegate, "post");
	}

	/**
	 * gloryId is a long and follows the other player's id.
	 */
	public final void gloryAttack(ResponseListener delegate, int otherPlayerId, long gloryId) {
		request((new StringBuilder("/attack/gloryAttack/")).append(AppBase.instance.getPlayerId()).append("/").append(otherPlayerId).append("/").append(gloryId).toString(), null, delegate, "post");
	}

	/**
	 * repliedPlayerId is the id of the player being replied to.
	 */
	public final void replyComment(ResponseListener delegate, int repliedPlayerId, String message) {
		// The keys are playerId, beReplyPlayerId and content, and all values are strings.
		HashMap params = new HashMap();
		params.put("playerId", String.valueOf(AppBase.instance.getPlayerId()));
		params.put("beReplyPlayerId", String.valueOf(repliedPlayerId));
		params.put("content", message);
		request("/comment/reply", params, delegate, "post");
	}

	/**
	 * Same shape as withdraw but under /player/deposit/; amount is a long.
	 */
	public final void deposit(ResponseListener delegate, long amount) {
		request((new StringBuilder("/player/deposit/")).append(AppBase.instance.getPlayerId()).append("/").append(amount).toString(), null, delegate, "post");
	}

	public final void getRivalsList(ResponseListener delegate, String rivalListIds) {
		HashMap params = new HashMap();
		params.put("playerId", String.valueOf(AppBase.instance.getPlayerId()));

		// excludeIdStr is added only when FormatUtils.isNotBlank accepts rivalListIds; otherwise
		// the server receives the player id alone.
		if (FormatUtils.isNotBlank(rivalListIds)) {
			params.put("excludeIdStr", rivalListIds);
		}

		request("/attack/rivalsList", params, delegate, "post");
	}

	/**
	 * Reads AppBase.profile, so it must be set first; String.valueOf turns a null name into the
	 * text "null".
	 */
	public final void updatePlayerInfo(ResponseListener delegate) {
		HashMap params = new HashMap();
		params.put("id", String.valueOf(AppBase.instance.getPlayerId()));
		params.put("avatar", String.valueOf(AppBase.profile.avatarId));
		params.put("country",  String.valueOf(AppBase.profile.nationId));
		params.put("name",  String.valueOf(AppBase.profile.name));
		request("/player/base/updateInfo", params, delegate, "post");
	}

	/**
	 * Example: /pack/sellEqp/7/15/2 sells 2 of item 15 for player 7.
	 */
	public final void sellEquipment(ResponseListener delegate, int id, int amount) {
		request((new StringBuilder("/pack/sellEqp/")).append(AppBase.instance.getPlayerId()).append("/").append(id).append("/").append(amount).toString(), null, delegate, "post");
	}

	public final void deleteCommando(ResponseListener delegate, int id) {
		request((new StringBuilder("/player/deleteCommando/")).append(AppBase.instance.getPlayerId()).append("/").append(id).toString(), null, delegate, "post");
	}

	/**
	 * The third path segment is the attack type; the current player's id comes first.
	 */
	public final void attackPlayer(ResponseListener delegate, int otherPlayerId, int attackType) {
		// Example: player 7 attacking player 12 with type 1 posts /attack/attackPlayer/7/12/1.
		request((new StringBuilder("/attack/attackPlayer/")).append(AppBase.instance.getPlayerId()).append("/").append(otherPlayerId).append("/").append(attackType).toString(), null, delegate, "post");
	}

	public final void getRecord(ResponseListener delegate) {
		request((new StringBuilder("/player/record/")).append(AppBase.instance.getPlayerId()).toString(), null, delegate, "get");
	}

	/**
	 * type is the last segment, as in /store/eqpList/7/2; getPackEquipmentList builds the same
	 * shape under /pack/eqpList/.
	 */
	public final void getEquipmentList(ResponseListener delegate, int type) {
		request((new StringBuilder("/store/eqpList/")).append(AppBase.instance.getPlayerId()).append("/").append(type).toString(), null, delegate, "get");
	}

	/**
	 * The order is own id, target id, sanction id.
	 */
	public final void sanctionAttack(ResponseListener delegate, int otherPlayerId, int sanctionId) {
		request((new StringBuilder("/attack/sanction/")).append(AppBase.instance.getPlayerId()).append("/").append(otherPlayerId).append("/").append(sanctionId).toString(), null, delegate, "post");
	}

	public final void getCommandoData(ResponseListener delegate) {
		request((new StringBuilder("/player/commandoData/")).append(AppBase.instance.getPlayerId()).toString(), null, delegate, "get");
	}

	/**
	 * One id segment after the player id, e.g. /store/buyProps/7/4.
	 */
	public final void buyProps(ResponseListener delegate, int id) {
		request((new StringBuilder("/store/buyProps/")).append(AppBase.instance.getPlayerId()).append("/").append(id).toString(), null, delegate, "post");
	}

	/**
	 * Takes nothing beyond the listener, so the path ends with the player id:
	 * /player/buyCommandoPos/7.
	 */
	public final void buyCommandoPosition(ResponseListener delegate) {
		request((new StringBuilder("/player/buyCommandoPos/")).append(AppBase.instance.getPlayerId()).toString(), null, delegate, "post");
	}

	public final void getPackEquipmentList(ResponseListener delegate, int type) {
		request((new StringBuilder("/pack/eqpList/")).append(AppBase.instance.getPlayerId()).append("/").append(type).toString(), null, delegate, "get");
	}

	public final void getPropsList(ResponseListener delegate) {
		request((new StringBuilder("/store/propsList/")).append(AppBase.instance.getPlayerId()).toString(), null, delegate, "get");
	}

	/**
	 * Same shape under /pack/useProps/, e.g. /pack/useProps/7/4.
	 */
	public final void useProps(ResponseListener delegate, int id) {
		request((new StringBuilder("/pack/useProps/")).append(AppBase.instance.getPlayerId()).append("/").append(id).toString(), null, delegate, "post");
	}

	public final void buySkillPoint(ResponseListener delegate) {
		request((new StringBuilder("/store/buySkillPoint/")).append(AppBase.instance.getPlayerId()).toString(), null, delegate, "post");
	}

	/**
	 * id follows the player id, e.g. /comment/deleteMessage/7/9.
	 */
	public final void deleteMessage(ResponseListener delegate, int id) {
		request((new StringBuilder("/comment/deleteMessage/")).append(AppBase.instance.getPlayerId()).append("/").append(id).toString(), null, delegate, "post");
	}

	public final void buyCash(ResponseListener delegate) {
		request((new StringBuilder("/store/buyCash/")).append(AppBase.instance.getPlayerId()).toString(), null, delegate, "post");
	}

	/**
	 * deleteFriend, acceptFriend and refuseFriend share the /social/ prefix and put their id
	 * argument last.
	 */
	public final void deleteFriend(ResponseListener delegate, int id) {
		request((new StringBuilder("/social/deleteFriend/")).append(AppBase.instance.getPlayerId()).append("/").append(id).toString(), null, delegate, "post");
	}

	/**
	 * A get of the pack's props; getPropsList reads /store/propsList/ the same way.
	 */
	public final void getPackPropsList(ResponseListener delegate) {
		request((new StringBuilder("/pack/propsList/")).append(AppBase.instance.getPlayerId()).toString(), null, delegate, "get");
	}

	public final void acceptFriend(ResponseListener delegate, int id) {
		request((new StringBuilder("/social/acceptFriend/")).append(AppBase.instance.getPlayerId()).append("/").append(id).toString(), null, delegate, "post");
	}

	public final void getCommentList(ResponseListener delegate) {
		request((new StringBuilder("/comment/get/")).append(AppBase.instance.getPlayerId()).toString(), null, delegate, "get");
	}

	public final void refuseFriend(ResponseListener delegate, int id) {
		request((new StringBuilder("/social/refuseFriend/")).append(AppBase.instance.getPlayerId()).append("/").append(id).toString(), null, delegate, "post");
	}

	public final void getMessages(ResponseListener delegate) {
		request((new StringBuilder("/comment/messages/")).append(AppBase.instance.getPlayerId()).toString(), null, delegate, "get");
	}

	public final void capture(ResponseListener delegate, int id) {
		request((new StringBuilder("/attack/capture/")).append(AppBase.instance.getPlayerId()).append("/").append(id).toString(), null, delegate, "post");
	}

	public final void getFriendList(ResponseListener delegate) {
		request((new StringBuilder("/social/friendList/")).append(AppBase.instance.getPlayerId()).toString(), null, delegate, "get");
	}

	/**
	 * id is appended after the player id, e.g. /attack/fightForFree/7/3.
	 */
	public final void fightForFree(ResponseListener delegate, int id) {
		request((new StringBuilder("/attack/fightForFree/")).append(AppBase.instance.getPlayerId()).append("/").append(id).toString(), null, delegate, "post");
	}

	public final void getEnemyList(ResponseListener delegate) {
		request((new StringBuilder("/social/enemyList/")).append(AppBase.instance.getPlayerId()).toString(), null, delegate, "get");
	}

	/**
	 * tabId is the last segment, e.g. /mission/missionList/7/3.
	 */
	public final void getMissionList(ResponseListener delegate, int tabId) {
		request((new StringBuilder("/mission/missionList/")).append(AppBase.instance.getPlayerId()).append("/").append(tabId).toString(), null, delegate, "get");
	}

	public final void getSanctionList(ResponseListener delegate) {
		request((new StringBuilder("/attack/sanctionList/")).append(AppBase.instance.getPlayerId()).toString(), null, delegate, "get");
	}

	/**
	 * Example: /mission/doMission/7/101 for mission 101.
	 */
	public final void doMission(ResponseListener delegate, int missionId) {
		request((new StringBuilder("/mission/doMission/")).append(AppBase.instance.getPlayerId()).append("/").append(missionId).toString(), null, delegate, "post");
	}

	public final void getDuelList(ResponseListener delegate) {
		request((new StringBuilder("/attack/duelList/")).append(AppBase.instance.getPlayerId()).toString(), null, delegate, "get");
	}

	/**
	 * The path holds only the player id; getMissionList adds a tabId segment to a similar path.
	 */
	public final void getMissionTabs(ResponseListener delegate) {
		request((new StringBuilder("/mission/tabList/")).append(AppBase.instance.getPlayerId()).toString(), null, delegate, "get");
	}

	public final void getRechargeList(ResponseListener delegate) {
		request((new StringBuilder("/payment/recharge/list/")).append(AppBase.instance.getPlayerId()).toString(), null, delegate, "get");
	}

	public final void quickRevive(ResponseListener delegate) {
		request((new StringBuilder("/player/quickRivive/")).append(AppBase.instance.getPlayerId()).toString(), null, delegate, "post");
	}

	/**
	 * Example: for player 7 this gets /player/gloryInfo/7, and the answer goes to the listener.
	 */
	public final void getGloryInfo(ResponseListener delegate) {
		request((new StringBuilder("/player/gloryInfo/")).append(AppBase.instance.getPlayerId()).toString(), null, delegate, "get");
	}
}
