/*
 * On its own thread, asks MenuXmlData to fetch the menu XML from a fixed service address with the
 * given Context; nothing reports completion or failure.
 */
package com.melrenia.android.main.service;

import android.content.Context;

class MenuXmlService$1 extends Thread {
	public void run(){
    	MenuXmlData.getInstance().requestMenuXml(context,"http://api.weather.example/weather-web/" +
                                    "XmlService/channel_xml_service.jsp");
    }
	MenuXmlService$1(Context context){
		this.context = context;
	}


		private Context context;
}
