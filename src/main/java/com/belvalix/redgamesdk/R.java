package com.belvalix.redgamesdk;

public final class R {

	public static final class drawable {
		public static final int back;
		public static final int close;
		public static final int egg;
		public static final int egg_break;
		public static final int loading_in;
		public static final int loading_out;
		
		static {
			back = 0x7f020000;
			close = 0x7f020001;
			egg = 0x7f02001a;
			egg_break = 0x7f02001b;
			loading_in = 0x7f020021;
			loading_out = 0x7f020022;
		}
	}
}
