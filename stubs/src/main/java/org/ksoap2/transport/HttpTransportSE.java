// Stands in for the SOAP client's HTTP transport: posts a SOAP 1.1 envelope and reads the
// reply's result or fault.
package org.ksoap2.transport;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HttpTransportSE {
    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException, XmlPullParserException {
        SoapObject request = envelope.bodyOut;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>");
        xml.append('<').append(request.name).append(" xmlns=\"").append(escape(request.namespace)).append("\">");
        for (PropertyInfo p : request.properties) {
            // Each value goes out as its text with no xsi:type attribute, and a nested SoapObject
            // is not serialized, unlike ksoap2, which writes types and child elements by default.
            xml.append('<').append(p.name).append('>').append(escape(String.valueOf(p.value)))
                    .append("</").append(p.name).append('>');
        }
        xml.append("</").append(request.name).append("></soap:Body></soap:Envelope>");

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(xml.toString().getBytes(StandardCharsets.UTF_8));
        }
        // A fault comes with an HTTP error status.
        try (InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
            envelope.bodyIn = read(in);
        }
    }

    /** The Body's first child becomes a SoapObject whose property 0 is its first child's text. */
    private static Object read(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(in, null);
        SoapObject reply = null;
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if (parser.getName().equals("faultstring")) {
                return new SoapFault(parser.nextText());
            }
            // Envelope, Body, response, result: the response is at depth 3, its result at 4.
            if (parser.getDepth() == 3) {
                reply = new SoapObject(parser.getNamespace(), parser.getName());
            } else if (parser.getDepth() == 4 && reply.getPropertyCount() == 0) {
                PropertyInfo result = new PropertyInfo();
                result.setName(parser.getName());
                result.setValue(parser.nextText());
                reply.addProperty(result);
            }
        }
        return reply;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
