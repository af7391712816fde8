package ferroviario.gui.form.actions;

/**
 * Versi&oacute;n del sistema.
 *
 */
public class VersionAction {
	
	/**
	 * Nombre del sistema, t&iacute;tulo de la ventana y de los mensajes.
	 */
	private static final String NM_SISTEMA = "TIF Ferroviario";
	
	/**
	 * Obtiene el nombre del sistema.
	 * @return Nombre del sistema.
	 */
	public static String getNmSistema() {
		return NM_SISTEMA;
	}

}
