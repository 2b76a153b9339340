/*
 * Two static helpers that work on their own and share no state. main parses an area XML file from
 * a fixed local path, picks the area whose id equals one fixed string, and prints every point X
 * value below 10.0 from all of that area's coordinate rings. Unzip extracts a zip archive into a
 * target directory.
 */
package com.melrenia.android.main.activity.application;

import android.util.Log;

import com.melrenia.android.main.domain.AreaObj;
import com.melrenia.android.main.domain.PointD;
import com.melrenia.android.main.util.AreaObjParser;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Text {

	public static void main(String[] args) throws FileNotFoundException {

		List<AreaObj> areaObjs = AreaObjParser.parse(new FileInputStream(
				"C:\\Users\\user\\Desktop\\AlarmArea.xml"));
		for (AreaObj areaObj : areaObjs) {
			if (areaObj.getId().equals("鄞州区")) {
				List<List<PointD>> areasCoords = areaObj.getCoordsList();
				for (List<PointD> areaCoord : areasCoords) {
					for (PointD pointD : areaCoord) {
						// print adds no separator, so qualifying values run together on one line:
						// 9.5 followed by 3.25 prints as 9.53.25.
						if(pointD.X<10.0d){
							System.out.print(pointD.X);
						}
					}
				}
			}
		}

	}

	
	/**
	 * Entries are read in archive order and each is copied to targetDir joined with the entry
	 * name. A failure on one entry is printed and the loop goes on to the next. A failure opening
	 * the archive or fetching the next entry lands in the outer catch and ends the whole
	 * extraction.
	 */
	private static void Unzip(String zipFile, String targetDir) {
	      int BUFFER = 4096; //这里缓冲区我们使用4KB，  
	      String strEntry; //保存每个zip的条目名称  

	      try {
	         BufferedOutputStream dest = null; //缓冲输出流  
	         FileInputStream fis = new FileInputStream(zipFile);
	         ZipInputStream zis = new ZipInputStream(
	            new BufferedInputStream(fis));
	         ZipEntry entry; //每个zip条目的实例  


	         while ((entry = zis.getNextEntry()) != null) {

	            try {
	               Log.i("Unzip: ","="+ entry);
	               int count;
	               byte data[] = new byte[BUFFER];
	               strEntry = entry.getName();              

	               // The target path is built by plain string joining, so the check below compares
	               // canonical paths, which resolve .. segments. The separator is appended so that
	               // a sibling sharing the prefix is refused: with targetDir /out, an entry
	               // resolving to /out-x/a would pass startsWith on /out but fails on /out/.
	               File entryFile = new File(targetDir + "/" + strEntry);
	               // skip entries that would be written outside the target directory
	               if (!entryFile.getCanonicalPath().startsWith(
	                     new File(String.valueOf(targetDir)).getCanonicalPath() + File.separator)) {
	                  continue;
	               }
	               // Parent directories are made on demand, so entries in nested folders can be
	               // written even when the archive holds no directory entries for them.
	               File entryDir = new File(entryFile.getParent());
	               if (!entryDir.exists()) {
	                  entryDir.mkdirs();
	               } 

	               FileOutputStream fos = new FileOutputStream(entryFile);
	               dest = new BufferedOutputStream(fos, BUFFER);
	               // read returns -1 at the end of the current entry, not of the archive, so this
	               // loop copies exactly one entry in chunks of up to 4096 bytes.
	               while ((count = zis.read(data, 0, BUFFER)) != -1) {
	                  dest.write(data, 0, count);
	               }
	               dest.flush();
	               dest.close();
	            } catch (Exception ex) {
	               ex.printStackTrace();
	            }
	         }
	         zis.close();
	      } catch (Exception e) {
	         e.printStackTrace();
	      }
	  
	  
	}

}
