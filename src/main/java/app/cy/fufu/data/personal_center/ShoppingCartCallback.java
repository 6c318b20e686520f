/*
 * Parses cart responses for a ShoppingCartListener according to the mode shared with
 * ShoppingCart.request. The records value is reparsed, and its succflag must be 0 for success.
 * Mode 0 then returns serviceList as ShoppingCart objects and mode 1 calls onDone. A non-zero flag
 * goes through IconMapper to onError.
 */
package app.cy.fufu.data.personal_center;

import app.cy.fufu.R;
import app.cy.fufu.http.HttpCallback;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.IconMapper;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONObject;

final class ShoppingCartCallback extends HttpCallback
{

	final ShoppingCartListener listener;
	final int mode;

	ShoppingCartCallback(ShoppingCartListener listener, int mode)
	{
		this.listener = listener;
		this.mode = mode;
	}

	@Override
	public void onSuccess(String content)
	{
		super.onSuccess(content);
		AppLogger.logInfo("Content", content + "");
		try
		{

			String result = new JSONObject(content).getString("records");
			JSONObject responseData = new JSONObject(result);
			// getString throws when succflag is missing, sending that case to the catch and the
			// fixed error id.
			String succflag = responseData.getString("succflag");
			switch (mode)
			{
			case 0:
				//获取
				if (succflag.equals("0"))
				{
					List serviceList = JSON.parseArray(
							responseData.getString("serviceList"),
							ShoppingCart.class);
					listener.onSuccess(serviceList);

				}
				else
				{
					listener.onError(IconMapper.mapIconRes(succflag));
				}
				break;

			case 1:
				//del
				if (succflag.equals("0"))
				{
					listener.onDone();
				}
				else
				{
					listener.onError(IconMapper.mapIconRes(succflag));
				}
				break;

			default:
				// Other modes produce no callback, even when the flag reports an error.
				break;
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
			listener.onError(R.string.appleerror);
		}
	}

	@Override
	public void onFailure(Throwable t, String content)
	{
		super.onFailure(t, content);
		listener.onError(R.string.appleerror);
	}

}
