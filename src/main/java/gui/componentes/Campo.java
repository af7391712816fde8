package gui.componentes;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Campo de texto con su etiqueta.
 *
 */
public class Campo {
	
	/**
	 * Etiqueta del campo.
	 */
	private Label etiqueta;
	
	/**
	 * Caja de texto.
	 */
	private Text caja;
	
	/**
	 * <b> Contructor </b><br>
	 * 
	 * @param parent Composite padre, donde quedan la etiqueta y la caja.
	 */
	public Campo(Composite parent) {
		etiqueta = new Label(parent, SWT.NONE);
		etiqueta.setBackground(parent.getBackground());
		caja = new Text(parent, SWT.BORDER);
	}
	
	/**
	 * Ubica la etiqueta en x y la caja a continuaci&oacute;n.
	 * @param x Coordenada x.
	 * @param y Coordenada y.
	 * @param anchoEtiqueta Ancho de la etiqueta; 0 si no tiene.
	 * @param anchoCaja Ancho de la caja.
	 */
	public void setPropiedades(int x, int y, int anchoEtiqueta, int anchoCaja) {
		etiqueta.setBounds(x, y, anchoEtiqueta, 15);
		caja.setBounds(x + anchoEtiqueta, y - 2, anchoCaja, 19);
	}
	
	public void setEtiqueta(String texto) {
		etiqueta.setText(texto);
	}
	
	public Label getEtiqueta() {
		return etiqueta;
	}
	
	public Text getCaja() {
		return caja;
	}
	
	public void setText(String texto) {
		caja.setText(texto);
	}
	
	public String getText() {
		return caja.getText();
	}
	
	public void setTextLimit(int limite) {
		caja.setTextLimit(limite);
	}
	
	public void setEditable(boolean editable) {
		caja.setEditable(editable);
	}

}
