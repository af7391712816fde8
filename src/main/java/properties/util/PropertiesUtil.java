package properties.util;

import java.io.File;
import java.util.List;

import javax.xml.bind.JAXBContext;

import properties.schema.Propiedades;
import properties.schema.PropiedadesType;

/**
 * Lectura de las listas de c&oacute;digos (src/.../properties/*.xml).
 *
 */
public class PropertiesUtil {
	
	/**
	 * Lee una lista de c&oacute;digos.
	 * @param ruta Ruta del archivo, con separadores '\' o '/'.
	 * @return Objeto JAXB con la lista.
	 */
	public static Propiedades getJAXBObj(String ruta) {
		try {
			JAXBContext jc = JAXBContext.newInstance("properties.schema");
			return (Propiedades) jc.createUnmarshaller().unmarshal(new File(ruta.replace('\\', '/')));
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Obtiene los c&oacute;digos en el orden del archivo.
	 * @param obj Lista de c&oacute;digos.
	 * @return C&oacute;digos.
	 */
	public static String[] getListaCodigo(Propiedades obj) {
		List lista = obj.getPropiedad();
		String[] codigos = new String[lista.size()];
		
		for (int i = 0; i < lista.size(); i++) {
			codigos[i] = ((PropiedadesType.PropiedadType) lista.get(i)).getCodigo();
		}
		
		return codigos;
	}
	
	/**
	 * Obtiene la posici&oacute;n de un c&oacute;digo.
	 * @param obj Lista de c&oacute;digos.
	 * @param codigo C&oacute;digo buscado.
	 * @return Posici&oacute;n del c&oacute;digo, o -1 si no est&aacute;.
	 */
	public static int getIdCodigo(Propiedades obj, String codigo) {
		List lista = obj.getPropiedad();
		
		for (int i = 0; i < lista.size(); i++) {
			if (((PropiedadesType.PropiedadType) lista.get(i)).getCodigo().equals(codigo)) return i;
		}
		
		return -1;
	}
	
	/**
	 * Obtiene la glosa de un c&oacute;digo.
	 * @param obj Lista de c&oacute;digos.
	 * @param codigo C&oacute;digo buscado.
	 * @return Glosa del c&oacute;digo, o vac&iacute;o si no est&aacute;.
	 */
	public static String getGlosaCodigo(Propiedades obj, String codigo) {
		int id = getIdCodigo(obj, codigo);
		
		return (id < 0) ? "" : ((PropiedadesType.PropiedadType) obj.getPropiedad().get(id)).getGlosa();
	}

}
