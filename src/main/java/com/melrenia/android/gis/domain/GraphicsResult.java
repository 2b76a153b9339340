package com.melrenia.android.gis.domain;

import com.esri.core.map.Graphic;
import com.melrenia.android.myweatherplugin.domain.FileItem;

import java.util.List;

/**
 * A product drawn for the map: its graphics (contour areas), the colour scale and the contour
 * values they were drawn from, the title read from the data and the file it came from.
 */
public class GraphicsResult {

	private String title;
	private Graphic[] graphics;
	private List<ColorBatch> colorBatchs;
	private List<Float> values;
	private FileItem fileItem;

	public void setTitle(String title) {
		this.title = title;
	}

	public Graphic[] getGraphics() {
		return graphics;
	}

	public void setGraphics(Graphic[] graphics) {
		this.graphics = graphics;
	}

	public void setColorBatchs(List<ColorBatch> colorBatchs) {
		this.colorBatchs = colorBatchs;
	}

	public void setValues(List<Float> values) {
		this.values = values;
	}

	public FileItem getFileItem() {
		return fileItem;
	}

	public void setFileItem(FileItem fileItem) {
		this.fileItem = fileItem;
	}
}
