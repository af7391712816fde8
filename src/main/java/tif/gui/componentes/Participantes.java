/*
 * Builds and drives an SWT panel that edits the participants of a transport document, with five
 * tabs (Emisor, Compañía Ferroviaria, Remitente, Destinatario, Consignatario). Each tab has an id
 * value, an id-type list, a nation code, a name, an address and a country code, with labels beside
 * the codes that show the matching country name. Data comes in through load, loadPartFirstCPF or
 * the emisor.xml prefill run by the constructor. Data goes out through create, which validates the
 * tabs and writes JAXB participation lists into the document and a cpf. Every method reads the
 * widget fields that init creates, so init must run first, and the constructor does this.
 */
package tif.gui.componentes;

import ProcesadorDocumentos.XMLHelpers.AttrContainer;
import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import ferroviario.gui.form.actions.VersionAction;

import gui.componentes.Campo;
import gui.componentes.Lista;
import gui.util.Util;

import java.io.File;
import java.util.Enumeration;
import java.util.Properties;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;

import locaciones.componentes.Pais;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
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
import tif.schema.DocumentoType;
import tif.schema.ObjectFactory;

public class Participantes {
	/**
	 * Host for the group, and also the source of the Display and Shell used by the country dialogs
	 * and the error message boxes.
	 */
	private Composite parent;
	/**
	 * Created by init; setPropiedades sizes it, so calling setPropiedades before init would hit a
	 * null reference.
	 */
	private Group composite;
	private Color guiColor;
	/**
	 * Used only as the window icon of the country-picker dialog opened by getPaises.
	 */
	private Image winLogo;
	private Font fuente;
	
	/**
	 * Remitente (REM) widgets; each of the five roles has the same eight members: id value,
	 * id-type list, nation code, name, address, country code, and the two labels that show the
	 * country names for the two codes.
	 */
	private Campo valorIdREM;
	private Lista tpIdREM;
	private Campo nombreREM;
	private Campo direccionREM;
	private Campo nacionREM;
	private Campo paisREM;
	private Label nmNacionIdREM;
	private Label nmPaisREM;
	
	/**
	 * Destinatario widgets, written to the cpf list under the tag "DES".
	 */
	private Campo valorIdDES;
	private Lista tpIdDES;
	private Campo nombreDES;
	private Campo direccionDES;
	private Campo nacionDES;
	private Campo paisDES;
	private Label nmNacionIdDES;
	private Label nmPaisDES;
		
	/**
	 * Consignatario widgets; load and create use the tag "CONS", not "CON".
	 */
	private Campo valorIdCON;
	private Lista tpIdCON;
	private Campo nombreCON;
	private Campo direccionCON;
	private Campo nacionCON;
	private Campo paisCON;
	private Label nmNacionIdCON;
	private Label nmPaisCON;
	
	/**
	 * Emisor widgets; these are the only ones the constructor can prefill from emisor.xml, and
	 * they go to the document-level list.
	 */
	private Campo valorIdEMI;
	private Lista tpIdEMI;
	private Campo nombreEMI;
	private Campo direccionEMI;
	private Campo nacionEMI;
	private Campo paisEMI;
	private Label nmNacionIdEMI;
	private Label nmPaisEMI;
		
	/**
	 * Compañía Ferroviaria widgets, written to the document-level list under the tag "FER".
	 */
	private Campo valorIdFER;
	private Lista tpIdFER;
	private Campo nombreFER;
	private Campo direccionFER;
	private Campo nacionFER;
	private Campo paisFER;
	private Label nmNacionIdFER;
	private Label nmPaisFER;
	
	/**
	 * Stores the look-and-feel values before init so the widgets it builds can use them; id is
	 * compared with equals, so it must not be null.
	 */
	public Participantes(Composite parent, String id, Color guiColor, Font fuente, Image winLogo) {
		this.parent = parent;
		this.guiColor = guiColor;		
		this.fuente = fuente;
		this.winLogo = winLogo;
		init();
		// Only the "ABR" and "NUE" modes prefill the emisor tab; any other id leaves all tabs
		// empty until load is called.
		if (id.equals("ABR") || id.equals("NUE")) setDataEMI();
	}
	
	/**
	 * Places the group at (x, y) with width l and height a; the tab folder inside is fixed at
	 * 790x100 from offset (10, 20), so the group needs room for that.
	 */
	public void setPropiedades(int x, int y, int l, int a) {
		composite.setBounds(new Rectangle(x, y, l, a));
	}
	
	/**
	 * Builds the group, one tab folder and five identical tab layouts; the tabs appear in the
	 * order Emisor, Compañía Ferroviaria, Remitente, Destinatario, Consignatario, and Emisor
	 * starts selected.
	 */
	public void init() {
		composite = new Group(parent, SWT.NULL);
		composite.setBackground(guiColor);
		composite.setFont(fuente);		
		composite.setText("Participantes");
		
		CTabFolder tbf = new CTabFolder(composite, SWT.BORDER);
		tbf.setBounds(new Rectangle(10, 20, 790, 100));
		tbf.setBackground(guiColor);
		// The selected tab takes the system widget colour, while the folder body keeps guiColor,
		// so the active tab stands out.
		tbf.setSelectionBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
		
		// The id-type codes are read once here and the same array feeds all five lists; load and
		// create look codes up again in the same file.
		String[] tpIdList = PropertiesUtil.getListaCodigo(PropertiesUtil.getJAXBObj(Util.getPATH()+"\\src\\ferroviario\\gui\\properties\\tipo-id.xml"));
		
		Composite comp = new Composite(tbf, SWT.NULL);
		comp.setBackground(guiColor);
		CTabItem item = new CTabItem(tbf, SWT.NULL);   
		item.setText("Emisor");
		item.setControl(comp);
		tbf.setSelection(item);
		
		// Campo.setPropiedades takes x, y, a label width and a field width, as the pattern across
		// this method suggests; a label width of 0 is used for fields without a caption.
		valorIdEMI = new Campo(comp);
		valorIdEMI.setPropiedades(10, 20, 55, 100);
		valorIdEMI.setEtiqueta("Valor Id");
		valorIdEMI.setTextLimit(255);	
		
		tpIdEMI = new Lista(comp, tpIdList);
		tpIdEMI.setPropiedades(165, 20, 0, 70);
		// Picking "RUT" forces the nation code to CL with the label "(Chile)"; picking any other
		// type clears both, which also wipes a nation the user had typed or chosen.
		tpIdEMI.getLista().addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				// The listener refers to nacionEMI and nmNacionIdEMI, which are assigned further
				// down; this works because the handler only runs on a user event after init has
				// finished.
				if (tpIdEMI.getLista().getText().equals("RUT")) {
					nacionEMI.setText("CL");
					nmNacionIdEMI.setText("(Chile)");	
				} else {
					nacionEMI.setText("");
					nmNacionIdEMI.setText("");
				}
			}
		});
		
		// Opens the country picker, which fills nacionEMI and its label; the button sits between
		// the type list and the two-letter code field.
		Button buscar = new Button(comp, SWT.NULL);
		buscar.setSize(55, 20);
		buscar.setLocation(250, 18);
		buscar.setText("Naci\u00f3n Id");
		buscar.addListener(SWT.Selection, new Listener() {
		    public void handleEvent(Event event) {		    	
		    	getPaises(nacionEMI, nmNacionIdEMI, "Naci\u00f3n Id");
		    }
		});
			
		nacionEMI = new Campo(comp);
		nacionEMI.setPropiedades(308, 20, 0, 40);
		// Two characters, matching the country codes that getPaises and the paises.xml lookups
		// place in this field.
		nacionEMI.setTextLimit(2);
		
		nmNacionIdEMI = new Label(comp, SWT.NULL);
		nmNacionIdEMI.setBounds(351, 20, 100, 15);
		nmNacionIdEMI.setBackground(guiColor);

		nombreEMI = new Campo(comp);
		nombreEMI.setPropiedades(475, 20, 45, 250);
		nombreEMI.setEtiqueta("Nombre");
		nombreEMI.setTextLimit(255);	
		
		direccionEMI = new Campo(comp);
		direccionEMI.setPropiedades(10, 45, 55, 330);
		direccionEMI.setEtiqueta("Direcci\u00f3n");
		direccionEMI.setTextLimit(255);	
		
		// The local buscar is reused for each new button; the listeners already attached keep
		// their own targets, so reassigning it does not affect earlier buttons.
		buscar = new Button(comp, SWT.NULL);
		buscar.setBounds(475, 43, 42, 20);
		buscar.setText("Pa\u00eds");
		buscar.addListener(SWT.Selection, new Listener() {
		    public void handleEvent(Event event) {		    	
		    	getPaises(paisEMI, nmPaisEMI, "Pa\u00eds");
		    }
		});

		// The country code field sits on the second row beside its picker button, separate from
		// the nation-of-id code on the first row.
		paisEMI = new Campo(comp);
		paisEMI.setPropiedades(520, 45, 0, 40);
		paisEMI.setTextLimit(2);
		
		nmPaisEMI = new Label(comp, SWT.NULL);
		nmPaisEMI.setBounds(563, 45, 163, 15);
		nmPaisEMI.setBackground(guiColor);
		
		// Each new tab reuses the comp and item locals; earlier tabs stay attached to the folder
		// through setControl.
		comp = new Composite(tbf, SWT.NULL);
		comp.setBackground(guiColor);
		item = new CTabItem(tbf, SWT.NULL);   
		item.setText("Compa\u00f1\u00eda Ferroviaria");
		item.setControl(comp);
		
		valorIdFER = new Campo(comp);
		valorIdFER.setPropiedades(10, 20, 55, 100);
		valorIdFER.setEtiqueta("Valor Id");
		valorIdFER.setTextLimit(255);	
		
		tpIdFER = new Lista(comp, tpIdList);
		tpIdFER.setPropiedades(165, 20, 0, 70);
		// Same RUT-to-Chile rule as the other tabs, applied to the railway company fields.
		tpIdFER.getLista().addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				if (tpIdFER.getLista().getText().equals("RUT")) {
					nacionFER.setText("CL");
					nmNacionIdFER.setText("(Chile)");	
				} else {
					nacionFER.setText("");
					nmNacionIdFER.setText("");
				}
			}
		});
		
		buscar = new Button(comp, SWT.NULL);
		buscar.setSize(55, 20);
		buscar.setLocation(250, 18);
		buscar.setText("Naci\u00f3n Id");
		buscar.addListener(SWT.Selection, new Listener() {
		    public void handleEvent(Event event) {		    	
		    	getPaises(nacionFER, nmNacionIdFER, "Naci\u00f3n Id");
		    }
		});
			
		nacionFER = new Campo(comp);
		nacionFER.setPropiedades(308, 20, 0, 40);
		nacionFER.setTextLimit(2);
		
		nmNacionIdFER = new Label(comp, SWT.NULL);
		nmNacionIdFER.setBounds(351, 20, 100, 15);
		nmNacionIdFER.setBackground(guiColor);

		nombreFER = new Campo(comp);
		nombreFER.setPropiedades(475, 20, 45, 250);
		nombreFER.setEtiqueta("Nombre");
		nombreFER.setTextLimit(255);	
		
		direccionFER = new Campo(comp);
		direccionFER.setPropiedades(10, 45, 55, 330);
		direccionFER.setEtiqueta("Direcci\u00f3n");
		direccionFER.setTextLimit(255);	
		
		buscar = new Button(comp, SWT.NULL);
		buscar.setBounds(475, 43, 42, 20);
		buscar.setText("Pa\u00eds");
		buscar.addListener(SWT.Selection, new Listener() {
		    public void handleEvent(Event event) {		    	
		    	getPaises(paisFER, nmPaisFER, "Pa\u00eds");
		    }
		});
			
		paisFER = new Campo(comp);
		paisFER.setPropiedades(520, 45, 0, 40);
		paisFER.setTextLimit(2);
		
		nmPaisFER = new Label(comp, SWT.NULL);
		nmPaisFER.setBounds(563, 45, 163, 15);
		nmPaisFER.setBackground(guiColor);
		
		// The Remitente tab is the first of the three roles that create always requires, together
		// with Destinatario and Consignatario.
		comp = new Composite(tbf, SWT.NULL);
		comp.setBackground(guiColor);
		item = new CTabItem(tbf, SWT.NULL);   
		item.setText("Remitente");
		item.setControl(comp);

		valorIdREM = new Campo(comp);
		valorIdREM.setPropiedades(10, 20, 55, 100);
		valorIdREM.setEtiqueta("Valor Id");
		valorIdREM.setTextLimit(255);	
		
		tpIdREM = new Lista(comp, tpIdList);
		tpIdREM.setPropiedades(165, 20, 0, 70);
		// Selecting RUT here also fixes the nation that create will write for the Remitente,
		// unless the user changes it afterwards.
		tpIdREM.getLista().addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				if (tpIdREM.getLista().getText().equals("RUT")) {
					nacionREM.setText("CL");
					nmNacionIdREM.setText("(Chile)");	
				} else {
					nacionREM.setText("");
					nmNacionIdREM.setText("");
				}
			}
		});
		
		buscar = new Button(comp, SWT.NULL);
		buscar.setSize(55, 20);
		buscar.setLocation(250, 18);
		buscar.setText("Naci\u00f3n Id");
		buscar.addListener(SWT.Selection, new Listener() {
		    public void handleEvent(Event event) {		    	
		    	getPaises(nacionREM, nmNacionIdREM, "Naci\u00f3n Id");
		    }
		});
			
		nacionREM = new Campo(comp);
		nacionREM.setPropiedades(308, 20, 0, 40);
		nacionREM.setTextLimit(2);
		
		nmNacionIdREM = new Label(comp, SWT.NULL);
		nmNacionIdREM.setBounds(351, 20, 100, 15);
		nmNacionIdREM.setBackground(guiColor);

		nombreREM = new Campo(comp);
		nombreREM.setPropiedades(475, 20, 45, 250);
		nombreREM.setEtiqueta("Nombre");
		nombreREM.setTextLimit(255);	
		
		direccionREM = new Campo(comp);
		direccionREM.setPropiedades(10, 45, 55, 330);
		direccionREM.setEtiqueta("Direcci\u00f3n");
		direccionREM.setTextLimit(255);	
		
		buscar = new Button(comp, SWT.NULL);
		buscar.setBounds(475, 43, 42, 20);
		buscar.setText("Pa\u00eds");
		buscar.addListener(SWT.Selection, new Listener() {
		    public void handleEvent(Event event) {		    	
		    	getPaises(paisREM, nmPaisREM, "Pa\u00eds");
		    }
		});
	
		paisREM = new Campo(comp);
		paisREM.setPropiedades(520, 45, 0, 40);
		paisREM.setTextLimit(2);
		
		nmPaisREM = new Label(comp, SWT.NULL);
		nmPaisREM.setBounds(563, 45, 163, 15);
		nmPaisREM.setBackground(guiColor);
		
		// Destinatario tab, same layout and same widget offsets as the tabs above.
		comp = new Composite(tbf, SWT.NULL);
		comp.setBackground(guiColor);
		item = new CTabItem(tbf, SWT.NULL);   
		item.setText("Destinatario");
		item.setControl(comp);
		
		valorIdDES = new Campo(comp);
		valorIdDES.setPropiedades(10, 20, 55, 100);
		valorIdDES.setEtiqueta("Valor Id");
		valorIdDES.setTextLimit(255);	
		
		tpIdDES = new Lista(comp, tpIdList);
		tpIdDES.setPropiedades(165, 20, 0, 70);
		tpIdDES.getLista().addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				if (tpIdDES.getLista().getText().equals("RUT")) {
					nacionDES.setText("CL");
					nmNacionIdDES.setText("(Chile)");	
				} else {
					nacionDES.setText("");
					nmNacionIdDES.setText("");	
				}
			}
		});
		
		buscar = new Button(comp, SWT.NULL);
		buscar.setSize(55, 20);
		buscar.setLocation(250, 18);
		buscar.setText("Naci\u00f3n Id");
		buscar.addListener(SWT.Selection, new Listener() {
		    public void handleEvent(Event event) {		    	
		    	getPaises(nacionDES, nmNacionIdDES, "Naci\u00f3n Id");
		    }
		});
			
		nacionDES = new Campo(comp);
		nacionDES.setPropiedades(308, 20, 0, 40);
		nacionDES.setTextLimit(2);
		
		nmNacionIdDES = new Label(comp, SWT.NULL);
		nmNacionIdDES.setBounds(351, 20, 100, 15);
		nmNacionIdDES.setBackground(guiColor);

		nombreDES = new Campo(comp);
		nombreDES.setPropiedades(475, 20, 45, 250);
		nombreDES.setEtiqueta("Nombre");
		nombreDES.setTextLimit(255);	
		
		direccionDES = new Campo(comp);
		direccionDES.setPropiedades(10, 45, 55, 330);
		direccionDES.setEtiqueta("Direcci\u00f3n");
		direccionDES.setTextLimit(255);	
		
		buscar = new Button(comp, SWT.NULL);
		buscar.setBounds(475, 43, 42, 20);
		buscar.setText("Pa\u00eds");
		buscar.addListener(SWT.Selection, new Listener() {
		    public void handleEvent(Event event) {		    	
		    	getPaises(paisDES, nmPaisDES, "Pa\u00eds");
		    }
		});
			
		paisDES = new Campo(comp);
		paisDES.setPropiedades(520, 45, 0, 40);
		paisDES.setTextLimit(2);
		
		nmPaisDES = new Label(comp, SWT.NULL);
		nmPaisDES.setBounds(563, 45, 163, 15);
		nmPaisDES.setBackground(guiColor);
		
		// Consignatario tab; it is the last tab in the folder.
		comp = new Composite(tbf, SWT.NULL);
		comp.setBackground(guiColor);
		item = new CTabItem(tbf, SWT.NULL);   
		item.setText("Consignatario");
		item.setControl(comp);
				
		valorIdCON = new Campo(comp);
		valorIdCON.setPropiedades(10, 20, 55, 100);
		valorIdCON.setEtiqueta("Valor Id");
		valorIdCON.setTextLimit(255);	
		
		tpIdCON = new Lista(comp, tpIdList);
		tpIdCON.setPropiedades(165, 20, 0, 70);
		// Same RUT rule; because it clears on any non-RUT choice, switching types after picking a
		// nation loses that nation.
		tpIdCON.getLista().addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				if (tpIdCON.getLista().getText().equals("RUT")) {
					nacionCON.setText("CL");
					nmNacionIdCON.setText("(Chile)");	
				} else {
					nacionCON.setText("");
					nmNacionIdCON.setText("");					
				}
			}
		});
		
		buscar = new Button(comp, SWT.NULL);
		buscar.setSize(55, 20);
		buscar.setLocation(250, 18);
		buscar.setText("Naci\u00f3n Id");
		buscar.addListener(SWT.Selection, new Listener() {
		    public void handleEvent(Event event) {		    	
		    	getPaises(nacionCON, nmNacionIdCON, "Naci\u00f3n Id");
		    }
		});
			
		nacionCON = new Campo(comp);
		nacionCON.setPropiedades(308, 20, 0, 40);
		nacionCON.setTextLimit(2);
		
		nmNacionIdCON = new Label(comp, SWT.NULL);
		nmNacionIdCON.setBounds(351, 20, 100, 15);
		nmNacionIdCON.setBackground(guiColor);

		nombreCON = new Campo(comp);
		nombreCON.setPropiedades(475, 20, 45, 250);
		nombreCON.setEtiqueta("Nombre");
		nombreCON.setTextLimit(255);	
		
		direccionCON = new Campo(comp);
		direccionCON.setPropiedades(10, 45, 55, 330);
		direccionCON.setEtiqueta("Direcci\u00f3n");
		direccionCON.setTextLimit(255);	
		
		buscar = new Button(comp, SWT.NULL);
		buscar.setBounds(475, 43, 42, 20);
		buscar.setText("Pa\u00eds");
		buscar.addListener(SWT.Selection, new Listener() {
		    public void handleEvent(Event event) {		    	
		    	getPaises(paisCON, nmPaisCON, "Pa\u00eds");
		    }
		});
			
		// The country code for the Consignatario; create copies it only when it is non-blank.
		paisCON = new Campo(comp);
		paisCON.setPropiedades(520, 45, 0, 40);
		paisCON.setTextLimit(2);
		
		nmPaisCON = new Label(comp, SWT.NULL);
		nmPaisCON.setBounds(563, 45, 163, 15);
		nmPaisCON.setBackground(guiColor);
	}
	
	/**
	 * Fills the tabs from the "Participaciones" container, choosing the tab by each item's
	 * "nombre" (REM, DES, CONS, EMI, FER); items with any other name are skipped. Only attributes
	 * that are present and non-empty are written, so missing ones leave the current widget text,
	 * including an emisor prefill, untouched.
	 */
	public void load(documentWrapper docIn) {
		try {
			// With no such container the method returns without changing any widget.
			if (docIn.existContainer("Participaciones")) {
				AttrContainer atc = docIn.getContainer("Participaciones");
		
				// Every item must carry "nombre". Without it, get returns null and equals throws.
				// The catch below then stops the loop, so later items are not loaded, and shows an
				// error box.
				Enumeration enm = atc.getItems();
				while(enm.hasMoreElements()) {
					ContainerItem ci = (ContainerItem)enm.nextElement();
					Properties prop = ci.getAttributes();
								
					// Each role is checked with its own if rather than else-if, so an item is
					// compared against all five names.
					if (prop.get("nombre").equals("REM")) {
						if (prop.containsKey("valor-id") && !prop.get("valor-id").equals(""))
							valorIdREM.setText((String)prop.get("valor-id"));

						// The stored type code is turned into a list position by looking it up in
						// tipo-id.xml, which is read again on each such call.
						if (prop.containsKey("tipo-id") && !prop.get("tipo-id").equals(""))
							tpIdREM.setSeleccion(PropertiesUtil.getIdCodigo(PropertiesUtil.getJAXBObj(Util.getPATH()+"\\src\\ferroviario\\gui\\properties\\tipo-id.xml"), (String)prop.get("tipo-id")));

						if (prop.containsKey("nacion-id") && !prop.get("nacion-id").equals("")) {
							nacionREM.setText((String)prop.get("nacion-id"));
							// The label shows the country name for the code, wrapped in
							// parentheses, for example "(Chile)" for a code that paises.xml lists
							// as Chile.
							nmNacionIdREM.setText("("+PropertiesUtil.getGlosaCodigo(PropertiesUtil.getJAXBObj(Util.getPATH()+"\\src\\locaciones\\properties\\paises.xml"), (String)prop.get("nacion-id"))+")");
						}
						
						if (prop.containsKey("nombres") && !prop.get("nombres").equals(""))
							nombreREM.setText((String)prop.get("nombres"));
						
						if (prop.containsKey("direccion") && !prop.get("direccion").equals(""))
							direccionREM.setText((String)prop.get("direccion"));
						
						if (prop.containsKey("codigo-pais") && !prop.get("codigo-pais").equals("")) {
							paisREM.setText((String)prop.get("codigo-pais"));
							nmPaisREM.setText("("+PropertiesUtil.getGlosaCodigo(PropertiesUtil.getJAXBObj(Util.getPATH()+"\\src\\locaciones\\properties\\paises.xml"), (String)prop.get("codigo-pais"))+")");
						}
					}
								
					// Destinatario attributes, copied with the same present-and-non-empty rule.
					if (prop.get("nombre").equals("DES")) {
						if (prop.containsKey("valor-id") && !prop.get("valor-id").equals(""))
							valorIdDES.setText((String)prop.get("valor-id"));
						
						if (prop.containsKey("tipo-id") && !prop.get("tipo-id").equals(""))
							tpIdDES.setSeleccion(PropertiesUtil.getIdCodigo(PropertiesUtil.getJAXBObj(Util.getPATH()+"\\src\\ferroviario\\gui\\properties\\tipo-id.xml"), (String)prop.get("tipo-id")));
						
						if (prop.containsKey("nacion-id") && !prop.get("nacion-id").equals("")) {
							nacionDES.setText((String)prop.get("nacion-id"));	
							nmNacionIdDES.setText("("+PropertiesUtil.getGlosaCodigo(PropertiesUtil.getJAXBObj(Util.getPATH()+"\\src\\locaciones\\properties\\paises.xml"), (String)prop.get("nacion-id"))+")");
						}
						
						if (prop.containsKey("nombres") && !prop.get("nombres").equals(""))
							nombreDES.setText((String)prop.get("nombres"));
						
						if (prop.containsKey("direccion") && !prop.get("direccion").equals(""))
							direccionDES.setText((String)prop.get("direccion"));
						
						if (prop.containsKey("codigo-pais") && !prop.get("codigo-pais").equals("")) {
							paisDES.setText((String)prop.get("codigo-pais"));
							nmPaisDES.setText("("+PropertiesUtil.getGlosaCodigo(PropertiesUtil.getJAXBObj(Util.getPATH()+"\\src\\locaciones\\properties\\paises.xml"), (String)prop.get("codigo-pais"))+")");
						}
					}
								
					// The tag here is "CONS", matching what create writes for the Consignatario.
					if (prop.get("nombre").equals("CONS")) {
						if (prop.containsKey("valor-id") && !prop.get("valor-id").equals(""))
							valorIdCON.setText((String)prop.get("valor-id"));
						if (prop.containsKey("tipo-id") && !prop.get("tipo-id").equals(""))
							tpIdCON.setSeleccion(PropertiesUtil.getIdCodigo(PropertiesUtil.getJAXBObj(Util.getPATH()+"\\src\\ferroviario\\gui\\properties\\tipo-id.xml"), (String)prop.get("tipo-id")));
						if (prop.containsKey("nacion-id") && !prop.get("nacion-id").equals("")) {
							nacionCON.setText((String)prop.get("nacion-id"));	
							nmNacionIdCON.setText("("+PropertiesUtil.getGlosaCodigo(PropertiesUtil.getJAXBObj(Util.getPATH()+"\\src\\locaciones\\properties\\paises.xml"), (String)prop.get("nacion-id"))+")");
						}
						if (prop.containsKey("nombres") && !prop.get("nombres").equals(""))
							nombreCON.setText((String)prop.get("nombres"));
						
						if (prop.containsKey("direccion") && !prop.get("direccion").equals(""))
							direccionCON.setText((String)prop.get("direccion"));
						
						if (prop.containsKey("codigo-pais") && !prop.get("codigo-pais").equals("")) {
							paisCON.setText((String)prop.get("codigo-pais"));
							nmPaisCON.setText("("+PropertiesUtil.getGlosaCodigo(PropertiesUtil.getJAXBObj(Util.getPATH()+"\\src\\locaciones\\properties\\paises.xml"), (String)prop.get("codigo-pais"))+")");
						}
					}
								
					// An EMI item overwrites the emisor.xml prefill field by field, but only for
					// attributes it actually carries.
					if (prop.get("nombre").equals("EMI")) {
						if (prop.containsKey("valor-id") && !prop.get("valor-id").equals(""))
							valorIdEMI.setText((String)prop.get("valor-id"));
						if (prop.containsKey("tipo-id") && !prop.get("tipo-id").equals(""))
							tpIdEMI.setSeleccion(PropertiesUtil.getIdCodigo(PropertiesUtil.getJAXBObj(Util.getPATH()+"\\src\\ferroviario\\gui\\properties\\tipo-id.xml"), (String)prop.get("tipo-id")));
						if (prop.containsKey("nacion-id") && !prop.get("nacion-id").equals("")) {
							nacionEMI.setText((String)prop.get("nacion-id"));	
							nmNacionIdEMI.setText("("+PropertiesUtil.getGlosaCodigo(PropertiesUtil.getJAXBObj(Util.getPATH()+"\\src\\locaciones\\properties\\paises.xml"), (String)prop.get("nacion-id"))+")");
						}
						if (prop.containsKey("nombres") && !prop.get("nombres").equals(""))
							nombreEMI.setText((String)prop.get("nombres"));
						if (prop.containsKey("direccion") && !prop.get("direccion").equals(""))
							direccionEMI.setText((String)prop.get("direccion"));
						if (prop.containsKey("codigo-pais") && !prop.get("codigo-pais").equals("")) {
							paisEMI.setText((String)prop.get("codigo-pais"));
							nmPaisEMI.setText("("+PropertiesUtil.getGlosaCodigo(PropertiesUtil.getJAXBObj(Util.getPATH()+"\\src\\locaciones\\properties\\paises.xml"), (String)prop.get("codigo-pais"))+")");
						}
					}
								
					// Company attributes; create writes these to the document-level list rather
					// than the cpf list.
					if (prop.get("nombre").equals("FER")) {
						if (prop.containsKey("valor-id") && !prop.get("valor-id").equals(""))
							valorIdFER.setText((String)prop.get("valor-id"));
						if (prop.containsKey("tipo-id") && !prop.get("tipo-id").equals(""))
							tpIdFER.setSeleccion(PropertiesUtil.getIdCodigo(PropertiesUtil.getJAXBObj(Util.getPATH()+"\\src\\ferroviario\\gui\\properties\\tipo-id.xml"), (String)prop.get("tipo-id")));
						if (prop.containsKey("nacion-id") && !prop.get("nacion-id").equals("")) {
							nacionFER.setText((String)prop.get("nacion-id"));	
							nmNacionIdFER.setText("("+PropertiesUtil.getGlosaCodigo(PropertiesUtil.getJAXBObj(Util.getPATH()+"\\src\\locaciones\\properties\\paises.xml"), (String)prop.get("nacion-id"))+")");
						}
						if (prop.containsKey("nombres") && !prop.get("nombres").equals(""))
							nombreFER.setText((String)prop.get("nombres"));
						if (prop.containsKey("direccion") && !prop.get("direccion").equals(""))
							direccionFER.setText((String)prop.get("direccion"));
						if (prop.containsKey("codigo-pais") && !prop.get("codigo-pais").equals("")) {
							paisFER.setText((String)prop.get("codigo-pais"));
							nmPaisFER.setText("("+PropertiesUtil.getGlosaCodigo(PropertiesUtil.getJAXBObj(Util.getPATH()+"\\src\\locaciones\\properties\\paises.xml"), (String)prop.get("codigo-pais"))+")");
						}
					}				
				}				
			}
		} catch(Exception e) {
			// Any failure, including a missing "nombre", ends the whole load at that item; widgets
			// filled before it keep their new values.
			e.printStackTrace();
			// The box is modal on the parent's shell; the title combines the system name with the
			// panel name.
			MessageBox msnBox = new MessageBox(parent.getShell(), SWT.ICON_ERROR | SWT.YES);
			msnBox.setText(VersionAction.getNmSistema()+" (Participantes)");
			msnBox.setMessage("Error en la carga de datos");
			msnBox.open();
		}
	}
		
	/**
	 * Same copy rules as load, but it reads the container from a single cpf item and only handles
	 * REM, DES and CONS. EMI and FER items are ignored, because those roles live at document
	 * level. An item without "nombre" makes get return null and equals throw. The catch then stops
	 * the loop and shows the error box.
	 */
	public void loadPartFirstCPF(ContainerItem cpf) {
		try {
			// A cpf without "Participaciones" leaves the tabs as they are.
			if (cpf.existContainer("Participaciones")) {
				AttrContainer atc = cpf.getContainer("Participaciones");
		
				Enumeration enm = atc.getItems();
				while(enm.hasMoreElements()) {
					ContainerItem ci = (ContainerItem)enm.nextElement();
					Properties prop = ci.getAttributes();
								
					// The three branches below mirror the REM, DES and CONS branches of load.
					if (prop.get("nombre").equals("REM")) {
						if (prop.containsKey("valor-id") && !prop.get("valor-id").equals(""))
							valorIdREM.setText((String)prop.get("valor-id"));
	
						if (prop.containsKey("tipo-id") && !prop.get("tipo-id").equals(""))
							tpIdREM.setSeleccion(PropertiesUtil.getIdCodigo(PropertiesUtil.getJAXBObj(Util.getPATH()+"\\src\\ferroviario\\gui\\properties\\tipo-id.xml"), (String)prop.get("tipo-id")));
	
						if (prop.containsKey("nacion-id") && !prop.get("nacion-id").equals("")) {
							nacionREM.setText((String)prop.get("nacion-id"));
							nmNacionIdREM.setText("("+PropertiesUtil.getGlosaCodigo(PropertiesUtil.getJAXBObj(Util.getPATH()+"\\src\\locaciones\\properties\\paises.xml"), (String)prop.get("nacion-id"))+")");
						}
							
						if (prop.containsKey("nombres") && !prop.get("nombres").equals(""))
							nombreREM.setText((String)prop.get("nombres"));
							
						if (prop.containsKey("direccion") && !prop.get("direccion").equals(""))
							direccionREM.setText((String)prop.get("direccion"));
							
						if (prop.containsKey("codigo-pais") && !prop.get("codigo-pais").equals("")) {
							paisREM.setText((String)prop.get("codigo-pais"));
							nmPaisREM.setText("("+PropertiesUtil.getGlosaCodigo(PropertiesUtil.getJAXBObj(Util.getPATH()+"\\src\\locaciones\\properties\\paises.xml"), (String)prop.get("codigo-pais"))+")");
						}
					}
								
					if (prop.get("nombre").equals("DES")) {
						if (prop.containsKey("valor-id") && !prop.get("valor-id").equals(""))
							valorIdDES.setText((String)prop.get("valor-id"));
						
						if (prop.containsKey("tipo-id") && !prop.get("tipo-id").equals(""))
							tpIdDES.setSeleccion(PropertiesUtil.getIdCodigo(PropertiesUtil.getJAXBObj(Util.getPATH()+"\\src\\ferroviario\\gui\\properties\\tipo-id.xml"), (String)prop.get("tipo-id")));
						
						if (prop.containsKey("nacion-id") && !prop.get("nacion-id").equals("")) {
							nacionDES.setText((String)prop.get("nacion-id"));
							nmNacionIdDES.setText("("+PropertiesUtil.getGlosaCodigo(PropertiesUtil.getJAXBObj(Util.getPATH()+"\\src\\locaciones\\properties\\paises.xml"), (String)prop.get("nacion-id"))+")");
						}
							
						if (prop.containsKey("nombres") && !prop.get("nombres").equals(""))
							nombreDES.setText((String)prop.get("nombres"));
							
						if (prop.containsKey("direccion") && !prop.get("direccion").equals(""))
							direccionDES.setText((String)prop.get("direccion"));
							
						if (prop.containsKey("codigo-pais") && !prop.get("codigo-pais").equals("")) {
							paisDES.setText((String)prop.get("codigo-pais"));
							nmPaisDES.setText("("+PropertiesUtil.getGlosaCodigo(PropertiesUtil.getJAXBObj(Util.getPATH()+"\\src\\locaciones\\properties\\paises.xml"), (String)prop.get("codigo-pais"))+")");
						}
					}
								
					// Consignatario, again keyed by "CONS".
					if (prop.get("nombre").equals("CONS")) {
						if (prop.containsKey("valor-id") && !prop.get("valor-id").equals(""))
							valorIdCON.setText((String)prop.get("valor-id"));
						
						if (prop.containsKey("tipo-id") && !prop.get("tipo-id").equals(""))
							tpIdCON.setSeleccion(PropertiesUtil.getIdCodigo(PropertiesUtil.getJAXBObj(Util.getPATH()+"\\src\\ferroviario\\gui\\properties\\tipo-id.xml"), (String)prop.get("tipo-id")));
						
						if (prop.containsKey("nacion-id") && !prop.get("nacion-id").equals("")) {
							nacionCON.setText((String)prop.get("nacion-id"));
							nmNacionIdCON.setText("("+PropertiesUtil.getGlosaCodigo(PropertiesUtil.getJAXBObj(Util.getPATH()+"\\src\\locaciones\\properties\\paises.xml"), (String)prop.get("nacion-id"))+")");
						}
							
						if (prop.containsKey("nombres") && !prop.get("nombres").equals(""))
							nombreCON.setText((String)prop.get("nombres"));
							
						if (prop.containsKey("direccion") && !prop.get("direccion").equals(""))
							direccionCON.setText((String)prop.get("direccion"));
							
						if (prop.containsKey("codigo-pais") && !prop.get("codigo-pais").equals("")) {
							paisCON.setText((String)prop.get("codigo-pais"));
							nmPaisCON.setText("("+PropertiesUtil.getGlosaCodigo(PropertiesUtil.getJAXBObj(Util.getPATH()+"\\src\\locaciones\\properties\\paises.xml"), (String)prop.get("codigo-pais"))+")");
						}
					}
				}				
			}
		} catch(Exception e) {
			e.printStackTrace();
			// Same error box as load, so the user cannot tell which of the two loaders failed.
			MessageBox msnBox = new MessageBox(parent.getShell(), SWT.ICON_ERROR | SWT.YES);
			msnBox.setText(VersionAction.getNmSistema()+" (Participantes)");
			msnBox.setMessage("Error en la carga de datos");
			msnBox.open();
		}
	}

	/**
	 * Validates the tabs in order REM, DES, CONS, EMI, FER and builds two lists: REM/DES/CONS for
	 * the cpf and EMI/FER for the document. The first failed check shows a message and leaves the
	 * method with false. Neither cpf nor docOut is touched unless every check passes, and then the
	 * method returns true.
	 */
	public boolean create(Documento docOut, DocumentoType.CpfsType.CpfType cpf) {
		boolean valid = false;
		
		ObjectFactory objFactory = new ObjectFactory();
		// The do/while runs a single pass; each break, whether from a failed check or the final
		// one, jumps to the code after the loop.
		boolean loop = false, set = false, quiebre = false;
				
		try {
			do {
				DocumentoType.CpfsType.CpfType.ParticipacionesType participantesCPF = objFactory.createDocumentoTypeCpfsTypeCpfTypeParticipacionesType();
				// One message box serves every validation message in this pass; each failure sets
				// the message, opens it and breaks.
				MessageBox msnBox = new MessageBox(parent.getShell(), SWT.ICON_ERROR | SWT.YES);
				msnBox.setText("Participantes");				
				
				DocumentoType.CpfsType.CpfType.ParticipacionesType.ParticipacionType participanteCPF = objFactory.createDocumentoTypeCpfsTypeCpfTypeParticipacionesTypeParticipacionType();
				// Id rule used for every role: a non-blank id value must pass Util.isRutValido for
				// the chosen type and then needs a non-blank type. A blank id with the type "rut",
				// in any case, is rejected.
				if (!valorIdREM.getText().trim().equals("")) {					
					if (!Util.isRutValido(valorIdREM.getText().trim(), tpIdREM.getText().trim())) {
						msnBox.setMessage("El Valor Id del Remitente es inv\u00e1lido");
						msnBox.open();
						quiebre = true;
						break;				
					}
					
					participanteCPF.setValorId(valorIdREM.getText().trim());
					set = true;
					
					if (tpIdREM.getText().trim().equals("")) {
						msnBox.setMessage("Debe ingresar Tipo Id del Remitente");
						msnBox.open();
						quiebre = true;
						break;
					} else {
						participanteCPF.setTipoId(tpIdREM.getText().trim());
						set = true;
					}
				} else if (tpIdREM.getText().trim().toLowerCase().equals("rut")) {
					msnBox.setMessage("Si el tipo de Id es RUT, debe ingresar Valor Id del Remitente");
					msnBox.open();
					quiebre = true;
					break;
				}                                        
														
				if (!nacionREM.getText().trim().equals("")) {
					participanteCPF.setNacionId(nacionREM.getText().trim());
					set = true;
				}
				
				// Remitente, Destinatario, Consignatario and the company all need a name; the
				// emisor needs one only when its section is used.
				if (nombreREM.getText().trim().equals("")) {
					msnBox.setMessage("Debe ingresar Nombre del Remitente");
					msnBox.open();
					quiebre = true;
					break;
				} else {
					participanteCPF.setNombres(nombreREM.getText().trim());
					set = true;
				}
										
				if (!direccionREM.getText().trim().equals("")) {
					participanteCPF.setDireccion(direccionREM.getText().trim());
					set = true;
				}
															
				if (!paisREM.getText().trim().equals("")) {
					participanteCPF.setCodigoPais(paisREM.getText().trim());
					set = true;
				}
																					
				if (!set) {
					msnBox.setMessage("Debe ingresar Remitente");
					msnBox.open();
					quiebre = true;
					break;
				}
					
				// The role tag is set last, after all fields pass, and the filled object is added
				// to the cpf list.
				participanteCPF.setNombre("REM");
				participantesCPF.getParticipacion().add(participanteCPF);
				// Resetting set and creating a new object keeps one role's fields from carrying
				// over into the next.
				set = false;
												
				participanteCPF = objFactory.createDocumentoTypeCpfsTypeCpfTypeParticipacionesTypeParticipacionType();
				if (!valorIdDES.getText().trim().equals("")) {					
					if (!Util.isRutValido(valorIdDES.getText().trim(), tpIdDES.getText().trim())) {
						msnBox.setMessage("El Valor Id del Destinatario es inv\u00e1lido");
						msnBox.open();
						quiebre = true;
						break;				
					}
					
					participanteCPF.setValorId(valorIdDES.getText().trim());
					set = true;
					
					if (tpIdDES.getText().trim().equals("")) {
						msnBox.setMessage("Debe ingresar Tipo Id del Destinatario");
						msnBox.open();
						quiebre = true;
						break;
					} else {
						participanteCPF.setTipoId(tpIdDES.getText().trim());
						set = true;
					}					
				} else if (tpIdDES.getText().trim().toLowerCase().equals("rut")) {
					msnBox.setMessage("Si el tipo de Id es RUT, debe ingresar Valor Id del Destinatario");
					msnBox.open();
					quiebre = true;
					break;
				}                                        
																		
				// Nation code is optional and copied only when non-blank; it is not checked
				// against the country list here.
				if (!nacionDES.getText().trim().equals("")) {
					participanteCPF.setNacionId(nacionDES.getText().trim());
					set = true;
				}
				
				if (nombreDES.getText().trim().equals("")) {
					msnBox.setMessage("Debe ingresar Nombre del Destinatario");
					msnBox.open();
					quiebre = true;
					break;
				} else {
					participanteCPF.setNombres(nombreDES.getText().trim());
					set = true;
				}
										
				if (!direccionDES.getText().trim().equals("")) {
					participanteCPF.setDireccion(direccionDES.getText().trim());
					set = true;
				}
															
				if (!paisDES.getText().trim().equals("")) {
					participanteCPF.setCodigoPais(paisDES.getText().trim());
					set = true;
				}
			
				if (!set) {
					msnBox.setMessage("Debe ingresar Destinatario");
					msnBox.open();
					quiebre = true;
					break;
				}
					
				// The Destinatario entry follows the Remitente in the cpf list, so the list order
				// is always REM, DES, CONS.
				participanteCPF.setNombre("DES");
				participantesCPF.getParticipacion().add(participanteCPF);
				set = false;
				
				participanteCPF = objFactory.createDocumentoTypeCpfsTypeCpfTypeParticipacionesTypeParticipacionType();
				if (!valorIdCON.getText().trim().equals("")) {					
					if (!Util.isRutValido(valorIdCON.getText().trim(), tpIdCON.getText().trim())) {
						msnBox.setMessage("El Valor Id del Consignatario es inv\u00e1lido");
						msnBox.open();
						quiebre = true;
						break;				
					}
					
					participanteCPF.setValorId(valorIdCON.getText().trim());
					set = true;
					
					if (tpIdCON.getText().trim().equals("")) {
						msnBox.setMessage("Debe ingresar Tipo Id del Consignatario");
						msnBox.open();
						quiebre = true;
						break;
					} else {
						participanteCPF.setTipoId(tpIdCON.getText().trim());
						set = true;
					}					
				} else if (tpIdCON.getText().trim().toLowerCase().equals("rut")) {
					msnBox.setMessage("Si el tipo de Id es RUT, debe ingresar Valor Id del Consignatario");
					msnBox.open();
					quiebre = true;
					break;
				}                                        
																		
				if (!nacionCON.getText().trim().equals("")) {
					participanteCPF.setNacionId(nacionCON.getText().trim());
					set = true;
				}
				
				if (nombreCON.getText().trim().equals("")) {
					msnBox.setMessage("Debe ingresar Nombre del Consignatario");
					msnBox.open();
					quiebre = true;
					break;
				} else {
					participanteCPF.setNombres(nombreCON.getText().trim());
					set = true;
				}
										
				if (!direccionCON.getText().trim().equals("")) {
					participanteCPF.setDireccion(direccionCON.getText().trim());
					set = true;
				}
															
				if (!paisCON.getText().trim().equals("")) {
					participanteCPF.setCodigoPais(paisCON.getText().trim());
					set = true;
				}
			
				if (!set) {
					msnBox.setMessage("Debe ingresar Consignatario");
					msnBox.open();
					quiebre = true;
					break;
				}
					
				// CONS is the third and last cpf entry; past this point all three required roles
				// passed.
				participanteCPF.setNombre("CONS");
				participantesCPF.getParticipacion().add(participanteCPF);
				set = false;
								
				// The document-level list is built separately, because the emisor and the company
				// are written to docOut, not to the cpf.
				DocumentoType.ParticipacionesType participantesTIF = objFactory.createDocumentoTypeParticipacionesType();
								
				// The emisor is optional: it is validated and added only if an id value or a name
				// was entered. For example, an emisor tab with only an address filled adds no EMI
				// entry and raises no message.
				if (!valorIdEMI.getText().trim().equals("") || !nombreEMI.getText().trim().equals("")) {
					DocumentoType.ParticipacionesType.ParticipacionType participanteTIF = objFactory.createDocumentoTypeParticipacionesTypeParticipacionType();
					if (!valorIdEMI.getText().trim().equals("")) {					
						if (!Util.isRutValido(valorIdEMI.getText().trim(), tpIdEMI.getText().trim())) {
							msnBox.setMessage("El Valor Id del Emisor es inv\u00e1lido");
							msnBox.open();
							quiebre = true;
							break;				
						}
						
						participanteTIF.setValorId(valorIdEMI.getText().trim());
						set = true;
						
						if (tpIdEMI.getText().trim().equals("")) {
							msnBox.setMessage("Debe ingresar Tipo Id del Emisor");
							msnBox.open();
							quiebre = true;
							break;
						} else {
							participanteTIF.setTipoId(tpIdEMI.getText().trim());
							set = true;
						}					
					} else if (tpIdEMI.getText().trim().toLowerCase().equals("rut")) {
						msnBox.setMessage("Si el tipo de Id es RUT, debe ingresar Valor Id del Emisor");
						msnBox.open();
						quiebre = true;
						break;
					}                                        
																			
					if (!nacionEMI.getText().trim().equals("")) {
						participanteTIF.setNacionId(nacionEMI.getText().trim());
						set = true;
					}
					
					if (nombreEMI.getText().trim().equals("")) {
						msnBox.setMessage("Debe ingresar Nombre del Emisor");
						msnBox.open();
						quiebre = true;
						break;
					} else {
						participanteTIF.setNombres(nombreEMI.getText().trim());
						set = true;
					}
											
					if (!direccionEMI.getText().trim().equals("")) {
						participanteTIF.setDireccion(direccionEMI.getText().trim());
						set = true;
					}
																
					if (!paisEMI.getText().trim().equals("")) {
						participanteTIF.setCodigoPais(paisEMI.getText().trim());
						set = true;
					}
				
					// Inside this block the name check has already passed and set it, so the EMI
					// entry is always added once validation gets here.
					if (set) {
						participanteTIF.setNombre("EMI");
						participantesTIF.getParticipacion().add(participanteTIF);					
					}
				}
				
				// The company section always runs, unlike the emisor; a blank company name stops
				// create with a message.
				set = false;
				DocumentoType.ParticipacionesType.ParticipacionType participanteTIF = objFactory.createDocumentoTypeParticipacionesTypeParticipacionType();
				if (!valorIdFER.getText().trim().equals("")) {					
					if (!Util.isRutValido(valorIdFER.getText().trim(), tpIdFER.getText().trim())) {
						msnBox.setMessage("El Valor Id del Compa\u00f1\u00eda Ferroviaria es inv\u00e1lido");
						msnBox.open();
						quiebre = true;
						break;				
					}
					
					participanteTIF.setValorId(valorIdFER.getText().trim());
					set = true;
					
					if (tpIdFER.getText().trim().equals("")) {
						msnBox.setMessage("Debe ingresar Tipo Id del Compa\u00f1\u00eda Ferroviaria");
						msnBox.open();
						quiebre = true;
						break;
					} else {
						participanteTIF.setTipoId(tpIdFER.getText().trim());
						set = true;
					}					
				} else if (tpIdFER.getText().trim().toLowerCase().equals("rut")) {
					msnBox.setMessage("Si el tipo de Id es RUT, debe ingresar Valor Id del Compa\u00f1\u00eda Ferroviaria");
					msnBox.open();
					quiebre = true;
					break;
				}                                        
																		
				if (!nacionFER.getText().trim().equals("")) {
					participanteTIF.setNacionId(nacionFER.getText().trim());
					set = true;
				}
				
				if (nombreFER.getText().trim().equals("")) {
					msnBox.setMessage("Debe ingresar Nombre del Compa\u00f1\u00eda Ferroviaria");
					msnBox.open();
					quiebre = true;
					break;
				} else {
					participanteTIF.setNombres(nombreFER.getText().trim());
					set = true;
				}
										
				if (!direccionFER.getText().trim().equals("")) {
					participanteTIF.setDireccion(direccionFER.getText().trim());
					set = true;
				}
															
				if (!paisFER.getText().trim().equals("")) {
					participanteTIF.setCodigoPais(paisFER.getText().trim());
					set = true;
				}
			
				// The company entry is added after the emisor, if any, so the document list is EMI
				// then FER.
				if (set) {
					participanteTIF.setNombre("FER");
					participantesTIF.getParticipacion().add(participanteTIF);					
				}
						
				// Only reached when no check broke out; the cpf list is stored first, then the
				// document list, and only then is the result marked valid.
				if (!quiebre) {
					cpf.setParticipaciones(participantesCPF);	
					docOut.setParticipaciones(participantesTIF);
					valid = true;
				}
				// Ends the single pass, since loop is never changed.
				break;
			} while(!loop);
		} catch(Exception e) {
			e.printStackTrace();
			MessageBox msnBox = new MessageBox(parent.getShell(), SWT.ICON_ERROR | SWT.YES);
			msnBox.setText(VersionAction.getNmSistema()+" (Participantes)");
			msnBox.setMessage("Error en el ingreso de datos");
			msnBox.open();
		}
		return valid;
	}
		
	/**
	 * Opens a modal country picker over the given code field and its label. Aceptar writes the
	 * selected country's code into the field and the country name in parentheses into the label.
	 * Cerrar closes without changes. shell.open returns at once, so the caller's event loop drives
	 * the dialog.
	 */
	private void getPaises(final Campo campoCod, final Label objGlosa, String etiqueta) {
		final Shell shell = new Shell(parent.getDisplay(), SWT.APPLICATION_MODAL | SWT.CLOSE);
		shell.setSize(275,155);
		shell.setText(etiqueta);
		shell.setImage(winLogo);
		shell.setBackground(new Color(parent.getDisplay(), 255, 255, 255));
		// Centring runs after setSize, so it uses the final 275x155 size.
		Util.centraVentana(shell);
				
		// The Pais component owns both the list of country names and the JAXB data used to map a
		// name back to its code.
		final Pais paises = new Pais(shell);

		Button seleccionar = new Button(shell, SWT.NULL);
		seleccionar.setSize(80, 25);
		seleccionar.setLocation(53, 90);
		seleccionar.setText("Aceptar");
		seleccionar.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				// The code is looked up from the list's visible text; with nothing selected, that
				// text is whatever the list holds, and the result is written unchanged.
				campoCod.setText(paises.getCodigo(paises.getDocJAXB(), paises.getLista().getText()));
				objGlosa.setText("("+paises.getLista().getText()+")");
				shell.close();
			}
		});
		
		Button cerrar = new Button(shell, SWT.NULL);
		cerrar.setSize(80, 25);
		cerrar.setLocation(138, 90);
		cerrar.setText("Cerrar");
		cerrar.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				shell.close();
			}
		});
		shell.open();
	}
		
	/**
	 * Prefills the Emisor tab from conf/emisor.xml when that file exists; a missing file leaves
	 * the tab empty. Only the id value, id type, name, address and nationality are copied; the
	 * country code field is left alone. Errors are only printed, with no message box, so the panel
	 * still opens with a blank or partial emisor.
	 */
	private void setDataEMI() {
		try {			
			// The settings file is read under Util.getPATH() with '/' separators, which Java
			// accepts on every system.
			File eFile = new File(Util.getPATH()+"/conf/emisor.xml");
			if (eFile.exists()) {
				// JAXB builds the context from the named package, so the classes for
				// ferroviario.emisor.schema must be on the classpath at run time.
				JAXBContext jc 			= JAXBContext.newInstance("ferroviario.emisor.schema");
				Unmarshaller um 		= jc.createUnmarshaller();
				ferroviario.emisor.schema.Documento emiDoc = (ferroviario.emisor.schema.Documento)um.unmarshal(eFile);
								
				// Each field is copied only when the XML has it; a missing element leaves the
				// widget's text as it is.
				if (emiDoc.getValorId() != null)
					valorIdEMI.setText(emiDoc.getValorId());

				// As in load, the stored type code becomes a list position through tipo-id.xml.
				if (emiDoc.getTipoId() != null)
					tpIdEMI.setSeleccion(PropertiesUtil.getIdCodigo(PropertiesUtil.getJAXBObj(Util.getPATH()+"\\src\\ferroviario\\gui\\properties\\tipo-id.xml"), emiDoc.getTipoId()));

				if (emiDoc.getNombre() != null)
					nombreEMI.setText(emiDoc.getNombre());
				
				if (emiDoc.getDireccion() != null)
					direccionEMI.setText(emiDoc.getDireccion());
								
				if (emiDoc.getNacionalidad() != null) {
					nacionEMI.setText(emiDoc.getNacionalidad());
					// The nationality label is filled through the same paises.xml lookup used by
					// load, so both paths show the country name the same way.
					nmNacionIdEMI.setText("("+PropertiesUtil.getGlosaCodigo(PropertiesUtil.getJAXBObj(Util.getPATH()+"\\src\\locaciones\\properties\\paises.xml"), emiDoc.getNacionalidad())+")");
				}			
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
