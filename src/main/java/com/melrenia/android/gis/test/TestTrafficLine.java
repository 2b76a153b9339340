/*
 * Parses a binary traffic-line stream into ArcGIS Graphic polylines, one per run of equally
 * coloured points. getTrafficLineBinary reads a length-prefixed UTF-8 title, then blocks of
 * fixed-layout point records, and splits each block's points into separately symbolised polylines;
 * it closes the stream it is given. main reads a file of the same layout but only prints each
 * record's key, coordinates and colour.
 */
package com.melrenia.android.gis.test;

import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polyline;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.SimpleLineSymbol;
import com.melrenia.android.gis.tools.AgsTools;
import com.melrenia.android.gis.tools.BitConverter;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class TestTrafficLine {
    /**
     * Returns the graphics built before the end of the stream or an I/O error; errors are printed,
     * not thrown, so a truncated stream yields a partial array.
     */
    public static Graphic[] getTrafficLineBinary(InputStream inputStream) {
        List<Graphic> graphicList = new ArrayList<>();
        {
            DataInputStream dataInputStream = null;
            try {

                dataInputStream = new DataInputStream(inputStream);
                byte lenArray[] = new byte[2];
                dataInputStream.readFully(lenArray);
                // Two-byte title length decoded by BitConverter.toInt16; the title itself is only
                // printed.
                short titleLenght = BitConverter.toInt16(lenArray, 0);
                System.out.println("titleLenght=" + titleLenght);
                byte bytes[] = new byte[titleLenght];
                dataInputStream.readFully(bytes, 0, titleLenght);
                String title = new String(bytes, "utf-8");
                System.out.println("title=" + title);

                Polyline line = null;
                SimpleLineSymbol lineSymbol = null;
                int color = 0;
                int lastColor = 0;
                // Reading ends when the stream holds no further block.
                while (true) {
                    int nLenBlock;
                    try {
                        // Block length in bytes, byte-swapped; an EOFException here, at a block
                        // boundary, is the normal end of input, while one inside a block reaches
                        // the outer IOException handler.
                        nLenBlock = AgsTools.swap32(dataInputStream.readInt());
                    } catch (EOFException e) {
                        break;
                    }
                    // i counts bytes consumed in the block, not records, and advances by each
                    // record's size at the end of the body.
                    for (int i = 0; i < nLenBlock; ) {
                        byte nLenKey = dataInputStream.readByte();
                        bytes = new byte[nLenKey];
                        dataInputStream.readFully(bytes);
                        String stKey = new String(bytes, "utf-8");
                        System.out.println("length=" + nLenKey + "," + stKey);
                        // Coordinates are byte-swapped integers in hundredths, e.g. 1234567
                        // becomes 12345.67.
                        double x = AgsTools.swap32(dataInputStream.readInt()) / 100.0;
                        double y = AgsTools.swap32(dataInputStream.readInt()) / 100.0;
                        byte bytesColor[] = new byte[4];
                        dataInputStream.readFully(bytesColor);
                        Point point = new Point(x, y);
                        // Colour comes from the raw four bytes via byteArrayToInt, without swap32.
                        color = AgsTools.byteArrayToInt(bytesColor);
                        // The first record of a block starts a new polyline and symbol; later
                        // records extend the current one.
                        if (i != 0) {
                            line.lineTo(point);
                            // Closes the current polyline when the colour changes or this record
                            // is the block's last: with 3-byte keys each record is 16 bytes, so in
                            // a 48-byte block i is 0, 16, 32 and 48-12-3-1 = 32 matches the third.
                            // The segment up to this point keeps the previous colour's symbol, and
                            // the new path starts at the same point so consecutive runs join.
                            if (lastColor != color || i == nLenBlock - 12 - nLenKey - 1) {
                                graphicList.add(new Graphic(line, lineSymbol));
                                line = new Polyline();
                                lineSymbol = new SimpleLineSymbol(color, 2);
                                line.startPath(point);
                            }
                        } else {
                            line = new Polyline();
                            lineSymbol = new SimpleLineSymbol(color, 2);
                            line.startPath(point);
                        }
                        // Record size: one key-length byte, the key, then 12 bytes for x, y and
                        // colour.
                        i = i + nLenKey + 1 + 12;
                        System.out.println(AgsTools.mercatroToLocation(point) + "color=" + Integer.toHexString(color));
                        lastColor = color;
                    }

                    // bytes holds the last record's key here, or the title if the block had no
                    // records.
                    System.out.println("title=" + new String(bytes, "utf-8") + "size=" + nLenBlock);

                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The caller's stream is closed here, so it cannot be read again after this call.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
        System.out.println("title=" + graphicList.size());
        Graphic[] graphics = new Graphic[graphicList.size()];
        return graphicList.toArray(graphics);
    }

    /**
     * Reads the same layout from a fixed file and prints each record; unlike getTrafficLineBinary
     * it loops while available() is nonzero and decodes colour through swap32.
     */
    public static void main(String[] args) throws IOException {

        try {
            FileInputStream inputStream = new FileInputStream("/Users/developer/Downloads/201409040600.000");
            DataInputStream dataInputStream = new DataInputStream(inputStream);
            byte lenArray[] = new byte[2];
            dataInputStream.read(lenArray, 0, lenArray.length);
            short titleLenght = BitConverter.toInt16(lenArray, 0);
            System.out.println("titleLenght=" + titleLenght);
            byte bytes[] = new byte[titleLenght];
            dataInputStream.read(bytes, 0, titleLenght);
            String title = new String(bytes, "utf-8");
            System.out.println("title=" + title);

            if (true) {
                while (dataInputStream.available() != 0) {
                    int nLenBlock = AgsTools.swap32(dataInputStream.readInt());
                    for (int i = 0; i < nLenBlock; ) {
                        byte nLenKey = dataInputStream.readByte();
                        byte bytesKey[] = new byte[nLenKey];
                        dataInputStream.read(bytesKey, 0, bytesKey.length);
                        String stKey = new String(bytesKey, "utf-8");
                        double x = AgsTools.swap32(dataInputStream.readInt()) / 100.0;
                        double y = AgsTools.swap32(dataInputStream.readInt()) / 100.0;
                        int color = AgsTools.swap32(dataInputStream.readInt());

                        System.out.println(String.format("keys,x=%.2f,y=%.2f,color=%h ", x, y, color));
                        i = i + nLenKey + 1 + 12;
                    }

                }
            }


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }


    }
}
