package app.cy.fufu.tasks;

import android.content.Context;

import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.http.HttpClient2;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.AppState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpHelper {
	public static String postParams(Context ctx, String url, Map params) {
		Map<String, String> para = new HashMap<String, String>();
		para.put("q", HttpHelper.encodeParams(params));
		AppLogger.logInfo("url", url+"?"+para.get("q"));

		return HttpHelper.postForm(ctx, url, para);
	}
	
	public static String encodeParams(Map params) {
		String str = "(";
		if (params == null || params.size() <= 0) {
			return str + ")";
		}

		int i = 0;
		for (Object k : params.keySet()) {
			if (i > 0) {
				str += ",";
			} else {
				i++;
			}
			String key = (String) k;
			String value = (String) params.get(key);
			str += key + ":" + value;
		}
		return str + ")";
	}
	public static String postForm(Context ctx, String url, Map params) {
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(HttpClient2.toServerUrl(url));
			List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			if (params != null && params.size() > 0) {
				for (Object k : params.keySet()) {
					String key = (String) k;
					String value = (String) params.get(key);
					nvps.add(new BasicNameValuePair(key, value));
				}
			}
			if (AppState.sessionId == null) {
				AppState.sessionId = Login.getInstance(ctx).getSessionId();
			}

			if (AppState.sessionId != null && AppState.sessionId.length() > 0) {
				AppLogger.logInfo("ContentSession", "session id header set");
				httppost.addHeader("x-client-session-id", AppState.sessionId);
			}
			httppost.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));

			HttpResponse response = httpclient.execute(httppost);
			int statuscode = response.getStatusLine().getStatusCode();
			if (statuscode == HttpStatus.SC_OK) {
				return EntityUtils.toString(response.getEntity());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
