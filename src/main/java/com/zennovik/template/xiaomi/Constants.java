/*
 * Holds build-time settings for the ad and play-time features: ad unit IDs, ad sizes in pixels,
 * screen orientation, show delays, how long each banner stays up, a time-window choice and three
 * year, month and day groups. Code elsewhere reads them as static fields, and some derive from
 * others, such as BANNER_SYNCHRONIZATION, which copies IS_HORIZONTAL and is therefore false here.
 */
package com.zennovik.template.xiaomi;

import com.zennovik.template.xiaomi.android.sdk.Privacy;
import com.zennovik.template.xiaomi.timecontroller.TimeController;

public class Constants {
	
	//应用ID 在小米联盟创建
	public static final String APP_ID = "YOUR_MI_APP_ID";

	//平台类型设置
	public static final Privacy.AppPlatform APP_PLATFORM = Privacy.AppPlatform.MI;

	//自渲染模板广告ID 在小米联盟创建
	public static final String TEMPLATE_ID = "YOUR_TEMPLATE_AD_ID";
	//自渲染模板广告宽度,高度 在小米联盟创建，按像素计算
	public static final int TEMPLATE_WIDTH = 900;
	/**
	 * 900 by 700 pixels gives a 9:7 box, wider than it is tall.
	 */
	public static final int TEMPLATE_HEIGHT = 700;

	//开屏广告ID 在小米联盟创建
	public static final String SPLASH_ID = "YOUR_SPLASH_AD_ID";

	//动画广告ID 在小米联盟创建
	public static final String BANNER_ID = "YOUR_BANNER_AD_ID";

	//横/竖版激励视频广告ID 在小米联盟创建
	public static final String HOR_REWARD_ID = "YOUR_REWARD_AD_ID";
	public static final String VER_REWARD_ID = "YOUR_REWARD_AD_ID";
	//横/竖版插屏广告ID 在小米联盟创建
	public static final String HOR_INTERSTITIAL_ID = "YOUR_INTERSTITIAL_AD_ID";
	/**
	 * InterstitialViewModel picks between this ID and the horizontal one from IS_HORIZONTAL, so
	 * with IS_HORIZONTAL false only the vertical ID is requested.
	 */
	public static final String VER_INTERSTITIAL_ID = "YOUR_INTERSTITIAL_AD_ID";

	//友盟应用Key
	public static final String UMENG_ID = "YOUR_UMENG_APP_KEY";

	//横/竖屏设置为true，设置为false则为竖屏
	public static final Boolean IS_HORIZONTAL = false;

	//自渲染广告开启延时
	public static final double TEMPLATE_DELAY = 0.0;

	//插屏广告开启延时
	public static final float INTERSTITIAL_DELAY = 0.0f;

	//动画广告与模板同步开启
	public static final Boolean BANNER_SYNCHRONIZATION = IS_HORIZONTAL;

	//动画广告单条展示时长(秒)
	public static final float BANNER_INTERVAL = 9f;

	//防沉迷时段设置
	public static final TimeController.DayTime DAY_TIME = TimeController.DayTime.day2;

	//禁止游戏日期
	public static final int YEAR_1 = 2022;
	/**
	 * Each suffix ties one YEAR_n, MONTH_n and DAY_n together, so all three fields with the same
	 * suffix describe a single day.
	 */
	public static final int MONTH_1 = 9;
	public static final int DAY_1 = 14;

	public static final int YEAR_2 = 2022;
	public static final int MONTH_2 = 9;
	public static final int DAY_2 = 15;

	public static final int YEAR_3 = 2022;
	public static final int MONTH_3 = 1;
	public static final int DAY_3 = 3;



}
