package project.zjsc3d.bd;

public final class R$color {
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_bg = 0x7f05001d;
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_chess_getaward_text_color = 0x7f050006;
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_chess_rankdate_text_color = 0x7f050005;
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_chess_viewrank_text_color = 0x7f050004;
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_color_000000 = 0x7f050017;
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_color_0066cc = 0x7f050025;
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_color_2764af = 0x7f050021;
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_color_333333 = 0x7f05000e;
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_color_454545 = 0x7f050015;
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_color_5c5c5c = 0x7f050022;
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_color_61B11F = 0x7f05002a;
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_color_666666 = 0x7f050009;
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_color_838383 = 0x7f050023;
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_color_999999 = 0x7f05000a;
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_color_9c9c9c = 0x7f050028;
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_color_A2745B = 0x7f050016;
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_color_CEF6FE = 0x7f05002d;
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_color_b61b1a = 0x7f050008;
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_color_b93031 = 0x7f05000c;
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_color_c0c1c2 = 0x7f050020;
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_color_c9c2bf = 0x7f05000f;
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_color_cc3300 = 0x7f05001e;
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_color_d0d0d0 = 0x7f05001f;
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_color_d70305 = 0x7f050010;
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_color_d70306 = 0x7f050012;
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_color_e0e0e0 = 0x7f05000d;
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_color_e38c04 = 0x7f050029;
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_color_eaeaea = 0x7f05000b;
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_color_f6f6f6 = 0x7f050027;
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_color_fd711d = 0x7f05002b;
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_color_fdf2db = 0x7f050024;
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_color_ff3300 = 0x7f050026;
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_color_ff44dd = 0x7f050013;
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_color_ff4400 = 0x7f050014;
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_color_ff6e04 = 0x7f05002c;
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_color_ffffff = 0x7f050011;
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_color_recharge_title = 0x7f05002e;
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_competition_title = 0x7f050000;
	/**
	 * 黑色
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_gamesdk_black = 0x7f050019;
	/**
	 * 灰色
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_gamesdk_gray = 0x7f05001c;
	/**
	 * 橙色
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_gamesdk_orange = 0x7f05001a;
	/**
	 * 白色
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_gamesdk_white = 0x7f050018;
	/**
	 * 黄色
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_gamesdk_yellow = 0x7f05001b;
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_gold = 0x7f050001;
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_listview_item_chess_line = 0x7f050002;
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_listview_item_chess_text_num = 0x7f050003;
	/**
	 * <p>Must be a color value, in the format "#rgb", "#argb", "#rrggbb", or "#aarrggbb".
	 */
	public static final int dk_transparent = 0x7f050007;
}
