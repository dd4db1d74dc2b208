/*
 * Converts a JSON string into a java.util.Date. The regex removes a surrounding "/Date(...)/"
 * wrapper and any '+' offset, the text is cut at the first '-', and the digits left are read as
 * epoch milliseconds.
 */
package app.json.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateDeserializer implements JsonDeserializer<Date> {

	@Override
	public Date deserialize(final JsonElement json, final Type typeOfT,
            final JsonDeserializationContext context) throws JsonParseException {
		String data = json.getAsJsonPrimitive().getAsString();

		// Group 2 is the lazy millisecond part, so "/Date(1500000000000+0300)/" becomes
		// "1500000000000". A string without the wrapper passes through unchanged.
		Pattern pattern = Pattern.compile("/(Date\\((.*?)(\\+.*)?\\))/");
		Matcher matcher = pattern.matcher(data);
        data = matcher.replaceAll("$2");


        // Descarta o sufixo a partir do primeiro '-'
        String milisegundos;

        if (data.contains("-")){
            milisegundos = data.substring(0, data.indexOf("-"));
        }
        else{
            milisegundos = data;
        }

		return new Date(Long.valueOf(milisegundos));
	}
}
