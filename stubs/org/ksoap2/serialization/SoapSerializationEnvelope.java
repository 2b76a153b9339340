// Stand-in for ksoap2's SoapSerializationEnvelope (ksoap2-android is served by no registry).
// Writes a SoapObject (bodyOut) as the request body element and its properties as child elements,
// and reads the response body into a tree: an element with child elements becomes a SoapObject, an
// element with text a SoapPrimitive, an empty element an empty SoapObject named by its xsi:type (or
// "anyType"), an xsi:nil element null. A Fault becomes a SoapFault in bodyIn.
package org.ksoap2.serialization;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {

    /**
     * .NET services read the request's child elements in the method's namespace (document/literal):
     * when true, properties are written qualified by that namespace and without xsi:type attributes.
     */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    @Override
    protected void writeBody(XmlSerializer writer) throws IOException {
        if (bodyOut instanceof SoapObject) {
            SoapObject so = (SoapObject) bodyOut;
            String ns = so.getNamespace() == null ? "" : so.getNamespace();
            if (dotNet) {
                writer.setPrefix("", ns);
                writer.startTag(ns, so.getName());
                writeProperties(writer, so, ns);
                writer.endTag(ns, so.getName());
            } else {
                writer.setPrefix("n0", ns);
                writer.startTag(ns, so.getName());
                writeProperties(writer, so, "");
                writer.endTag(ns, so.getName());
            }
        } else {
            super.writeBody(writer);
        }
    }

    private void writeProperties(XmlSerializer writer, SoapObject so, String ns) throws IOException {
        for (int i = 0; i < so.getPropertyCount(); i++) {
            String name = so.getPropertyName(i);
            Object value = so.getProperty(i);
            writer.startTag(ns, name);
            if (value == null) {
                writer.attribute(XSI, "nil", "true");
            } else if (value instanceof SoapObject) {
                writeProperties(writer, (SoapObject) value, dotNet ? ns : "");
            } else {
                if (!dotNet) {
                    writer.attribute(XSI, "type", "d:" + xsdType(value));
                }
                writer.text(value.toString());
            }
            writer.endTag(ns, name);
        }
    }

    private static String xsdType(Object value) {
        if (value instanceof Integer) return "int";
        if (value instanceof Long) return "long";
        if (value instanceof Boolean) return "boolean";
        if (value instanceof Double) return "double";
        if (value instanceof Float) return "float";
        return "string";
    }

    @Override
    protected void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            if (ENV.equals(parser.getNamespace()) && "Fault".equals(parser.getName())) {
                SoapFault fault = new SoapFault();
                fault.parse(parser);
                if (bodyIn == null) {
                    bodyIn = fault;
                }
            } else {
                Object value = read(parser);
                if (bodyIn == null) {
                    bodyIn = value;
                }
            }
        }
    }

    /** Reads the element the parser stands on (start tag) into a value; leaves it on the end tag. */
    private Object read(XmlPullParser parser) throws IOException, XmlPullParserException {
        String namespace = parser.getNamespace();
        String name = parser.getName();
        String nil = parser.getAttributeValue(XSI, "nil");
        String type = parser.getAttributeValue(XSI, "type");
        boolean simpleType = false;
        if (type != null) {
            int colon = type.indexOf(':');
            String typeNs = colon < 0 ? parser.getNamespace("") : parser.getNamespace(type.substring(0, colon));
            simpleType = XSD.equals(typeNs) && !type.endsWith(":anyType");
        }
        SoapObject so = null;
        StringBuilder text = new StringBuilder();
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                if (so == null) {
                    so = new SoapObject(namespace, name);
                }
                String childName = parser.getName();
                so.addProperty(childName, read(parser));
            } else if (event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT
                    || event == XmlPullParser.ENTITY_REF) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document in " + name);
            }
        }
        if ("true".equals(nil) || "1".equals(nil)) {
            return null;
        }
        if (so != null) {
            return so;
        }
        if (text.length() > 0 || simpleType) {
            return new SoapPrimitive(namespace, name, text.toString());
        }
        // An empty element: a complex value without properties.
        String typeName = "anyType";
        if (type != null) {
            typeName = type.substring(type.indexOf(':') + 1);
        }
        return new SoapObject(namespace, typeName);
    }
}
