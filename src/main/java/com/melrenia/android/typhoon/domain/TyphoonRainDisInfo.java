/*
 * Builds per-station typhoon data from a SOAP response. The constructor wraps the RRain and
 * ExWindV properties in TyphoonMsgInfo objects and also collects both into typhoonMsgInfos in that
 * order, so index 0 is RRain and index 1 is ExWindV. It then turns each child of DistanceInfos
 * into a TyphoonInfo. Every other member is a plain getter or setter.
 */
package com.melrenia.android.typhoon.domain;

import java.util.ArrayList;
import java.util.List;

import com.melrenia.android.main.domain.TyphoonMsgInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * 
 * 台风离本站距离信息，过程雨量，阵风等级信息
 * 
 * 
 */
public class TyphoonRainDisInfo {

	private List<TyphoonInfo> typhoonInfos;
	private TyphoonMsgInfo rRain;
	private TyphoonMsgInfo exWindV;
	private List<TyphoonInfo> distanceInfos;
	private List<TyphoonMsgInfo> typhoonMsgInfos;

	/**
	 * A null obj leaves every field null, so each getter then returns null.
	 */
	public TyphoonRainDisInfo(SoapObject obj) {
		if (obj != null) {
			rRain = new TyphoonMsgInfo(
					(SoapObject) obj.getProperty("RRain"));
			exWindV = new TyphoonMsgInfo(
					(SoapObject) obj.getProperty("ExWindV"));
			typhoonMsgInfos = new ArrayList<TyphoonMsgInfo>();
			typhoonMsgInfos.add(rRain);
			typhoonMsgInfos.add(exWindV);
			SoapObject distanceInfoSoapObject = (SoapObject) obj
					.getProperty("DistanceInfos");
			// DistanceInfos entries are stored in typhoonInfos. When the property is missing or
			// has no children, typhoonInfos stays null rather than empty, so callers must check
			// for null.
			if (distanceInfoSoapObject != null
					&& distanceInfoSoapObject.getPropertyCount() > 0) {
				typhoonInfos = new ArrayList<TyphoonInfo>();
				// Each child is cast to SoapObject and kept in server order, so three children
				// give a three-item list.
				for (int i = 0; i < distanceInfoSoapObject.getPropertyCount(); i++) {
					SoapObject soapObject = (SoapObject) distanceInfoSoapObject
							.getProperty(i);
					TyphoonInfo info = new TyphoonInfo(soapObject);
					typhoonInfos.add(info);
				}
			}

		}
	}

	/**
	 * @return the distanceInfos
	 */
	public List<TyphoonInfo> getDistanceInfos() {
		// The constructor does not assign this field; it is non-null only after setDistanceInfos
		// has been called.
		return distanceInfos;
	}

	/**
	 * @param distanceInfos
	 *            the distanceInfos to set
	 */
	public void setDistanceInfos(List<TyphoonInfo> distanceInfos) {
		this.distanceInfos = distanceInfos;
	}

	/**
	 * @return the exWindV
	 */
	public TyphoonMsgInfo getExWindV() {
		return exWindV;
	}

	/**
	 * @param exWindV
	 *            the exWindV to set
	 */
	public void setExWindV(TyphoonMsgInfo exWindV) {
		this.exWindV = exWindV;
	}

	/**
	 * @return the rRain
	 */
	public TyphoonMsgInfo getrRain() {
		return rRain;
	}

	/**
	 * @param rRain
	 *            the rRain to set
	 */
	public void setrRain(TyphoonMsgInfo rRain) {
		this.rRain = rRain;
	}

	/**
	 * @return the typhoonInfos
	 */
	public List<TyphoonInfo> getTyphoonInfos() {
		return typhoonInfos;
	}

	/**
	 * @param typhoonInfos
	 *            the typhoonInfos to set
	 */
	public void setTyphoonInfos(List<TyphoonInfo> typhoonInfos) {
		this.typhoonInfos = typhoonInfos;
	}

	/**
	 * @return the typhoonMsgInfos
	 */
	public List<TyphoonMsgInfo> getTyphoonMsgInfos() {
		return typhoonMsgInfos;
	}

	/**
	 * @param typhoonMsgInfos
	 *            the typhoonMsgInfos to set
	 */
	public void setTyphoonMsgInfos(List<TyphoonMsgInfo> typhoonMsgInfos) {
		this.typhoonMsgInfos = typhoonMsgInfos;
	}

}
