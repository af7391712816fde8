package tif.gui.actions;

import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import ferroviario.gui.form.PrincipalForm;
import ferroviario.gui.form.TIFForm;
import ferroviario.gui.form.actions.VersionAction;

import java.io.File;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.MessageBox;

/**
 * Opci&oacute;n de abrir un TIF guardado.
 *
 */
public class AbrirTIFAction extends Action {
	
	/**
	 * Objeto ventana.
	 */
	ApplicationWindow window;
	
	/** 
	 * Objeto con el CTabFolder donde se crean los documentos
	 */
	private CTabFolder parent;
	
	/**
	 * Datos de Sesi&oacute;n y Usuario
	 */
	private String [] sms;
	
	/**
	 * <b> Contructor </b><br>
	 * 
	 * @param w Objeto ventana.
	 */
	public AbrirTIFAction(ApplicationWindow w) {
		this.window = w;
		this.setText("Abrir...");
	}
	
	public void setParent(CTabFolder parent) {
		this.parent = parent;
	}
	
	public void setSms(String [] sms) {
		this.sms = sms;
	}
	
	/**
	 * Pide el archivo XML del TIF y lo abre.
	 */
	public void run() {
		FileDialog dialogo = new FileDialog(parent.getShell(), SWT.OPEN);
		dialogo.setFilterExtensions(new String[] {"*.xml"});
		String archivo = dialogo.open();
		
		if (archivo != null) abrir(archivo);
	}
	
	/**
	 * Crea una instancia del CTabItem con el TIF del archivo.
	 * @param archivo Archivo XML del TIF.
	 */
	public void abrir(String archivo) {
		try	{
			documentWrapper docIn = new documentWrapper(archivo);
			
			PrincipalForm.getFondo().setVisible(false);
			parent.setBackground(window.getShell().getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
			
			ScrolledComposite sComposite = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);
			sComposite.setBackground(new Color(parent.getDisplay(), 255, 255, 255));
			
			CTabItem tb = new CTabItem(parent, SWT.CLOSE);
			tb.setControl(sComposite);
			tb.setText(new File(archivo).getName());
			parent.setSelection(tb);
			
			Composite composite = new Composite(sComposite, SWT.NONE);
			composite.setSize(820, 1072);
			composite.setBackground(new Color(parent.getDisplay(), 255, 255, 255));
			
			TIFForm tif = new TIFForm(composite, "ABR", this.sms, docIn, archivo, parent);
			tb.setData("tif", tif);
			
			sComposite.setContent(composite);
		}
		catch (Exception e)	{
			e.printStackTrace();
			MessageBox msnBox = new MessageBox(parent.getShell(), SWT.ICON_ERROR | SWT.YES);
			msnBox.setText(VersionAction.getNmSistema());
			msnBox.setMessage("Error al abrir el TIF (tif.gui.actions.AbrirTIFAction)");
			msnBox.open();
		}
	}

}
