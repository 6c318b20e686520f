package app.cy.fufu.tasks;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.data.zxs.Postion;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.Base64;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CityUpdaterTask extends BaseTask{
	
	public static final String ACTION = "app.cy.fufu.tasks.CityUpdaterTask.update_city";
	public CityUpdaterTask(Context ctx,Bundle args) {
		super(ctx,args);
	}

	
	@Override
	public void doWork() {
		super.doWork();
		AppLogger.logInfo("Content", "doWork in");
		while (true) {
			Postion postion=Postion.fromShared(context, null);
			Login login=Login.getInstance(context);
			if (login!=null&&!TextUtils.isEmpty(login.getUserId())&&postion!=null&&!TextUtils.isEmpty(postion.getCity())) {
				try {
					Map<String, String> params=new HashMap<String, String>();
					params.put("cityname", Base64.encode(postion.getCity()));
					params.put("lat", postion.getLat()+"");
					params.put("lng", postion.getLng()+"");
					String content=HttpHelper.postParams(context, "http://api.example/service_v/v1/updateMyCity", params);
					AppLogger.logInfo("ContentCity", content+"");
					JSONObject jObject=new JSONObject(content);
					 int ret=jObject.optJSONObject("records").optInt("succflag",-1);
					 if (ret==0) {
						setRunning(false);
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}	
			}else {
				AppLogger.logInfo("ContentCity", "no login");
			}
			try {
				Thread.sleep(2*1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (running) {
				continue;
			}else {
				
				break;
			}
		}
	}
	
	

}
