/*
 * Checks for an app update by downloading a version XML file with a GET and reading its version,
 * url and description elements into an AppBean. getApp returns before the download ends. The
 * listener then gets success with the bean, or failed with a fixed message when the download fails
 * or the XML cannot be read.
 */
package com.peltabex.remote.impl;

import android.util.Xml;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltabex.remote.bean.AppBean;
import com.peltabex.remote.dao.UpDataAppDao;
import com.peltabex.remote.dao.UpDataAppListener;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UpDataAppImpl implements UpDataAppDao{

	@Override
	public void getApp(final UpDataAppListener listener) {
		HttpUtils utils=new HttpUtils();
		// No parameters are sent; the address alone identifies the file.
		utils.send(HttpRequest.HttpMethod.GET, "https://app.shop-api.example/version_shop.xml", new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if(listener!=null){
					// A failed download gives the same fixed message as a parse error below.
					listener.failed("请求超时，请重试");
				}
				
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					AppBean bean=getAppBean(arg0.result);
					if(listener!=null){
						listener.success(bean);
					}
				} catch (XmlPullParserException e) {
					e.printStackTrace();
					if(listener!=null){
						// XML parse errors and read errors give the same message as a failed
						// download.
						listener.failed("请求超时，请重试");
					}
				} catch (IOException e) {
					e.printStackTrace();
					if(listener!=null){
						listener.failed("请求超时，请重试");
					}
				}
			}
		});
		
	}
	
	/**
	 * Walks the pull-parser events up to END_DOCUMENT and reads the text of each START_TAG named
	 * version, url or description with nextText. Tags are matched by name alone at any depth. A
	 * later element with the same name calls its setter again with the later text, and for a
	 * missing element the setter is never called. Other tags and event types are skipped.
	 */
	private AppBean  getAppBean (String string) throws XmlPullParserException, IOException{
		InputStream xml=new ByteArrayInputStream(string.getBytes());
		XmlPullParser  parser=Xml.newPullParser();
		parser.setInput(xml, "utf-8");
		int type = parser.getEventType();
		AppBean app=new AppBean();
		while(type!=XmlPullParser.END_DOCUMENT){
			switch (type) {
			case XmlPullParser.START_TAG:
				if("version".equals(parser.getName())){
					
					// nextText consumes the element's text and leaves the parser on its END_TAG,
					// so the parser.next() below moves past the whole element.
					app.setVersion(parser.nextText());
				}else if("url".equals(parser.getName())){
					
					app.setUrl(parser.nextText());
				}else  if("description".equals(parser.getName())){
				
					app.setDescription(parser.nextText());
				}
				break;

			default:
				break;
			}
			// The loop ends only at END_DOCUMENT, so a document with none of the three tags still
			// returns a non-null AppBean.
			type = parser.next();
		}
		return app;
	}

}
