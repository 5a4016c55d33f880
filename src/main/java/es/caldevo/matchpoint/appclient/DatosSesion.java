/*
 * Supplies the device-locale date pattern, built from a day-month-year skeleton, that Utils uses
 * as the target for dates shown on screen.
 */
package es.caldevo.matchpoint.appclient;

import android.text.format.DateFormat;

import java.util.Locale;

/**
 * Datos de la sesión
 */
public class DatosSesion {

	/**
	 * Patrón de fecha regional: día, mes y año en el orden del idioma del dispositivo.
	 */
	public static String GetInternalizacion_FormatoFecha() {
		return DateFormat.getBestDateTimePattern(Locale.getDefault(), "ddMMyyyy");
	}
}
