/*
 * Drives the main window through its menu with JUnit. Before each test it opens a PrincipalForm
 * that does not block, and it closes the window after the test. A menu choice fires Selection on
 * the MenuItem found by its path of texts. A form field is found by walking the widget tree to a
 * label or button text and taking the sibling a fixed number of places after it. Dialogs that
 * would block a call are answered by events queued with Display.timerExec, which fire inside the
 * dialog's own event loop. Saved files are read back with documentWrapper or compared as the text
 * built by canonico.
 */
package ferroviario.gui.form;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import gui.util.Util;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.Properties;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Node;

import tif.gui.actions.AbrirTIFAction;

/**
 * Trabajos de la ventana principal, por su men&uacute;: nuevo TIF, emisor, calendario, selector de
 * pa&iacute;s, guardar y abrir; y los modos del formulario.
 */
public class PrincipalFormTest {
	
	/** Datos generales requeridos y opcionales. */
	private static final String DATOS = " fecha-emision=\"05-03-2026\" transito=\"N\" sentido-operacion=\"I\" condicion-carga=\"C\" nro-vagon=\"V-1\" tipo-vagon=\"T\" peso-tara-vagon=\"1500.5\" origen-vagon=\"AR\"";
	
	/** Participaciones del documento (EMI, FER) y del CPF (REM, DES, CONS). */
	private static final String PARTICIPANTES = "<Participaciones>"
			+ "<Participacion nombre=\"EMI\" valor-id=\"12345678-5\" tipo-id=\"RUT\" nacion-id=\"CL\" nombres=\"Emisor\" direccion=\"Calle 1\" codigo-pais=\"CL\"/>"
			+ "<Participacion nombre=\"FER\" valor-id=\"30-1\" tipo-id=\"CUIT\" nacion-id=\"AR\" nombres=\"Ferrocarril\" direccion=\"Calle 2\" codigo-pais=\"AR\"/>"
			+ "</Participaciones><Cpfs><Cpf><Participaciones>"
			+ "<Participacion nombre=\"REM\" valor-id=\"10000013-K\" tipo-id=\"RUT\" nacion-id=\"CL\" nombres=\"Remitente\" direccion=\"Calle 3\" codigo-pais=\"CL\"/>"
			+ "<Participacion nombre=\"DES\" valor-id=\"P-1\" tipo-id=\"PAS\" nacion-id=\"BO\" nombres=\"Destinatario\" direccion=\"Calle 4\" codigo-pais=\"BO\"/>"
			+ "<Participacion nombre=\"CONS\" valor-id=\"R-1\" tipo-id=\"RUC\" nacion-id=\"PE\" nombres=\"Consignatario\" direccion=\"Calle 5\" codigo-pais=\"PE\"/>"
			+ "</Participaciones></Cpf></Cpfs>";
	
	/**
	 * Each test writes its XML files here through archivo, and JUnit deletes them when the test
	 * ends.
	 */
	@Rule
	public TemporaryFolder temporal = new TemporaryFolder();
	
	private PrincipalForm ventana;
	private Display display;
	private CTabFolder carpeta;
	
	@Before
	public void abrirVentana() {
		ventana = new PrincipalForm(new String[0]);
		// Without this, open would run the event loop until the window closed, and setup would
		// never return.
		ventana.setBlockOnOpen(false);
		ventana.open();
		display = ventana.getShell().getDisplay();
		// No tab is open yet, so the first CTabFolder found is the document folder created in
		// createContents.
		carpeta = buscar(ventana.getShell(), CTabFolder.class);
	}
	
	@After
	public void cerrarVentana() {
		ventana.close();
	}
	
	@Test
	public void nuevoTIFPreguntaAntesDeCerrarLosAbiertos() throws Exception {
		elegir("Archivo", "Nuevo", "TIF");
		assertEquals(1, carpeta.getItemCount());
		assertEquals("Nuevo TIF", carpeta.getItem(0).getText());
		assertTrue(carpeta.getItem(0).getData("tif") instanceof TIFForm);
		assertFalse(PrincipalForm.getFondo().isVisible());
		
		// An empty Documento parses, so abrir adds a second tab named after the temporary file
		// instead of showing its error message.
		abrir(archivo("<Documento/>"));
		CTabItem[] abiertos = carpeta.getItems();
		assertEquals(2, abiertos.length);
		
		// Escape closes the question with No, and the assertion checks that the same two tab items
		// are still there.
		cerrarMensaje();
		elegir("Archivo", "Nuevo", "TIF");
		assertArrayEquals(abiertos, carpeta.getItems());
		
		// Clicking Yes lets Nuevo dispose both open tabs before it creates the single new one.
		contestarSi();
		elegir("Archivo", "Nuevo", "TIF");
		assertEquals(1, carpeta.getItemCount());
		assertTrue(abiertos[0].isDisposed() && abiertos[1].isDisposed());
		assertEquals("Nuevo TIF", carpeta.getItem(0).getText());
	}
	
	@Test
	public void nuevoTIFTraeElEmisorDeConf() throws Exception {
		// The relative path resolves against the working directory, which is also what
		// Util.getPATH returns, so the test must run from the program folder.
		documentWrapper emisor = new documentWrapper("conf/emisor.xml");
		elegir("Archivo", "Nuevo", "TIF");
		
		Composite emi = pestana(0);
		assertEquals(emisor.getAttribute("valor-id"), caja(emi, "Valor Id").getText());
		assertEquals(emisor.getAttribute("tipo-id"), ((Combo) control(emi, "Valor Id", 3)).getText());
		assertEquals(emisor.getAttribute("nombre"), caja(emi, "Nombre").getText());
		assertEquals(emisor.getAttribute("direccion"), caja(emi, "Direcci\u00f3n").getText());
		assertEquals(emisor.getAttribute("nacionalidad"), ((Text) control(emi, "Naci\u00f3n Id", 2)).getText());
		assertEquals("(Chile)", ((Label) control(emi, "Naci\u00f3n Id", 3)).getText());
	}
	
	@Test
	public void elCalendarioEscribeLaFechaElegida() {
		elegir("Archivo", "Nuevo", "TIF");
		// SWTCalendarDialog.open runs its own event loop, so the notification below blocks until
		// this timer picks a date and presses Aceptar. DateTime months count from 0: setDate(2026,
		// 1, 14) gives getMonth 1, and the dialog writes 1 + 1 as 02, hence 14-02-2026.
		display.timerExec(500, () -> {
			Shell calendario = ventanaLlamada("Calendario");
			buscar(calendario, DateTime.class).setDate(2026, 1, 14);
			buscar(calendario, Button.class).notifyListeners(SWT.Selection, new Event());
		});
		control(formulario(), "Fecha Emisi\u00f3n", 2).notifyListeners(SWT.Selection, new Event());
		assertEquals("14-02-2026", caja(formulario(), "Fecha Emisi\u00f3n").getText());
	}
	
	@Test
	public void elSelectorDePaisYElTipoRutEscribenCodigoYNombre() {
		elegir("Archivo", "Nuevo", "TIF");
		// A jump of 0 returns the matched control itself. The selector shell can be looked up
		// right afterwards, which shows that this notification returns without waiting for the
		// selector to close.
		control(formulario(), "Origen", 0).notifyListeners(SWT.Selection, new Event());
		Shell selector = ventanaLlamada("Origen");
		Combo paises = buscar(selector, Combo.class);
		paises.select(paises.indexOf("Chile"));
		buscar(selector, Button.class).notifyListeners(SWT.Selection, new Event());
		assertTrue(selector.isDisposed());
		assertEquals("CL", ((Text) control(formulario(), "Origen", 2)).getText());
		assertEquals("(Chile)", ((Label) control(formulario(), "Origen", 3)).getText());
		
		Combo tipoId = (Combo) control(pestana(2), "Valor Id", 3);
		Label nacion = (Label) control(pestana(2), "Naci\u00f3n Id", 3);
		// Selecting a combo item in code fires no event, so each change is followed by an explicit
		// Selection notification.
		tipoId.select(tipoId.indexOf("RUT"));
		tipoId.notifyListeners(SWT.Selection, new Event());
		assertEquals("(Chile)", nacion.getText());
		tipoId.select(tipoId.indexOf("PAS"));
		tipoId.notifyListeners(SWT.Selection, new Event());
		assertEquals("", nacion.getText());
	}
	
	@Test
	public void guardarEscribeElTIFYNadaSiFaltaElNumeroDeVagon() throws Exception {
		// The tab is opened from a file, so guardar already has a path and writes there without a
		// FileDialog.
		String ruta = archivo("<Documento/>");
		abrir(ruta);
		llenar();
		elegir("Archivo", "Guardar");
		
		documentWrapper tif = new documentWrapper(ruta);
		assertEquals("I", tif.getAttribute("tipo-accion"));
		assertEquals("TIF-7", tif.getAttribute("numero-referencia"));
		assertEquals(Util.getActualDate("dd-MM-yyyy"), tif.getAttribute("fecha-emision"));
		assertEquals("S", tif.getAttribute("sentido-operacion"));
		assertEquals("V", tif.getAttribute("condicion-carga"));
		assertEquals("VAG-7", tif.getAttribute("nro-vagon"));
		// nombres puts a space after each name, so two participations give a trailing space.
		assertEquals("EMI FER ", nombres(tif));
		assertEquals("REM DES CONS ", nombres((ContainerItem) tif.getContainer("Cpfs").getItems().nextElement()));
		
		documentWrapper emisor = new documentWrapper("conf/emisor.xml");
		Properties emi = ((ContainerItem) tif.getContainer("Participaciones").getItems().nextElement()).getAttributes();
		assertEquals(emisor.getAttribute("valor-id"), emi.get("valor-id"));
		assertEquals(emisor.getAttribute("nombre"), emi.get("nombres"));
		assertEquals(emisor.getAttribute("nacionalidad"), emi.get("nacion-id"));
		
		// The label Número is the wagon number and is distinct from Número TIF, because control
		// compares whole texts.
		caja(formulario(), "N\u00famero").setText("");
		rechaza(ruta);
	}
	
	@Test
	public void guardarAvisaSiNoPuedeEscribirElArchivo() throws Exception {
		String ruta = archivo("<Documento/>");
		abrir(ruta);
		llenar();
		// A directory at this path makes new FileOutputStream fail, which sends guardar into its
		// catch and its error MessageBox.
		new File(ruta).delete();
		new File(ruta).mkdir();
		
		// The flag turns true only if the timer fired while Guardar was still running, that is,
		// inside the message box's modal loop.
		boolean[] aviso = cerrarMensaje();
		elegir("Archivo", "Guardar");
		assertTrue(aviso[0]);
	}
	
	@Test
	public void guardarRechazaFechasIdsYNombresInvalidos() throws Exception {
		String ruta = archivo("<Documento/>");
		abrir(ruta);
		llenar();
		Text fecha = caja(formulario(), "Fecha Emisi\u00f3n");
		Text valorId = caja(pestana(2), "Valor Id");
		Combo tipoId = (Combo) control(pestana(2), "Valor Id", 3);
		Text nombreFer = caja(pestana(1), "Nombre");
		
		// 31-02-2026 is not a real date, and a non-lenient SimpleDateFormat such as the one in
		// Util.isFechaValida fails to parse it.
		fecha.setText("31-02-2026");
		rechaza(ruta);
		fecha.setText("28-02-2026");
		
		// Under the modulo-11 rule of Util.isRutValido, the body 12345678 weighted 2 to 7 from the
		// right sums to 138. The remainder is 6, so the check digit is 11 - 6 = 5, not 4.
		valorId.setText("12345678-4");
		tipoId.select(tipoId.indexOf("RUT"));
		rechaza(ruta);
		valorId.setText("");
		rechaza(ruta);
		valorId.setText("12345678-4");
		// With no type chosen, a filled Valor Id is rejected too.
		tipoId.deselectAll();
		rechaza(ruta);
		valorId.setText("");
		
		nombreFer.setText("");
		rechaza(ruta);
		nombreFer.setText("Ferrocarril");
		
		elegir("Archivo", "Guardar");
		// The last save is written only once every invalid value above has been undone, and it
		// keeps the edited date.
		assertEquals("28-02-2026", new documentWrapper(ruta).getAttribute("fecha-emision"));
	}
	
	@Test
	public void abrirMuestraElTIFYGuardarloDaElMismoDocumento() throws Exception {
		// 10000013-K in PARTICIPANTES is a valid RUT: 3*2 + 1*3 + 1*3 = 12, the remainder is 1,
		// and 11 - 1 = 10 maps to K.
		String ruta = archivo("<Documento tipo-accion=\"I\" numero-referencia=\"TIF-9\"" + DATOS + ">" + PARTICIPANTES + "</Documento>");
		abrir(ruta);
		
		assertEquals(new File(ruta).getName(), carpeta.getItem(0).getText());
		Composite form = formulario();
		assertEquals("TIF-9", caja(form, "N\u00famero TIF").getText());
		assertEquals("05-03-2026", caja(form, "Fecha Emisi\u00f3n").getText());
		assertEquals("N", ((Combo) control(form, "Tr\u00e1nsito", 1)).getText());
		assertEquals("1500.5", caja(form, "Peso Tara").getText());
		assertEquals("(Argentina)", ((Label) control(form, "Origen", 3)).getText());
		assertEquals("Ferrocarril", caja(pestana(1), "Nombre").getText());
		assertEquals("10000013-K", caja(pestana(2), "Valor Id").getText());
		assertEquals("(Per\u00fa)", ((Label) control(pestana(4), "Pa\u00eds", 3)).getText());
		
		// Deleting the file first means equality proves that guardar rewrote it. canonico ignores
		// attribute order and text, so the elements, their attributes and the child order must
		// match.
		String antes = canonico(ruta);
		new File(ruta).delete();
		elegir("Archivo", "Guardar");
		assertEquals(antes, canonico(ruta));
	}
	
	@Test
	public void losModosMuestranElNumeroDeAceptacionYMarcanLaAccion() throws Exception {
		// id, atributos, Número TIF, Nro. original, si éste se ve, tipo-accion guardado
		String[][] casos = {
			{"MOD", "numero-aceptacion=\"AC-1\" numero-referencia-original=\" \" numero-referencia=\"REF-1\"", "AC-1", "REF-1", "true", "M"},
			{"ACL", "numero-aceptacion=\"AC-1\" numero-referencia-original=\"OR-1\" numero-referencia=\"REF-1\"", "AC-1", "OR-1", "true", "A"},
			{"VDO", "numero-referencia=\"REF-1\"", "REF-1", "", "false", "I"},
			{"VDO", "numero-aceptacion=\"AC-1\" numero-referencia-original=\" \" numero-referencia=\"REF-1\"", "AC-1", "", "true", "I"},
			{"VDO", "numero-aceptacion=\" \" numero-referencia=\"REF-1\"", "REF-1", "", "false", "I"},
		};
		
		// Each case builds a TIFForm directly on its own shell, outside the document folder, with
		// its mode id and null session data. The shell is disposed at the end of the case.
		for (String[] caso : casos) {
			String ruta = archivo("<Documento " + caso[1] + DATOS + ">" + PARTICIPANTES + "</Documento>");
			Shell shell = new Shell(display);
			Composite composite = new Composite(shell, SWT.NONE);
			TIFForm form = new TIFForm(composite, caso[0], null, new documentWrapper(ruta), ruta, carpeta);
			
			Text numRef = caja(composite, "N\u00famero TIF");
			Text original = caja(composite, "(Nro. original)");
			assertEquals(caso[2], numRef.getText());
			assertEquals(caso[0].equals("VDO"), numRef.getEditable());
			assertEquals(caso[3], original.getText());
			assertEquals(Boolean.parseBoolean(caso[4]), original.getVisible());
			
			// A path was passed to the constructor, so guardar writes back to the same file
			// without asking.
			form.guardar();
			assertEquals(caso[5], new documentWrapper(ruta).getAttribute("tipo-accion"));
			shell.dispose();
		}
	}
	
	/**
	 * Llena los datos requeridos de la primera pesta&ntilde;a; el emisor viene de conf/emisor.xml.
	 */
	private void llenar() {
		Composite form = formulario();
		caja(form, "N\u00famero TIF").setText("TIF-7");
		elegirCodigo(form, "Sentido Operaci\u00f3n", "S");
		elegirCodigo(form, "Condici\u00f3n Carga", "V");
		caja(form, "N\u00famero").setText("VAG-7");
		
		String[] nombres = {"Ferrocarril", "Remitente", "Destinatario", "Consignatario"};
		// Tabs 1 to 4 are the participants after the emisor, whose data is filled in from
		// conf/emisor.xml.
		for (int i = 0; i < nombres.length; i++) caja(pestana(i + 1), "Nombre").setText(nombres[i]);
	}
	
	/**
	 * Guarda y comprueba que no se escribi&oacute; el archivo.
	 */
	private void rechaza(String ruta) {
		// Deleting first gives the existence check its meaning: a file found afterwards was
		// written by this save.
		new File(ruta).delete();
		// Escape dismisses the validation message if one opens during Guardar.
		cerrarMensaje();
		elegir("Archivo", "Guardar");
		assertFalse(new File(ruta).exists());
	}
	
	private String archivo(String xml) throws Exception {
		File archivo = temporal.newFile();
		Files.write(archivo.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		return archivo.getPath();
	}
	
	/**
	 * Calls abrir on the action behind the Abrir... item directly, which skips the FileDialog that
	 * run would show.
	 */
	private void abrir(String ruta) {
		((AbrirTIFAction) ((ActionContributionItem) opcion("Archivo", "Abrir...").getData()).getAction()).abrir(ruta);
	}
	
	private void elegir(String... ruta) {
		opcion(ruta).notifyListeners(SWT.Selection, new Event());
	}
	
	private MenuItem opcion(String... ruta) {
		Menu menu = ventana.getShell().getMenuBar();
		MenuItem opcion = null;
		for (String texto : ruta) {
			// A Show event makes the MenuManager fill in this menu's items before they are read.
			menu.notifyListeners(SWT.Show, new Event());
			for (MenuItem item : menu.getItems()) {
				// The last item with a matching text wins. With no match, opcion keeps the item
				// from the previous level, or stays null at the first level.
				if (item.getText().equals(texto)) opcion = item;
			}
			menu = opcion.getMenu();
		}
		return opcion;
	}
	
	/**
	 * Cierra con Escape el mensaje que se abrir&aacute; (equivale a No).
	 * @return Marca que queda en true si el mensaje se abri&oacute; antes de volver la llamada.
	 */
	private boolean[] cerrarMensaje() {
		boolean[] abierto = {false};
		// The timer runs only while some event loop dispatches, so it fires inside the modal
		// dialog that the caller's next step opens.
		display.timerExec(500, () -> {
			abierto[0] = true;
			for (int tipo : new int[] {SWT.KeyDown, SWT.KeyUp}) {
				Event e = new Event();
				e.type = tipo;
				e.character = SWT.ESC;
				e.keyCode = SWT.ESC;
				display.post(e);
			}
		});
		return abierto;
	}
	
	/**
	 * Contesta S&iacute; con un clic: el mensaje se centra en la ventana y su bot&oacute;n Yes ocupa
	 * la mitad derecha de su fila de botones, al pie.
	 */
	private void contestarSi() {
		Rectangle r = ventana.getShell().getBounds();
		// The offsets from the window centre rely on the message box being centred on the window
		// with Yes in the right half of its buttons. A different dialog size would put the click
		// elsewhere.
		int x = r.x + r.width / 2 + 100, y = r.y + r.height / 2 + 47;
		display.timerExec(500, () -> {
			for (int tipo : new int[] {SWT.MouseMove, SWT.MouseDown, SWT.MouseUp}) {
				Event e = new Event();
				e.type = tipo;
				e.x = x;
				e.y = y;
				e.button = 1;
				display.post(e);
			}
		});
	}
	
	/**
	 * Returns null when no open shell has that title.
	 */
	private Shell ventanaLlamada(String titulo) {
		for (Shell shell : display.getShells()) {
			if (shell.getText().equals(titulo)) return shell;
		}
		return null;
	}
	
	private Composite formulario() {
		// This always reads the first tab, so in tests with two tabs it is the first one.
		return (Composite) ((ScrolledComposite) carpeta.getItem(0).getControl()).getContent();
	}
	
	/**
	 * Pesta&ntilde;a de Participantes: 0 Emisor, 1 Compa&ntilde;&iacute;a Ferroviaria, 2 Remitente,
	 * 3 Destinatario, 4 Consignatario.
	 */
	private Composite pestana(int i) {
		// The first CTabFolder under the form is the participants folder.
		return (Composite) buscar(formulario(), CTabFolder.class).getItem(i).getControl();
	}
	
	private static <T> T buscar(Composite raiz, Class<T> tipo) {
		for (Control hijo : raiz.getChildren()) {
			// The search is depth first and tests a child before descending into it, so a matching
			// Composite is returned rather than its contents.
			if (tipo.isInstance(hijo)) return tipo.cast(hijo);
			if (hijo instanceof Composite) {
				T encontrado = buscar((Composite) hijo, tipo);
				if (encontrado != null) return encontrado;
			}
		}
		return null;
	}
	
	/**
	 * Control que est&aacute; salto lugares despu&eacute;s de la etiqueta o bot&oacute;n con ese texto.
	 */
	private static Control control(Composite raiz, String texto, int salto) {
		Control[] hijos = raiz.getChildren();
		for (int i = 0; i < hijos.length; i++) {
			// Both labels and buttons can anchor a field. The offset counts siblings in creation
			// order; for example, 1 reaches the Text that Campo creates right after its Label. An
			// offset past the last sibling throws ArrayIndexOutOfBoundsException.
			if ((hijos[i] instanceof Label && ((Label) hijos[i]).getText().equals(texto))
					|| (hijos[i] instanceof Button && ((Button) hijos[i]).getText().equals(texto))) return hijos[i + salto];
			// Nested composites are searched in place, depth first, and the first match found
			// anywhere is returned.
			if (hijos[i] instanceof Composite) {
				Control encontrado = control((Composite) hijos[i], texto, salto);
				if (encontrado != null) return encontrado;
			}
		}
		return null;
	}
	
	private static Text caja(Composite raiz, String etiqueta) {
		return (Text) control(raiz, etiqueta, 1);
	}
	
	private static void elegirCodigo(Composite raiz, String etiqueta, String codigo) {
		Combo lista = (Combo) control(raiz, etiqueta, 1);
		// indexOf gives -1 for a missing code, and Combo.select ignores an index out of range, so
		// the selection stays as it was.
		lista.select(lista.indexOf(codigo));
	}
	
	/**
	 * Nombres de las participaciones del elemento, en orden.
	 */
	private static String nombres(ContainerItem item) {
		StringBuilder nombres = new StringBuilder();
		Enumeration items = item.getContainer("Participaciones").getItems();
		while (items.hasMoreElements()) nombres.append(((ContainerItem) items.nextElement()).getAttributes().get("nombre")).append(' ');
		return nombres.toString();
	}
	
	/**
	 * El documento como texto: cada elemento con sus atributos ordenados y sus hijos en orden.
	 */
	private static String canonico(String ruta) throws Exception {
		return canonico(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(ruta)).getDocumentElement());
	}
	
	private static String canonico(Node nodo) {
		// A TreeMap sorts the attributes by name, so their order in the file does not change the
		// text.
		TreeMap<String, String> atributos = new TreeMap<>();
		for (int i = 0; i < nodo.getAttributes().getLength(); i++) {
			atributos.put(nodo.getAttributes().item(i).getNodeName(), nodo.getAttributes().item(i).getNodeValue());
		}
		
		StringBuilder texto = new StringBuilder(nodo.getNodeName()).append(atributos);
		for (Node hijo = nodo.getFirstChild(); hijo != null; hijo = hijo.getNextSibling()) {
			// Only element children are kept, so whitespace and text content never affect the
			// comparison.
			if (hijo.getNodeType() == Node.ELEMENT_NODE) texto.append('(').append(canonico(hijo)).append(')');
		}
		return texto.toString();
	}

}
