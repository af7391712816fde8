package tif.gui.actions;

import ferroviario.gui.form.PrincipalForm;
import ferroviario.gui.form.TIFForm;
import ferroviario.gui.form.actions.VersionAction;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.MessageBox;

/**
 * Opci&oacute;n de nuevo TIF.
 *
 */
public class NuevoTIFAction extends Action {
	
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
	 * Estado de creaci&oacute;n del formulario
	 */
	private boolean crear;
	
	/**
	 * Identificador de la acci&oacute;n a realizar en la forma
	 */
	private String id = "NUE";
	
	/**
	 * <b> Contructor </b><br>
	 * 
	 * @param w Objeto ventana.
	 */
	public NuevoTIFAction(ApplicationWindow w) {
		this.window = w;
		this.setText("TIF");
	}
	
	public void setParent(CTabFolder parent) {
		this.parent = parent;
	}
	
	public void setSms(String [] sms) {
		this.sms = sms;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	/**
	 * Crea una instancia del CTabItem con un TIF vac&iacute;o.
	 */
	public void run() {
		try	{
			// Only the "NUE" id hides the background and repaints the folder. Other ids leave them
			// as they are.
			if (this.id.equals("NUE")) {
				PrincipalForm.getFondo().setVisible(false);
				parent.setBackground(window.getShell().getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
			}
			
			ScrolledComposite sComposite = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);
			sComposite.setBackground(new Color(parent.getDisplay(), 255, 255, 255));
			
			// When tabs are already open the user must confirm. YES closes them all, while NO
			// leaves crear false so no new tab is made and the unused sComposite is disposed.
			if (parent.getItemCount() > 0) {
				MessageBox msnBox = new MessageBox(parent.getShell(), SWT.YES | SWT.NO
						| SWT.ICON_WARNING);
				msnBox.setText(VersionAction.getNmSistema());
				msnBox.setMessage("\u00bfEst\u00e1 seguro de crear un Nuevo TIF y Cerrar el(los) actual(es) documento(s)?");
				
				if (msnBox.open() == SWT.YES) {
					
					// Proceso para eliminar todos los CTabItems abiertos
					// Walks from the last index down because disposing a tab shifts the later ones
					// left. Counting upward would skip every other tab. Disposing a tab leaves its
					// control, so the control is disposed first.
					for (int i = parent.getItemCount() - 1; i >= 0; i--) {
						CTabItem item = parent.getItem(i);
						item.getControl().dispose();
						item.dispose();
					}
					
					this.crear = true;
				}
				else {
					this.crear = false;
					sComposite.dispose();
				}
			}
			else {
				this.crear = true;
			}
			
			if (this.crear) {
				CTabItem tb = new CTabItem(parent, SWT.CLOSE);
				tb.setControl(sComposite);
				tb.setText("Nuevo TIF");
				parent.setSelection(tb);
				
				Composite composite = new Composite(sComposite, SWT.NONE);
				// Fixed content size. The scrolled composite shows scroll bars when the visible
				// area is smaller than 820x1072.
				composite.setSize(820, 1072);
				composite.setBackground(new Color(parent.getDisplay(), 255, 255, 255));
				
				TIFForm tif = new TIFForm(composite, this.id, this.sms, null, null, parent);
				// The form is kept on the tab under the key "tif" so code holding the tab can
				// reach it.
				tb.setData("tif", tif);
				
				sComposite.setContent(composite);
			}
		}
		catch (Exception e)	{
			e.printStackTrace();
			MessageBox msnBox = new MessageBox(parent.getShell(), SWT.ICON_ERROR | SWT.YES);
			msnBox.setText(VersionAction.getNmSistema());
			msnBox.setMessage("Error en la creaci\u00f3n del TIF (tif.gui.actions.NuevoTIFAction)");
			msnBox.open();
		}
	}

}
