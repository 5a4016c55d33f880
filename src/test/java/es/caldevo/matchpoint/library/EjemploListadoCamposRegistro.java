/*
 * Builds a sample registration form and shows it through ListadoCamposRegistro inside a
 * Robolectric activity, with a prefilled Facebook profile. It then prints one line per row, naming
 * the visible control and the value left in each field. It asserts nothing and only writes to
 * standard output. ListadoCamposRegistroTest also imports the helpers campo and mostrar.
 */
package es.caldevo.matchpoint.library;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import es.caldevo.matchpoint.appclient.hebron.R;
import es.caldevo.matchpoint.library.Registro.FichaDatoPersonal;
import es.caldevo.matchpoint.library.perfil.PerfilFacebook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Ejemplo: la parte de la pantalla de registro que monta el listado. No es un test; se ejecuta con
 * mvn -q test -Dtest=EjemploListadoCamposRegistro
 */
@RunWith(RobolectricTestRunner.class)
public class EjemploListadoCamposRegistro {

	/**
	 * Sets only the four descriptive strings; callers set datoCampo, obligatorio and esPassword
	 * afterwards when they need them.
	 */
	static FichaDatoPersonal campo(String alias, String nombreCampo, String tipoDeCampo, String informacionAdicional) {
		FichaDatoPersonal campo = new FichaDatoPersonal();
		campo.alias = alias;
		campo.nombreCampo = nombreCampo;
		campo.tipoDeCampo = tipoDeCampo;
		campo.informacionAdicional = informacionAdicional;
		return campo;
	}

	/** Abre una Activity con el listado sobre los campos y lo deja dibujarse. */
	static ListView mostrar(List<FichaDatoPersonal> campos, PerfilFacebook perfil) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ListView lista = new ListView(activity);
		lista.setAdapter(new ListadoCamposRegistro(activity, campos, activity, perfil));
		// The 4000-pixel height leaves room for every row, so each field gets its own child view
		// and child index i matches list position i; a shorter list would recycle rows and break
		// that match.
		activity.setContentView(lista, new ViewGroup.LayoutParams(480, 4000));
		// Runs pending main-thread work so the list lays out its rows before callers read them.
		ShadowLooper.idleMainLooper();
		return lista;
	}

	@Test
	public void ejemplo() {
		List<FichaDatoPersonal> campos = new ArrayList<>();
		campos.add(campo("nombre", "Nombre", "texto", ""));
		FichaDatoPersonal email = campo("email", "Correo electrónico", "texto", "");
		email.obligatorio = true;
		campos.add(email);
		FichaDatoPersonal password = campo("password1", "Contraseña", "texto", "");
		password.esPassword = true;
		password.datoCampo = "secreta";
		campos.add(password);
		campos.add(campo("grupo", "Grupo", "seleccion", "Alevín,Infantil,Cadete"));
		campos.add(campo("sexo", "Sexo", "texto", ""));
		campos.add(campo("fechanacimiento", "Fecha de nacimiento", "texto", ""));
		PerfilFacebook perfil = new PerfilFacebook();
		perfil.setNombre("Lucía");
		perfil.setEmail("lucia@example.com");
		perfil.setSexo("female");
		perfil.setFechanacimiento("03/25/1990");

		ListView lista = mostrar(campos, perfil);
		for (int i = 0; i < lista.getChildCount(); i++) {
			View fila = lista.getChildAt(i);
			// Defaults to the text box; a visible date button and then a visible spinner override
			// it, so the spinner wins if both are shown.
			String control = "EditText \"" + ((TextView) fila.findViewById(R.id.registro_textViewCampo)).getText() + "\"";
			if (fila.findViewById(R.id.registro_button_fecha_registro).getVisibility() == View.VISIBLE) {
				control = "Button \"" + ((TextView) fila.findViewById(R.id.registro_button_fecha_registro)).getText() + "\"";
			}
			Spinner spinner = fila.findViewById(R.id.registro_spinnerSexo);
			if (spinner.getVisibility() == View.VISIBLE) {
				control = "Spinner \"" + spinner.getSelectedItem() + "\"";
			}
			String obligatorio = fila.findViewById(R.id.registro_textViewObligatorio).getVisibility() == View.VISIBLE ? " *" : "";
			// Prints each row's datoCampo after display, so values the adapter took from the
			// profile or from a default selection appear here.
			System.out.println(campos.get(i).nombreCampo + obligatorio + ": " + control + " -> datoCampo \"" + campos.get(i).datoCampo + "\"");
		}
	}
}
