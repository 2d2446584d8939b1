/*
 * Picks Chinese or English text for the ad dialogs from the locale that init records, so init must
 * run before the getters; message 0 also embeds the award count and unit read from
 * BananaCommonCenter.
 */
package com.belvalix.admobsdk.other;

import android.app.Activity;

import com.belvalix.admobsdk.BananaCommonCenter;

/**
 * 多语言：中文环境用中文，其他用英文
 */
public class Language {
	private static boolean isChinese = false;

	public static void init(Activity activity) {
		// Only the language code is compared, so Chinese with any region counts as Chinese.
		isChinese = "zh".equals(activity.getResources().getConfiguration().locale.getLanguage());
	}

	public static String getDialog_Title() {
		return isChinese ? "提示" : "Notice";
	}

	public static String getDialog_Sure() {
		return isChinese ? "确定" : "OK";
	}

	/**
	 * @param id 0 有广告，1 没有广告
	 */
	public static String getDialog_Msg(int id) {
		if (id == 0) {
			return isChinese ? "有广告可看，观看可获得" + BananaCommonCenter.getAdAwardNum() + BananaCommonCenter.getAdAwardUnit()
					: "An ad is available: watch it to get " + BananaCommonCenter.getAdAwardNum() + " " + BananaCommonCenter.getAdAwardUnit() + ".";
		}
		return isChinese ? "暂时没有广告" : "No ad is available now.";
	}

	/** 奖励单位：金币、钻石，其他原样返回 */
	public static String getAdAwardUnit(String unit) {
		if ("coin".equals(unit)) {
			return isChinese ? "金币" : "coins";
		}
		if ("diamond".equals(unit)) {
			return isChinese ? "钻石" : "diamonds";
		}
		return unit;
	}
}
