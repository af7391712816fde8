package ProcesadorDocumentos.XMLHelpers;

import java.util.Properties;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Elemento de un documento XML: sus atributos y sus contenedores.
 *
 */
public class ContainerItem {
	
	/**
	 * Elemento XML.
	 */
	protected Element elemento;
	
	/**
	 * <b> Contructor </b><br>
	 * 
	 * @param elemento Elemento XML.
	 */
	public ContainerItem(Element elemento) {
		this.elemento = elemento;
	}
	
	/**
	 * Obtiene los atributos del elemento con sus nombres XML.
	 * @return Atributos.
	 */
	public Properties getAttributes() {
		Properties prop = new Properties();
		NamedNodeMap atributos = elemento.getAttributes();
		
		for (int i = 0; i < atributos.getLength(); i++) {
			prop.setProperty(atributos.item(i).getNodeName(), atributos.item(i).getNodeValue());
		}
		
		return prop;
	}
	
	public boolean existContainer(String nombre) {
		return getContainer(nombre) != null;
	}
	
	/**
	 * Obtiene el primer hijo con ese nombre.
	 * @param nombre Nombre del contenedor.
	 * @return Contenedor, o null si no est&aacute;.
	 */
	public AttrContainer getContainer(String nombre) {
		for (Node hijo = elemento.getFirstChild(); hijo != null; hijo = hijo.getNextSibling()) {
			if (hijo.getNodeType() == Node.ELEMENT_NODE && hijo.getNodeName().equals(nombre)) return new AttrContainer((Element) hijo);
		}
		
		return null;
	}

}
