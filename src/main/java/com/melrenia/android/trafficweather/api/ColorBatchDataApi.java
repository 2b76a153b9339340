/*
 * Builds a list of ColorBatch palette entries from text, one entry per line that contains a comma.
 * The path overload opens the file and hands the stream to the stream overload, which reads,
 * parses and closes it. Read errors are printed and the list built so far is returned; the result
 * is null only when the reader could not be set up or the file could not be opened.
 */
package com.melrenia.android.trafficweather.api;

import com.melrenia.android.core.tools.UnicodeInputStream;
import com.melrenia.android.gis.domain.ColorBatch;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class ColorBatchDataApi {
    //根据inputstream生成颜色对象。文件格式，每行每个颜色对应一行，格式：色值,msg消息(可以没有)
    public static List<ColorBatch> getRainbowByMenuGroup(InputStream in) {
        BufferedReader reader = null;
        List<ColorBatch> list = null;
        try {
            UnicodeInputStream unicodeInputStream = new UnicodeInputStream(in, "UTF-8");
            // The reader decodes with the encoding reported by the UnicodeInputStream wrapper,
            // which is built with UTF-8, rather than with a fixed charset.
            reader = new BufferedReader(new InputStreamReader(unicodeInputStream, unicodeInputStream.getEncoding()));
            String line = "";
            list = new ArrayList<ColorBatch>();
            while((line = reader.readLine()) != null) {
                // Blank lines and lines with no comma never become entries, so a colour written
                // without any comma is dropped. Each remaining line is parsed whole by the
                // ColorBatch constructor.
                if(line.contains(",")) {
                    ColorBatch entity = new ColorBatch(line);
                    list.add(entity);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The caller's stream is closed here as well as the reader, so the stream is used up
            // by this call and cannot be read again.
            if(in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if(reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // An empty list means the input had no line with a comma. A partial list means reading
        // stopped on an IOException.
        return list;
    }

    //从文件读取色板数据
    public static List<ColorBatch> getRainbowByMenuGroup(String filepath) {
        FileInputStream in = null;
        List<ColorBatch> lstBatches = null;
        try {
            in = new FileInputStream(filepath);
            // The stream overload closes this stream itself, so the close in the finally block
            // below closes the same stream a second time.
            lstBatches = getRainbowByMenuGroup(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A missing file gives null, the same result as a reader set-up failure in the stream
            // overload.
            return null;
        } finally {
            if(in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return lstBatches;
    }
}
