/*
 * Holds a raster data layer parameter, given either as a map image or as raster data, and writes
 * it as a JSON object for requests. The format and URL setters create the inner GPRasterData on
 * first use and delegate to it. When both a map image and raster data are set, generateValueParams
 * writes the map image.
 */
package com.esri.core.tasks.ags.geoprocessing;

import com.ali.fixHelper;

import java.io.IOException;
import java.io.StringWriter;
import java.net.URL;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Jackson bean serialization leaves out null properties, so an unset map image or raster data is
 * omitted.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class GPRasterDataLayer extends GPParameter{
    private static final long serialVersionUID = 1L;
    private GPMapImage mapImage;
    private GPRasterData gpRasterData;


    /**
     * Returns null instead of throwing while no raster data has been set.
     */
    @JsonIgnore
    public URL getRasterDataUrl() {
        return gpRasterData == null ? null : gpRasterData.getUrl();
    }

    @JsonIgnore
    public void setRasterDataUrl(String url) {
        // Creates the inner GPRasterData on the first call and keeps it for later calls, so URL
        // and format end up on the same object.
        if (gpRasterData == null) {
            gpRasterData = new GPRasterData();
        }
        gpRasterData.setUrl(url);

    }

    @JsonIgnore
    public String getFormat() {
        return gpRasterData == null ? null : gpRasterData.getFormat();
    }

    @JsonIgnore
    public void setFormat(String format) {
        if (gpRasterData == null) {
            gpRasterData = new GPRasterData();
        }
        gpRasterData.setFormat(format);
    }

    public GPRasterDataLayer(){
        this.dataType = DATATYPE_GPRASTERDATALAYER;
    }

    public GPRasterDataLayer(String paramName){
        this.dataType = DATATYPE_GPRASTERDATALAYER;
        this.setParamName(paramName);
    }

    public GPMapImage getMapImage() {
        return mapImage;
    }

    public void setMapImage(GPMapImage gpMapImage) {
        this.mapImage = gpMapImage;
    }

    /**
     * Needs a map image or raster data, else IllegalArgumentException. The map image wins: its
     * extent JSON goes under mapImage; otherwise the nested output goes under rasterData, e.g.
     * {"rasterData":{"url":"...","dataType":"GPRasterData"},"dataType":"GPRasterDataLayer"}.
     */
    @Override
    public String generateValueParams() throws Exception {
        if(this.mapImage!=null||this.gpRasterData!=null){

            JsonFactory jsonFactory = new JsonFactory();
            StringWriter writer = new StringWriter();
            JsonGenerator jg = null;
            try {
                jg = jsonFactory.createJsonGenerator(writer);

                jg.writeStartObject();

                if(this.mapImage!=null){
                    String extent = this.mapImage.getExtent().generateJsonString();
                    jg.writeFieldName("mapImage");
                    // writeRawValue inserts already serialized JSON text without escaping, so the
                    // text must be one complete JSON value.
                    jg.writeRawValue(extent);
                }
                else if (this.gpRasterData!=null){
                    // Throws IllegalArgumentException when only a format was set, because
                    // GPRasterData requires a URL.
                    String rasterData = this.gpRasterData.generateValueParams();
                    jg.writeFieldName("rasterData");
                    jg.writeRawValue(rasterData);
                }
                jg.writeStringField("dataType",DATATYPE_GPRASTERDATALAYER);
                jg.writeEndObject();
                jg.flush();
            } catch (IOException e) {
                throw new Exception(e);
            }
            finally
            {
                // The generator is closed even after a failure, and a close error is rethrown as a
                // plain Exception.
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
        throw new IllegalArgumentException();
    }

    @Override
    public native void fromJson(JsonParser parser) throws Exception;

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((gpRasterData == null) ? 0 : gpRasterData.hashCode());
        result = prime * result + ((mapImage == null) ? 0 : mapImage.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        // Equality and the hash use the map image and raster data but not the parameter name.
        GPRasterDataLayer other = (GPRasterDataLayer) obj;
        if (gpRasterData == null) {
            if (other.gpRasterData != null)
                return false;
        } else if (!gpRasterData.equals(other.gpRasterData))
            return false;
        if (mapImage == null) {
            if (other.mapImage != null)
                return false;
        } else if (!mapImage.equals(other.mapImage))
            return false;
        return true;
    }

    static {
        int [] array = {12656,12657,12658,12659,12660,12661,12662,12663,12664,12665,12666,12667};
        fixHelper.fixfunc(array);
    }


}
