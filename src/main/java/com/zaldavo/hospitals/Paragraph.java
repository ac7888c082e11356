/*
 * Serializable row record whose five public string fields stay null until callers fill them.
 */
package com.zaldavo.hospitals;

import java.io.Serializable;

public class Paragraph implements Serializable{
	private static final long serialVersionUID = 1L;
	public String sHospital_id=null, sMain_id=null,sDistrict=null,sName=null,
			sAddress=null;	
	
}
