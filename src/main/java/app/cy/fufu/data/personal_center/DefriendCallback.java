/*
 * Handles responses to blacklist requests, with the mode chosen by the caller deciding what a
 * success means. Mode 0 parses records.blacklistList into Defriend objects, mode 1 only reports
 * completion, and any other mode does nothing on success. A succflag other than 0 is passed
 * through IconMapper to pick the value given to onError.
 */
package app.cy.fufu.data.personal_center;

import app.cy.fufu.R;
import app.cy.fufu.http.HttpCallback;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.IconMapper;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONObject;

final class DefriendCallback extends HttpCallback {

    final DefriendListener listener;

    final int mode;

    DefriendCallback(DefriendListener listener, int mode) {
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        AppLogger.logInfo("Content", content + "");

        try {

            String result = new JSONObject(content).getString("records");
            JSONObject responseData = new JSONObject(result);
            // optString throws no exception when the flag is missing, so that case takes the
            // IconMapper error branch rather than the catch.
            String succflag = responseData.optString("succflag");
            if (succflag.equals("0")) {
                switch (mode) {
                case 0:
                    List defriendList = JSON.parseArray(responseData.getString("blacklistList"), Defriend.class);
                    listener.onSuccess(defriendList);
                    break;
                case 1:
                    listener.onDone();
                    break;

                default:
                    break;
                }

            } else {
                listener.onError(IconMapper.mapIconRes(succflag));
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(R.string.appleerror);
        }
    }

    @Override
    public void onFailure(Throwable t, String content) {

        super.onFailure(t, content);
        // Transport failures report the fixed error id whatever the mode.
        listener.onError(R.string.appleerror);
    }
}
