package gui.componentes;

import gui.util.Util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

/**
 * Calendario modal para elegir una fecha.
 *
 */
public class SWTCalendarDialog {
	
	/**
	 * Componente padre.
	 */
	private Composite parent;
	
	/**
	 * Fecha elegida (dd-MM-yyyy), o null si se cerr&oacute; sin elegir.
	 */
	private String calendar;
	
	/**
	 * <b> Contructor </b><br>
	 * 
	 * @param parent Componente padre.
	 */
	public SWTCalendarDialog(Composite parent) {
		this.parent = parent;
	}
	
	/**
	 * Muestra el calendario y vuelve al cerrarse.
	 */
	public void open() {
		final Shell shell = new Shell(parent.getShell(), SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		shell.setText("Calendario");
		shell.setLayout(new GridLayout(1, false));
		
		final DateTime fecha = new DateTime(shell, SWT.CALENDAR);
		
		Button aceptar = new Button(shell, SWT.NONE);
		aceptar.setText("Aceptar");
		aceptar.addListener(SWT.Selection, new Listener() {
			@Override
			public void handleEvent(Event event) {
				calendar = String.format("%02d-%02d-%04d", fecha.getDay(), fecha.getMonth() + 1, fecha.getYear());
				shell.close();
			}
		});
		
		shell.pack();
		Util.centraVentana(shell);
		shell.open();
		
		Display display = shell.getDisplay();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) display.sleep();
		}
	}
	
	public String getCalendar() {
		return calendar;
	}

}
