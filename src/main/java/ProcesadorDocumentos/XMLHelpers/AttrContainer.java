package ProcesadorDocumentos.XMLHelpers;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Contenedor de un documento XML, como Participaciones o Cpfs.
 *
 */
public class AttrContainer {
	
	/**
	 * Elemento XML del contenedor.
	 */
	private Element elemento;
	
	/**
	 * <b> Contructor </b><br>
	 * 
	 * @param elemento Elemento XML del contenedor.
	 */
	public AttrContainer(Element elemento) {
		this.elemento = elemento;
	}
	
	/**
	 * Obtiene los elementos hijos en el orden del documento.
	 * @return Enumeration de ContainerItem.
	 */
	public Enumeration getItems() {
		Vector items = new Vector();
		
		for (Node hijo = elemento.getFirstChild(); hijo != null; hijo = hijo.getNextSibling()) {
			if (hijo.getNodeType() == Node.ELEMENT_NODE) items.add(new ContainerItem((Element) hijo));
		}
		
		return items.elements();
	}

}
