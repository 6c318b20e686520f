/*
 * Shows the user's favorited services in a swipeable list, loaded from the server using the
 * current location, an offset, the page size and the search keyword. Each load, delete and praise
 * request is tagged with one of three request ids, and onResult uses that id to choose how to
 * parse the JSON reply. A successful delete or praise calls refresh, which reruns the load, so the
 * list is rebuilt from the server rather than edited in place. The adapter reports item clicks
 * back through onItemClick, which deletes, praises or opens the detail screen.
 */
package app.cy.fufu.activity.personal_center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.cy.fufu.R;
import app.cy.fufu.activity.detail.ServiceDetailActivity;
import app.cy.fufu.activity.publish.ItemClickListener;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.data.zxs.Postion;
import app.cy.fufu.data.zxs.ServiceInfo;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.StringUtil;
import app.dravonia.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FavoriteActivity extends NetworkActivity implements View.OnClickListener, ItemClickListener {
    private ViewHolder viewFinder;
    /**
     * Request id passed to request and matched in onResult to handle the list reply; requestDelete
     * and requestPraise below play the same role for their calls.
     */
    private final int requestLoad = 1;
    /**
     * Sent as serviceNumber, the number of entries asked for in one load.
     */
    private final int pageSize = 100;
    private ServiceListAdapter adapter;
    private SwipeListView listView;
    private final int requestDelete = 2;
    private final int requestPraise = 3;

    /**
     * Reloads the list; called on resume, from the refresh button and after a successful delete or
     * praise.
     */
    final void refresh() {
        releaseCrash();
    }

    /**
     * Wires the search box, title, icon, click targets and list adapter; it reads viewFinder, so
     * onCreate must create that first. The adapter reports item clicks to this activity through
     * setItemListener.
     */
    @Override
    public void registerCrashHandler() {
        ((EditText) viewFinder.findView(R.id.edit_keywords)).setOnEditorActionListener(new FavoriteEditorActionListener(this));
        viewFinder.setTextRes(R.id.title, R.string.my_favorite);
        viewFinder.setImageResource(R.id.user_icon, R.drawable.module_icon_image_empty);
        adapter = new ServiceListAdapter(this);
        adapter.setItemListener(this);
        listView = (SwipeListView) viewFinder.findView(R.id.list_view);
        viewFinder.setOnClickListener(R.id.search_label, this);
        viewFinder.setOnClickListener(R.id.btn_refresh, this);
        viewFinder.setOnClickListener(R.id.back, this);
        listView.setAdapter(adapter);
    }

    /**
     * Adapter data is replaced by the list. Null or empty clears the adapter and shows the empty tile.
     */
    private void updateList(List users) {
        if (users == null || users.size() == 0) {
            viewFinder.setVisibility(R.id.empty_tile, View.VISIBLE);
            // A new empty list is set instead of null, so the adapter is given a list in both
            // branches.
            adapter.setItems(new ArrayList());
            adapter.notifyDataSetChanged();
        } else {
            viewFinder.setVisibility(R.id.empty_tile, View.GONE);
            adapter.setItems(users);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * offset is sent as serviceBeginIndex; totalCount holds serviceTotal from the last load that
     * returned succflag 0.
     */
    private int offset = 0;
    private int totalCount = 0;

    private void releaseCrash() {
        // Stops before requesting once a positive offset has reached the reported total; for
        // example, offset 100 with totalCount 100 only shows the no-more-content toast.
        if (offset > 0 && offset == totalCount) {
            ToastUtil.getInstance().showToast(FavoriteActivity.this, R.string.no_more_content);
            return;
        }
        Map map = new HashMap();
        Postion pos = loadPostion();
        // Without a known position no request is sent; onPostionLoaded calls this method again
        // once a position arrives.
        if (pos == null) {
            return;
        }
        // Each value is turned into text by concatenating it with an empty string before it goes
        // into the map.
        map.put("mylng", "" + pos.getLng());
        map.put("mylat", "" + pos.getLat());
        map.put("serviceBeginIndex", "" + offset);
        map.put("serviceNumber", "" + pageSize);
        map.put("keyword", "" + viewFinder.getText(R.id.edit_keywords));
        request(requestLoad, true, "http://api.example/service_v/v1/myCollection", map, "");
    }

    private void deleteFavorite(String id) {
        Map map = new HashMap();
        map.put("serviceId", "" + id);
        // type is sent as 0 with every delete request from this screen.
        map.put("type", "" + 0);
        request(requestDelete, true, "http://api.example/service_v/v1/collectionDelCollection", map, "");
    }

    private void praise(String orderid) {
        Map map = new HashMap();
        map.put("orderid", "" + orderid);
        // ordertype is always 2 for praises sent from this screen.
        map.put("ordertype", "2");
        request(requestPraise, true, "http://api.example/service_v/v1/givePraise", map, "");
    }

    @Override
    public void initApplication() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_refresh:
                refresh();
                break;
            case R.id.search_label:
                viewFinder.setVisibility(R.id.search_label, View.GONE);
                viewFinder.setVisibility(R.id.search_layout, View.VISIBLE);
                break;
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    /**
     * The url argument carries the response body and is parsed as JSON. Each branch first lets
     * checkLogin decide whether to stop. A parse failure is only printed, except in the praise
     * branch, where it also leads to the failure toast.
     */
    @Override
    public void onResult(int requestId, boolean success, String url, Throwable error, boolean myUrl, Serializable obj) {
        AppLogger.logInfo("Content", url);
        if (requestId == requestDelete) {
            try {
                JSONObject jb = new JSONObject(url);
                JSONObject records = jb.optJSONObject("records");
                int flag = records.optInt("succflag", -1);
                if (!StringUtil.getInstance().checkLogin(this, flag, null)) {
                    return;
                }
                if (flag == 0) {
                    showToast(R.string.favorite_delete_success);
                    refresh();
                } else {
                    showToast(R.string.favorite_delete_fail);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestId == requestLoad) {
            try {
                JSONObject jb = new JSONObject(url);
                JSONObject beans = jb.optJSONObject("records");
                int flag = beans.optInt("succflag", -1);
                if (!StringUtil.getInstance().checkLogin(this, flag, null)) {
                    return;
                }
                List<ServiceInfo> services = new ArrayList();
                if (flag == 0) {
                    // totalCount changes only when succflag is 0; any other flag leaves it
                    // unchanged and shows an empty list, because services stays empty.
                    totalCount = beans.optInt("serviceTotal");
                    JSONArray array = beans.optJSONArray("serviceList");
                    int count = array.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject product = array.optJSONObject(i);
                        if (product == null) {
                            continue;
                        }
                        ServiceInfo info = new ServiceInfo();
                        info.title = StringUtil.getInstance().getDefaultString(getHostActivity(), product.optString("title"));
                        info.instanceOrnot = product.optInt("instant", 1);
                        info.orderType = StringUtil.getInstance().getDefaultString(getHostActivity(), product.optString("serviceType"));
                        info.praiseNum = product.optInt("praiseNumber", 0);
                        info.price = product.optInt("price", 0);
                        info.priceType = product.optInt("priceType", 0);
                        // For priceType 1 the buyout field replaces price; for example, price 50
                        // and buyout 300 give a price of 300.
                        if (info.priceType == 1) {
                            info.price = product.optInt("buyout", 0);
                        }
                        info.desc = product.optString("desc");
                        info.evaluation = product.optDouble("score", 0);
                        info.city = StringUtil.getInstance().getDefaultString(getHostActivity(), product.optString("city"));
                        info.sold = product.optInt("soldNumber", 0);
                        info.distance = product.optDouble("distance", 0);
                        info.id = StringUtil.getInstance().getDefaultString(getHostActivity(), product.optString("serviceId"));
                        info.authorId = StringUtil.getInstance().getDefaultString(getHostActivity(), product.optString("servantId"));
                        // isPraiseByMe is true only for the value 1; onItemClick uses it to block
                        // a second praise.
                        info.isPraiseByMe = (product.optInt("isPraiseByMe", 0)) == 1 ? true : false;
                        // orderId copies the service id, and both delete and praise send orderId.
                        info.orderId = info.id;

                        JSONArray images = product.optJSONArray("posters");
                        // Only the first poster's url becomes the preview image.
                        if (images != null && images.length() > 0) {
                            JSONObject img = images.optJSONObject(0);
                            if (img != null) {
                                info.previewImage = getCacheItem(img.optString("url"));
                            }
                        }
                        services.add(info);
                    }
                }
                updateList(services);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestId == requestPraise) {
            try {
                JSONObject content = new JSONObject(url);
                JSONObject meta = content.optJSONObject("_meta");
                String status = meta.optString("status");
                // On success, offset is reset to 0 before refresh, so the reload starts from the
                // first entry.
                if ("SUCCESS".equalsIgnoreCase(status)) {
                    offset = 0;
                    showToast(R.string.praise_success);
                    refresh();
                    return;
                } else {
                    // A failed status returns without a toast when checkLogin returns false;
                    // otherwise, and after any parse exception, execution reaches the praise
                    // failure toast.
                    if (!StringUtil.getInstance().checkLogin(this, -1, content)) {
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            showToast(R.string.praise_fail);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated view is wrapped in viewFinder before registerCrashHandler runs, since that
        // method looks up every control through it.
        View view = getLayoutInflater().inflate(R.layout.activity_favorite, null);
        viewFinder = new ViewHolder(view);
        setContentView(view);
        registerCrashHandler();
        initApplication();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the list current when the screen comes back to the
        // front.
        refresh();
    }

    @Override
    public void onItemClick(View container, View view, PublishListAdapter adapter, int pos) {
        int id = view.getId();
        if (id == R.id.immediate_chat_icon) {
            // The swiped row is closed before the delete request is sent; the list itself changes
            // only after the delete reply triggers a reload.
            listView.closeItem(container);
            ServiceInfo service = (ServiceInfo) adapter.getItem(pos);
            deleteFavorite(service.orderId);
        } else if (id == R.id.video_checkable_icon) {
            ServiceInfo service = (ServiceInfo) adapter.getItem(pos);
            // Services already praised by the user send nothing.
            if (!service.isPraiseByMe)
                praise(service.orderId);
        } else if (id == R.id.item_panel) {
            ServiceInfo service = (ServiceInfo) adapter.getItem(pos);
            Intent intent = new Intent(this, ServiceDetailActivity.class);
            // The whole ServiceInfo goes to the detail screen as the data extra.
            intent.putExtra("data", service);
            startActivity(intent);
        }
    }

    @Override
    public void onPostionLoaded(Postion pos) {
        // Loading here covers the case where releaseCrash returned early because no position was
        // available.
        super.onPostionLoaded(pos);
        releaseCrash();
    }
}
