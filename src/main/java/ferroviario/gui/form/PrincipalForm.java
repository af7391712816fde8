package ferroviario.gui.form;

import ferroviario.gui.form.actions.VersionAction;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

import tif.gui.actions.AbrirTIFAction;
import tif.gui.actions.NuevoTIFAction;

/**
 * Ventana principal: los documentos se abren como pesta&ntilde;as de un CTabFolder.
 *
 */
public class PrincipalForm extends ApplicationWindow {
	
	/**
	 * Fondo que se muestra mientras no hay documentos abiertos.
	 */
	private static Label fondo;
	
	/**
	 * Opci&oacute;n de nuevo TIF.
	 */
	private NuevoTIFAction nuevoTIF;
	
	/**
	 * Opci&oacute;n de abrir TIF.
	 */
	private AbrirTIFAction abrirTIF;
	
	/**
	 * Opci&oacute;n de guardar el documento seleccionado.
	 */
	private Action guardar;
	
	/**
	 * CTabFolder donde se crean los documentos.
	 */
	private CTabFolder carpeta;
	
	/**
	 * <b> Contructor </b><br>
	 * 
	 * @param sms Datos de Sesi&oacute;n y Usuario
	 */
	public PrincipalForm(String[] sms) {
		super(null);
		
		nuevoTIF = new NuevoTIFAction(this);
		nuevoTIF.setSms(sms);
		abrirTIF = new AbrirTIFAction(this);
		abrirTIF.setSms(sms);
		
		guardar = new Action("Guardar") {
			public void run() {
				CTabItem tab = carpeta.getSelection();
				if (tab != null) ((TIFForm) tab.getData("tif")).guardar();
			}
		};
		
		addMenuBar();
	}
	
	public static Label getFondo() {
		return fondo;
	}
	
	protected MenuManager createMenuManager() {
		MenuManager nuevo = new MenuManager("Nuevo");
		nuevo.add(nuevoTIF);
		
		MenuManager archivo = new MenuManager("Archivo");
		archivo.add(nuevo);
		archivo.add(abrirTIF);
		archivo.add(guardar);
		
		MenuManager barra = new MenuManager();
		barra.add(archivo);
		return barra;
	}
	
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(VersionAction.getNmSistema());
	}
	
	protected Point getInitialSize() {
		return new Point(860, 700);
	}
	
	protected Control createContents(Composite parent) {
		carpeta = new CTabFolder(parent, SWT.BORDER);
		carpeta.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		
		fondo = new Label(carpeta, SWT.CENTER);
		fondo.setBackground(carpeta.getBackground());
		fondo.setText(VersionAction.getNmSistema());
		carpeta.addListener(SWT.Resize, new Listener() {
			public void handleEvent(Event event) {
				fondo.setBounds(carpeta.getClientArea());
			}
		});
		
		nuevoTIF.setParent(carpeta);
		abrirTIF.setParent(carpeta);
		return carpeta;
	}
	
	/**
	 * Inicio del programa.
	 * @param args Datos de Sesi&oacute;n y Usuario
	 */
	public static void main(String[] args) {
		PrincipalForm ventana = new PrincipalForm(args);
		ventana.setBlockOnOpen(true);
		ventana.open();
		Display.getCurrent().dispose();
	}

}
