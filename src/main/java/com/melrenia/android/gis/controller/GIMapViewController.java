/*
 * Wraps a MapView and forwards each other call to a GIMapViewControllerSecret built around the
 * same MapView. Instance methods use that helper to draw lat-lon lines, grid points, wind, text
 * symbols and color legends. The static readBinary and getGraphicsResultByXml methods call the
 * helper's static readers, so they work without a controller.
 */
package com.melrenia.android.gis.controller;

import android.widget.LinearLayout;

import com.esri.android.map.MapView;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.Symbol;
import com.melrenia.android.gis.domain.ColorBatch;
import com.melrenia.android.gis.domain.GraphicsResult;
import com.melrenia.android.gis.micaps.Micaps4;
import com.melrenia.android.proguard.GIMapViewControllerSecret;

import java.io.InputStream;
import java.util.List;

public class GIMapViewController {
	/**
	 * 地图显示测试用的最小比例尺,最小的可视比例尺
	 * 注意，并不是地图比例尺的最小值
	 */
	public static final double minScales = 1128.497176;
	private MapView mapView;
	private GIMapViewControllerSecret giMapViewControllerSecret;
	
	public GIMapViewController(MapView mapView) {
		super();
		this.mapView = mapView;
		// Built once here, so every instance method below acts on the MapView passed to this
		// constructor.
		this.giMapViewControllerSecret = new GIMapViewControllerSecret(mapView);
	}
	
	public MapView getMapView(){
		return mapView;
	}

	/**
	 * The readBinary overloads need no MapView; the third one passes its color and fill ints
	 * through unchanged.
	 */
	public static GraphicsResult readBinary(InputStream instream) {
		return GIMapViewControllerSecret.readBinary(instream);
	}
	
	public static GraphicsResult readBinary(String path){
		return GIMapViewControllerSecret.readBinary(path);
	}
	
	public static GraphicsResult readBinary(InputStream instream,int color,int fill){
		return GIMapViewControllerSecret.readBinary(instream,color,fill);
	}
	
	public void zoomInZhejian(){
		giMapViewControllerSecret.zoomInZhejian();
	}

	public static GraphicsResult getGraphicsResultByXml(InputStream ins){
		return GIMapViewControllerSecret.getGraphicsResultByXml(ins);
	}
	
	/**
	 * 根据级别显示经纬度线
	 * @param interval
	 * @return
	 */
	public Graphic[] showLatLonLine(int interval){
		return giMapViewControllerSecret.showLatLonLine(interval);
	}
	
	/**
	 * The overload with labelZero and surcers gives control over extra labelling; this one passes
	 * only micaps, level and symbol.
	 */
	public Graphic[] showGridPoint(Micaps4 micaps,int level,GIMapViewControllerSecret.GridPointSymbol gridPointSymbol){
		return giMapViewControllerSecret.showGridPoint(micaps, level, gridPointSymbol);
	}
	
	/**
	 * labelZero and surcers go straight to the helper, which decides what they change.
	 */
	public Graphic[] showGridPoint(Micaps4 micaps,int level,GIMapViewControllerSecret.GridPointSymbol gridPointSymbol,boolean labelZero,String surcers){
		return giMapViewControllerSecret.showGridPoint(micaps,level,gridPointSymbol,labelZero,surcers);
	}
	
	public Symbol getTextSymbol(float fontSize){
		return giMapViewControllerSecret.getTextSymbol(fontSize);
	}
	
	/**
	 * The four color-batch methods differ only in which helper method fills batch_layout from the
	 * list.
	 */
	public void showColorBatch(LinearLayout batch_layout,List<ColorBatch> batchs){
		giMapViewControllerSecret.showColorBatch(batch_layout, batchs);
	}
	
	public void showAqiColorBatch(LinearLayout batch_layout, List<ColorBatch> batchs) {
		giMapViewControllerSecret.showAqiColorBatch(batch_layout, batchs);
	}
	
	public void showComfortColorBatch(LinearLayout batch_layout, List<ColorBatch> batchs) {
		giMapViewControllerSecret.showComfortColorBatch(batch_layout, batchs);
	}
	
	public void showColorBatchMore(LinearLayout batch_layout, List<ColorBatch> exColorBatchs) {
		giMapViewControllerSecret.showColorBatchMore(batch_layout, exColorBatchs);
	}
	
	public Graphic[] showWind(Micaps4 wds,Micaps4 wss){
		return giMapViewControllerSecret.showWind(wds, wss);
	}
	
	/**
	 * Unlike the two-argument form, this one also passes a color list and a minValue to the
	 * helper.
	 */
	public Graphic[] showWind(Micaps4 wds,Micaps4 wss,List<ColorBatch> colorBatchs,float minValue){
		return giMapViewControllerSecret.showWind(wds, wss, colorBatchs, minValue);
	}
}
