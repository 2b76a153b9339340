/*
 * Builds and sends a SOAP 1.1 call through ksoap2. addParams keeps parameters in insertion order
 * and also appends each one to keyString as "&key=value". request turns keyString into a cache
 * key, checks DataCache when cacheTime is positive, adds a timestamp and an encrypted string as
 * extra parameters, and then calls the service. Both request and addEncryptParams change the
 * instance's state, so a second call sees a rewritten keyString and the extra parameters.
 */
package com.melrenia.android.core.webapi;

import com.melrenia.android.core.clipher.Clipher;
import com.melrenia.android.core.common.BaseAppMothod;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpResponseException;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class WebserviceBase {
    private String nameSpace;//命名空间
    private String methodName;//调用方法名称
    private String service;//访问的地址
    /**
     * Holds "&a=1&b=2" until request rewrites it in place into a cache key such as "getX?a=1&b=2".
     */
    private StringBuffer keyString;//缓存编号
    /**
     * Created lazily in addParams. A repeated key keeps its first position and takes the new
     * value, but keyString records both pairs.
     */
    private Map<String,String> params;
    
    //default 15 sec
    public long cacheTime = 15000;
    
    /**
     * When false, addEncryptParams adds nothing to the request.
     */
    public boolean isEncipherment = true;
    
    /**
     * methodName stays null until requestMethod or setMethodName supplies it; without it, request
     * returns null.
     */
    public WebserviceBase(String service,String nameSpace){
    	this.nameSpace = nameSpace;
    	this.service = service;
    	keyString = new StringBuffer();
    }

    public WebserviceBase(String service,String nameSpace,String method){
        this.nameSpace = nameSpace;
        this.service = service;
        this.methodName = method;
        keyString = new StringBuffer();
    }
    
//  parma 参数
    public void addParams(String key,String value){
    	if(params == null){
    		params = new LinkedHashMap<String, String>();
    	}
    	params.put(key, value);
    	keyString.append("&").append(key).append("=").append(value);
    }
    
    public SoapObject requestMethod(String method){
        this.methodName = method;
        return request();
    }
    
    public SoapObject request(){
        // Traced with method "getX": "&a=1" becomes "?a=1" and then "getX?a=1". An empty buffer
        // becomes "getX?".
        keyString.replace(0, 1, "?");
        keyString.insert(0, methodName);
    	SoapObject result = null;
    	DataCache cache = null;
    	// With cacheTime 0 or negative the cache is skipped. A hit returns the stored SoapObject
    	// without contacting the service.
    	if(cacheTime>0){
   			cache = DataCache.getIntance(cacheTime);
   			Object obj = cache.getCacheValue(keyString.toString());
        	if(obj!=null){
	        	result = (SoapObject)obj;
	        	return result;
        	}
    	}
        // Runs after the cache lookup, so the key excludes currentTime and encrypt. Both are added
        // to params here and so become SOAP properties in the loop below.
        addEncryptParams();
    	//调用的方法，使用soapobject ,这里传过去的还是soapobject
    	SoapObject soapObject = new SoapObject(nameSpace, methodName);
    	if(params!=null&&!params.isEmpty()){
    		Iterator<String> keys = params.keySet().iterator();
        	while(keys.hasNext()){
        		String key = keys.next();
        		soapObject.addProperty(key, params.get(key));
        	}
    	}
    	//指定wsdl文档提供的webservice的版本
    	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
    	//直接复制soapobject到soapserializationenveloper的bodyOut
    	envelope.bodyOut = soapObject;
    	// .net的web service实现是面向.net平台的，而java调用.net开发的webservice是需要将dotNet设置为true的，否则会抛出异常
    	envelope.dotNet = true;
    	envelope.setOutputSoapObject(soapObject);
    	// The transport timeout is 30000 ms.
    	HttpTransportSE transport = new HttpTransportSE(service,30000);
    	try {
    		// This check comes only after the SoapObject is built, and a null nameSpace or
    		// methodName returns null without any call.
    		if(nameSpace==null || methodName==null) return null;
    		// The SOAP action is nameSpace and methodName joined with nothing between them.
    		transport.call(nameSpace + methodName, envelope);//调用
    		Object bodyObject = envelope.bodyIn;
    		// Only a SoapObject body counts as a result. It is not kept in the cache: a refresh, or a
    		// list asked again after a change, must reach the service. Anything else closes the
    		// connection and yields null, as does every caught exception.
    		if(envelope.bodyIn!=null&&bodyObject instanceof SoapObject){
        		result = (SoapObject)bodyObject;
        	}else{
        		 //close service
        		transport.getServiceConnection().disconnect();
        	}
        } catch (HttpResponseException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
        	e.printStackTrace();
        } catch(ClassCastException e){
        	e.printStackTrace();
        } catch(Exception e){
            e.printStackTrace();
        }
        return result;
    }
    
    
    public String getNameSpace() {
		return nameSpace;
	}

	public void setNameSpace(String nameSpace) {
		this.nameSpace = nameSpace;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public StringBuffer getKeyString() {
        return keyString;
    }
    public void setKeyString(StringBuffer keyString) {
        this.keyString = keyString;
    }
    public long getCacheTime() {
		return cacheTime;
	}
    public void setCacheTime(long cacheTime) {
		this.cacheTime = cacheTime;
	}

	public boolean getIsEncipherment() {
		return isEncipherment;
	}
	public void setIsEncipherment(boolean isEncipherment) {
		this.isEncipherment = isEncipherment;
	}
    /** 增加加密参数：当前时间和加密串 */
    public void addEncryptParams() {
    	StringBuffer buffer = new StringBuffer();
    	// Strips the fixed base address from service, then adds "/" and the rewritten keyString.
    	// For example, a service ending in "Svc.asmx" with key "getX?a=1" gives
    	// "Svc.asmx/getX?a=1".
    	buffer.append(service.replace("http://www.weather-service.example/smart-app/static/", ""));
    	buffer.append("/");
        buffer.append(keyString);
    	if(isEncipherment){
    	// The same timestamp feeds both the currentTime parameter and the encryption call.
    	long timestamp = System.currentTimeMillis();
    	BaseAppMothod.Log(WebserviceBase.class, buffer.toString());
    		addParams("currentTime", String.valueOf(timestamp));
        	addParams("encrypt", Clipher.encrypt(buffer.toString(), timestamp));
    	}
    }
}
