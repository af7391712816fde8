/*
 * Sets up a JAXB context for the schema whose single root element is Documento, and hands out new
 * instances of each bound interface. The static block fills two maps: one from each content
 * interface to the binary name of its implementation class, and one from root element name to
 * interface. Both maps are wrapped in the shared grammarInfo, which every constructor passes to
 * DefaultJAXBContextImpl. The create methods build implementations with direct constructor calls.
 * newInstance, getProperty and setProperty simply forward to the superclass.
 */
package tif.schema;

import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.namespace.QName;

import tif.schema.impl.DocumentoImpl;
import tif.schema.impl.DocumentoTypeImpl;
import tif.schema.impl.runtime.DefaultJAXBContextImpl;
import tif.schema.impl.runtime.GrammarInfo;
import tif.schema.impl.runtime.GrammarInfoImpl;

/**
 * Extends the runtime context, so a new ObjectFactory is itself the context that marshalling and
 * unmarshalling run against, not only a factory.
 */
public class ObjectFactory extends DefaultJAXBContextImpl
{
    /**
     * HashMap rounds the requested capacity 31 up to 32, giving a resize threshold of 24 at load
     * factor 0.75. The static block puts 22 entries, so filling the map never triggers a rehash.
     */
    private static HashMap defaultImplementations = new HashMap(31, 0.75F);
    /**
     * Keyed by the qualified element name, so a lookup must use the same namespace URI and local
     * part as the entry put below.
     */
    private static HashMap rootTagMap = new HashMap();
    /**
     * Built before the static block runs, because static initializers run in textual order. It
     * receives the map references while they are still empty; the entries are added afterwards,
     * but before any constructor can run.
     */
    public static final GrammarInfo grammarInfo = new GrammarInfoImpl(rootTagMap, defaultImplementations, tif.schema.ObjectFactory.class);
    /**
     * Exposed as a public constant; nothing in this class reads it.
     */
    public static final Class version = (tif.schema.impl.JAXBVersion.class);

    static {
        // Each value is a binary class name in which '$' separates nested classes, stored as a
        // String rather than a Class literal. A renamed or moved implementation class fails only
        // when the name is resolved, not at compile time.
        defaultImplementations.put(DocumentoType.CpfsType.CpfType.ParticipacionesType.ParticipacionType.class,"tif.schema.impl.DocumentoTypeImpl$CpfsTypeImpl$CpfTypeImpl$ParticipacionesTypeImpl$ParticipacionTypeImpl");
        defaultImplementations.put(Documento.class,"tif.schema.impl.DocumentoImpl");
        defaultImplementations.put(DocumentoType.CpfsType.CpfType.LocacionesType.class,"tif.schema.impl.DocumentoTypeImpl$CpfsTypeImpl$CpfTypeImpl$LocacionesTypeImpl");
        defaultImplementations.put(DocumentoType.ParticipacionesType.ParticipacionType.class,"tif.schema.impl.DocumentoTypeImpl$ParticipacionesTypeImpl$ParticipacionTypeImpl");
        defaultImplementations.put(DocumentoType.CpfsType.CpfType.FletesType.class,"tif.schema.impl.DocumentoTypeImpl$CpfsTypeImpl$CpfTypeImpl$FletesTypeImpl");
        defaultImplementations.put(DocumentoType.class,"tif.schema.impl.DocumentoTypeImpl");
        defaultImplementations.put(DocumentoType.CpfsType.CpfType.ItemsType.class,"tif.schema.impl.DocumentoTypeImpl$CpfsTypeImpl$CpfTypeImpl$ItemsTypeImpl");
        defaultImplementations.put(DocumentoType.CpfsType.CpfType.ObservacionesType.class,"tif.schema.impl.DocumentoTypeImpl$CpfsTypeImpl$CpfTypeImpl$ObservacionesTypeImpl");
        defaultImplementations.put(DocumentoType.CpfsType.CpfType.ItemsType.ItemType.class,"tif.schema.impl.DocumentoTypeImpl$CpfsTypeImpl$CpfTypeImpl$ItemsTypeImpl$ItemTypeImpl");
        defaultImplementations.put(DocumentoType.CpfsType.CpfType.ParticipacionesType.class,"tif.schema.impl.DocumentoTypeImpl$CpfsTypeImpl$CpfTypeImpl$ParticipacionesTypeImpl");
        defaultImplementations.put(DocumentoType.CpfsType.CpfType.ItinerariosType.ItinerarioType.class,"tif.schema.impl.DocumentoTypeImpl$CpfsTypeImpl$CpfTypeImpl$ItinerariosTypeImpl$ItinerarioTypeImpl");
        defaultImplementations.put(DocumentoType.CpfsType.CpfType.FletesType.FleteType.class,"tif.schema.impl.DocumentoTypeImpl$CpfsTypeImpl$CpfTypeImpl$FletesTypeImpl$FleteTypeImpl");
        defaultImplementations.put(DocumentoType.CpfsType.CpfType.PrecintosType.class,"tif.schema.impl.DocumentoTypeImpl$CpfsTypeImpl$CpfTypeImpl$PrecintosTypeImpl");
        defaultImplementations.put(DocumentoType.CpfsType.CpfType.ObservacionesType.ObservacionType.class,"tif.schema.impl.DocumentoTypeImpl$CpfsTypeImpl$CpfTypeImpl$ObservacionesTypeImpl$ObservacionTypeImpl");
        defaultImplementations.put(DocumentoType.CpfsType.CpfType.PrecintosType.PrecintoType.class,"tif.schema.impl.DocumentoTypeImpl$CpfsTypeImpl$CpfTypeImpl$PrecintosTypeImpl$PrecintoTypeImpl");
        defaultImplementations.put(DocumentoType.CpfsType.CpfType.ItinerariosType.class,"tif.schema.impl.DocumentoTypeImpl$CpfsTypeImpl$CpfTypeImpl$ItinerariosTypeImpl");
        defaultImplementations.put(DocumentoType.ParticipacionesType.class,"tif.schema.impl.DocumentoTypeImpl$ParticipacionesTypeImpl");
        defaultImplementations.put(DocumentoType.CpfsType.class,"tif.schema.impl.DocumentoTypeImpl$CpfsTypeImpl");
        defaultImplementations.put(DocumentoType.CpfsType.CpfType.DocumentosAnexosType.class,"tif.schema.impl.DocumentoTypeImpl$CpfsTypeImpl$CpfTypeImpl$DocumentosAnexosTypeImpl");
        defaultImplementations.put(DocumentoType.CpfsType.CpfType.LocacionesType.LocacionType.class,"tif.schema.impl.DocumentoTypeImpl$CpfsTypeImpl$CpfTypeImpl$LocacionesTypeImpl$LocacionTypeImpl");
        defaultImplementations.put(DocumentoType.CpfsType.CpfType.DocumentosAnexosType.DocumentoanexoType.class,"tif.schema.impl.DocumentoTypeImpl$CpfsTypeImpl$CpfTypeImpl$DocumentosAnexosTypeImpl$DocumentoanexoTypeImpl");
        defaultImplementations.put(DocumentoType.CpfsType.CpfType.class,"tif.schema.impl.DocumentoTypeImpl$CpfsTypeImpl$CpfTypeImpl");
        // The empty namespace URI means only an unqualified Documento element matches. This is the
        // sole root entry, so no other element name is registered as a document root here.
        rootTagMap.put(new QName("","Documento"), Documento.class);
    }

    /**
     * Every instance shares the same static grammarInfo, so entries added to the maps are seen by
     * all contexts.
     */
    public ObjectFactory() {
        super(grammarInfo);
    }

    /**
     * Adds no behaviour; its result and any JAXBException come from the superclass.
     */
    public Object newInstance(Class javaContentInterface)
        throws JAXBException
    {
        return super.newInstance(javaContentInterface);
    }

    /**
     * Pure delegation. Which property names are recognised, and what an unknown one does, is
     * decided by the superclass.
     */
    public Object getProperty(String name)
        throws PropertyException
    {
        return super.getProperty(name);
    }

    /**
     * Pure delegation, mirroring getProperty; validation of the name and value happens in the
     * superclass.
     */
    public void setProperty(String name, Object value)
        throws PropertyException
    {
        super.setProperty(name, value);
    }

    /**
     * Like each create method below, this calls the implementation constructor directly instead of
     * looking it up in defaultImplementations. A change to an entry in that map must be repeated
     * in the matching method here. Each call returns a fresh object.
     */
    public DocumentoType.CpfsType.CpfType.ParticipacionesType.ParticipacionType createDocumentoTypeCpfsTypeCpfTypeParticipacionesTypeParticipacionType()
        throws JAXBException
    {
        // The `new Outer.Inner()` form compiles only for static nested classes, so these
        // implementations need no enclosing outer instance.
        return new DocumentoTypeImpl.CpfsTypeImpl.CpfTypeImpl.ParticipacionesTypeImpl.ParticipacionTypeImpl();
    }

    /**
     * Creates the root element object, the type registered in rootTagMap for the unqualified
     * Documento element.
     */
    public Documento createDocumento()
        throws JAXBException
    {
        return new DocumentoImpl();
    }

    /**
     * Returns the container type for locations; individual entries come from
     * createDocumentoTypeCpfsTypeCpfTypeLocacionesTypeLocacionType.
     */
    public DocumentoType.CpfsType.CpfType.LocacionesType createDocumentoTypeCpfsTypeCpfTypeLocacionesType()
        throws JAXBException
    {
        return new DocumentoTypeImpl.CpfsTypeImpl.CpfTypeImpl.LocacionesTypeImpl();
    }

    /**
     * There are two Participacion types: this one sits directly under DocumentoType, and a
     * separate one sits under CpfType. Each has its own implementation class and map entry.
     */
    public DocumentoType.ParticipacionesType.ParticipacionType createDocumentoTypeParticipacionesTypeParticipacionType()
        throws JAXBException
    {
        return new DocumentoTypeImpl.ParticipacionesTypeImpl.ParticipacionTypeImpl();
    }

    public DocumentoType.CpfsType.CpfType.FletesType createDocumentoTypeCpfsTypeCpfTypeFletesType()
        throws JAXBException
    {
        return new DocumentoTypeImpl.CpfsTypeImpl.CpfTypeImpl.FletesTypeImpl();
    }

    /**
     * Creates the type behind the root element, as distinct from the Documento element object
     * returned by createDocumento.
     */
    public DocumentoType createDocumentoType()
        throws JAXBException
    {
        return new DocumentoTypeImpl();
    }

    public DocumentoType.CpfsType.CpfType.ItemsType createDocumentoTypeCpfsTypeCpfTypeItemsType()
        throws JAXBException
    {
        return new DocumentoTypeImpl.CpfsTypeImpl.CpfTypeImpl.ItemsTypeImpl();
    }

    public DocumentoType.CpfsType.CpfType.ObservacionesType createDocumentoTypeCpfsTypeCpfTypeObservacionesType()
        throws JAXBException
    {
        return new DocumentoTypeImpl.CpfsTypeImpl.CpfTypeImpl.ObservacionesTypeImpl();
    }

    /**
     * Creates a single item entry. Its container is created separately by
     * createDocumentoTypeCpfsTypeCpfTypeItemsType, and the two are not linked here.
     */
    public DocumentoType.CpfsType.CpfType.ItemsType.ItemType createDocumentoTypeCpfsTypeCpfTypeItemsTypeItemType()
        throws JAXBException
    {
        return new DocumentoTypeImpl.CpfsTypeImpl.CpfTypeImpl.ItemsTypeImpl.ItemTypeImpl();
    }

    public DocumentoType.CpfsType.CpfType.ParticipacionesType createDocumentoTypeCpfsTypeCpfTypeParticipacionesType()
        throws JAXBException
    {
        return new DocumentoTypeImpl.CpfsTypeImpl.CpfTypeImpl.ParticipacionesTypeImpl();
    }

    public DocumentoType.CpfsType.CpfType.ItinerariosType.ItinerarioType createDocumentoTypeCpfsTypeCpfTypeItinerariosTypeItinerarioType()
        throws JAXBException
    {
        return new DocumentoTypeImpl.CpfsTypeImpl.CpfTypeImpl.ItinerariosTypeImpl.ItinerarioTypeImpl();
    }

    public DocumentoType.CpfsType.CpfType.FletesType.FleteType createDocumentoTypeCpfsTypeCpfTypeFletesTypeFleteType()
        throws JAXBException
    {
        return new DocumentoTypeImpl.CpfsTypeImpl.CpfTypeImpl.FletesTypeImpl.FleteTypeImpl();
    }

    public DocumentoType.CpfsType.CpfType.PrecintosType createDocumentoTypeCpfsTypeCpfTypePrecintosType()
        throws JAXBException
    {
        return new DocumentoTypeImpl.CpfsTypeImpl.CpfTypeImpl.PrecintosTypeImpl();
    }

    public DocumentoType.CpfsType.CpfType.ObservacionesType.ObservacionType createDocumentoTypeCpfsTypeCpfTypeObservacionesTypeObservacionType()
        throws JAXBException
    {
        return new DocumentoTypeImpl.CpfsTypeImpl.CpfTypeImpl.ObservacionesTypeImpl.ObservacionTypeImpl();
    }

    public DocumentoType.CpfsType.CpfType.PrecintosType.PrecintoType createDocumentoTypeCpfsTypeCpfTypePrecintosTypePrecintoType()
        throws JAXBException
    {
        return new DocumentoTypeImpl.CpfsTypeImpl.CpfTypeImpl.PrecintosTypeImpl.PrecintoTypeImpl();
    }

    public DocumentoType.CpfsType.CpfType.ItinerariosType createDocumentoTypeCpfsTypeCpfTypeItinerariosType()
        throws JAXBException
    {
        return new DocumentoTypeImpl.CpfsTypeImpl.CpfTypeImpl.ItinerariosTypeImpl();
    }

    public DocumentoType.ParticipacionesType createDocumentoTypeParticipacionesType()
        throws JAXBException
    {
        return new DocumentoTypeImpl.ParticipacionesTypeImpl();
    }

    /**
     * Creates the container for Cpf entries; each CpfType inside it is created by
     * createDocumentoTypeCpfsTypeCpfType.
     */
    public DocumentoType.CpfsType createDocumentoTypeCpfsType()
        throws JAXBException
    {
        return new DocumentoTypeImpl.CpfsTypeImpl();
    }

    public DocumentoType.CpfsType.CpfType.DocumentosAnexosType createDocumentoTypeCpfsTypeCpfTypeDocumentosAnexosType()
        throws JAXBException
    {
        return new DocumentoTypeImpl.CpfsTypeImpl.CpfTypeImpl.DocumentosAnexosTypeImpl();
    }

    public DocumentoType.CpfsType.CpfType.LocacionesType.LocacionType createDocumentoTypeCpfsTypeCpfTypeLocacionesTypeLocacionType()
        throws JAXBException
    {
        return new DocumentoTypeImpl.CpfsTypeImpl.CpfTypeImpl.LocacionesTypeImpl.LocacionTypeImpl();
    }

    /**
     * The implementation name uses the lower-case 'anexo' spelling, matching the interface name
     * exactly, because the map key and the string value must correspond.
     */
    public DocumentoType.CpfsType.CpfType.DocumentosAnexosType.DocumentoanexoType createDocumentoTypeCpfsTypeCpfTypeDocumentosAnexosTypeDocumentoanexoType()
        throws JAXBException
    {
        return new DocumentoTypeImpl.CpfsTypeImpl.CpfTypeImpl.DocumentosAnexosTypeImpl.DocumentoanexoTypeImpl();
    }

    /**
     * Creates the CpfType, the parent of most nested types above. Its children are not attached
     * here; the caller sets them.
     */
    public DocumentoType.CpfsType.CpfType createDocumentoTypeCpfsTypeCpfType()
        throws JAXBException
    {
        return new DocumentoTypeImpl.CpfsTypeImpl.CpfTypeImpl();
    }

}
