/*
 * Converts date strings between the fixed day-first form, Facebook's month-first form and the
 * device's regional pattern, all through one parse-then-format helper.
 */
package es.caldevo.matchpoint.utils;

import es.caldevo.matchpoint.appclient.DatosSesion;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Conversiones de fechas. "Normal" es dd/MM/yyyy, "Facebook" es MM/dd/yyyy y "regional" es el
 * patrón de DatosSesion. Una fecha que no se puede leer se devuelve tal cual.
 */
public class Utils {

	private static final String FORMATO_NORMAL = "dd/MM/yyyy";
	private static final String FORMATO_FACEBOOK = "MM/dd/yyyy";

	public static String StringFechaNormalARegional(String fecha) {
		return convertirFecha(fecha, FORMATO_NORMAL, DatosSesion.GetInternalizacion_FormatoFecha());
	}

	public static String StringFechaFacebookARegional(String fecha) {
		return convertirFecha(fecha, FORMATO_FACEBOOK, DatosSesion.GetInternalizacion_FormatoFecha());
	}

	public static String StringFechaFacebookANormal(String fecha) {
		return convertirFecha(fecha, FORMATO_FACEBOOK, FORMATO_NORMAL);
	}

	/**
	 * Parses with the source pattern and formats with the target, both in the default locale; for
	 * example, "03/25/1990" from Facebook to normal gives "25/03/1990". An unparseable string
	 * comes back unchanged. New formatter instances on each call mean no SimpleDateFormat is
	 * shared between callers.
	 */
	private static String convertirFecha(String fecha, String formatoOrigen, String formatoDestino) {
		try {
			return new SimpleDateFormat(formatoDestino).format(new SimpleDateFormat(formatoOrigen).parse(fecha));
		} catch (ParseException e) {
			return fecha;
		}
	}
}
