package com.cs.exitdialog.model;

import java.util.List;

/**
 * The remote list of apps, as RemoteLoader parses it from JSON.
 */
public class AppList {
	public List<Pair> items;
}
