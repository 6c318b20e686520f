/*
 * Shows the user's cart list and supports select-all, delete and checkout. Selection is kept in
 * the static selectedCarts list and allSelected flag, both reset on each create. The adapter
 * receives this activity as its StringResultCallback. ShoppingCart.inquiryServiceList is the
 * single request path: type 0 for the first load, and type 1 with a "serviceid" value when the
 * delete button or an adapter callback removes items. Checkout passes each selected service to
 * orderHelper.addServiceToCart with deleteCallback, removes it from the list and builds
 * titleJoined for the dialog.
 */
package app.cy.fufu.activity.personal_center;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.adapter.list.ShoppingCartAdapter;
import app.cy.fufu.callback.StringResultCallback;
import app.cy.fufu.data.personal_center.ShoppingCart;
import app.cy.fufu.data.personal_center.ShoppingCartListener;
import app.cy.fufu.dialog.UserLinkDialog;
import app.cy.fufu.http.RequestParams;
import app.dravonia.utils.ActionCallback;
import app.dravonia.utils.SocialActionRequests;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartActivity extends BaseActivity implements View.OnClickListener,
        StringResultCallback {

    /**
     * Static, so the selection is shared beyond one instance. initApplication clears it on every
     * create.
     */
    public static List selectedCarts = new ArrayList();
    /**
     * Boxed flag, set to false in initApplication before any click unboxes it.
     */
    public static Boolean allSelected;
    /**
     * 传给 inquiryServiceList 的请求类型
     */
    int requestType = 0;
    ListView cartList;
    ImageView backIcon;
    ImageView selectAllIcon;
    TextView titleText;
    View headerView;
    View selectAllView;
    View deleteView;
    View checkoutView;
    ShoppingCartAdapter cartAdapter;
    UserLinkDialog loadingDialog7;
    Activity activity;
    List cartItems = null;
    /**
     * 结算弹出框使用
     */
    String titleJoined = null;
    int pendingCount = 0;
    ShoppingCartListener inquiryCallback = new ShoppingCartLoadCallback(this);
    ActionCallback deleteCallback = new ShoppingCartCountCallback(this);
    SocialActionRequests orderHelper;

    private void registerCrashHandler() {
        headerView = findViewById(R.id.upload_title_header);
        backIcon = (ImageView) findViewById(R.id.message_header_image_left);
        selectAllIcon = (ImageView) findViewById(R.id.image_sub_shopping_cart_list);
        titleText = (TextView) findViewById(R.id.message_header_text_title);
        cartList = (ListView) findViewById(R.id.shopping_cart_activity_list);
        // The adapter receives cartItems while it is still null, and this activity as the callback
        // that reaches onResult(tag).
        cartAdapter = new ShoppingCartAdapter(activity, cartItems, this);
        cartList.setAdapter(cartAdapter);
        selectAllView = findViewById(R.id.shopping_cart_select_all);
        deleteView = findViewById(R.id.shopping_cart_delete);
        checkoutView = findViewById(R.id.shopping_cart_checkout);
    }

    private void initApplication() {
        // Drops selections left over from an earlier instance of this screen.
        selectedCarts.clear();
        allSelected = false;
        orderHelper = new SocialActionRequests(activity);
        backIcon.setImageResource(R.drawable.back);
        titleText.setText(R.string.shopping_cart);
        ShoppingCart.inquiryServiceList(activity, new RequestParams(activity)
                .build(), inquiryCallback, 0);
    }

    private void releaseCrash() {
        setClickListener(findViewById(R.id.message_header_layout_left), this);
        selectAllView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        checkoutView.setOnClickListener(this);
    }

    /**
     * The dialog is built on the first call with the titleJoined value at that moment. Later calls
     * only show the same dialog again.
     */
    final void showLoadingDialog() {
        if (loadingDialog7 == null) {
            loadingDialog7 = new UserLinkDialog(
                    activity, R.style.dialog_loading_style,
                    titleJoined);
            Window dialogWindow = loadingDialog7.getWindow();
            dialogWindow.setWindowAnimations(R.style.mystyle); // 添加动画
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setAttributes(lp);
            loadingDialog7.setCanceledOnTouchOutside(true);
            loadingDialog7.show();
        } else {
            loadingDialog7.show();
        }
    }


    /**
     * Per-item request from the adapter. It sends that service id with request type 1.
     */
    @Override
    public void onResult(String tag) {
        requestType = 1;
        ShoppingCart.inquiryServiceList(activity, new RequestParams(activity).put("serviceid", tag),
                inquiryCallback, requestType);
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.message_header_layout_left:
                finish();
                break;
            case R.id.shopping_cart_select_all:
                if (cartItems != null) {
                    if (allSelected) {
                        allSelected = false;
                        // Deselects only items of the current list, leaving any other entries in
                        // selectedCarts.
                        for (ShoppingCart cart : (List<ShoppingCart>) cartItems) {
                            selectedCarts.remove(cart);
                        }
                        selectAllIcon.setImageResource(R.mipmap.userlink_select_no);
                    } else {
                        for (ShoppingCart cart : (List<ShoppingCart>) cartItems) {
                            // The contains check keeps a second select-all from adding duplicates.
                            if (!selectedCarts.contains(cart)) {
                                selectedCarts.add(cart);
                            }
                        }
                        selectAllIcon.setImageResource(R.mipmap.userlink_select_ok);
                        allSelected = true;
                    }

                    cartAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.shopping_cart_delete:
                if (cartItems != null) {
                    requestType = 1;
                    int counter = 0;
                    String serviceIds = "";
                    // Builds a semicolon list, e.g. ids "a", "b", "c" give "a;b;c", and drops each
                    // item from the local list.
                    for (ShoppingCart cart : (List<ShoppingCart>) selectedCarts) {
                        if (counter == 0) {
                            serviceIds = cart.getServiceId();
                        } else {
                            serviceIds = serviceIds + ";" + cart.getServiceId();
                        }
                        cartItems.remove(cart);
                        counter++;
                    }
                    // Cleared after the loop, because removing from selectedCarts while iterating
                    // it would throw ConcurrentModificationException.
                    selectedCarts.clear();
                    ShoppingCart.inquiryServiceList(activity, new RequestParams(activity).put("serviceid", serviceIds)
                            , inquiryCallback, requestType);
                    selectAllIcon.setImageResource(R.mipmap.userlink_select_no);
                }
                break;
            case R.id.shopping_cart_checkout:
                // With nothing selected, checkout does nothing.
                if (selectedCarts.isEmpty()) {
                    break;
                }
                showLoading();
                for (ShoppingCart cart : (List<ShoppingCart>) selectedCarts) {
                    // One call per selected service. Each reports back through deleteCallback.
                    orderHelper.addServiceToCart(cart.getServiceId(), deleteCallback);
                    cartItems.remove(cart);
                    selectAllIcon.setImageResource(R.mipmap.userlink_select_no);
                    if (TextUtils.isEmpty(titleJoined)) {
                        titleJoined = cart.getTitle();
                    } else {
                        titleJoined = titleJoined + "、" + cart.getTitle();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_detail_shopping_cart);
        // Must be set before registerCrashHandler, because the adapter constructor receives it.
        activity = this;
        registerCrashHandler();
        initApplication();
        releaseCrash();
    }
}
