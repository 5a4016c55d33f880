/*
 * Describes one registration form field as a mutable record; its strings start empty rather than
 * null and both flags start false.
 */
package es.caldevo.matchpoint.library;

/**
 * Registro de un usuario
 */
public class Registro {

	/**
	 * Uno de los campos del formulario de registro
	 */
	public static class FichaDatoPersonal {
		public String nombreCampo = "";
		public String datoCampo = "";
		public String alias = "";
		public String tipoDeCampo = "";
		public String informacionAdicional = "";
		public boolean obligatorio;
		public boolean esPassword;
	}
}
