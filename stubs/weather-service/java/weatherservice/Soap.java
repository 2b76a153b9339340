// Part of the stand-in weather service: reads a SOAP 1.1 request and writes the response or fault the way an
// ASP.NET .asmx service does (<MethodResponse><MethodResult>...</MethodResult></MethodResponse>).
package weatherservice;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class Soap {
    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** The called method, its SOAPAction and its parameters (child elements of the method element). */
    public static class Call {
        public final String method, action;
        public final Map<String, String> params;
        public String namespace = "";
        /** Called through the HTTP GET binding (.asmx/Method?args): the answer is the bare result document. */
        public boolean httpGet;
        Call(String method, String action, Map<String, String> params) { this.method = method; this.action = action; this.params = params; }
    }

    static Call parse(WeatherService.Request r) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(r.body));
        Element body = first(doc.getDocumentElement(), "Body");
        if (body == null) throw new IllegalArgumentException("no SOAP Body");
        Element m = firstElement(body);
        Map<String, String> params = new LinkedHashMap<>();
        for (Node n = m.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element) params.put(n.getLocalName(), n.getTextContent());
        String action = r.headers.getOrDefault("soapaction", "").replace("\"", "");
        Call c = new Call(m.getLocalName(), action.isEmpty() ? m.getLocalName() : action, params);
        c.namespace = m.getNamespaceURI() == null ? "" : m.getNamespaceURI();
        return c;
    }

    static Element first(Element e, String local) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && local.equals(n.getLocalName())) return (Element) n;
        return null;
    }

    static Element firstElement(Element e) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) return (Element) n;
        throw new IllegalArgumentException("empty SOAP Body");
    }

    /** The services' namespace, for answers of the HTTP GET binding. */
    static final String SERVICE_NS = "http://weather-namespace.example/meteorology/wisdom/";

    /** The response for r's method whose <MethodResult> holds resultXml (elements or escaped text). */
    public static WeatherService.Response ok(WeatherService.Request r, String resultXml) {
        return ok(r, resultXml, "string");
    }

    /**
     * As ok(r, resultXml); through the HTTP GET binding the result is a document whose root element is
     * named after the result's type (e.g. ArrayOfMepointValue), as an .asmx service writes it.
     */
    public static WeatherService.Response ok(WeatherService.Request r, String resultXml, String resultType) {
        String m = r.soap.method;
        if (r.soap.httpGet)
            return WeatherService.Response.text(200, "text/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n<" + resultType
                    + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns=\""
                    + SERVICE_NS + "\">" + resultXml + "</" + resultType + ">");
        return envelope(200, "<" + m + "Response xmlns=\"" + r.soap.namespace + "\"><" + m + "Result>" + resultXml
                + "</" + m + "Result></" + m + "Response>");
    }

    /** The response for r's method with no result element (a void method). */
    public static WeatherService.Response empty(WeatherService.Request r) {
        return envelope(200, "<" + r.soap.method + "Response xmlns=\"" + r.soap.namespace + "\"/>");
    }

    public static WeatherService.Response fault(String code, String message) {
        return envelope(500, "<soap:Fault><faultcode>" + code + "</faultcode><faultstring>" + esc(message) + "</faultstring><detail/></soap:Fault>");
    }

    static WeatherService.Response envelope(int status, String body) {
        return WeatherService.Response.text(status, "text/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\""
                + ENV + "\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>"
                + body + "</soap:Body></soap:Envelope>");
    }

    /** <name>value</name> with the value escaped; null gives nothing. */
    public static String el(String name, Object value) {
        return value == null ? "" : "<" + name + ">" + esc(String.valueOf(value)) + "</" + name + ">";
    }

    public static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
