/*
 * Checks, with Robolectric, how ListadoCamposRegistro turns each field into a row and keeps field
 * data, the Facebook profile and the visible controls in step. Rows are read by child index, which
 * works because mostrar gives the list room for every row. Spinner choices go through elegir,
 * which idles the main looper so selection callbacks run before the assertions.
 */
package es.caldevo.matchpoint.library;

import static es.caldevo.matchpoint.library.EjemploListadoCamposRegistro.campo;
import static es.caldevo.matchpoint.library.EjemploListadoCamposRegistro.mostrar;
import static org.junit.Assert.assertEquals;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import es.caldevo.matchpoint.appclient.hebron.R;
import es.caldevo.matchpoint.library.Registro.FichaDatoPersonal;
import es.caldevo.matchpoint.library.perfil.PerfilFacebook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ListadoCamposRegistroTest {

	private static <T extends View> T vista(ListView lista, int fila, int id) {
		return lista.getChildAt(fila).findViewById(id);
	}

	private static String texto(ListView lista, int fila, int id) {
		return ((TextView) vista(lista, fila, id)).getText().toString();
	}

	/**
	 * Always acts on row 0, so it is used only with single-row lists; idling the looper lets
	 * pending selection callbacks update datoCampo.
	 */
	private static Spinner elegir(ListView lista, int posicion) {
		Spinner spinner = vista(lista, 0, R.id.registro_spinnerSexo);
		spinner.setSelection(posicion);
		ShadowLooper.idleMainLooper();
		return spinner;
	}

	@Test
	public void filas() {
		FichaDatoPersonal nombre = campo("nombre", "Nombre", "", "");
		nombre.datoCampo = "Ana";
		nombre.obligatorio = true;
		FichaDatoPersonal password = campo("password1", "Clave", "", "");
		password.esPassword = true;
		ListView lista = mostrar(Arrays.asList(nombre, password), null);
		assertEquals("Nombre", texto(lista, 0, R.id.registro_textViewExplicativo));
		assertEquals("Ana", texto(lista, 0, R.id.registro_textViewCampo));
		assertEquals(View.VISIBLE, vista(lista, 0, R.id.registro_textViewObligatorio).getVisibility());
		assertEquals(View.GONE, vista(lista, 1, R.id.registro_textViewObligatorio).getVisibility());
		EditText campo = vista(lista, 1, R.id.registro_textViewCampo);
		// A field marked esPassword gets a password input type, and typing into it writes straight
		// through to datoCampo.
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, campo.getInputType());
		campo.setText("clave");
		assertEquals("clave", password.datoCampo);
	}

	@Test
	public void perfilFacebook() {
		PerfilFacebook perfil = new PerfilFacebook();
		perfil.setNombre("nombreFB");
		perfil.setApellido1("apellido1FB");
		perfil.setApellido2("apellido2FB");
		perfil.setIdentificador("identificadorFB");
		perfil.setMovil("movilFB");
		perfil.setEmail("emailFB");
		// Each alias names the profile property it maps to, and the setters above give each one
		// the value alias plus "FB", so the expected text can be derived from the alias.
		String[] alias = {"nombre", "apellido1", "apellido2", "identificador", "movil", "email"};
		FichaDatoPersonal[] campos = new FichaDatoPersonal[alias.length];
		for (int i = 0; i < alias.length; i++) {
			campos[i] = campo(alias[i], alias[i], "", "");
		}
		ListView lista = mostrar(Arrays.asList(campos), perfil);
		for (int i = 0; i < alias.length; i++) {
			assertEquals(alias[i] + "FB", texto(lista, i, R.id.registro_textViewCampo));
			assertEquals(alias[i] + "FB", campos[i].datoCampo);
			((EditText) vista(lista, i, R.id.registro_textViewCampo)).setText(alias[i]);
		}
		// Editing a row's text also writes back into the profile, so each getter now returns the
		// alias typed into its row.
		assertEquals(Arrays.asList("nombre", "apellido1", "apellido2", "identificador", "movil", "email"),
				Arrays.asList(perfil.getNombre(), perfil.getApellido1(), perfil.getApellido2(),
						perfil.getIdentificador(), perfil.getMovil(), perfil.getEmail()));
	}

	@Test
	public void emailSinEspacios() {
		FichaDatoPersonal email = campo("email", "Correo", "", "");
		ListView lista = mostrar(Arrays.asList(email), null);
		((EditText) vista(lista, 0, R.id.registro_textViewCampo)).setText("ana @example .com");
		// Spaces are stripped from an email field, both in the visible text and in datoCampo.
		assertEquals("ana@example.com", texto(lista, 0, R.id.registro_textViewCampo));
		assertEquals("ana@example.com", email.datoCampo);
	}

	@Test
	public void grupo() {
		FichaDatoPersonal grupo = campo("grupo", "Grupo", "seleccion", "Alevín,Infantil,Cadete");
		ListView lista = mostrar(Arrays.asList(grupo), null);
		// A selection field takes its options from the comma-separated informacionAdicional and,
		// with no stored value, stores the first option.
		assertEquals("Alevín", grupo.datoCampo);
		assertEquals(View.GONE, vista(lista, 0, R.id.registro_textViewCampo).getVisibility());
		assertEquals(3, elegir(lista, 2).getCount());
		assertEquals("Cadete", grupo.datoCampo);
		// Showing the list again selects the stored value, so the choice survives recreating the
		// rows.
		lista = mostrar(Arrays.asList(grupo), null);
		assertEquals("Cadete", ((Spinner) vista(lista, 0, R.id.registro_spinnerSexo)).getSelectedItem());
		assertEquals("Cadete", grupo.datoCampo);
	}

	@Test
	public void sexo() {
		FichaDatoPersonal sexo = campo("sexo", "Sexo", "", "");
		sexo.datoCampo = "na";
		PerfilFacebook perfil = new PerfilFacebook();
		perfil.setSexo("female");
		ListView lista = mostrar(Arrays.asList(sexo), perfil);
		// The profile's sex overrides the stored "na", mapping "female" to "mujer"; picking
		// position 0, "Hombre", then stores "hombre" and sets the profile to "male".
		assertEquals("mujer", sexo.datoCampo);
		assertEquals("Hombre", elegir(lista, 0).getSelectedItem());
		assertEquals("hombre male", sexo.datoCampo + " " + perfil.getSexo());

		sexo.datoCampo = "na";
		// Without a profile the stored value stays until the user picks; position 1 gives "mujer".
		lista = mostrar(Arrays.asList(sexo), null);
		assertEquals(View.GONE, vista(lista, 0, R.id.registro_textViewCampo).getVisibility());
		assertEquals("na", sexo.datoCampo);
		elegir(lista, 1);
		assertEquals("mujer", sexo.datoCampo);
	}

	@Test
	public void fechaDeNacimiento() {
		PerfilFacebook perfil = new PerfilFacebook();
		perfil.setFechanacimiento("03/25/1990");
		FichaDatoPersonal guardada = campo("fechanacimiento", "Nacimiento", "", "");
		guardada.datoCampo = "05/06/1980";
		FichaDatoPersonal deFacebook = campo("fechanacimiento", "Nacimiento", "", "");
		ListView lista = mostrar(Arrays.asList(guardada, deFacebook), perfil);
		assertEquals(View.GONE, vista(lista, 0, R.id.registro_textViewCampo).getVisibility());
		// A stored date is read as day-first and shown in the regional pattern, here month-first
		// in the test's locale, while datoCampo stays unchanged.
		assertEquals("06/05/1980", texto(lista, 0, R.id.registro_button_fecha_registro));
		assertEquals("05/06/1980", guardada.datoCampo);
		// An empty date field takes the profile's month-first date, stores it day-first as
		// "25/03/1990" and shows the regional form.
		assertEquals("03/25/1990", texto(lista, 1, R.id.registro_button_fecha_registro));
		assertEquals("25/03/1990", deFacebook.datoCampo);
		// The second row's date button carries the Integer tag 1.
		assertEquals(1, vista(lista, 1, R.id.registro_button_fecha_registro).getTag());
	}
}
