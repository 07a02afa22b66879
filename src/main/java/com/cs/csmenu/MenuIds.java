/*
 * Re-exports the generated view and layout ids as constants, which MenuActivity uses for
 * findViewById and click dispatch.
 */
package com.cs.csmenu;

public final class MenuIds {
	
	/**
	 * View ids that MenuActivity looks up and compares against View.getId in onClick.
	 */
	public static final class Ids {
		public static final int splitter = R.id.splitter;
		public static final int imageView = R.id.imageView;
		public static final int layutApps = R.id.layutApps;
		public static final int btExit = R.id.btExit;
		public static final int btRate = R.id.btRate;
		public static final int btStart = R.id.btStart;
		public static final int btshare = R.id.btshare;
		public static final int ivApp1 = R.id.ivApp1;
		public static final int ivApp2 = R.id.ivApp2;
		public static final int ivApp3 = R.id.ivApp3;
		public static final int adLayout = R.id.adLayout;
		public static final int textMoreApps = R.id.textMoreApps;
		public static final int linkEula = R.id.linkEula;
	}
	
	/**
	 * The layout that MenuActivity.onCreate passes to setContentView.
	 */
	public static final class Layouts {		
		public static final int cs_start_layout = R.layout.cs_start_layout;		
	}
	
}
