/*
 * Stores push messages as local notification and secretary rows, marks notifications read and
 * counts unread ones per user. A notification row starts with state "1", which countUnread counts,
 * and markRead changes it to "0". Secretary messages are also imported into the chat store as
 * received messages and announced by a broadcast. Like the other DAOs, it is a singleton whose
 * context and dao are static, and dao is set only in getInstance.
 */
package app.cy.fufu.db.message;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.db.base.NotificationBase;
import app.cy.fufu.db.base.SecretaryBase;
import app.cy.fufu.utils.db.DatabaseUtil;

import com.easemob.chat.EMChatDB;
import com.easemob.chat.EMMessage;
import com.umeng.message.entity.UMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationDao {
    private static NotificationDao instance;
    static Context context;
    static DatabaseUtil.Dao dao;

    public NotificationDao(Context c) {
        context = c;
    }

    public static synchronized NotificationDao getInstance(Context context) {
        if (null == instance) {
            instance = new NotificationDao(context);
            dao = DatabaseUtil.getInstance(context).getDao(NotificationBase.class);
        }
        return instance;
    }
    private String currentDate(){
        // yyyy-MM-dd is zero-padded with the year first, so text order matches date order, and the
        // sort in findByUserId depends on this.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }
    private String currentTime(){
        // HH is a 24-hour clock, so 14:05 is stored as "14:05".
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date());
    }
    /**
     * Overwrites the remarks of the row with this primaryKeyId; saveNotification starts remarks as
     * "0" for builder 10 and as empty for other builders.
     */
    public int updateRemarks(String primaryKeyId ,String remarks) {
        ContentValues values = new ContentValues();
        values.put("remarks",remarks);
        return dao.update(values,"primaryKeyId=?",new String[]{primaryKeyId});
    }
    public long saveNotification(UMessage message) throws JSONException {
        String userId = Login.getInstance(context).getUserId();
        String remarks = "";
        String userName = null;
        JSONObject objRaw = message.getRaw();
        JSONObject objBody = objRaw.getJSONObject("body");
        // Builders 5, 6 and 18 store an empty user name, and builder 10 stores a null name with
        // remarks "0". Any other builder needs a nickname in the body, or getString throws
        // JSONException.
        if(message.builder_id == 5 || message.builder_id == 6 || message.builder_id == 18){
            userName = "";
        }else if(message.builder_id == 10){
            remarks = "0";
        }else {
            userName = objBody.getString("nickname");
        }
        String typeTitle = objBody.getString("title");
        String allData =objRaw.toString();
        NotificationBase mBase = new NotificationBase();
        mBase.setType(String.valueOf(message.builder_id));
        mBase.setRemarks(remarks);
        mBase.setTypeTitle(typeTitle);
        mBase.setUserName(userName);
        mBase.setPushDate(currentDate());
        mBase.setPushTime(currentTime());
        mBase.setAllData(allData);
        mBase.setState("1");
        mBase.setUserId(userId);
        // The key is a random UUID, so saving the same push twice gives two rows.
        mBase.setPrimaryKeyId(UUID.randomUUID().toString());
        mBase.setContent(String.valueOf(message.text));
        if(message.builder_id == 1 || message.builder_id == 2 || message.builder_id == 3 || message.builder_id == 4){
            mBase.setTypeTitle(objBody.getString("title"));
        }
        return dao.insert(mBase);
    }
    public List findByUserId(String userId){
        // Sorted by pushDate, then by pushTime within the same day.
        return dao.query(null, "userid= ?", new String[]{userId}, "pushDate DESC, pushTime DESC");
    }
    public int countUnread(String userId){
        // A null list counts as 0 unread.
        List list = dao.query(null, "userid= ? and state= ?", new String[]{userId, "1"}, null);
        int unreadNum = 0;
        if(list != null){
            unreadNum = list.size();
        }
        return unreadNum;
    }
    public long saveSecretary(UMessage message) throws JSONException {
        JSONObject objRaw = message.getRaw();
        JSONObject objBody = objRaw.getJSONObject("body");
        String allData =objRaw.toString();
        SecretaryBase mBase = new SecretaryBase();
        mBase.setType(String.valueOf(message.builder_id));
        mBase.setText(String.valueOf(message.text));
        mBase.setPushDate(currentDate());
        mBase.setPushTime(currentTime());
        mBase.setAllData(allData);
        // Builder 12 needs imgUrl and webPageUrl in the body and becomes an image message that
        // carries the body as an attribute; any other builder becomes a text message. Both are
        // marked as received from secretary_account before import.
        if(message.builder_id == 12){
            String imgUrl = objBody.getString("imgUrl");
            String webPageUrl = objBody.getString("webPageUrl");
            //set to db
            mBase.setImgUrl(imgUrl);
            mBase.setWebPageUrl(webPageUrl);
            //import into emchat
            EMMessage mCMessage = EMMessage.createImageSendMessage(imgUrl,true,"secretary_account");
            mCMessage.setAttribute("body",objBody.toString());
            mCMessage.direct = EMMessage.Direct.RECEIVE;
            EMChatDB.getInstance().importMessage(mCMessage);
        }else {
            EMMessage mCMessage = EMMessage.createTxtSendMessage(message.text,"secretary_account");
            mCMessage.direct = EMMessage.Direct.RECEIVE;
            EMChatDB.getInstance().importMessage(mCMessage);
        }
        // The broadcast goes out before the secretary row is inserted below.
        context.sendBroadcast(new Intent("app.cy.fufu.secretary_broadcast"));
        return dao.insert(mBase);
    }
    public int markRead(String primaryKeyId){
        ContentValues values = new ContentValues();
        values.put("state","0");
        return dao.update(values,"primaryKeyId=?",new String[]{primaryKeyId});
    }
}
