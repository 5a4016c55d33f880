/*
 * Builds the rows of a registration form from a list of FichaDatoPersonal entries, one row per
 * entry. getView picks the widget from the entry's alias and tipoDeCampo: a text box, a spinner
 * for "sexo" or a "seleccion" "grupo", or a date button for "fechanacimiento". Each edit is
 * written back into the entry's datoCampo. When a PerfilFacebook is given, text and sex changes
 * are copied into it too, and its non-empty values prefill the rows. The caller reads the answers
 * from the same entries it passed in.
 */
package es.caldevo.matchpoint.library;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import es.caldevo.matchpoint.appclient.DatosSesion;
import es.caldevo.matchpoint.appclient.hebron.R;
import es.caldevo.matchpoint.library.Registro.FichaDatoPersonal;
import es.caldevo.matchpoint.library.perfil.PerfilFacebook;
import es.caldevo.matchpoint.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Listado de los campos incluidos en el registro
 */
public class ListadoCamposRegistro extends ArrayAdapter<FichaDatoPersonal> {
	
	private final Activity activity;
	private final List<FichaDatoPersonal> datosPersonales;
	private final Context context;
	/**
	 * Optional profile. Every use checks it for null, so null just turns off prefilling and
	 * copying.
	 */
	private final PerfilFacebook perfilFacebook;

	
	/**
	 * datosPersonales is also handed to the superclass, so the row count comes from the same list
	 * that getView writes answers into.
	 */
	public ListadoCamposRegistro(Activity activity, List<FichaDatoPersonal> datosPersonales, Context context, PerfilFacebook perfilFacebook) {
		super(activity, R.layout.registro_registro_listado_datos_personales, datosPersonales);
		this.activity = activity;
		this.datosPersonales = datosPersonales;
		this.context=context;
		this.perfilFacebook=perfilFacebook;
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Each call inflates a new row and ViewHolder, so the listeners made below stay tied to
		// this row's campoActual.
		View vista = activity.getLayoutInflater().inflate(R.layout.registro_registro_listado_datos_personales, null);
		final ViewHolder holder = new ViewHolder();
		holder.tVCampoNombre = vista.findViewById(R.id.registro_textViewCampo);
		holder.tVCampoObligatorio = vista.findViewById(R.id.registro_textViewObligatorio);
		holder.tVCampoExplicativo=vista.findViewById(R.id.registro_textViewExplicativo);
		holder.botonFecha= vista.findViewById(R.id.registro_button_fecha_registro);
		holder.spinnerSexo= vista.findViewById(R.id.registro_spinnerSexo);

		final FichaDatoPersonal campoActual=datosPersonales.get(position);
		// The stored text is set before the watcher is added, so restoring it does not run the
		// watcher.
		holder.tVCampoNombre.setText(datosPersonales.get(position).datoCampo);
		holder.tVCampoNombre.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence texto, int inicio, int cuenta,
					int despues) {
			}
			
			@Override
			public void onTextChanged(CharSequence texto, int inicio, int antes, int cuenta) {
			}
			
			@Override
			public void afterTextChanged(Editable texto) {
				// The text is copied into the entry first, so datoCampo holds what was typed even
				// when no profile exists.
				campoActual.datoCampo=holder.tVCampoNombre.getText().toString();
				if (perfilFacebook != null) {
					if (campoActual.alias.equals("nombre")) {
						perfilFacebook.setNombre(holder.tVCampoNombre.getText().toString());
					}
					if (campoActual.alias.equals("apellido1")) {
						perfilFacebook.setApellido1(holder.tVCampoNombre.getText().toString());
					}
					if (campoActual.alias.equals("apellido2")) {
						perfilFacebook.setApellido2(holder.tVCampoNombre.getText().toString());
					}
					if (campoActual.alias.equals("movil")) {
						perfilFacebook.setMovil(holder.tVCampoNombre.getText().toString());
					}
					if (campoActual.alias.equals("identificador")) {
						perfilFacebook.setIdentificador(holder.tVCampoNombre.getText().toString());
					}
					if (campoActual.alias.equals("email")) {
						perfilFacebook.setEmail(holder.tVCampoNombre.getText().toString());
					}
				}
				if (campoActual.alias.equals("email") && campoActual.datoCampo.contains(" ")) {
					campoActual.datoCampo.replace(" ", "");
					// Setting the text re-enters this watcher. The new text has no spaces, so the
					// second pass skips this branch.
					holder.tVCampoNombre.setText(holder.tVCampoNombre.getText().toString().replace(" ", ""));
				}
			}
		});
		holder.tVCampoExplicativo.setText(campoActual.nombreCampo);
		
		if (campoActual.obligatorio) {
			holder.tVCampoObligatorio.setVisibility(View.VISIBLE);
		}
		
		if (campoActual.esPassword) {
			// Only masks the input. The watcher still runs, so a typed password lands in datoCampo
			// like any other text.
			holder.tVCampoNombre.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	 
		if (campoActual.alias.equals("grupo") && campoActual.tipoDeCampo.equals("seleccion")) {
			holder.spinnerSexo.setVisibility(View.VISIBLE);
			holder.tVCampoNombre.setVisibility(View.GONE);
			
			// informacionAdicional holds the options separated by commas. For example, "A,B,C"
			// gives three choices in that order.
			final String[] arrayGrupos=campoActual.informacionAdicional.split(",");
			
			ArrayAdapter<String> adapter=new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, arrayGrupos);
			adapter.setDropDownViewResource(R.layout.textview_left);
			holder.spinnerSexo.setAdapter(adapter);
			// A stored datoCampo selects its option again when the row is rebuilt.
			int posicionGuardada = Arrays.asList(arrayGrupos).indexOf(campoActual.datoCampo);
			if (posicionGuardada >= 0) {
				holder.spinnerSexo.setSelection(posicionGuardada);
			}
			
			holder.spinnerSexo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> padre, View vistaElegida, int posicion,
						long id) {
					// posicion indexes arrayGrupos directly because the adapter shows that same
					// array.
					campoActual.datoCampo = arrayGrupos[posicion];
				}
				
				@Override
				public void onNothingSelected(AdapterView<?> padre) {
				}
			});
		}
		if (campoActual.alias.equals("sexo")) {
			holder.spinnerSexo.setVisibility(View.VISIBLE);
			holder.tVCampoNombre.setVisibility(View.GONE);
			
			String[] arraySexos=new String[3];
			arraySexos[0]=context.getString(R.string.perfilTextoSexoHombre);
			arraySexos[1]=context.getString(R.string.perfilTextoSexoMujer);
			arraySexos[2]=context.getString(R.string.perfilTextoSexoNA);
			
			ArrayAdapter<String> adapter=new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, arraySexos);
			adapter.setDropDownViewResource(R.layout.textview_left);
			holder.spinnerSexo.setAdapter(adapter);
			// A profile sex wins over a stored answer. "male" keeps position 0, "female" gives 1,
			// and any other non-empty value gives 2.
			if (perfilFacebook != null && !perfilFacebook.getSexo().isEmpty()) {
				
				int posicion=0;
				if (perfilFacebook.getSexo().equals("male")) {
				} else if (perfilFacebook.getSexo().equals("female")) {
					posicion=1;
				} else {
					posicion=2;
				}
				
				holder.spinnerSexo.setSelection(posicion);
			}else {
				// With no profile value, a stored answer is mapped the same way. A non-empty value
				// other than the three codes leaves position 0.
				if (!campoActual.datoCampo.equals("")) {
					int posicion=0;
					if (campoActual.datoCampo.equals("hombre")) {
					} else if (campoActual.datoCampo.equals("mujer")) {
						posicion=1;
					} else if (campoActual.datoCampo.equals("na")) {
						posicion=2;
					}
					holder.spinnerSexo.setSelection(posicion);
				}
			}
			
			holder.spinnerSexo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> padre, View vistaElegida, int posicion,
						long id) {
					// Starts from the position 0 answer and overwrites it for 1 or 2. After any
					// selection the entry holds "hombre", "mujer" or "na", and the profile gets
					// "male", "female" or "na".
					campoActual.datoCampo = "hombre";
					if (perfilFacebook != null) {
						perfilFacebook.setSexo("male");
					}
					if (posicion == 1) {
						campoActual.datoCampo = "mujer";
						if (perfilFacebook != null) {
							perfilFacebook.setSexo("female");
						}
					} else if (posicion == 2) {
						campoActual.datoCampo = "na";
						if (perfilFacebook != null) {
							perfilFacebook.setSexo("na");
						}
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> padre) {
				}
			});
		}
		if (campoActual.alias.equals("fechanacimiento")) {
			holder.botonFecha.setVisibility(View.VISIBLE);
			holder.tVCampoNombre.setVisibility(View.GONE);
			
			SimpleDateFormat sdf1 = new SimpleDateFormat(DatosSesion.GetInternalizacion_FormatoFecha());
			SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy");
			// Sets the button label in order of precedence: today's date, then the profile date,
			// then a stored answer. Each later one overwrites the earlier.
			Date fecha = new Date();
			holder.botonFecha.setText(sdf1.format(fecha));
			Log.i("", "+++++++" + sdf1.format(fecha) + "++++");
			
			if (perfilFacebook != null && !perfilFacebook.getFechanacimiento().isEmpty()) {
				holder.botonFecha.setText(Utils.StringFechaFacebookARegional(perfilFacebook.getFechanacimiento()));
			}
			if (!campoActual.datoCampo.equals("")) {
				holder.botonFecha.setText(Utils.StringFechaNormalARegional(campoActual.datoCampo));
			}else {
				// An empty answer is filled at once with today's date in dd/MM/yyyy, or with the
				// converted profile date. This way the entry is not left empty even if the button
				// is never touched.
				campoActual.datoCampo = sdf2.format(fecha);
				if (perfilFacebook != null && !perfilFacebook.getFechanacimiento().isEmpty()) {
					campoActual.datoCampo = Utils.StringFechaFacebookANormal(perfilFacebook.getFechanacimiento());
				}
			}
			
			// The button carries the index of its entry in datosPersonales.
			holder.botonFecha.setTag(position);
		}
		
		// These run after the watcher is attached, so each setText fires afterTextChanged. That
		// copies the profile value into datoCampo and writes it back into the profile.
		if (campoActual.alias.equals("nombre") && perfilFacebook != null && !perfilFacebook.getNombre().isEmpty()) {
			holder.tVCampoNombre.setText(perfilFacebook.getNombre());
		}if (campoActual.alias.equals("apellido1") && perfilFacebook != null && !perfilFacebook.getApellido1().isEmpty()) {
			holder.tVCampoNombre.setText(perfilFacebook.getApellido1());
		}if (campoActual.alias.equals("apellido2") && perfilFacebook != null && !perfilFacebook.getApellido2().isEmpty()) {
			holder.tVCampoNombre.setText(perfilFacebook.getApellido2());
		}
		
		if (campoActual.alias.equals("identificador") && perfilFacebook != null && !perfilFacebook.getIdentificador().isEmpty()) {
			holder.tVCampoNombre.setText(perfilFacebook.getIdentificador());
		}
		if (campoActual.alias.equals("movil") && perfilFacebook != null && !perfilFacebook.getMovil().isEmpty()) {
			holder.tVCampoNombre.setText(perfilFacebook.getMovil());
		}if (campoActual.alias.equals("email") && perfilFacebook != null && !perfilFacebook.getEmail().isEmpty()) {
			holder.tVCampoNombre.setText(perfilFacebook.getEmail());
		}
		
		if (campoActual.alias.equals("password1")) {
		}
		if (campoActual.alias.equals("password2")) {
		}
		
		return vista;
	}

	/**
	 * Holds this row's widgets, which the watcher and listeners reach through it.
	 */
	private class ViewHolder {
		EditText tVCampoNombre;
		TextView tVCampoObligatorio;
		TextView tVCampoExplicativo;
		Button botonFecha;
		Spinner spinnerSexo;
	}
}
