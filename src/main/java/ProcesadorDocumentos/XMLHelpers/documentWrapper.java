package ProcesadorDocumentos.XMLHelpers;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Documento XML le&iacute;do de un archivo, con los atributos y contenedores de su ra&iacute;z.
 *
 */
public class documentWrapper extends ContainerItem {
	
	/**
	 * <b> Contructor </b><br>
	 * 
	 * @param archivo Ruta del archivo XML.
	 * @throws Exception Si el archivo no se puede leer.
	 */
	public documentWrapper(String archivo) throws Exception {
		super(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(archivo)).getDocumentElement());
	}
	
	public boolean existAttribute(String nombre) {
		return elemento.hasAttribute(nombre);
	}
	
	public String getAttribute(String nombre) {
		return elemento.getAttribute(nombre);
	}

}
