package app.json.adapters;

import c.e.c.n;
import c.e.c.o;
import c.e.c.p;

import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateDeserializer implements o<Date> {

	@Override
	public Date a(final p json, final Type typeOfT,
            final n context) throws JsonParseException {
		String data = json.b().h();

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
