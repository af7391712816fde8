package locaciones.componentes;

import gui.componentes.Lista;
import gui.util.Util;

import java.util.List;

import org.eclipse.swt.widgets.Shell;

import properties.schema.Propiedades;
import properties.schema.PropiedadesType;
import properties.util.PropertiesUtil;

/**
 * Lista de paises del selector de pa&iacute;s.
 *
 */
public class Pais {
	
	/**
	 * Paises de src/locaciones/properties/paises.xml.
	 */
	private Propiedades docJAXB;
	
	/**
	 * Lista con los nombres de los paises.
	 */
	private Lista lista;
	
	/**
	 * <b> Contructor </b><br>
	 * 
	 * @param shell Ventana del selector.
	 */
	public Pais(Shell shell) {
		docJAXB = PropertiesUtil.getJAXBObj(Util.getPATH() + "/src/locaciones/properties/paises.xml");
		
		List paises = docJAXB.getPropiedad();
		String[] nombres = new String[paises.size()];
		for (int i = 0; i < paises.size(); i++) {
			nombres[i] = ((PropiedadesType.PropiedadType) paises.get(i)).getGlosa();
		}
		
		lista = new Lista(shell, nombres);
		lista.setPropiedades(20, 40, 40, 185);
		lista.setEtiqueta("Pa\u00eds");
	}
	
	public Lista getLista() {
		return lista;
	}
	
	public Propiedades getDocJAXB() {
		return docJAXB;
	}
	
	/**
	 * Obtiene el c&oacute;digo de un pa&iacute;s.
	 * @param doc Paises.
	 * @param nombre Nombre del pa&iacute;s.
	 * @return C&oacute;digo del pa&iacute;s, o vac&iacute;o si no est&aacute;.
	 */
	public String getCodigo(Propiedades doc, String nombre) {
		List paises = doc.getPropiedad();
		for (int i = 0; i < paises.size(); i++) {
			PropiedadesType.PropiedadType pais = (PropiedadesType.PropiedadType) paises.get(i);
			if (pais.getGlosa().equals(nombre)) return pais.getCodigo();
		}
		
		return "";
	}

}
