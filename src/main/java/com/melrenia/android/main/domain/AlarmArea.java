/*
 * Created lazily on the first getInstance call; holds the AreaObj list passed to setData, which
 * stays null until then.
 */
package com.melrenia.android.main.domain;

import java.util.List;

/*
 * 单例，保存预警区域数据
 */
public class AlarmArea {
	private List<AreaObj> list;
	private AlarmArea(){}
	private static AlarmArea instance;

	public static AlarmArea getInstance() {
		if (instance==null) {
			instance = new AlarmArea();
		}
		return  instance;
	}

	public void setData(List<AreaObj> list){
		this.list = list;
	}


	public List<AreaObj> getData(){
		return list;
	}
	
}
