package gui.componentes;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Lista desplegable de s&oacute;lo lectura con su etiqueta.
 *
 */
public class Lista {
	
	/**
	 * Etiqueta de la lista.
	 */
	private Label etiqueta;
	
	/**
	 * Lista desplegable.
	 */
	private Combo lista;
	
	/**
	 * <b> Contructor </b><br>
	 * 
	 * @param parent Composite padre.
	 * @param items Elementos de la lista.
	 */
	public Lista(Composite parent, String[] items) {
		etiqueta = new Label(parent, SWT.NONE);
		etiqueta.setBackground(parent.getBackground());
		lista = new Combo(parent, SWT.READ_ONLY);
		lista.setItems(items);
	}
	
	/**
	 * Ubica la etiqueta en x y la lista a continuaci&oacute;n, como en Campo.
	 */
	public void setPropiedades(int x, int y, int anchoEtiqueta, int anchoLista) {
		etiqueta.setBounds(x, y, anchoEtiqueta, 15);
		lista.setBounds(x + anchoEtiqueta, y - 3, anchoLista, 21);
	}
	
	public void setEtiqueta(String texto) {
		etiqueta.setText(texto);
	}
	
	public Combo getLista() {
		return lista;
	}
	
	/**
	 * Selecciona un elemento.
	 * @param index Posici&oacute;n del elemento; -1 no selecciona nada.
	 */
	public void setSeleccion(int index) {
		lista.select(index);
	}
	
	/**
	 * Obtiene el elemento elegido.
	 * @return Elemento elegido, o vac&iacute;o si no hay.
	 */
	public String getText() {
		return lista.getText();
	}

}
