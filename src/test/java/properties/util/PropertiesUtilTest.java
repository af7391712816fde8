package properties.util;

import static org.junit.Assert.assertEquals;

import gui.util.Util;

import org.junit.Test;

import properties.schema.Propiedades;

/**
 * Listas de c&oacute;digos que se entregan con el programa, le&iacute;das con las dos formas de
 * ruta que usa el formulario.
 */
public class PropertiesUtilTest {
	
	@Test
	public void leeLasListasConSeparadoresDeWindowsYDeUnix() {
		Propiedades tipos = PropertiesUtil.getJAXBObj(Util.getPATH() + "\\src\\ferroviario\\gui\\properties\\tipo-id.xml");
		assertEquals("RUT", PropertiesUtil.getListaCodigo(tipos)[PropertiesUtil.getIdCodigo(tipos, "RUT")]);
		assertEquals(-1, PropertiesUtil.getIdCodigo(tipos, "XX"));
		
		Propiedades paises = PropertiesUtil.getJAXBObj(Util.getPATH() + "/src/locaciones/properties/paises.xml");
		assertEquals("Chile", PropertiesUtil.getGlosaCodigo(paises, "CL"));
		assertEquals("", PropertiesUtil.getGlosaCodigo(paises, "XX"));
	}

}
