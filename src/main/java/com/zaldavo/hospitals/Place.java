/*
 * Describes one place in the shape of its JSON: each @Key field takes the JSON member with the
 * same name, and geometry.location nests lat and lng. The class and its nested classes are
 * Serializable.
 */
package com.zaldavo.hospitals;

import com.google.api.client.util.Key;

import java.io.Serializable;

/**
 * One place of a Places answer: a nearby search result or the result of a details request.
 */
public class Place implements Serializable {

	@Key
	public String reference;

	@Key
	public String name;

	@Key
	public String formatted_address;

	@Key
	public String formatted_phone_number;

	@Key
	public Geometry geometry;

	public static class Geometry implements Serializable {
		@Key
		public Location location;
	}

	public static class Location implements Serializable {
		@Key
		public double lat;

		@Key
		public double lng;
	}

	@Override
	public String toString() {
		// A missing name or address prints as "null", for example "null - null".
		return name + " - " + formatted_address;
	}
}
