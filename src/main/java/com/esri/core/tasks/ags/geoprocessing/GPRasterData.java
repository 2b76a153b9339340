/*
 * Holds a raster data parameter as a URL plus a format string and writes it as a small JSON object
 * for requests. The URL is parsed when it is set, so a stored URL is always well formed, and
 * equality and hashing use the format and URL.
 */
package com.esri.core.tasks.ags.geoprocessing;

import com.ali.fixHelper;

import java.io.IOException;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParser;

public class GPRasterData extends GPParameter{
    private static final long serialVersionUID = 1L;
    private URL url;
    private String format;

    public GPRasterData(){
        this.dataType = DATATYPE_GPRASTERDATA;
    }
    public GPRasterData(String paramName){
        this.dataType = DATATYPE_GPRASTERDATA;
        this.setParamName(paramName);
    }

    public URL getUrl() {
        return this.url;
    }

    /**
     * Parses the text with java.net.URL; a malformed string becomes an IllegalArgumentException
     * and the previous URL stays unchanged.
     */
    public void setUrl(String url) {
        try {
            this.url = new URL(url);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * Writes {"url":...,"dataType":"GPRasterData"} as a string, without the format. With no URL
     * there is nothing to send, so IllegalArgumentException is thrown before any JSON is written.
     */
    @Override
    public String generateValueParams() throws Exception {
        if(this.url==null){
            throw new IllegalArgumentException();
        }

        JsonFactory jsonFactory = new JsonFactory();
        StringWriter writer = new StringWriter();
        JsonGenerator jg = null;
        try {
            jg = jsonFactory.createJsonGenerator(writer);

            jg.writeStartObject();

            jg.writeStringField("url",this.url.toString());
            jg.writeStringField("dataType",DATATYPE_GPRASTERDATA);

            jg.writeEndObject();
            // Pushes buffered output into the StringWriter before its text is read below.
            jg.flush();
        } catch (IOException e) {
            throw new Exception(e);
        }
        finally
        {
            // The generator is closed even when writing failed, and an IOException on close is
            // rethrown as a plain Exception.
            try {
                if(jg!=null)
                {
                    jg.close();
                }
            } catch (IOException e) {
                throw new Exception(e);
            }
        }

        return writer.toString();
    }

    @Override
    public native void fromJson(JsonParser jp) throws Exception;

    @Override
    public int hashCode() {
        // The usual 31-based combination of format and URL, built from the same fields that equals
        // compares.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((format == null) ? 0 : format.hashCode());
        result = prime * result + ((url == null) ? 0 : url.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires the exact class, so an instance of a subclass never equals a GPRasterData.
        if (getClass() != obj.getClass())
            return false;
        GPRasterData other = (GPRasterData) obj;
        if (format == null) {
            if (other.format != null)
                return false;
        } else if (!format.equals(other.format))
            return false;
        if (url == null) {
            if (other.url != null)
                return false;
        } else if (!url.equals(other.url))
            return false;
        return true;
    }

    static {
        int [] array = {12343,12344,12345,12346,12347,12348,12349,12350,12351,12352};
        fixHelper.fixfunc(array);
    }
}
