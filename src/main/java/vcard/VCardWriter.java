/*
 * Writes VCard objects as text, using ez-vcard scribes and a vinnie VObjectWriter. write first
 * filters the card's properties and checks that every remaining one has a scribe. For 2.1 and 3.0
 * it adds a Label after each address that has a label, and it puts a product id first. Only then
 * does it emit BEGIN, VERSION, every property and END. A nested vCard is written inline through
 * recursion for 2.1, or for other versions as an escaped value produced by a second writer. The
 * marshallers, skipUnsupported and addProductId settings drive both paths.
 */
package vcard;

import app.compat.util.AbstractRecordCodec;

import app.text.MappingFunction;

import com.github.mangstadt.vinnie.VObjectParameters;
import com.github.mangstadt.vinnie.io.VObjectPropertyValues;
import com.github.mangstadt.vinnie.io.VObjectWriter;

import ezvcard.VCard;
import ezvcard.VCardDataType;
import ezvcard.Messages;
import ezvcard.VCardVersion;
import ezvcard.io.EmbeddedVCardException;
import ezvcard.io.SkipMeException;
import ezvcard.io.scribe.RawPropertyScribe;
import ezvcard.io.scribe.ScribeIndex;
import ezvcard.io.scribe.VCardPropertyScribe;
import ezvcard.io.text.WriteContext;
import ezvcard.parameter.Encoding;
import ezvcard.parameter.VCardParameters;
import ezvcard.property.Address;
import ezvcard.property.Label;
import ezvcard.property.ProductId;
import ezvcard.property.RawProperty;
import ezvcard.property.VCardProperty;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Writes vCards through a VObjectWriter one line at a time. flush and close pass straight through to
 * that writer, so closing this also closes the underlying Writer.
 */
public final class VCardWriter implements Flushable, Closeable {

    public final VObjectWriter lineWriter;
    public ScribeIndex marshallers;
    public boolean addProductId;
    /**
     * Stack of saved addProductId values. A value is pushed before a recursive 2.1 nested write
     * and popped after it, so the outer card gets its own setting back.
     */
    public final ArrayList nestedFlags;
    public boolean skipUnsupported;
    public VCardVersion version;

    public VCardWriter(Writer writer, VCardVersion version) {
        // By default, properties the version does not support are dropped, and a product id is
        // added.
        this.skipUnsupported = true;
        this.nestedFlags = new ArrayList();
        this.marshallers = new ScribeIndex();
        this.addProductId = true;
        // The version's syntax style sets how the VObjectWriter formats lines. The version also
        // drives the property filtering done in write.
        this.lineWriter = new VObjectWriter(writer, version.getSyntaxStyle());
        this.version = version;
    }

    public final void write(final VCard vcard) throws IOException {
        final VCardVersion v = this.version;
        final LinkedList<VCardProperty> props = new LinkedList<VCardProperty>();
        final Set<Class> unsupportedTypes = new HashSet<Class>();
        VCardProperty prodId = null;
        // First pass: properties are only collected and checked here. Nothing is written until
        // every property has passed.
        final Iterator<VCardProperty> iterator = vcard.iterator();
        while (iterator.hasNext()) {
            final VCardProperty prop = iterator.next();
            boolean isPropSupported;
            // When skipUnsupported is false, every property is kept whatever isSupportedBy would
            // say.
            if (!this.skipUnsupported) {
                isPropSupported = true;
            }
            else {
                isPropSupported = prop.isSupportedBy(v);
            }
            if (!isPropSupported) {
                continue;
            }
            // ProductId is held aside so it can go first. If the card has several, the last one
            // wins.
            if (prop instanceof ProductId) {
                prodId = prop;
            }
            else {
                final ScribeIndex marshallerLookup = this.marshallers;

                // A RawProperty needs no registered scribe, because a RawPropertyScribe is built
                // from its name in the second pass.
                boolean isMarshallerAvailable = prop instanceof RawProperty;
                if (!isMarshallerAvailable) {

                    final Class<? extends VCardProperty> dataType = prop.getClass();
                    VCardPropertyScribe<? extends VCardProperty> scribe = marshallerLookup.getPropertyScribe(dataType);
                    isMarshallerAvailable = (scribe != null);
                }
                if (!isMarshallerAvailable) {
                    // The classes are collected rather than thrown at once, so one exception names
                    // every class without a scribe.
                    unsupportedTypes.add(prop.getClass());
                }
                else {
                    props.add(prop);

                    // For 2.1 and 3.0, an address label is also emitted as a separate Label placed
                    // right after the address, with the address's types copied. The continue skips
                    // only this step when there is no label.
                    if ((v == VCardVersion.V2_1 || v == VCardVersion.V3_0) && prop instanceof Address) {
                        final Address adr = (Address) prop;
                        String label2 = adr.getLabel();
                        if (label2 == null) {
                            continue;
                        }
                        final Label label3 = new Label(label2);
                        label3.getTypes().addAll(adr.getTypes());
                        props.add(label3);
                    }
                }
            }
        }
        if (!unsupportedTypes.isEmpty()) {
            // Each class is mapped by MappingFunction(16), and the list goes into message 14 of
            // Messages as an IllegalArgumentException. It is thrown before BEGIN, so nothing of
            // this card is written.
            Object[] args = {(List) unsupportedTypes.stream().map(new MappingFunction(16)).collect(Collectors.toList())};
            throw Messages.INSTANCE.getIllegalArgumentException(14, args);
        }
        // When addProductId is true, any ProductId taken from the card is replaced. 2.1 gets a raw
        // X-PRODID property, and other versions get a ProductId.
        if (this.addProductId) {
            if (v == VCardVersion.V2_1) {
                prodId = new RawProperty("X-PRODID", "ez-vcard 0.12.2");
            }
            else {
                prodId = new ProductId("ez-vcard 0.12.2");
            }
        }
        if (prodId != null) {
            // Index 0 places the product id straight after VERSION in the output.
            props.add(0, prodId);
        }

        Boolean isV4 = v == VCardVersion.V4_0;
        // The third argument is true only for 4.0.
        WriteContext context = new WriteContext(v, null, isV4);
        VObjectWriter writer = this.lineWriter;
        final VObjectParameters beginParams = new VObjectParameters();
        // BEGIN is written before the version string is checked, so an empty version throws after
        // BEGIN is already out.
        writer.writeProperty(null, "BEGIN", beginParams, "VCARD");
        final String propDataType = v.getVersion();
        if (propDataType == null || propDataType.length() == 0) {
            throw new IllegalArgumentException("Version string cannot be null or empty.");
        }
        writer.writeProperty(null, "VERSION", new VObjectParameters(), propDataType);

        Iterator<VCardProperty> iterator1 = props.iterator();
        while (iterator1.hasNext()) {
            VCardProperty property = iterator1.next();
            ScribeIndex marshallers = this.marshallers;
            marshallers.getClass();

            final VCardPropertyScribe scribe2;

            // Raw properties get a new scribe named after the property. Others use the same lookup
            // that succeeded in the first pass.
            if (property instanceof RawProperty) {
                RawProperty rawProperty = (RawProperty) property;
                scribe2 = new RawPropertyScribe(rawProperty.getPropertyName());
            }
            else {
                Class type = property.getClass();
                scribe2 = marshallers.getPropertyScribe(type);
            }
            String data;
            VCard nestedVCard;
            try {
                data = scribe2.writeText(property, context);
                nestedVCard = null;
            }
            catch (SkipMeException ex) {
                continue;
            }
            catch (EmbeddedVCardException e) {
                data = null;
                nestedVCard = e.getVCard();
            }
            scribe2.getClass();
            String name = scribe2.getPropertyName();
            // prepareParameters works on a copy of the property's parameters, and this copy is what
            // gets written, so anything it adds ends up in the output.
            final VCardParameters parameters = scribe2.prepareParameters(property, v, vcard);

            Map params = parameters.getMap();

            if (nestedVCard != null) {
                final VCard nestedVCard2 = nestedVCard;
                if (this.version == VCardVersion.V2_1) {
                    final VObjectParameters pib = new VObjectParameters(params);
                    writer.writeProperty(property.getGroup(), name, pib, data);
                    // In 2.1 the property line is written with null data, and then the nested
                    // card's own BEGIN to END follows in the same stream. addProductId is pushed
                    // and set to false, so the nested card gets no product id, and it is popped
                    // back afterwards.
                    Boolean addProductIdBackup = this.addProductId;
                    ArrayList flags = this.nestedFlags;
                    flags.add(addProductIdBackup);
                    this.addProductId = false;
                    this.write(nestedVCard2);
                    addProductIdBackup = (Boolean) flags.remove(flags.size() - 1);
                    this.addProductId = addProductIdBackup;
                }
                else {

                    // For other versions the nested card goes to a string with line folding off.
                    // It uses the same scribes and skip setting and no product id, then is escaped
                    // and written as this property's single value.
                    final StringWriter sw = new StringWriter();
                    try (final VCardWriter nestedWriter = new VCardWriter(sw, this.version)) {
                        final VObjectWriter nestedLineWriter = nestedWriter.lineWriter;
                        nestedWriter.addProductId = false;
                        nestedLineWriter.getFoldedLineWriter().setLineLength(null);
                        nestedWriter.marshallers = this.marshallers;
                        nestedWriter.skipUnsupported = this.skipUnsupported;
                        nestedWriter.write(nestedVCard2);
                    }
                    catch (IOException e) {
                        // ignored: the nested card is only written to a string
                    }

                    final String escapedValue = VObjectPropertyValues.escape(sw.toString());
                    final VObjectParameters pib2 = new VObjectParameters(params);
                    writer.writeProperty(property.getGroup(), name, pib2, escapedValue);
                }
                continue;
            }
            else {
                // A null data type means no VALUE parameter is touched.
                final VCardDataType actualDataType = scribe2.dataType(property, this.version);

                // A VALUE parameter is added only when the data type differs from the scribe's
                // default. When the default is DATE_AND_OR_TIME, DATE, DATE_TIME and TIME are also written without
                // VALUE.
                if (actualDataType != null) {
                    final VCardDataType defaultDataType = scribe2.defaultDataType(this.version);
                    // Example: for a scribe whose default is TEXT, a URI value gets VALUE replaced
                    // with URI's name. For a scribe whose default is DATE_AND_OR_TIME, a DATE
                    // value gets no VALUE.
                    if (actualDataType != defaultDataType) {
                        if (defaultDataType != VCardDataType.DATE_AND_OR_TIME) {
                            parameters.replace("VALUE", actualDataType.getName());
                        }
                        else {
                            if (actualDataType != VCardDataType.DATE) {
                                if (actualDataType != VCardDataType.DATE_TIME) {
                                    if (actualDataType != VCardDataType.TIME) {
                                        parameters.replace("VALUE", actualDataType.getName());
                                    }
                                }
                            }
                        }
                    }
                }
                if (property instanceof Address) {
                    // An address's LABEL parameter goes through AbstractRecordCodec.escapeNewlines
                    // before it is written; an address without one is left as is.
                    String label2 = parameters.first("LABEL");
                    if (label2 != null) {
                        parameters.replace("LABEL", AbstractRecordCodec.escapeNewlines(label2));
                    }
                }

                // Outside 2.1, a QUOTED-PRINTABLE ENCODING is removed, and CHARSET
                // is removed as well.
                if (version != VCardVersion.V2_1) {
                    String encodingStr = parameters.first("ENCODING");
                    // A missing ENCODING gives null here, so only an explicit QUOTED-PRINTABLE
                    // triggers the removal below.
                    Encoding encoding = (encodingStr == null) ? null : Encoding.get(encodingStr);
                    if (encoding == Encoding.QUOTED_PRINTABLE) {
                        parameters.setEncoding(null);
                        parameters.removeAll("CHARSET");
                    }
                }
                final VObjectParameters pib3 = new VObjectParameters(params);
                // The property is written under its own group, with the parameters as edited
                // above.
                writer.writeProperty(property.getGroup(), name, pib3, data);
            }

        }
        final VObjectParameters endParams = new VObjectParameters();
        // END closes the card this call started. In a recursive 2.1 write, this END belongs to the
        // nested card, and the outer loop then carries on with its next property.
        writer.writeProperty(null, "END", endParams, "VCARD");
    }

    @Override
    public final void close() throws IOException {
        this.lineWriter.close();
    }

    @Override
    public final void flush() throws IOException {
        this.lineWriter.flush();
    }
}
