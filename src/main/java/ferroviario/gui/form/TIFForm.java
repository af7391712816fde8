package ferroviario.gui.form;

import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import java.io.FileOutputStream;
import java.util.Enumeration;

import javax.xml.bind.Marshaller;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.MessageBox;

import ferroviario.gui.form.actions.VersionAction;

import tif.gui.componentes.DatosGenerales;
import tif.gui.componentes.Participantes;
import tif.schema.Documento;
import tif.schema.DocumentoType;
import tif.schema.ObjectFactory;

/**
 * Formulario del TIF: Datos Generales y Participantes.
 *
 */
public class TIFForm {
	
	/**
	 * Composite donde se dibuja el formulario.
	 */
	private Composite composite;
	
	/**
	 * Archivo del documento, o null si a&uacute;n no tiene.
	 */
	private String archivo;
	
	/**
	 * Grupo de Datos Generales.
	 */
	private DatosGenerales datosGenerales;
	
	/**
	 * Grupo de Participantes.
	 */
	private Participantes participantes;
	
	/**
	 * <b> Contructor </b><br>
	 * 
	 * @param composite Composite de 820x1072 donde se dibuja el formulario.
	 * @param id Identificador de la acci&oacute;n a realizar en la forma (NUE, ABR, MOD, ACL, VDO)
	 * @param sms Datos de Sesi&oacute;n y Usuario
	 * @param docIn Documento a mostrar, o null.
	 * @param archivo Archivo del documento, o null.
	 * @param parent CTabFolder donde se crean los documentos
	 */
	public TIFForm(Composite composite, String id, String[] sms, documentWrapper docIn, String archivo, CTabFolder parent) {
		this.composite = composite;
		this.archivo = archivo;
		
		Color guiColor = composite.getBackground();
		Font fuente = JFaceResources.getFontRegistry().getBold(JFaceResources.DEFAULT_FONT);
		Image winLogo = composite.getShell().getImage();
		
		datosGenerales = new DatosGenerales(composite, id, guiColor, fuente, winLogo);
		datosGenerales.setPropiedades(5, 5, 810, 140);
		
		participantes = new Participantes(composite, id, guiColor, fuente, winLogo);
		participantes.setPropiedades(5, 150, 810, 150);
		
		if (docIn != null) {
			datosGenerales.load(docIn);
			participantes.load(docIn);
			
			// Participantes del primer CPF.
			if (docIn.existContainer("Cpfs")) {
				Enumeration cpfs = docIn.getContainer("Cpfs").getItems();
				if (cpfs.hasMoreElements()) participantes.loadPartFirstCPF((ContainerItem) cpfs.nextElement());
			}
		}
	}
	
	/**
	 * Valida el formulario y lo guarda en su archivo, que se pide si a&uacute;n no tiene.
	 * No se escribe nada si la validaci&oacute;n falla.
	 */
	public void guardar() {
		try {
			ObjectFactory objFactory = new ObjectFactory();
			Documento docOut = objFactory.createDocumento();
			DocumentoType.CpfsType.CpfType cpf = objFactory.createDocumentoTypeCpfsTypeCpfType();
			
			if (!datosGenerales.create(docOut) || !participantes.create(docOut, cpf)) return;
			
			DocumentoType.CpfsType cpfs = objFactory.createDocumentoTypeCpfsType();
			cpfs.getCpf().add(cpf);
			docOut.setCpfs(cpfs);
			
			if (archivo == null) {
				FileDialog dialogo = new FileDialog(composite.getShell(), SWT.SAVE);
				dialogo.setFileName(datosGenerales.getNumRef() + ".xml");
				archivo = dialogo.open();
				if (archivo == null) return;
			}
			
			Marshaller marshaller = objFactory.createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			FileOutputStream salida = new FileOutputStream(archivo);
			marshaller.marshal(docOut, salida);
			salida.close();
		}
		catch (Exception e) {
			e.printStackTrace();
			MessageBox msnBox = new MessageBox(composite.getShell(), SWT.ICON_ERROR | SWT.YES);
			msnBox.setText(VersionAction.getNmSistema());
			msnBox.setMessage("Error al guardar el TIF (ferroviario.gui.form.TIFForm)");
			msnBox.open();
		}
	}

}
