/*
 * Couples an integer index with a Record in public fields.
 */
package com.cs.exitdialog.model;

import com.cs.data.Record;

public class Pair {
	public Integer index;
	public Record record;
	public Pair(int index, Record record) {
		this.index = index;
		this.record = record;
	}
}
