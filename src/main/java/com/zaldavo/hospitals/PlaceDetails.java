/*
 * Holds a place-details reply whose @Key fields a JSON parser fills; toString prints the place
 * when result is non-null.
 */
package com.zaldavo.hospitals;

import com.google.api.client.util.Key;

import java.io.Serializable;

/**
 * Place Details class
 *
 */
public class PlaceDetails implements Serializable{
 
	@Key
	public String status;
 
	@Key
	public Place result;
 
	@Override
	public String toString() {
		if (result!=null) {
			return result.toString();
		}
		return super.toString();
	}
}
