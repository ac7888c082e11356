/*
 * Plain holder of three public string fields, each starting as null.
 */
package com.zaldavo.hospitals;

public class Chapter {
	private static final long SerialVersionUID = 1L;
    
	public String sMain_id = null;
	public String sState_name = null;
	public String sState_Position = null;
}
