/*
 * Fetches the user's bills once on creation and shows them in a list ordered by
 * BillDateComparator. onCreate builds viewHolder, registerCrashHandler attaches a BillListAdapter
 * to the list, and initApplication sets the header and sends request type 1. onResult merges four
 * arrays from the reply, service fees, consumption, recharges and withdrawals, into BillInfo rows,
 * converting second timestamps to milliseconds and making outgoing amounts negative. showBills
 * then either reveals the empty label or sorts the rows and hands them to the adapter.
 */
package app.cy.fufu.activity.personal_center;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** 本类的功能是: 显示账单列表 */
public class BillListActivity extends NetworkActivity implements View.OnClickListener {
    private ViewHolder viewHolder;
    private ListView listView;
    private BillListAdapter adapter;
    /** 账单信息类型 */
    private final int typeBill = 1;

    /**
     * A null or empty list only shows nonLabel and leaves the adapter's earlier items in place; a
     * non-empty list hides the label again.
     */
    private void showBills(List<BillInfo> list) {
        if (list == null || list.size() == 0) {
            viewHolder.setVisibility(R.id.nonLabel, View.VISIBLE);
        } else {
            viewHolder.setVisibility(R.id.nonLabel, View.GONE);
            sortBills(list);
            adapter.setItems(list);
            adapter.notifyDataSetChanged();
        }
    }

    private void sortBills(List<BillInfo> bills) {
        // Sorts the given list in place before the adapter receives it; the order comes entirely
        // from BillDateComparator, which is given this activity.
        Collections.sort(bills, new BillDateComparator(this));
    }

    /** 获取账单数据 */
    private void releaseCrash(){
        // The bill request sends no parameters; its reply arrives in onResult as typeBill.
        Map<String,String> params=new HashMap<>();
        request(typeBill,true, "http://api.example/service_v/v1/billList", params, "");
    }

    @Override
    public void onResult(int reqType, boolean success, String content, Throwable err, boolean mainThread, Serializable extra) {
        AppLogger.logInfo("Content", content);
        try {
            if (reqType == typeBill) {
                JSONObject res = new JSONObject(content);
                JSONObject records = res.optJSONObject("records");
                // A missing succflag reads -1; rows are built only when checkLogin accepts the
                // flag and it equals 0, otherwise the screen is left unchanged.
                int succFlag=records.optInt("succflag", -1);
                if(StringUtil.getInstance().checkLogin(this, succFlag, null)) {
                    if(0==succFlag) {
                        // 服务费订单列表
                        JSONArray sbArr = records.optJSONArray("serviceBillList");
                        // 消费订单列表
                        JSONArray cbArr = records.optJSONArray("consumeBillList");
                        List<BillInfo> billList = new ArrayList<>();
                        // The null check sits in the loop condition, so an absent array adds no
                        // rows.
                        for (int ti = 0; sbArr != null && ti < sbArr.length(); ti++) {
                            JSONObject tObj = sbArr.optJSONObject(ti);
                            BillInfo item = new BillInfo();
                            // timeStamp以秒为单位
                            item.timeStamp = tObj.optLong("timeStamp", 0) * 1000;
                            // When img contains a pipe, only the text before the first pipe goes
                            // to getCacheItem, so a|b uses a; otherwise the raw img value,
                            // possibly empty, is passed.
                            String icon = StringUtil.getInstance().getStringOr(tObj.optString("img", ""), null);
                            if (icon != null && icon.contains("|")) {
                                item.icon = getCacheItem(icon.split("[|]")[0]);
                            } else {
                                item.icon = getCacheItem(tObj.optString("img", ""));
                            }
                            // 账单金额
                            item.money = tObj.optInt("money");
                            item.moneyUnit = getString(R.string.unit_yuan);
                            // 订单类型
                            item.orderType = getString(R.string.bill_title_type_service_fee);
                            // 账单标题
                            item.title = tObj.optString("title", "");
                            billList.add(item);
                        }
                        for (int ti = 0; cbArr != null && ti < cbArr.length(); ti++) {
                            JSONObject tObj = cbArr.optJSONObject(ti);
                            BillInfo item = new BillInfo();
                            item.timeStamp = tObj.optLong("timeStamp", 0) * 1000;
                            String icon = StringUtil.getInstance().getStringOr(tObj.optString("img", ""), null);
                            if (icon != null && icon.contains("|")) {
                                item.icon = getCacheItem(icon.split("[|]")[0]);
                            } else {
                                item.icon = getCacheItem(tObj.optString("img", ""));
                            }
                            // Consumption amounts are negated, so 30 is stored as -30, while
                            // service fees keep the sign they arrive with.
                            item.money = tObj.optInt("money") * -1;
                            item.moneyUnit = getString(R.string.unit_yuan);
                            item.orderType = getString(R.string.bill_title_type_consume);
                            item.title = tObj.optString("title", "");
                            billList.add(item);
                        }
                        // 充值列表
                        JSONArray reArr = records.optJSONArray("rechargeList");
                        for (int ti = 0; reArr != null && ti < reArr.length(); ti++) {
                            JSONObject tObj = reArr.optJSONObject(ti);
                            BillInfo item = new BillInfo();
                            // Recharge and withdrawal rows read time and totalFee instead of
                            // timeStamp and money, get an empty title, and store as icon a literal
                            // text naming a mipmap entry rather than a getCacheItem result.
                            item.timeStamp = tObj.optLong("time", 0) * 1000;
                            item.icon = "R.mipmap.icon_bill_list_type_recharge";
                            item.money = tObj.optInt("totalFee");
                            item.moneyUnit = getString(R.string.unit_yuan);
                            item.orderType = getString(R.string.bill_title_type_recharge);
                            item.title = "";
                            billList.add(item);
                        }
                        // 提现列表
                        JSONArray wiArr = records.optJSONArray("withdrawList");
                        for (int ti = 0; wiArr != null && ti < wiArr.length(); ti++) {
                            JSONObject tObj = wiArr.optJSONObject(ti);
                            BillInfo item = new BillInfo();
                            item.timeStamp = tObj.optLong("time", 0) * 1000;
                            item.icon = "R.mipmap.icon_bill_list_type_withdraw";
                            // Withdrawals are negated in the same way as consumption, so 50 is
                            // stored as -50.
                            item.money = tObj.optInt("totalFee") * -1;
                            item.moneyUnit = getString(R.string.unit_yuan);
                            item.orderType = getString(R.string.bill_title_type_withdraw);
                            item.title = "";
                            billList.add(item);
                        }

                        // A reply whose four arrays are all absent yields an empty list and so
                        // only shows the empty label.
                        showBills(billList);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while parsing is only printed, and the list keeps what it showed
            // before.
            e.printStackTrace();
        }
    }

    @Override
    public void registerCrashHandler() {
        // The base registerCrashHandler runs first; the adapter must exist before any reply
        // reaches showBills.
        super.registerCrashHandler();
        listView = (ListView) viewHolder.findView(R.id.list);
        adapter = new BillListAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void initApplication() {
        super.initApplication();
        viewHolder.setImageResource(R.id.headImage,R.mipmap.arrow_left);
        viewHolder.setTextRes(R.id.headText,R.string.bill_title_security);
        viewHolder.setOnClickListener(2131558983,this);
        // The bill request is sent last, after the header and back listener are set.
        releaseCrash();
    }

    @Override
    public void onClick(View v) {
		/* 返回按钮,关闭界面 */
        if (v.getId() == 2131558983){
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View rootView=getLayoutInflater().inflate(R.layout.activity_bill_list, null);
        viewHolder=new ViewHolder(rootView);
        setContentView(rootView);

        // registerCrashHandler must run before initApplication, because the adapter it creates is
        // needed once the bill reply arrives.
        registerCrashHandler();
        initApplication();
    }
}
