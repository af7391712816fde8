/*
 * Builds the SWT group that holds a TIF document's general data: reference numbers, emission date,
 * transit, operation direction, load condition and the wagon fields. The constructor stores its
 * inputs and runs init, which creates every widget. After that, load fills the widgets from a
 * documentWrapper, and create validates them and copies them into a Documento. The mode string id
 * decides which fields exist, which can be edited and which action code is written. The sinFiltro
 * flag links load to the Peso Tara verify listener, so stored values can be written past the
 * keystroke filter.
 */
package tif.gui.componentes;

import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import ferroviario.gui.form.actions.VersionAction;

import gui.componentes.Campo;
import gui.componentes.Lista;
import gui.componentes.SWTCalendarDialog;
import gui.util.Util;

import locaciones.componentes.Pais;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

import properties.util.PropertiesUtil;

import tif.schema.Documento;

/**
 * Grupo de Datos Generales del documento.
 *
 */
public class DatosGenerales {
	
	/**
	 * Componente padre.
	 */
	private Composite parent;
	
	/**
	 * Identificador de la acci&oacute;n a realizar en la forma
	 */
	private String id;
	
	/**
	 * Objeto Grupo
	 */
	private Group composite;
	
	/**
	 * Color de fondo
	 */
	private Color guiColor;
	
	/**
	 * Logotipo de la aplicaci&oacute;n
	 */
	private Image winLogo;
	
	/**
	 * Fuente .
	 */
	private Font fuente;
	
	/**
	 * N&uacute;mero de Referencia.
	 */
	private Campo numRef;
	
	/**
	 * N&uacute;mero de Referencia Original.
	 */
	private Campo numRefOriginal;
	
	/**
	 * Fecha de emisi&oacute;n del documento.
	 */
	private Campo fcEmision;
	
	/**
	 * Sentido de operaci&oacute;n.
	 */
	public Lista sentOp;
	
	/**
	 * Tr&aacute;nsito.
	 */
	public Lista transito;
	
	/**
	 * N&uacute;mero de C&oacute;digo de Vag&oacute;n
	 */
	private Campo nroVagon;
	
	/**
	 * Tipo de Vag&oacute;n
	 */
	private Campo tpVagon;
	
	/**
	 * Origen de Vag&oacute;n
	 */
	private Campo origenVagon;
	
	/**
	 * Glosa de Origen de Vag&oacute;n
	 */
	private Label lbOrigenVagon;
	
	/**
	 * Peso Tara de Vag&oacute;n
	 */
	private Campo pesoTara;
	
	/**
	 * Condici&oacute;n de carga.
	 */
	public Lista condCarga;
	
	/**
	 * Desactiva el filtro de n&uacute;meros mientras se cargan datos
	 */
	private boolean sinFiltro = false;
	
	/**
	 * <b> Contructor </b><br>
	 * 
	 * @param parent Composite padre.
	 * @param id Estado de la forma
	 * @param guiColor Color de fondo
	 * @param fuente Fuente
	 * @param winLogo Logotipo de la aplicaci&oacute;n
	 */
	public DatosGenerales(Composite parent, String id, Color guiColor, Font fuente, Image winLogo) {
		this.parent = parent;
		this.id = id;
		this.guiColor = guiColor;
		this.fuente = fuente;
		this.winLogo = winLogo;
		
		// init reads parent, id, guiColor, fuente and winLogo, so those fields must be assigned
		// before this call. Because init runs here, every widget exists before setPropiedades,
		// load, create or getNumRef is called.
		this.init();
	}
	
	/*
	 * Define las coordenadas del Grupo y tamaño.
	 * */
	public void setPropiedades(int x, int y, int l, int a) {
		// composite is created in init, which the constructor runs, so this can be called any time
		// after construction.
		composite.setBounds(new Rectangle(x, y, l, a));
	}
	
	/*
	 * Iniciador de componentes del Grupo */
	public void init() {
		// Every widget below is placed inside this group, so the bounds given to setPropiedades
		// frame all of them.
		composite = new Group(parent, SWT.NONE);
		composite.setBackground(guiColor);
		
		numRef = new Campo(composite);
		numRef.setPropiedades(10, 20, 70, 200);
		numRef.setEtiqueta("N\u00famero TIF");
		numRef.setTextLimit(30);
		numRef.getEtiqueta().setFont(fuente);
		numRef.getEtiqueta().setLocation(10, 22);
		
		// numRefOriginal is only created in modes MOD, ACL and VDO; in any other mode it stays
		// null, so load and create touch it only under the same mode checks. MOD and ACL also lock
		// numRef, while VDO leaves it editable.
		if (this.id.equals("MOD") || this.id.equals("ACL") || this.id.equals("VDO")) {
			if (this.id.equals("MOD") || this.id.equals("ACL")) {
				numRef.setEditable(false);
				numRef.getCaja().setBackground(guiColor);
			}
			
			numRefOriginal = new Campo(composite);
			numRefOriginal.setPropiedades(10, 40, 70, 200);
			numRefOriginal.setEtiqueta("(Nro. original)");
			numRefOriginal.setEditable(false);
			numRefOriginal.getCaja().setBackground(guiColor);
		}
		
		fcEmision = new Campo(composite);
		fcEmision.setPropiedades(320, 20, 75, 70);
		fcEmision.setEtiqueta("Fecha Emisión");
		// The default is today's date in the dd-MM-yyyy pattern, which is the same pattern create
		// validates. The limit of 10 matches that pattern's length.
		fcEmision.setText(Util.getActualDate("dd-MM-yyyy"));
		fcEmision.setTextLimit(10);
		fcEmision.getCaja().setBackground(guiColor);
		
		final Button btCalendario = new Button(composite, SWT.NONE);
		btCalendario.setSize(20, 20);
		btCalendario.setLocation(468, 17);
		// The path is relative, so it resolves against the process working directory.
		btCalendario.setImage(new Image(parent.getDisplay(), "src/img/calendar3.jpg"));
		// The image is the button's alone, so it goes with the button.
		btCalendario.addListener(SWT.Dispose, new Listener() {
			@Override
			public void handleEvent(Event event) {
				btCalendario.getImage().dispose();
			}
		});
		btCalendario.addListener(SWT.Selection, new Listener() {
			@Override
			public void handleEvent(Event event) {
				getCalendario(composite, fcEmision);
			}
		});
		
		// Each list is filled with codes read from an XML file under Util.getPATH(); load later
		// maps a stored code back to a list position through the same file.
		transito = new Lista(composite, PropertiesUtil.getListaCodigo(PropertiesUtil.getJAXBObj(Util.getPATH() + "\\src\\ferroviario\\gui\\properties\\transito.xml")));
		transito.setPropiedades(528, 20, 46, 40);
		transito.setEtiqueta("Tránsito");
		
		sentOp = new Lista(composite, PropertiesUtil.getListaCodigo(PropertiesUtil.getJAXBObj(Util.getPATH() + "\\src\\ferroviario\\gui\\properties\\sentido-operacion.xml")));
		sentOp.setPropiedades(654, 17, 96, 40);
		sentOp.setEtiqueta("Sentido Operación");
		
		condCarga = new Lista(composite, PropertiesUtil.getListaCodigo(PropertiesUtil.getJAXBObj(Util.getPATH() + "\\src\\ferroviario\\gui\\properties\\cond-carga.xml")));
		condCarga.setPropiedades(654, 42, 96, 40);
		condCarga.setEtiqueta("Condición Carga");
		
		Group comp = new Group(composite, SWT.NONE);
		comp.setBackground(guiColor);
		comp.setBounds(10, 62, 790, 55);
		comp.setFont(fuente);
		comp.setText("Vagón");
		
		nroVagon = new Campo(comp);
		nroVagon.setPropiedades(10, 25, 45, 120);
		nroVagon.setEtiqueta("Número");
		
		tpVagon = new Campo(comp);
		tpVagon.setPropiedades(205, 25, 30, 120);
		tpVagon.setEtiqueta("Tipo");
		
		pesoTara = new Campo(comp);
		pesoTara.setPropiedades(385, 25, 55, 120);
		pesoTara.setEtiqueta("Peso Tara");
		pesoTara.setTextLimit(16);
		// Backspace, digits and '.' pass, and so do edits whose text is "0" or empty, such as
		// deletions. Any other insertion, including multi-character text, is dropped unless
		// sinFiltro is true.
		pesoTara.getCaja().addVerifyListener(new VerifyListener() {
			@Override
			public void verifyText(VerifyEvent vEvent) {
				// Each edit starts rejected and is accepted only by one of the branches below; for
				// example, typing 'a' matches none of them and is dropped, while typing '5'
				// passes.
				vEvent.doit = false;
				
				if (sinFiltro) vEvent.doit = true;
				else {
					if (vEvent.character != SWT.BS) {
						if (Character.isDigit(vEvent.character)) vEvent.doit = true;
						else if (vEvent.character == '.' || vEvent.text.equals("0") || vEvent.text.equals("")) vEvent.doit = true;
					}
					else vEvent.doit = true;
				}
			}
		});
		
		Button buscar = new Button(comp, SWT.NONE);
		buscar.setBounds(590, 23, 40, 20);
		buscar.setText("Origen");
		buscar.addListener(SWT.Selection, new Listener() {
			@Override
			public void handleEvent(Event event) {
				// origenVagon and lbOrigenVagon are only assigned further down in init, but this
				// handler runs only on a click, after init has finished, so both are set by then.
				getPaises(origenVagon, lbOrigenVagon, "Origen");
			}
		});
		
		origenVagon = new Campo(comp);
		// Only the two-character country code goes here; the country name is shown in
		// lbOrigenVagon beside it.
		origenVagon.setPropiedades(633, 25, 0, 40);
		origenVagon.setTextLimit(2);
		
		lbOrigenVagon = new Label(comp, SWT.NONE);
		lbOrigenVagon.setBounds(676, 25, 100, 15);
		lbOrigenVagon.setBackground(guiColor);
	}
	
	/**
	 * Asigna datos al grupo.
	 * @param docIn Documento de entrada.
	 */
	public void load(documentWrapper docIn) {
		// If any step throws, the rest of the loading is skipped and an error box is shown; fields
		// already set keep their new values.
		try	{
			// In MOD and ACL, numRef shows numero-aceptacion. The original-number field prefers
			// numero-referencia-original and falls back to numero-referencia when that one is
			// missing or blank.
			if (this.id.equals("MOD") || this.id.equals("ACL")) {
				if (docIn.existAttribute("numero-aceptacion") && !docIn.getAttribute("numero-aceptacion").trim().equals("")) numRef.setText(docIn.getAttribute("numero-aceptacion").trim());
				
				if (docIn.existAttribute("numero-referencia-original") && !docIn.getAttribute("numero-referencia-original").trim().equals("")) numRefOriginal.setText(docIn.getAttribute("numero-referencia-original").trim());
				else if (docIn.existAttribute("numero-referencia") && !docIn.getAttribute("numero-referencia").trim().equals("")) numRefOriginal.setText(docIn.getAttribute("numero-referencia").trim());
			}
			else if (this.id.equals("VDO")) {
				// A VDO document without numero-aceptacion shows numero-referencia as its number
				// and hides the original-number label and box entirely.
				if (!docIn.existAttribute("numero-aceptacion")) {
					if (docIn.existAttribute("numero-referencia") && !docIn.getAttribute("numero-referencia").trim().equals("")) numRef.setText(docIn.getAttribute("numero-referencia").trim());
					
					numRefOriginal.getEtiqueta().setVisible(false);
					numRefOriginal.getCaja().setVisible(false);
				}
				else {
					// Here the fallback differs from MOD/ACL: when numero-referencia-original
					// exists but is blank, the original field stays empty and numero-referencia is
					// not used.
					if (!docIn.getAttribute("numero-aceptacion").trim().equals("")) {
						numRef.setText(docIn.getAttribute("numero-aceptacion").trim());
						
						if (docIn.existAttribute("numero-referencia-original")) {
							if (!docIn.getAttribute("numero-referencia-original").trim().equals("")) numRefOriginal.setText(docIn.getAttribute("numero-referencia-original").trim());
						}
						else if (docIn.existAttribute("numero-referencia") && !docIn.getAttribute("numero-referencia").trim().equals("")) numRefOriginal.setText(docIn.getAttribute("numero-referencia").trim());
					}
					else {
						
						// A blank numero-aceptacion is handled like a missing one:
						// numero-referencia is shown and the original field is hidden.
						if (docIn.existAttribute("numero-referencia") && !docIn.getAttribute("numero-referencia").trim().equals("")) numRef.setText(docIn.getAttribute("numero-referencia").trim());
						
						numRefOriginal.getEtiqueta().setVisible(false);
						numRefOriginal.getCaja().setVisible(false);
					}
				}
			} else {
				// In any other mode, including new documents, only numero-referencia is used, and
				// numRefOriginal does not exist.
				if(docIn.existAttribute("numero-referencia") && !docIn.getAttribute("numero-referencia").trim().equals("")){
					numRef.setText(docIn.getAttribute("numero-referencia").trim());
				}
			}
			
			// A stored date replaces the current-date default written in init; with no stored
			// date, that default stays.
			if (docIn.existAttribute("fecha-emision") && !docIn.getAttribute("fecha-emision").trim().equals("")) {
				fcEmision.setText(docIn.getAttribute("fecha-emision").trim());
			}
			
			if (docIn.existAttribute("transito") && !docIn.getAttribute("transito").trim().equals("")) {
				// The stored code is turned into a list position through the same XML file that
				// filled the list in init.
				transito.setSeleccion(PropertiesUtil.getIdCodigo(PropertiesUtil.getJAXBObj(Util.getPATH() + "/src/ferroviario/gui/properties/transito.xml"), docIn.getAttribute("transito").trim()));
			}
			
			if (docIn.existAttribute("sentido-operacion") && !docIn.getAttribute("sentido-operacion").trim().equals("")) {
				sentOp.setSeleccion(PropertiesUtil.getIdCodigo(PropertiesUtil.getJAXBObj(Util.getPATH() + "/src/ferroviario/gui/properties/sentido-operacion.xml"), docIn.getAttribute("sentido-operacion").trim()));
			}
			
			if (docIn.existAttribute("condicion-carga") && !docIn.getAttribute("condicion-carga").trim().equals("")) {
				condCarga.setSeleccion(PropertiesUtil.getIdCodigo(PropertiesUtil.getJAXBObj(Util.getPATH() + "/src/ferroviario/gui/properties/cond-carga.xml"), docIn.getAttribute("condicion-carga").trim()));				
			}
			
			if (docIn.existAttribute("nro-vagon") && !docIn.getAttribute("nro-vagon").trim().equals("")) {
				nroVagon.setText(docIn.getAttribute("nro-vagon").trim());
			}
			
			if (docIn.existAttribute("tipo-vagon") && !docIn.getAttribute("tipo-vagon").trim().equals("")) {
				tpVagon.setText(docIn.getAttribute("tipo-vagon").trim());
			}
			
			if (docIn.existAttribute("peso-tara-vagon") && !docIn.getAttribute("peso-tara-vagon").trim().equals("")) {
				// setText reaches the verify listener as one multi-character insertion, which the
				// filter would drop, so the filter is turned off for this write and back on
				// straight after so typing is filtered again.
				sinFiltro = true;
				pesoTara.setText(docIn.getAttribute("peso-tara-vagon").trim());
				sinFiltro = false;
			}
			
			if (docIn.existAttribute("origen-vagon") && !docIn.getAttribute("origen-vagon").trim().equals("")) {
				origenVagon.setText(docIn.getAttribute("origen-vagon").trim());
				// The country name is looked up from the untrimmed attribute and wrapped in
				// parentheses, the same format the Origen dialog writes.
				lbOrigenVagon.setText("(" + PropertiesUtil.getGlosaCodigo(PropertiesUtil.getJAXBObj(Util.getPATH() + "/src/locaciones/properties/paises.xml"), docIn.getAttribute("origen-vagon")) + ")");
			}
		}
		catch (Exception e)	{
			e.printStackTrace();
			MessageBox msnBox = new MessageBox(parent.getShell(), SWT.ICON_ERROR | SWT.YES);
			msnBox.setText(VersionAction.getNmSistema());
			msnBox.setMessage("Error en la carga de datos (tif.componentes.DatosGenerales)");
			msnBox.open();
		}
	}
	
	/**
	 * Crea el objeto con los datos.
	 * @param docOut TIF de salida.
	 * @return Resultado de la validaci&oacute;n.
	 */
	public boolean create(Documento docOut) {
		// The do/while body runs once: each failed check shows its message and breaks out with
		// valid still false, leaving docOut partly filled. Checks run in on-screen order, so only
		// the first problem is reported.
		boolean valid = false;
		int loop = 0;
		
		try {
			do {
				MessageBox msnBox = new MessageBox(parent.getShell(), SWT.ICON_ERROR | SWT.YES);
				msnBox.setText(VersionAction.getNmSistema());
				
				String tpAccion = "I";
				if (this.id.equals("MOD")) tpAccion = "M";
				else if (this.id.equals("ACL")) tpAccion = "A";
				
				docOut.setTipoAccion(tpAccion);
				
				if (numRef.getText().trim().equals("")) {
					msnBox.setMessage("Debe ingresar Número Referencia");
					msnBox.open();
					break;
				}
				
				docOut.setNumeroReferencia(numRef.getText().trim());
				
				// numRefOriginal only exists in these modes, and a blank value is left unset.
				if (this.id.equals("MOD") || this.id.equals("ACL") || this.id.equals("VDO")) {
					if (!numRefOriginal.getText().trim().equals("")) { 
						docOut.setNumeroReferenciaOriginal(numRefOriginal.getText().trim());
					}
				}
				
				if (fcEmision.getText().trim().equals("")) {
					msnBox.setMessage("Debe ingresar Fecha Emisión");
					msnBox.open();
					break;
				}
				else if (!Util.isFechaValida(fcEmision.getText().trim(), "dd-MM-yyyy")) {
					msnBox.setMessage("Fecha Emisión inválida. El formato debe ser [dd-MM-aaaa]");
					msnBox.open();
					break;
				}
				
				docOut.setFechaEmision(fcEmision.getText().trim());
				
				// Transito, tipo vagón and origen are optional and are copied only when not blank.
				// Sentido, condición and número vagón are required.
				if (!transito.getText().trim().equals("")) {				
					docOut.setTransito(transito.getText().trim());
				}
				
				if (sentOp.getText().trim().equals("")) {
					msnBox.setMessage("Debe ingresar Sentido Operación");
					msnBox.open();
					break;
				}
				
				docOut.setSentidoOperacion(sentOp.getText().trim());
				
				if (condCarga.getText().trim().equals("")) {
					msnBox.setMessage("Debe ingresar Condición Carga");
					msnBox.open();
					break;
				}
				
				docOut.setCondicionCarga(condCarga.getText().trim());
				
				if (nroVagon.getText().trim().equals("")) {
					msnBox.setMessage("Debe ingresar Número Vagón");
					msnBox.open();
					break;
				}
				
				docOut.setNroVagon(nroVagon.getText().trim());	
				
				if (!tpVagon.getText().trim().equals("")) {					
					docOut.setTipoVagon(tpVagon.getText().trim());
				}
				
				if (!pesoTara.getText().trim().equals("")) {
					// The check runs on the untrimmed text, while the trimmed text is stored. The
					// limits of 12 integer digits and 3 decimals are the ones the message states.
					if (!Util.esFormatoDecimal(pesoTara.getText(), 12, 3)) {
						msnBox.setMessage("El formato de Peso Tara Vagón es inválido. Debe tener, a lo más, 12 dígitos en la parte entera y 3 decimales");
						msnBox.open();
						break;
					}
					
					docOut.setPesoTaraVagon(pesoTara.getText().trim());
				}
				
				if (!origenVagon.getText().trim().equals("")) {				
					docOut.setOrigenVagon(origenVagon.getText().trim());
				}
				
				// This line is reached only when every check above has passed; setting loop to 1
				// ends the single pass.
				valid = true;
				loop = 1;
			} while (loop < 1);
		}
		catch (Exception e) {
			// Any exception leaves valid false, so the caller treats the data as invalid.
			e.printStackTrace();
			MessageBox msnBox = new MessageBox(parent.getShell(), SWT.ICON_ERROR | SWT.YES);
			msnBox.setText(VersionAction.getNmSistema());
			msnBox.setMessage("Error en el ingreso de datos (tif.componentes.DatosGenerales)");
			msnBox.open();
		}
		
		return valid;
	}
	
	/**
	 * Obtiene el listado con los paises.
	 * @param campoCod C&oacute;digo de pais seleccionado.
	 * @param objGlosa Glosa del pais seleccionado.
	 * @param etiqueta Etiqueta de la Lista.
	 */
	private void getPaises(final Campo campoCod, final Label objGlosa, String etiqueta) {
		// The dialog is application-modal, but getPaises returns as soon as it opens; the Aceptar
		// handler writes the result later.
		final Shell shell = new Shell(parent.getDisplay(), SWT.CLOSE | SWT.APPLICATION_MODAL);
		shell.setSize(275, 155);
		shell.setText(etiqueta);
		shell.setImage(this.winLogo);
		shell.setBackground(new Color(parent.getDisplay(), 255, 255, 255));
		Util.centraVentana(shell);
		
		final Pais paises = new Pais(shell);
		
		Button seleccionar = new Button(shell, SWT.NONE);
		seleccionar.setSize(80, 25);
		seleccionar.setLocation(53, 90);
		seleccionar.setText("Aceptar");
		seleccionar.addListener(SWT.Selection, new Listener() {
			@Override
			public void handleEvent(Event event) {
				// The chosen country name is turned back into its code for the code field, and the
				// name is shown in parentheses as load does.
				campoCod.setText(paises.getCodigo(paises.getDocJAXB(), paises.getLista().getText()));
				objGlosa.setText("(" + paises.getLista().getText() + ")");
				
				shell.close();
			}
		});
		
		Button cerrar = new Button(shell, SWT.NONE);
		cerrar.setSize(80, 25);
		cerrar.setLocation(138, 90);
		cerrar.setText("Cerrar");
		cerrar.addListener(SWT.Selection, new Listener() {
			@Override
			public void handleEvent(Event event) {
				shell.close();
			}
		});
		
		shell.open();
	}
	
	/**
	 * Obtiene el valor del campo Número de Referencia del TIF.
	 */
	public String getNumRef() {
		// Returns the raw text, untrimmed, unlike the value create stores.
		return numRef.getText();
	}
	
	/**
	 * Abre el calendario y escribe la fecha seleccionada.
	 * @param shell Componente padre.
	 * @param fecha Objeto Texto donde escribir la fecha.
	 */
	private void getCalendario(Composite shell, Campo fecha) {
		// If the dialog returns a value, only its first 10 characters are kept, matching the
		// dd-MM-yyyy length and the field's text limit of 10.
		SWTCalendarDialog cal = new SWTCalendarDialog(shell);
		cal.open();
		
		if (cal.getCalendar() != null) {
			fecha.setText(cal.getCalendar().substring(0, 10));
		}
	}

}
