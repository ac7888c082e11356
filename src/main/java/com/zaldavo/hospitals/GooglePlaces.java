/*
 * Builds GET requests for the Places web service from the static PLACES_URL and API_KEY, sends
 * them over one shared NetHttpTransport, and parses the JSON answer into PlacesList or
 * PlaceDetails. Both static fields can be changed, and a change affects every later request from
 * any instance. PLACES_URL must end with a slash because the paths are appended to it directly. A
 * non-OK status in the JSON answer does not throw, so callers must check the parsed status field.
 */
package com.zaldavo.hospitals;

import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonObjectParser;
import com.google.api.client.json.gson.GsonFactory;

import java.io.IOException;

/**
 * Client of the Places web service: hospitals near a point, and one place's details.
 */
public class GooglePlaces {

	/** Address of the Places service; runs and tests on this machine point it at the stand-in. */
	public static String PLACES_URL = "https://maps.googleapis.com/maps/api/place/";
	/** The service's API key, which the developer fills in; none is shipped. */
	public static String API_KEY = "";

	/**
	 * One transport is shared by all instances, and each request builds a new request factory from
	 * it.
	 */
	private static final NetHttpTransport HTTP_TRANSPORT = new NetHttpTransport();

	/**
	 * Location is sent as "lat,lng", for example "19.0015,72.8418". Radius is passed through
	 * unchanged in metres, and only the hospital type is requested.
	 */
	public PlacesList search(double latitude, double longitude, double radius) throws IOException {
		GenericUrl url = new GenericUrl(PLACES_URL + "nearbysearch/json");
		url.put("key", API_KEY);
		url.put("location", latitude + "," + longitude);
		url.put("radius", radius);
		url.put("types", "hospital");
		return fnGet(url).parseAs(PlacesList.class);
	}

	/**
	 * The reference is the value taken from a nearby-search result.
	 */
	public PlaceDetails getPlaceDetails(String reference) throws IOException {
		GenericUrl url = new GenericUrl(PLACES_URL + "details/json");
		url.put("key", API_KEY);
		url.put("reference", reference);
		return fnGet(url).parseAs(PlaceDetails.class);
	}

	private HttpResponse fnGet(GenericUrl url) throws IOException {
		HttpRequest request = HTTP_TRANSPORT.createRequestFactory().buildGetRequest(url);
		request.setParser(new JsonObjectParser(GsonFactory.getDefaultInstance()));
		// By default, execute throws HttpResponseException, an IOException, on a non-success HTTP
		// status, so transport errors and HTTP errors both reach callers as IOException.
		return request.execute();
	}
}
