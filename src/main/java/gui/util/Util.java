package gui.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Shell;

/**
 * Utilidades de fechas, formatos y ventanas.
 *
 */
public class Util {
	
	/**
	 * Obtiene la fecha actual.
	 * @param formato Formato de la fecha, por ejemplo dd-MM-yyyy.
	 * @return Fecha actual en el formato.
	 */
	public static String getActualDate(String formato) {
		return new SimpleDateFormat(formato).format(new Date());
	}
	
	/**
	 * Obtiene la carpeta del programa, desde donde se leen src/... y conf/.
	 * @return Carpeta de trabajo.
	 */
	public static String getPATH() {
		return System.getProperty("user.dir");
	}
	
	/**
	 * Valida una fecha.
	 * @param fecha Fecha a validar.
	 * @param formato Formato que debe tener.
	 * @return true s&oacute;lo si es una fecha real escrita exactamente en el formato.
	 */
	public static boolean isFechaValida(String fecha, String formato) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(formato);
			sdf.setLenient(false);
			return sdf.format(sdf.parse(fecha)).equals(fecha);
		}
		catch (ParseException e) {
			return false;
		}
	}
	
	/**
	 * Valida el formato de un n&uacute;mero decimal.
	 * @param valor N&uacute;mero a validar.
	 * @param enteros M&aacute;ximo de d&iacute;gitos de la parte entera.
	 * @param decimales M&aacute;ximo de decimales tras el punto.
	 * @return Resultado de la validaci&oacute;n.
	 */
	public static boolean esFormatoDecimal(String valor, int enteros, int decimales) {
		return valor.matches("\\d{1," + enteros + "}(\\.\\d{1," + decimales + "})?");
	}
	
	/**
	 * Valida el Valor Id seg&uacute;n su tipo. S&oacute;lo se valida el RUT: su d&iacute;gito
	 * verificador, tras el gui&oacute;n, debe ser el m&oacute;dulo 11 del cuerpo.
	 * @param valor Valor Id.
	 * @param tipo Tipo Id.
	 * @return Resultado de la validaci&oacute;n; true para cualquier otro tipo.
	 */
	public static boolean isRutValido(String valor, String tipo) {
		if (!tipo.equalsIgnoreCase("RUT")) return true;
		
		String rut = valor.toUpperCase();
		if (!rut.matches("\\d+-[0-9K]")) return false;
		
		int suma = 0, factor = 2;
		for (int i = rut.length() - 3; i >= 0; i--) {
			suma += (rut.charAt(i) - '0') * factor;
			factor = (factor == 7) ? 2 : factor + 1;
		}
		
		int dv = 11 - (suma % 11);
		char digito = (dv == 11) ? '0' : (dv == 10) ? 'K' : (char) ('0' + dv);
		return rut.charAt(rut.length() - 1) == digito;
	}
	
	/**
	 * Centra la ventana en la pantalla.
	 * @param shell Ventana.
	 */
	public static void centraVentana(Shell shell) {
		Rectangle pantalla = shell.getDisplay().getPrimaryMonitor().getBounds();
		Point tamano = shell.getSize();
		shell.setLocation(pantalla.x + (pantalla.width - tamano.x) / 2, pantalla.y + (pantalla.height - tamano.y) / 2);
	}

}
