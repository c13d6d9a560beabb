/*
 * Turns reply text into the callback's result object with one shared Gson, which also serves the
 * models' toJson methods. Dates travel both ways as epoch milliseconds through DateAdapter.
 */
package com.quavivex.base.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

import org.xutils.http.app.ResponseParser;
import org.xutils.http.request.UriRequest;

/**
 * 把服务器返回的 JSON 按回调的泛型类型解析；日期以毫秒数传输
 */
public class JsonResponseParser implements ResponseParser {

	public static final Gson GSON = new GsonBuilder()
			.registerTypeAdapter(Date.class, new DateAdapter()).create();

	/**
	 * Empty, so no response is rejected before parsing.
	 */
	@Override
	public void checkResponse(UriRequest request) throws Throwable {
	}

	@Override
	public Object parse(Type resultType, Class<?> resultClass, String result)
			throws Throwable {
		// resultType keeps generic arguments, so content in JsonResponse<T> is parsed as T rather
		// than as loose maps.
		return GSON.fromJson(result, resultType);
	}

	/**
	 * A date becomes its milliseconds since the epoch, and deserialize reads that number back, so
	 * 0 maps to the epoch start.
	 */
	static class DateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

		@Override
		public JsonElement serialize(Date src, Type typeOfSrc,
				JsonSerializationContext context) {
			return new JsonPrimitive(src.getTime());
		}

		@Override
		public Date deserialize(JsonElement json, Type typeOfT,
				JsonDeserializationContext context) {
			return new Date(json.getAsLong());
		}
	}
}
