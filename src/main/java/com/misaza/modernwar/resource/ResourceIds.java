/*
 * Maps small integer ids for flags, nation names, nation people, avatars and props to Android
 * resource ids. The static block fills every map once, when the class is first loaded. Each getter
 * looks its id up in one map and returns a fixed fallback resource when there is no entry, so an
 * unknown id never causes an error. The maps are public and static, so any code can change them,
 * and the getters read whatever entries are present at the time of the call.
 */
package com.misaza.modernwar.resource;

import com.misaza.modernwar.R;

import java.util.HashMap;

/**
 * 资源ID管理器.<br>
 * 主要管理国旗、国名、国民称呼、头像和道具的资源id.
 */
public final class ResourceIds {

	/**
	 * Keys 1 to 6 hold the large flag drawables. flagMedium and flagSmall use the same six keys,
	 * so one flag id selects the same flag at all three sizes.
	 */
	public static HashMap flagBig = new HashMap();

	public static HashMap flagMedium = new HashMap();

	public static HashMap flagSmall = new HashMap();

	/**
	 * Keys 1 to 6 hold nation name strings. nationPeople uses the same keys for the people's name
	 * of each nation.
	 */
	public static HashMap nationNames = new HashMap();

	public static HashMap nationPeople = new HashMap();

	/**
	 * Keys 1 to 20 hold avatar drawables. avatarShows uses the same 20 keys, so one avatar id
	 * selects both images.
	 */
	public static HashMap avatars = new HashMap();

	public static HashMap avatarShows = new HashMap();

	/**
	 * Keys 1 to 12 hold prop drawables, and getProps falls back to a separate default drawable for
	 * any other id.
	 */
	public static HashMap props = new HashMap();

	static {
		// Both arguments are autoboxed to Integer, so a lookup matches on equal int value. A key
		// of another boxed type, such as a Long, would never match.
		flagBig.put(1, R.drawable.national_flag1_b);
		flagBig.put(2, R.drawable.national_flag2_b);
		flagBig.put(3, R.drawable.national_flag3_b);
		flagBig.put(4, R.drawable.national_flag4_b);
		flagBig.put(5, R.drawable.national_flag5_b);
		flagBig.put(6, R.drawable.national_flag6_b);

		flagMedium.put(1, R.drawable.national_flag1_m);
		flagMedium.put(2, R.drawable.national_flag2_m);
		flagMedium.put(3, R.drawable.national_flag3_m);
		flagMedium.put(4, R.drawable.national_flag4_m);
		flagMedium.put(5, R.drawable.national_flag5_m);
		flagMedium.put(6, R.drawable.national_flag6_m);

		flagSmall.put(1, R.drawable.national_flag1_s);
		flagSmall.put(2, R.drawable.national_flag2_s);
		flagSmall.put(3, R.drawable.national_flag3_s);
		flagSmall.put(4, R.drawable.national_flag4_s);
		flagSmall.put(5, R.drawable.national_flag5_s);
		flagSmall.put(6, R.drawable.national_flag6_s);

		nationNames.put(1, R.string.nation_1);
		nationNames.put(2, R.string.nation_2);
		nationNames.put(3, R.string.nation_3);
		nationNames.put(4, R.string.nation_4);
		nationNames.put(5, R.string.nation_5);
		nationNames.put(6, R.string.nation_6);

		nationPeople.put(1, R.string.nation_people_1);
		nationPeople.put(2, R.string.nation_people_2);
		nationPeople.put(3, R.string.nation_people_3);
		nationPeople.put(4, R.string.nation_people_4);
		nationPeople.put(5, R.string.nation_people_5);
		nationPeople.put(6, R.string.nation_people_6);

		avatars.put(1, R.drawable.avatar_1);
		avatars.put(2, R.drawable.avatar_2);
		avatars.put(3, R.drawable.avatar_3);
		avatars.put(4, R.drawable.avatar_4);
		avatars.put(5, R.drawable.avatar_5);
		avatars.put(6, R.drawable.avatar_6);
		avatars.put(7, R.drawable.avatar_7);
		avatars.put(8, R.drawable.avatar_8);
		avatars.put(9, R.drawable.avatar_9);
		avatars.put(10, R.drawable.avatar_10);
		avatars.put(11, R.drawable.avatar_11);
		avatars.put(12, R.drawable.avatar_12);
		avatars.put(13, R.drawable.avatar_13);
		avatars.put(14, R.drawable.avatar_14);
		avatars.put(15, R.drawable.avatar_15);
		avatars.put(16, R.drawable.avatar_16);
		avatars.put(17, R.drawable.avatar_17);
		avatars.put(18, R.drawable.avatar_18);
		avatars.put(19, R.drawable.avatar_19);
		avatars.put(20, R.drawable.avatar_20);

		avatarShows.put(1, R.drawable.avatar_show_1);
		avatarShows.put(2, R.drawable.avatar_show_2);
		avatarShows.put(3, R.drawable.avatar_show_3);
		avatarShows.put(4, R.drawable.avatar_show_4);
		avatarShows.put(5, R.drawable.avatar_show_5);
		avatarShows.put(6, R.drawable.avatar_show_6);
		avatarShows.put(7, R.drawable.avatar_show_7);
		avatarShows.put(8, R.drawable.avatar_show_8);
		avatarShows.put(9, R.drawable.avatar_show_9);
		avatarShows.put(10, R.drawable.avatar_show_10);
		avatarShows.put(11, R.drawable.avatar_show_11);
		avatarShows.put(12, R.drawable.avatar_show_12);
		avatarShows.put(13, R.drawable.avatar_show_13);
		avatarShows.put(14, R.drawable.avatar_show_14);
		avatarShows.put(15, R.drawable.avatar_show_15);
		avatarShows.put(16, R.drawable.avatar_show_16);
		avatarShows.put(17, R.drawable.avatar_show_17);
		avatarShows.put(18, R.drawable.avatar_show_18);
		avatarShows.put(19, R.drawable.avatar_show_19);
		avatarShows.put(20, R.drawable.avatar_show_20);

		// 添加道具图：
		props.put(1, R.drawable.props1);
		props.put(2, R.drawable.props2);
		props.put(3, R.drawable.props3);
		props.put(4, R.drawable.props4);
		props.put(5, R.drawable.props5);
		props.put(6, R.drawable.props6);
		props.put(7, R.drawable.props7);
		props.put(8, R.drawable.props8);
		props.put(9, R.drawable.props9);
		props.put(10, R.drawable.props10);
		props.put(11, R.drawable.props11);
		props.put(12, R.drawable.props12);
	}

	/**
	 * 获取大国旗.
	 * 
	 * @param flagId
	 *            国旗ID.从1到6.
	 * @return 大图资源对应的id.
	 */
	public static int getFlagBig(Integer flagId) {
		// A null or out-of-range flagId finds no entry. For example, getFlagBig(7) gets null here
		// and returns flag 4 at large size.
		Integer resId = (Integer) flagBig.get(flagId);
		if (resId == null) {
			return R.drawable.national_flag4_b;
		} else {
			return resId.intValue();
		}
	}

	/**
	 * 获取小国旗.
	 * 
	 * @param nationId
	 *            国旗ID.从1到6.
	 * @return 小图资源对应的id
	 */
	public static int getFlagSmall(Integer nationId) {
		// Any id outside 1 to 6, including 0, returns flag 4 at small size, the same fallback flag
		// the large and medium getters use.
		Integer resId = (Integer) flagSmall.get(nationId);
		if (resId == null) {
			return R.drawable.national_flag4_s;
		} else {
			return resId.intValue();
		}
	}

	/**
	 * 获取中国旗.
	 * 
	 * @param flagId
	 *            国旗ID.从1到6.
	 * @return 中图资源对应的id
	 */
	public static int getFlagMedium(Integer flagId) {
		// Unknown ids fall back to flag 4.
		Integer resId = (Integer) flagMedium.get(flagId);
		if (resId == null) {
			return R.drawable.national_flag4_m;
		} else {
			return resId.intValue();
		}
	}

	/**
	 * 获取国名的资源id.
	 * 
	 * @param nationId
	 *            一个国家的id.从1到6.
	 */
	public static int getNationName(Integer nationId) {
		Integer resId = (Integer) nationNames.get(nationId);
		if (resId == null) {
			// An unknown nation gets nation 4's name, the same nation whose flag the flag getters
			// use as their fallback.
			return R.string.nation_4;
		} else {
			return resId.intValue();
		}
	}

	/**
	 * 获取国民称呼的资源id.
	 * 
	 * @param nationId
	 *            一个国家的id.从1到6.
	 */
	public static int getNationPeople(Integer nationId) {
		Integer resId = (Integer) nationPeople.get(nationId);
		if (resId == null) {
			// Unknown ids return nation 4's people name, which keeps this fallback in line with
			// the name and flag fallbacks.
			return R.string.nation_people_4;
		} else {
			return resId.intValue();
		}
	}

	/**
	 * 获取用户头像.
	 * 
	 * @param avatarId
	 *            头像id.
	 * @return 头像对应的资源id
	 */
	public static int getAvatar(Integer avatarId) {
		Integer resId = (Integer) avatars.get(avatarId);
		if (resId == null) {
			// Only ids 1 to 20 are mapped. For example, getAvatar(21) or getAvatar(null) returns
			// avatar 1.
			return R.drawable.avatar_1;
		} else {
			return resId.intValue();
		}
	}

	/**
	 * 获取用户展示头像.
	 * 
	 * @param avatarId
	 *            头像id.
	 * @return 展示头像对应的资源id
	 */
	public static int getAvatarShow(Integer avatarId) {
		// Unknown ids yield avatar show 1.
		Integer resId = (Integer) avatarShows.get(avatarId);
		if (resId == null) {
			return R.drawable.avatar_show_1;
		} else {
			return resId.intValue();
		}
	}

	/**
	 * 获取道具.
	 * 
	 * @param propsId
	 *            道具id.
	 * @return 道具图对应的资源id
	 */
	public static int getProps(Integer propsId) {
		Integer resId = (Integer) props.get(propsId);
		if (resId == null) {
			// Ids outside 1 to 12 return props_default, a drawable that is not stored in the map.
			return R.drawable.props_default;
		} else {
			return resId.intValue();
		}
	}

}
