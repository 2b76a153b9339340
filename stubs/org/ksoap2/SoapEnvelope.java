// Stand-in for ksoap2's SoapEnvelope (ksoap2-android is served by no registry): a SOAP 1.1 envelope.
// write() puts bodyOut into <Envelope><Body>; parse() reads a response envelope and leaves the first
// body element in bodyIn (a SoapFault for a Fault). Subclasses decide how body elements are written
// and read (writeBody / parseBody).
package org.ksoap2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapEnvelope {

    /** SOAP 1.1, the version of the .NET services this app calls. */
    public static final int VER11 = 110;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    /** The first element of the response body (a SoapFault when the server answered with a fault). */
    public Object bodyIn;
    /** The object written into the request body. */
    public Object bodyOut;

    public int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** Writes the whole envelope (document start and end included). */
    public void write(XmlSerializer writer) throws IOException {
        writer.startDocument("UTF-8", null);
        writer.setPrefix("i", XSI);
        writer.setPrefix("d", XSD);
        writer.setPrefix("c", ENC);
        writer.setPrefix("v", ENV);
        writer.startTag(ENV, "Envelope");
        writer.startTag(ENV, "Header");
        writer.endTag(ENV, "Header");
        writer.startTag(ENV, "Body");
        writeBody(writer);
        writer.endTag(ENV, "Body");
        writer.endTag(ENV, "Envelope");
        writer.endDocument();
        writer.flush();
    }

    protected void writeBody(XmlSerializer writer) throws IOException {
        if (bodyOut != null) {
            writer.text(bodyOut.toString());
        }
    }

    /** Reads a response envelope; the parser must be namespace aware and before the Envelope tag. */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        bodyIn = null;
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
        parser.nextTag();
        if (parser.getEventType() == XmlPullParser.START_TAG && ENV.equals(parser.getNamespace())
                && "Header".equals(parser.getName())) {
            skip(parser);
            parser.nextTag();
        }
        parser.require(XmlPullParser.START_TAG, ENV, "Body");
        parseBody(parser);
        parser.require(XmlPullParser.END_TAG, ENV, "Body");
        parser.nextTag();
        parser.require(XmlPullParser.END_TAG, ENV, "Envelope");
    }

    /**
     * Called on the Body start tag; must return on the Body end tag. Reads a Fault into bodyIn and
     * skips other elements (the serialization envelope reads them).
     */
    protected void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            if (ENV.equals(parser.getNamespace()) && "Fault".equals(parser.getName())) {
                SoapFault fault = new SoapFault();
                fault.parse(parser);
                if (bodyIn == null) {
                    bodyIn = fault;
                }
            } else {
                skip(parser);
            }
        }
    }

    /** Skips the element the parser stands on, leaving it on the matching end tag. */
    protected static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int type = parser.next();
            if (type == XmlPullParser.START_TAG) {
                depth++;
            } else if (type == XmlPullParser.END_TAG) {
                depth--;
            } else if (type == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document");
            }
        }
    }
}
