/*
 * Gson adapter for String fields. Serializing turns a null string into an empty JSON string, and
 * deserializing takes the text of any JSON primitive.
 */
package com.renvovel.student.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class StringConverter implements JsonSerializer<String>,
		JsonDeserializer<String> {

	@Override
	public String deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {

		// A number or boolean primitive comes back as its text form. A JSON object or array makes
		// getAsJsonPrimitive throw IllegalStateException.
		return json.getAsJsonPrimitive().getAsString();
	}

	@Override
	public JsonElement serialize(String src, Type typeOfSrc,
			JsonSerializationContext context) {
		if (src == null) {
			// A null source is written as "" rather than as JSON null.
			return new JsonPrimitive("");
		} else {
			return new JsonPrimitive(src.toString());
		}
	}
}
