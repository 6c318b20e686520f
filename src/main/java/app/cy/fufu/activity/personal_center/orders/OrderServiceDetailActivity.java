/*
 * Shows one service order to its seller or its buyer, built from the ServiceOrderInfo passed in
 * the intent under "key_param". onCreate wraps the inflated layout in a ViewHolder, then
 * registerCrashHandler reads the order and binds the seller card, the buyer card and the
 * status-specific button bar. For status 7 or 9 it also asks for the pay detail. Buttons route
 * through onClick, which either navigates or sends a request whose numeric id (1, 4, 5, 6, 7)
 * picks the onResult branch that handles the reply. Request 5 serves both cancel and delete, and
 * the Boolean extra tells them apart.
 */
package app.cy.fufu.activity.personal_center.orders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.activity.personal_center.PayManagerActivity;
import app.cy.fufu.activity.personal_center.orders.actions.PrePayMoneyActivity$Params;
import app.cy.fufu.activity.personal_center.orders.actions.ServicePayFixActivity;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.data.zxs.ServiceInfo;
import app.cy.fufu.fragment.personal_center.ComplainActivity$ComplainInfo;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.ImageDisplayHelper;
import app.dravonia.utils.StringUtil;
import app.dravonia.view.widget.DeleteConfirmListener;
import app.dravonia.view.widget.DeletePopup;
import app.dravonia.view.widget.DeletePopupParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OrderServiceDetailActivity extends NetworkActivity implements View.OnClickListener, DeleteConfirmListener {
   /**
    * Wraps the root view. It is assigned in onCreate before registerCrashHandler runs, and every
    * bind method writes through it.
    */
   private ViewHolder viewHolder;
   /**
    * Read once from the intent and used by every click and request. If the extra is missing, the
    * first bind call fails on it.
    */
   private ServiceOrderInfo orderInfo;
   private ImageDisplayHelper loadingDialog8;
   private DeletePopup deleteDialog;
   /**
    * Stays null until request 6 succeeds. requestOrderDetail clears it before asking again, and
    * bindPayInfo does nothing while it is null.
    */
   private OrderDemandDetailActivity$DetailPayInfo payInfo;

   @Override
   protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // The content must be inflated and held before registerCrashHandler, because that method
      // immediately binds views through viewHolder.
      View root = this.getLayoutInflater().inflate(2130968647, null);
      this.viewHolder = new ViewHolder(root);
      this.setContentView(root);
      this.registerCrashHandler();
      this.initApplication();
   }

   @Override
   public void onClick(View view) {
      // Several ids share one target, such as the six chat buttons or the three comment buttons,
      // because each status layout carries its own copy of the button.
      switch (view.getId()) {
         case 2131558963:
            openUserChat(this.orderInfo.sellerId);
            return;
         case 2131558983:
            this.onBackPressed();
            return;
         case 2131558990:
            ServiceInfo serviceInfo = new ServiceInfo();
            serviceInfo.id = this.orderInfo.serviceId;
            ActivityNavigator.openServiceDetail(this, serviceInfo, true);
            return;
         case 2131558995:
            openUserChat(this.orderInfo.buyerId);
            return;
         case 2131559734:
         case 2131559759:
         case 2131559763:
         case 2131559770:
         case 2131559774:
         case 2131559777:
            ActivityNavigator.startChatWithUser(this, this.orderInfo.otherUserId);
            return;
         case 2131559735:
            applyComplain(1);
            return;
         case 2131559736:
            // Both pay paths first ask whether an account password is set (request 7). The
            // TagAction code, 12 here and 11 below, later decides in onResult which screen opens.
            checkPayPwdSet(new PayManagerActivity.TagAction(this.orderInfo, 12));
            return;
         case 2131559760:
            checkPayPwdSet(new PayManagerActivity.TagAction(this.orderInfo, 11));
            return;
         case 2131559761:
            cancelOrder();
            return;
         case 2131559762:
            ActivityNavigator.openBuyService(this.getHostActivity(), this.orderInfo);
            return;
         case 2131559765:
            deleteOrder(this.orderInfo.orderId);
            return;
         case 2131559766:
            applyComplain(2);
            return;
         case 2131559767:
            // Opens the comment screen for result with request code 2. The same call is repeated
            // below for the other comment buttons.
            ActivityNavigator.getInstance((Context) this.getHostActivity()).openCommentForResultWithFlags(this.getHostActivity(), 2, 2, this.orderInfo.orderId, true, false);
            return;
         case 2131559768:
         case 2131559775:
         case 2131559778:
            // Confirming this dialog goes through onDeleteConfirm, which sends cancelOrder rather
            // than deleteOrder.
            this.showDeleteDialog();
            return;
         case 2131559769:
         case 2131559772:
         case 2131559780:
            ActivityNavigator.getInstance((Context) this.getHostActivity()).openCommentForResultWithFlags(this.getHostActivity(), 2, 2, this.orderInfo.orderId, true, false);
            return;
         case 2131559771:
            Intent intent = new Intent(this.getHostActivity(), ServicePayFixActivity.class);
            // ServicePayFixActivity receives the order as the "data" extra, converted by
            // toStartInfo.
            intent.putExtra("data", this.orderInfo.toStartInfo());
            this.startActivity(intent);
            return;
         case 2131559773:
            this.remindPay(this.orderInfo.orderId);
            return;
         case 2131559776:
            ActivityNavigator.getInstance((Context) this.getHostActivity()).openServiceStartHere(this.orderInfo.toStartInfo());
            return;
         case 2131559779:
            this.requestBuyedService(this.orderInfo);
            return;
         default:
      }
   }

   @Override
   public void initApplication() {
      super.initApplication();
   }

   @Override
   public void registerCrashHandler() {
      super.registerCrashHandler();
      // The order must be in place before the bind calls below, since all of them dereference it.
      this.orderInfo = (ServiceOrderInfo)this.getIntent().getSerializableExtra("key_param");
      this.loadingDialog8 = new ImageDisplayHelper(this, 2130903092);
      this.releaseCrash();
      this.bindSellerInfo();
      this.bindBuyerInfo();
      this.setupStatusButtons();
      AppLogger.logInfo("Content", "detail=" + this.orderInfo.orderId + "#" + this.orderInfo.status);
      // Only these two statuses fetch pay detail. For any other status payInfo stays null and the
      // pay rows keep the visibility set by setupStatusButtons.
      if(this.orderInfo.status == 7 || this.orderInfo.status == 9) {
         this.requestOrderDetail();
      }

   }

   @Override
   public void onResult(int requestId, boolean success, String content, Throwable error, boolean fromCache, Serializable extra) {
      AppLogger.logInfo("Content", "#" + content);
      super.onResult(requestId, success, content, error, fromCache, extra);
      if(1 == requestId) {
         try {
            int succFlag = (new JSONObject(content)).optJSONObject("records").optInt("succflag", -1);
            BaseActivity activity = (BaseActivity)this.getHostActivity();
            if(!StringUtil.getInstance().checkLogin(activity, succFlag, null)) {
               return;
            }

            if(succFlag == 0) {
               this.showToast(2131167143);
               return;
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         this.showToast(2131167142);
      } else if(4 == requestId) {
         try {
            new ArrayList<>();
            int succFlag = (new JSONObject(content)).optJSONObject("records").optInt("succflag", -1);
            BaseActivity activity = (BaseActivity)this.getHostActivity();
            if(!StringUtil.getInstance().checkLogin(activity, succFlag, null)) {
               return;
            }

            if(succFlag == 0) {
               this.showToast(2131167038);
               this.onBackPressed();
               return;
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         this.showToast(2131167037);
      } else if(requestId == 5) {
         // The extra is Boolean.FALSE from cancelOrder or Boolean.TRUE from deleteOrder, and it
         // chooses both the success and the failure text.
         boolean isDelete = (Boolean) extra;
         try {
            JSONObject response = new JSONObject(content);
            int succFlag = response.optJSONObject("records").optInt("succflag", -1);
            BaseActivity activity = (BaseActivity)this.getHostActivity();
            if(!StringUtil.getInstance().checkLogin(activity, succFlag, null)) {
               return;
            }

            if(succFlag == 0) {
               int successText;
               if(isDelete) {
                  successText = 2131166950;
               } else {
                  successText = 2131166929;
               }

               this.showToast(successText);
               // After a successful cancel or delete the screen closes through onBackPressed,
               // which first hides the delete dialog if it is still showing.
               this.onBackPressed();
               return;
            }

            // When checkResult returns false it has handled the response itself, so the generic
            // failure toast is skipped.
            if(!StringUtil.getInstance().checkResult((BaseActivity)this.getHostActivity(), -1, response)) {
               return;
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         int failureText;
         if(isDelete) {
            failureText = 2131166949;
         } else {
            failureText = 2131166928;
         }

         this.showToast(failureText);
      } else if(6 == requestId) {
         try {
            JSONObject records = (new JSONObject(content)).optJSONObject("records");
            int succFlag = records.optInt("succflag", -1);
            BaseActivity activity = (BaseActivity)this.getHostActivity();
            if(!StringUtil.getInstance().checkLogin(activity, succFlag, null)) {
               return;
            }

            if(succFlag == 0) {
               // The pay detail is parsed from the same records object that carried succflag.
               this.payInfo = OrderDemandDetailActivity$DetailPayInfo.fromJson(this, records);
               this.bindPayInfo();
               return;
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         this.showToast(2131167139);
      } else if(requestId == 7) {
         try {
            JSONObject records = (new JSONObject(content)).optJSONObject("records");
            int succFlag = records.optInt("succflag", -1);
            BaseActivity activity = (BaseActivity)this.getHostActivity();
            if(!StringUtil.getInstance().checkLogin(activity, succFlag, null)) {
               return;
            }

            if(records.optInt("setPwdSucc", -1) == 0) {
            }

            if(succFlag == 0) {
               // The extra is the TagAction handed to checkPayPwdSet, so tag is the
               // ServiceOrderInfo it was built with.
               PayManagerActivity.TagAction action = (PayManagerActivity.TagAction)extra;
               if(action.action == 11) {
                  ActivityNavigator.openPrePayMoney(this.getHostActivity(), PrePayMoneyActivity$Params.newInstance((ServiceOrderInfo)action.tag));
                  return;
               }

               if(action.action == 12) {
                  ActivityNavigator.getInstance((Context) this.getHostActivity()).openPayServiceOptional(((ServiceOrderInfo)action.tag).toStartInfo(), true);
               }
               return;
            }

            // A succflag of 19 opens the pay manager screen with a toast instead of continuing to
            // payment.
            if(succFlag == 19) {
               ActivityNavigator.openPayManager(this.getHostActivity(), true, 2);
               this.showToast(2131166785);
               return;
            }
         } catch (Exception e) {
         }

         this.showToast(2131167061);
      }

   }

   /**
    * The action is 1 from the buyer's complain button under status 7 and 2 from the status 9 buyer
    * button. The complain screen opens for result with request code 3.
    */
   private void applyComplain(int action) {
      ComplainActivity$ComplainInfo complainInfo = this.orderInfo.toComplain();
      complainInfo.action = action;
      ActivityNavigator.getInstance((Context) this.getHostActivity()).openComplainForResult(this.getHostActivity(), 3, complainInfo);
   }

   private void bindSellerInfo() {
      this.viewHolder.setOnClickListener(2131558963, this);
      // The placeholder avatar is picked from the seller's gender by pickByCondition out of four
      // drawables.
      this.loadingDialog8.displayWithPlaceholder(StringUtil.getInstance().toFullUrl(this.orderInfo.sellerIcon), this.viewHolder.getImageView(2131558964), PublishListAdapter.pickByCondition(this.orderInfo.sellerGender, 2130903053, 2130903054, 2130903069, 2130903070));
      this.viewHolder.setText(2131558965, StringUtil.getInstance().getDefaultString(this, this.orderInfo.sellerNick));
      ViewHolder genderHolder = this.viewHolder;
      int genderIcon;
      // Only gender 1 gets the first icon. Every other value, including unknown ones, gets the
      // second.
      if(this.orderInfo.sellerGender == 1) {
         genderIcon = 2130903356;
      } else {
         genderIcon = 2130903357;
      }

      genderHolder.setImageResource(2131558966, genderIcon);
      this.viewHolder.setOnClickListener(2131558990, this);
      this.loadingDialog8.display(StringUtil.getInstance().toFullUrl(this.orderInfo.pic), this.viewHolder.getImageView(2131558991));
      this.viewHolder.setText(2131558992, this.orderInfo.title);
      // The formatted price is inserted into a string template.
      this.viewHolder.setText(2131558993, this.getString(2131166291, new Object[]{StringUtil.getInstance().formatPrice(this.orderInfo.price)}));
      ViewHolder priceHolder = this.viewHolder;
      int priceTypeText;
      // priceType 1 selects one label, and any other value selects the alternative.
      if(this.orderInfo.priceType == 1) {
         priceTypeText = 2131166292;
      } else {
         priceTypeText = 2131166295;
      }

      priceHolder.setTextRes(2131558994, priceTypeText);
   }

   private void bindBuyerInfo() {
      this.viewHolder.setOnClickListener(2131558995, this);
      this.loadingDialog8.displayWithPlaceholder(StringUtil.getInstance().toFullUrl(this.orderInfo.buyerIcon), this.viewHolder.getImageView(2131558996), PublishListAdapter.pickByCondition(this.orderInfo.buyerGender, 2130903053, 2130903054, 2130903069, 2130903070));
      this.viewHolder.setText(2131558997, StringUtil.getInstance().getDefaultString(this, this.orderInfo.buyerNick));
      ViewHolder genderHolder = this.viewHolder;
      int genderIcon;
      if(this.orderInfo.buyerGender == 1) {
         genderIcon = 2130903356;
      } else {
         genderIcon = 2130903357;
      }

      genderHolder.setImageResource(2131558998, genderIcon);
      // orderId is turned into text by concatenation, so a null shows as "null".
      this.viewHolder.setText(2131558975, "" + this.orderInfo.orderId);
      this.viewHolder.setText(2131558976, this.orderInfo.getTimeString(this));
      this.viewHolder.setText(2131558999, StringUtil.getInstance().getDefaultString(this, this.orderInfo.address));
      // An empty or missing message falls back to a fixed string resource.
      this.viewHolder.setText(2131559000, StringUtil.getInstance().getStringOr(this.orderInfo.leaveWords, this.getString(2131166745)));
      this.viewHolder.setText(2131559001, ServiceOrderInfo.getTimeString(this, this.orderInfo.time));
      // The three prepay rows are shown (0 is VISIBLE) only for a positive amount. For example,
      // prePay 0 hides all three (8 is GONE).
      if(this.orderInfo.prePay > 0) {
         this.viewHolder.setVisibility(2131558977, 0);
         this.viewHolder.setVisibility(2131558978, 0);
         this.viewHolder.setVisibility(2131558981, 0);
         this.viewHolder.setText(2131558979, this.getString(2131166181, new Object[]{StringUtil.getInstance().formatPrice(this.orderInfo.prePay)}));
         this.viewHolder.setText(2131558980, ServiceOrderInfo.getTimeString(this, this.orderInfo.prePayTime));
      } else {
         this.viewHolder.setVisibility(2131558977, 8);
         this.viewHolder.setVisibility(2131558978, 8);
         this.viewHolder.setVisibility(2131558981, 8);
      }
   }

   private void bindPayInfo() {
      // A null payInfo leaves the rows untouched.
      if(this.payInfo != null) {
         // Status 7 shows the pay block without its third row. Status 9, the only other status
         // that requests detail, also shows the tip and the total.
         if(this.orderInfo.status == 7) {
            this.viewHolder.setVisibility(2131558962, 0);
            this.viewHolder.setVisibility(2131558953, 0);
            this.viewHolder.setVisibility(2131558959, 8);
         } else {
            this.viewHolder.setVisibility(2131558962, 0);
            this.viewHolder.setVisibility(2131558953, 0);
            this.viewHolder.setVisibility(2131558959, 0);
            this.viewHolder.setText(2131558960, StringUtil.getInstance().formatPrice(this.payInfo.tip));
            this.viewHolder.setText(2131558961, StringUtil.getInstance().formatPrice(this.payInfo.getTotalMoney()));
         }

         this.viewHolder.setText(2131558954, ServiceOrderInfo.getTimeString(this, this.payInfo.startTime));
         this.viewHolder.setText(2131558955, ServiceOrderInfo.getTimeString(this, this.payInfo.endTime));
         this.viewHolder.setText(2131558956, StringUtil.getInstance().formatPrice(this.payInfo.fixMoney));
         this.viewHolder.setText(2131558957, DemandOrderInfo.getDuringString(this, this.payInfo.during));
         this.viewHolder.setText(2131558958, StringUtil.getInstance().formatPrice(this.payInfo.getSubmitMoney()));
      }
   }

   private void cancelOrder() {
      Map params = new HashMap<>();
      params.put("orderId", "" + this.orderInfo.orderId);
      String orderType;
      // The seller sends "2" and the buyer sends "1". deleteOrder and requestOrderDetail use the
      // same mapping.
      if(this.orderInfo.seller) {
         orderType = "2";
      } else {
         orderType = "1";
      }

      params.put("orderType", orderType);
      // Request 5 with a FALSE extra, so onResult shows the cancel texts.
      this.request(5, true, "http://api.orders.example/service_v/v1/cancelOrder", params, Boolean.valueOf(false));
   }

   public void deleteOrder(String orderId) {
      Map params = new HashMap<>();
      params.put("orderId", orderId);
      String type;
      if(this.orderInfo.seller) {
         type = "2";
      } else {
         type = "1";
      }

      params.put("type", type);
      // A TRUE extra selects the delete texts in onResult.
      this.request(5, true, "http://api.orders.example/service_v/v1/delOrder", params, Boolean.valueOf(true));
   }

   /**
    * Chooses a status text, a hint text and a button layout from the status and from whether the
    * viewer is the seller, then places that layout in the bottom container. Statuses other than 2,
    * 3, 6, 7 and 9 leave both texts unchanged and the container empty.
    */
   private void setupStatusButtons() {
      // Zero means "leave the view as it is", since only positive ids are applied at the end.
      int hintTextId = 0;
      int statusTextId = 0;
      LayoutInflater inflater = this.getLayoutInflater();
      View statusView = null;
      switch (this.orderInfo.status) {
         case 2:
            this.viewHolder.setVisibility(2131558962, 8);
            this.viewHolder.setVisibility(2131558953, 8);
            if(this.orderInfo.seller) {
               statusTextId = 2131166090;
               hintTextId = 2131166104;
               statusView = inflater.inflate(2130968857, null);
               ViewHolder buttons = new ViewHolder(statusView);
               buttons.setOnClickListener(2131559778, this);
               buttons.setOnClickListener(2131559779, this);
               buttons.setOnClickListener(2131559777, this);
            } else {
               statusTextId = 2131166089;
               hintTextId = 2131166103;
               statusView = inflater.inflate(2130968842, null);
               ViewHolder buttons = new ViewHolder(statusView);
               buttons.setOnClickListener(2131559761, this);
               buttons.setOnClickListener(2131559762, this);
               buttons.setOnClickListener(2131559763, this);
            }
            break;
         case 3:
            this.viewHolder.setVisibility(2131558962, 8);
            this.viewHolder.setVisibility(2131558953, 8);
            if(this.orderInfo.seller) {
               statusTextId = 2131166088;
               hintTextId = 2131166102;
               statusView = inflater.inflate(2130968854, null);
               ViewHolder buttons = new ViewHolder(statusView);
               buttons.setOnClickListener(2131559774, this);
               buttons.setOnClickListener(2131559773, this);
               buttons.setOnClickListener(2131559775, this);
               buttons.setOnClickListener(2131559776, this);
            } else {
               statusTextId = 2131166087;
               hintTextId = 2131166101;
               statusView = inflater.inflate(2130968848, null);
               ViewHolder buttons = new ViewHolder(statusView);
               buttons.setOnClickListener(2131559759, this);
               buttons.setOnClickListener(2131559760, this);
               buttons.setOnClickListener(2131559768, this);
            }
            break;
         case 6:
            this.viewHolder.setVisibility(2131558962, 8);
            this.viewHolder.setVisibility(2131558953, 8);
            if(this.orderInfo.seller) {
               hintTextId = 2131166107;
               statusTextId = 2131166092;
               statusView = inflater.inflate(2130968844, null);
               ViewHolder buttons = new ViewHolder(statusView);
               buttons.setOnClickListener(2131559765, this);
            } else {
               statusTextId = 2131166091;
               hintTextId = 2131166107;
               statusView = inflater.inflate(2130968844, null);
               ViewHolder buttons = new ViewHolder(statusView);
               buttons.setOnClickListener(2131559765, this);
            }
            break;
         case 7:
            this.viewHolder.setVisibility(2131558962, 8);
            this.viewHolder.setVisibility(2131558953, 8);
            if(this.orderInfo.seller) {
               // A complaintStatus of -1 gets the full three-button layout. Any other value gets a
               // reduced layout without 2131559771.
               if(this.orderInfo.complaintStatus == -1) {
                  statusTextId = 2131166085;
                  hintTextId = 2131166099;
                  statusView = inflater.inflate(2130968852, null);
                  ViewHolder buttons = new ViewHolder(statusView);
                  buttons.setOnClickListener(2131559770, this);
                  buttons.setOnClickListener(2131559771, this);
                  buttons.setOnClickListener(2131559772, this);
               } else {
                  statusView = inflater.inflate(2130968853, null);
                  ViewHolder buttons = new ViewHolder(statusView);
                  buttons.setOnClickListener(2131559770, this);
                  buttons.setOnClickListener(2131559772, this);
                  if(this.orderInfo.complaintStatus == 0) {
                     statusTextId = 2131166086;
                     hintTextId = 2131166098;
                  } else {
                     // The complaint result is written into the same view as the status text.
                     // statusTextId stays 0 here, so the final step does not overwrite it.
                     this.viewHolder.setText(2131558562, StringUtil.getInstance().getStringOr(this.orderInfo.complaintCspResult, ""));
                     hintTextId = 2131166097;
                  }
               }
            } else if(this.orderInfo.complaintStatus == -1) {
               statusTextId = 2131166084;
               hintTextId = 2131166096;
               statusView = inflater.inflate(2130968847, null);
               ViewHolder buttons = new ViewHolder(statusView);
               buttons.setOnClickListener(2131559735, this);
               buttons.setOnClickListener(2131559734, this);
               buttons.setOnClickListener(2131559736, this);
            } else if(this.orderInfo.complaintStatus == 0) {
               hintTextId = 2131166098;
               statusView = inflater.inflate(2130968849, null);
               ViewHolder buttons = new ViewHolder(statusView);
               buttons.setOnClickListener(2131559734, this);
            } else {
               this.viewHolder.setText(2131558562, StringUtil.getInstance().getStringOr(this.orderInfo.complaintCspResult, ""));
               // Only complaintStatus 3 gets the comment button. Other values get the pay button
               // 2131559736 instead.
               if(this.orderInfo.complaintStatus == 3) {
                  hintTextId = 2131166642;
                  statusView = inflater.inflate(2130968851, null);
                  ViewHolder buttons = new ViewHolder(statusView);
                  buttons.setOnClickListener(2131559769, this);
               } else {
                  hintTextId = 2131166642;
                  statusView = inflater.inflate(2130968850, null);
                  ViewHolder buttons = new ViewHolder(statusView);
                  buttons.setOnClickListener(2131559736, this);
               }
            }
            break;
         case 9:
            this.viewHolder.setVisibility(2131558962, 8);
            this.viewHolder.setVisibility(2131558953, 8);
            if(this.orderInfo.seller) {
               // An order that is already commented gets no status text, unless a pending refund
               // below sets one.
               if(this.orderInfo.isCommented == 1) {
                  statusTextId = 0;
               } else {
                  statusTextId = 2131166095;
               }

               statusView = inflater.inflate(2130968858, null);
               ViewHolder buttons = new ViewHolder(statusView);
               buttons.setOnClickListener(2131559780, this);
               if(this.orderInfo.refundStatus == -1) {
                  hintTextId = 2131166111;
               } else if(this.orderInfo.refundStatus == 0) {
                  // A refundStatus of 0 sets a status text even when the order has been commented.
                  hintTextId = 2131166114;
                  statusTextId = 2131166086;
               } else {
                  this.viewHolder.setText(2131558562, StringUtil.getInstance().getStringOr(this.orderInfo.refundCspResult, ""));
                  hintTextId = 2131166642;
                  statusTextId = 0;
               }
            } else {
               if(this.orderInfo.isCommented == 1) {
                  statusTextId = 0;
               } else {
                  statusTextId = 2131166093;
               }

               statusView = inflater.inflate(2130968845, null);
               ViewHolder buttons = new ViewHolder(statusView);
               buttons.setOnClickListener(2131559766, this);
               buttons.setOnClickListener(2131559767, this);
               // The buyer's complain button stays visible only while no refund exists (-1).
               if(this.orderInfo.refundStatus == -1) {
                  buttons.setVisibility(2131559766, 0);
                  hintTextId = 2131166111;
               } else {
                  buttons.setVisibility(2131559766, 8);
                  if(this.orderInfo.refundStatus == 0) {
                     hintTextId = 2131166113;
                     statusTextId = 0;
                  } else {
                     this.viewHolder.setText(2131558562, StringUtil.getInstance().getStringOr(this.orderInfo.refundCspResult, ""));
                     hintTextId = 2131166642;
                     statusTextId = 0;
                  }
               }
            }
            break;
      }

      if(statusTextId > 0) {
         this.viewHolder.setTextRes(2131558562, statusTextId);
      }

      if(hintTextId > 0) {
         this.viewHolder.setTextRes(2131558564, hintTextId);
      }

      // The container is emptied first, so it holds at most the one layout chosen above.
      RelativeLayout container = (RelativeLayout)this.viewHolder.findView(2131558585);
      container.removeAllViews();
      if(statusView != null) {
         // Both dimensions are -1 (MATCH_PARENT), so the button layout fills the container.
         RelativeLayout.LayoutParams params = this.createFullLayoutParams();
         container.addView(statusView, params);
      }

   }

   private void showDeleteDialog() {
      // The popup is built once and then reused. Its listener is this activity.
      if(this.deleteDialog == null) {
         this.deleteDialog = new DeletePopup(this.getHostActivity());
         DeletePopupParams params = new DeletePopupParams();
         params.cancelText = this.getString(2131165843);
         this.deleteDialog.setParams(params);
         this.deleteDialog.setOnDeleteConfirmListener(this);
      }

      DeletePopup.show(this.getHostActivity(), this.deleteDialog);
   }

   @Override
   public void onDeleteConfirm(int position, int which) {
      // Only which == 1 acts. Any other choice does nothing.
      if(which == 1) {
         this.cancelOrder();
         return;
      }
   }

   @Override
   public void onBackPressed() {
      // Back first closes an open delete popup, and only otherwise leaves the screen.
      if(this.deleteDialog != null && this.deleteDialog.isShowing()) {
         this.deleteDialog.hide();
      } else {
         super.onBackPressed();
      }
   }

   private RelativeLayout.LayoutParams createFullLayoutParams() {
      return new RelativeLayout.LayoutParams(-1, -1);
   }

   private void remindPay(String orderId) {
      Map params = new HashMap<>();
      params.put("orderId", orderId);
      params.put("type", "1");
      // Request 1 carries the orderId as its extra. The onResult branch only reads the succflag.
      this.request(1, true, "http://api.orders.example/service_v/v1/remindPay", params, orderId);
   }

   private void openUserChat(String userId) {
      ActivityNavigator.openUserHome(this, userId);
   }

   private void checkPayPwdSet(PayManagerActivity.TagAction action) {
      // The request carries no parameters. The action travels as the extra so the reply knows
      // which pay screen to open.
      HashMap params = new HashMap();
      this.request(7, true, "http://api.orders.example/service_v/v1/doesAcctPwdSet", params, action);
   }

   private void requestBuyedService(ServiceOrderInfo info) {
      Map params = new HashMap<>();
      params.put("orderId", info.orderId);
      params.put("consumerUserId", info.buyerId);
      // Request 4 sends the order id and the buyer's id. On success the screen closes.
      this.request(4, true, "http://api.orders.example/service_v/v1/selectBuyedService", params, info);
   }

   private void requestOrderDetail() {
      // Cleared so that a failed reply leaves no earlier detail to bind.
      this.payInfo = null;
      Map params = new HashMap<>();
      params.put("orderId", "" + this.orderInfo.orderId);
      String type;
      if(this.orderInfo.seller) {
         type = "2";
      } else {
         type = "1";
      }

      params.put("type", type);
      this.request(6, true, "http://api.orders.example/service_v/v1/orderDetail", params, Boolean.valueOf(false));
   }

   /**
    * Sets the header title and back icon and wires the back button to onClick.
    */
   private void releaseCrash() {
      this.viewHolder.setTextRes(2131558657, 2131166860);
      this.viewHolder.setImageResource(2131558656, 2130837618);
      this.viewHolder.setOnClickListener(2131558983, this);
   }
}
