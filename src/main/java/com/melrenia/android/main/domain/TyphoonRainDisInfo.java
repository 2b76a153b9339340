/*
 * Reads a typhoon rain and wind summary from a SOAP object: RRain and ExWindV each become a
 * TyphoonMsgInfo, stored in that order, and each child of DistanceInfos becomes a TyphoonInfo.
 */
package com.melrenia.android.main.domain;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class TyphoonRainDisInfo {
	private List<TyphoonMsgInfo> typhoonMsgInfos;
	private List<TyphoonInfo> typhoonInfos;

	/**
	 * A null object leaves both lists null. Otherwise typhoonMsgInfos always has RRain at index 0
	 * and ExWindV at index 1.
	 */
	public TyphoonRainDisInfo(SoapObject soapObject){
		if(soapObject!=null){
			TyphoonMsgInfo rRain = new TyphoonMsgInfo(
					(SoapObject) soapObject.getProperty("RRain"));
			TyphoonMsgInfo exWindV = new TyphoonMsgInfo(
					(SoapObject) soapObject.getProperty("ExWindV"));
			this.typhoonMsgInfos=new ArrayList<TyphoonMsgInfo>();
			typhoonMsgInfos.add(rRain);
			typhoonMsgInfos.add(exWindV);
			
			
			
			SoapObject distanceInfos = (SoapObject) soapObject
					.getProperty("DistanceInfos");
			// When DistanceInfos is null or has no children, typhoonInfos stays null rather than
			// empty, so callers must check for null.
			if (distanceInfos != null && distanceInfos.getPropertyCount() > 0) {
				this.typhoonInfos = new ArrayList<TyphoonInfo>();
				SoapObject distanceInfo;
				for (int i = 0; i < distanceInfos.getPropertyCount(); i++) {
					distanceInfo = (SoapObject) distanceInfos.getProperty(i);
					TyphoonInfo info = new TyphoonInfo(distanceInfo);
					typhoonInfos.add(info);
				}
			}
		}
	}

	public List<TyphoonInfo> getTyphoonInfos() {
		return typhoonInfos;
	}

	public void setTyphoonInfos(List<TyphoonInfo> typhoonInfos) {
		this.typhoonInfos = typhoonInfos;
	}

	public List<TyphoonMsgInfo> getTyphoonMsgInfos() {
		return typhoonMsgInfos;
	}

	public void setTyphoonMsgInfos(List<TyphoonMsgInfo> typhoonMsgInfos) {
		this.typhoonMsgInfos = typhoonMsgInfos;
	}

}
