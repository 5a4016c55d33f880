/*
 * Holds the profile data from a Facebook login as plain mutable strings behind getters and
 * setters. Every field starts empty, so a getter returns null only after its setter was given
 * null. The tests show the registration list copying these values into matching fields and writing
 * user edits back through the setters.
 */
package es.caldevo.matchpoint.library.perfil;

/**
 * Perfil obtenido al entrar con Facebook. El sexo viene como "male"/"female" y la fecha de
 * nacimiento como MM/dd/yyyy.
 */
public class PerfilFacebook {

	private String nombre = "";
	private String apellido1 = "";
	private String apellido2 = "";
	private String movil = "";
	private String identificador = "";
	/**
	 * Kept in Facebook's form; the tests show that choosing the male option in the list stores
	 * "male" here.
	 */
	private String sexo = "";
	private String fechanacimiento = "";
	private String email = "";

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getApellido1() {
		return apellido1;
	}

	public void setApellido1(String apellido1) {
		this.apellido1 = apellido1;
	}

	public String getApellido2() {
		return apellido2;
	}

	public void setApellido2(String apellido2) {
		this.apellido2 = apellido2;
	}

	public String getMovil() {
		return movil;
	}

	public void setMovil(String movil) {
		this.movil = movil;
	}

	public String getIdentificador() {
		return identificador;
	}

	public void setIdentificador(String identificador) {
		this.identificador = identificador;
	}

	public String getSexo() {
		return sexo;
	}

	public void setSexo(String sexo) {
		this.sexo = sexo;
	}

	public String getFechanacimiento() {
		return fechanacimiento;
	}

	public void setFechanacimiento(String fechanacimiento) {
		this.fechanacimiento = fechanacimiento;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
