/*
 * Turns the user-profile HTTP response into a UserBasicInformation on MineHomeActivity and then
 * fills the screen. onSuccess parses the JSON and goes on only when _meta.status is "SUCCESS". It
 * copies the records object field by field, builds an ItemService for each object in the severlist
 * array, then calls bindUserInfo and either showServiceList or the empty-list view switch. Loading
 * is dismissed after both success and failure; onFailure also shows an error dialog.
 */
package app.cy.fufu.activity.personal_center.space;

import android.view.View;

import app.cy.fufu.data.personal_center.ItemService;
import app.cy.fufu.data.personal_center.UserBasicInformation;
import app.cy.fufu.http.HttpCallback;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class UserInfoResponseHandler extends HttpCallback
{
   final MineHomeActivity activity;

   UserInfoResponseHandler(MineHomeActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void onSuccess(String content)
   {
      AppLogger.logInfo("Content", "" + content);
      try
      {
         JSONObject jsonObject = new JSONObject(content);
         // If _meta is missing, meta is null and the next call throws; the catch below prints it,
         // and loading is still dismissed because dismissLoading comes after the try.
         JSONObject meta = jsonObject.optJSONObject("_meta");
         String status = meta.optString("status", "fail");

         // Any other status, or a missing one (read as "fail"), leaves userInfo unchanged and
         // binds nothing.
         if ("SUCCESS".equals(status))
         {
            JSONObject records = jsonObject.optJSONObject("records");
            // A fresh object replaces any earlier userInfo, so a field missing from this response
            // takes the default given below, not a value from an earlier response.
            activity.userInfo = new UserBasicInformation();
            // Each raw string goes through getDefaultString together with the host activity;
            // nickname, classify, userId, show, city and income are all handled this way.
            activity.userInfo.nickName = StringUtil.getInstance().getDefaultString(activity.getHostActivity(), records.optString("nickname", ""));
            activity.userInfo.profession = StringUtil.getInstance().getDefaultString(activity.getHostActivity(), records.optString("classify", ""));
            activity.userInfo.score = records.optDouble("score", 0);
            activity.userInfo.userId = StringUtil.getInstance().getDefaultString(activity.getHostActivity(), records.optString("userId", ""));
            // Sex defaults to "1" and grade to 1 when absent; age is stored as text, so a missing
            // age becomes "0".
            activity.userInfo.genderType = records.optString("sex", "1");
            activity.userInfo.description = StringUtil.getInstance().getDefaultString(activity.getHostActivity(), records.optString("show", ""));
            activity.userInfo.age = "" + records.optInt("age", 0);

            activity.userInfo.isFoucs = records.optInt("isFoucs", 0);
            activity.userInfo.followsCount = records.optInt("fans", 0);
            activity.userInfo.isOnline = records.optInt("isOnline", 0);
            activity.userInfo.lastLoginTimestamp = records.optInt("lastLoginTimestamp", 0);
            activity.userInfo.focusCount =
                  records.optInt("concerns", 0);

            activity.userInfo.grade = records.optInt("grade", 1);

            activity.userInfo.city = StringUtil.getInstance().getDefaultString(activity.getHostActivity(), records.optString("city", ""));
            activity.userInfo.hobby = records.optString("hobby");
            activity.userInfo.education = records.optString("education");
            activity.userInfo.money = records.optDouble("money", 0.0);

            activity.userInfo.income = StringUtil.getInstance().getDefaultString(activity.getHostActivity(), records.optString("income", ""));

            activity.userInfo.marriageStatus = records.optInt("marital", 0);
            activity.userInfo.photoUrl = StringUtil.getInstance().toRawUrl(records.optString("imgUrl"));

            activity.userInfo.registerTime = records.optLong("registerTime", 0);
            // A negative score is clamped to 0; for example -2.5 becomes 0, while 3.5 stays as it
            // is.
            if (activity.userInfo.score < 0)
            {
               activity.userInfo.score = 0;
            }
            List<ItemService> itemServiceList = new ArrayList<ItemService>();
            JSONArray priceJsonList = records.optJSONArray("severlist");
            // Without a severlist array, serviceList and serviceCount are not set on the new
            // object, and the empty-list branch below then depends on what getServiceList returns.
            if (priceJsonList != null)
            {
               int priceListLength = priceJsonList.length();
               JSONObject priceJson;
               ItemService service;
               String mainPhotoURL;
               for (int i = 0; i < priceListLength; i++)
               {
                  priceJson = priceJsonList.optJSONObject(i);
                  if (priceJson != null)
                  {
                     service = new ItemService();
                     service.description = StringUtil.getInstance().getDefaultString(activity.getHostActivity(), priceJson.optString("title", ""));
                     // The instant, praiseNum and nearby numbers are kept as text; a missing
                     // nearby becomes "0.0". Entries that are not JSON objects are skipped and are
                     // not counted.
                     service.type = "" + priceJson.optInt("instant", 0);
                     service.clazz = StringUtil.getInstance().getDefaultString(activity.getHostActivity(), priceJson.optString("serviceType", ""));
                     service.praise = "" + priceJson.optInt("praiseNum", 0);
                     service.score = priceJson.optDouble("score", 0);

                     if (service.score < 0)
                     {
                        service.score = 0;
                     }
                     service.price = priceJson.optInt("price", 0);
                     service.sold = priceJson.optInt("sold", 0);
                     service.distance = "" + priceJson.optDouble("nearby", 0.0);

                     service.thumbUp = priceJson.optInt("isPraised", 0);

                     mainPhotoURL = StringUtil.getInstance().getStringOr(priceJson.optString("imgUrl"), null);
                     // several images are joined with '|'; only the first is shown
                     if (mainPhotoURL != null && mainPhotoURL.contains("|"))
                     {
                        // The bar is put inside a character class because a bare | in a regex
                        // means alternation; "a.jpg|b.jpg" yields "a.jpg".
                        String[] fragments = mainPhotoURL.split("[|]");
                        if (fragments.length > 0)
                        {
                           mainPhotoURL = fragments[0];
                        }
                     }
                     service.image_url = StringUtil.getInstance().toFullUrl(mainPhotoURL);

                     service.city = StringUtil.getInstance().getDefaultString(activity.getHostActivity(), priceJson.optString("city", ""));

                     // aprice is read as a number and stored as text; when it equals 1, price is
                     // replaced by buyout, so aprice "1" with price 50 and buyout 300 gives a
                     // price of 300.
                     service.unit = "" + StringUtil.getInstance().toInt(priceJson.optString("aprice"));
                     if ("1".equals(service.unit))
                     {
                        service.price = priceJson.optInt("buyout", 0);
                     }
                     service.serviceId = StringUtil.getInstance().getDefaultString(activity.getHostActivity(), priceJson.optString("orderId", ""));
                     itemServiceList.add(service);
                  }
               }
               activity.userInfo.serviceList = itemServiceList;

               activity.userInfo.serviceCount = activity.userInfo.serviceList.size();
            }
            if (activity.userInfo != null)
            {
               UserBasicInformation data;
               data = activity.userInfo;

               if (data != null)
               {
                  // bindUserInfo runs whenever a profile is bound; only the list part depends on
                  // whether there are services.
                  activity.bindUserInfo(activity.userInfo);
                  List<ItemService> itemServices = data.getServiceList();
                  if (itemServices != null && itemServices.size() > 0)
                  {
                     activity.showServiceList(itemServices);
                  }
                  else
                  {
                     // With no services, your own profile shows loadingView and hides errorView,
                     // while another user's profile does the reverse.
                     if (activity.isSelf)
                     {
                        activity.loadingView.setVisibility(View.VISIBLE);
                        activity.errorView.setVisibility(View.GONE);
                     }
                     else
                     {
                        activity.loadingView.setVisibility(View.GONE);
                        activity.errorView.setVisibility(View.VISIBLE);
                     }
                  }
               }
            }
         }
      }
      catch (Exception e)
      {
         // Parse errors are only printed; any userInfo fields set before the error stay on the
         // activity, and nothing is bound.
         e.printStackTrace();
      }
      activity.dismissLoading();
   }

   @Override
   public void onFailure(Throwable t, String strMsg)
   {
      // Loading is dismissed before the error dialog opens, and the base class then handles the
      // failure as well.
      activity.dismissLoading();
      activity.showErrorDialog(-1, 2131167006);
      super.onFailure(t, strMsg);
   }
}
