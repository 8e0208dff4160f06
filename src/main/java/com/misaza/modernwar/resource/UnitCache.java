package com.misaza.modernwar.resource;

import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.model.MissionTab;
import com.misaza.modernwar.model.MissionGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 出战部队缓存.
 */
public final class UnitCache {

	/**
	 * 组是否加载.<br>
	 * 判断的标准是出战组和出战单位缓存存在而且不为空.
	 * 
	 * @return 若为true，说明出战组已加载。
	 */
	public static boolean isLoaded() {
		// Both the group map and the unit map must be non-null and non-empty. One filled map alone
		// still counts as not loaded.
		return (AppBase.missionIdsByGroup != null && AppBase.missionIdsByGroup.size() != 0)
				&& (AppBase.missionsById != null && AppBase.missionsById.size() != 0);
	}

	/**
	 * 根据ID找出一个道具的名称.
	 * 
	 * @param id
	 *            道具的ID.
	 * @return 道具的名称，找不到时为null。
	 */
	public static String findNameById(int id) {
		if (AppBase.missionGroupList != null) {
			// Linear scan that returns the first match, so with duplicate ids the earliest entry
			// wins.
			for (Iterator iterator = AppBase.missionGroupList.iterator(); iterator
					.hasNext();) {
				MissionGroup group = (MissionGroup) iterator.next();
				if (group.id == id) {
					return group.name;
				}
			}
		}

		return null;
	}

	/**
	 * 获取出动的部队.
	 * 
	 * @param key
	 *            组的编号.
	 * @return 组内部队ID的列表.
	 */
	public static ArrayList getGroup(Integer key) {
		if (AppBase.missionIdsByGroup != null) {
			// Returns null for an unknown group as well as when the map is null.
			return (ArrayList) AppBase.missionIdsByGroup.get(key);
		} else {
			return null;
		}
	}

	/** 重置 */
	public static void reset() {
		AppBase.missionIdsByGroup = null;
		AppBase.missionsById = null;
		// Afterwards both maps are empty rather than null, so isLoaded() returns false but the
		// getters no longer hit the null branches.
		AppBase.missionIdsByGroup = new HashMap();
		AppBase.missionsById = new HashMap();
	}

	/**
	 * 根据部队的ID设置部队的状态.
	 * 
	 * @param missionId
	 *            部队ID.
	 * @param status
	 *            更新状态.
	 */
	public static void setStatus(Integer missionId, int status) {
		// Unknown ids are ignored silently.
		MissionTab mission = getMission(missionId);
		if (mission != null) {
			mission.status = status;
			// Re-puts the same object under its own missionId. This assumes the cache key equals
			// mission.missionId.
			AppBase.missionsById.put(mission.missionId, mission);
		}
	}

	/**
	 * 获取部队.
	 * 
	 * @param id
	 *            部队的ID.
	 * @return 部队的信息。
	 */
	public static MissionTab getMission(Integer id) {
		if (AppBase.missionsById != null) {
			return (MissionTab) AppBase.missionsById.get(id);
		} else {
			return null;
		}
	}

	/**
	 * 重置部队组.<br>
	 * 将组内每个部队的状态清零，并设置给定的值.
	 * 
	 * @param groupId
	 *            组的编号.
	 * @param rank
	 *            给组内每个部队设置的值.
	 */
	public static void resetGroup(Integer groupId, int rank) {
		ArrayList group = getGroup(groupId);
		if (group != null) {
			for (Iterator iterator = group.iterator(); iterator.hasNext();) {
				Integer key = (Integer) iterator.next();
				// Ids listed in a group but missing from the unit cache are skipped.
				MissionTab mission = getMission(key);
				if (mission != null) {
					// The status is cleared before rank is set for every mission in the group.
					mission.status = 0;
					mission.rank = rank;
					AppBase.missionsById.put(mission.missionId, mission);
				}
			}
		}
	}

}
