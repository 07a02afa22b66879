/*
 * Serializable value holder whose seven public fields are set by either constructor and then read
 * or changed directly by callers.
 */
package com.cs.data;

import java.io.Serializable;

public class Record implements Serializable {
   /**
    * Fills only label and order; tag and note become empty, enabled becomes false, level becomes
    * 5, and code stays null.
    */
   public Record(String label, Integer order) {
	   this.tag = "";
      this.label = label;
      this.note   = "";
      this.order  = order;
      this.enabled = false;
      this.level  = 5;
   }
	public Record(String tag, String code, String label, String note, Integer order,Boolean enabled, Integer level) {
	   this.tag = tag;
	   this.code = code;
	   this.label = label;
	   this.note = note;
	   this.order = order;
	   this.enabled = enabled;
	   this.level = level;
	}
	public String tag;
	public String code;
	public String label;
	public String note;
	public Integer order;
	public Boolean enabled;
	public Integer level;
	
}
