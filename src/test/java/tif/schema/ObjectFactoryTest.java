/*
 * Exercises the JAXB binding for the TIF document. A Documento with one top-level participation
 * and one CPF holding its own participation is built through ObjectFactory. It is marshalled to
 * bytes with the factory's marshaller, read back through a context created from the tif.schema
 * package, and then compared field by field.
 */
package tif.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.xml.bind.JAXBContext;

import org.junit.Test;

/**
 * Contexto JAXB del TIF, como lo usa el programa.
 */
public class ObjectFactoryTest {
	
	@Test
	public void escribeYLeeUnDocumentoConSuCpf() throws Exception {
		ObjectFactory objFactory = new ObjectFactory();
		Documento doc = objFactory.createDocumento();
		doc.setNumeroReferencia("TIF-1");
		doc.setNroVagon("V-9");
		
		DocumentoType.ParticipacionesType.ParticipacionType fer = objFactory.createDocumentoTypeParticipacionesTypeParticipacionType();
		fer.setNombre("FER");
		fer.setNombres("Ferrocarril");
		// The participation is added through doc.getParticipaciones(), so the wrapper is created
		// and set before the add.
		doc.setParticipaciones(objFactory.createDocumentoTypeParticipacionesType());
		doc.getParticipaciones().getParticipacion().add(fer);
		
		// The CPF's participation is a separate nested type from the document-level one and has a
		// valorId field, here holding a RUT.
		DocumentoType.CpfsType.CpfType.ParticipacionesType.ParticipacionType rem = objFactory.createDocumentoTypeCpfsTypeCpfTypeParticipacionesTypeParticipacionType();
		rem.setNombre("REM");
		rem.setValorId("12345678-5");
		DocumentoType.CpfsType.CpfType cpf = objFactory.createDocumentoTypeCpfsTypeCpfType();
		cpf.setParticipaciones(objFactory.createDocumentoTypeCpfsTypeCpfTypeParticipacionesType());
		cpf.getParticipaciones().getParticipacion().add(rem);
		doc.setCpfs(objFactory.createDocumentoTypeCpfsType());
		doc.getCpfs().getCpf().add(cpf);
		
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		objFactory.createMarshaller().marshal(doc, salida);
		// Reading uses its own context rather than the factory, so writing and reading go through
		// independent JAXB contexts.
		Documento leido = (Documento) JAXBContext.newInstance("tif.schema").createUnmarshaller().unmarshal(new ByteArrayInputStream(salida.toByteArray()));
		
		assertEquals("TIF-1", leido.getNumeroReferencia());
		assertEquals("V-9", leido.getNroVagon());
		// Each list is read at index 0, the only entry added before marshalling, and cast to its
		// nested participation type.
		assertEquals("Ferrocarril", ((DocumentoType.ParticipacionesType.ParticipacionType) leido.getParticipaciones().getParticipacion().get(0)).getNombres());
		DocumentoType.CpfsType.CpfType cpfLeido = (DocumentoType.CpfsType.CpfType) leido.getCpfs().getCpf().get(0);
		assertEquals("12345678-5", ((DocumentoType.CpfsType.CpfType.ParticipacionesType.ParticipacionType) cpfLeido.getParticipaciones().getParticipacion().get(0)).getValorId());
	}
	
	@Test
	public void creaInstanciasDeTiposAnidados() throws Exception {
		// newInstance is expected to return an instance of the requested class, checked for both a
		// shallow and the most deeply nested type.
		assertTrue(new ObjectFactory().newInstance(DocumentoType.CpfsType.class) instanceof DocumentoType.CpfsType);
		assertTrue(new ObjectFactory().newInstance(DocumentoType.CpfsType.CpfType.ParticipacionesType.ParticipacionType.class) instanceof DocumentoType.CpfsType.CpfType.ParticipacionesType.ParticipacionType);
	}

}
