/*
 * One row of the user's demand orders, with converters that copy its fields into the models other
 * screens take: complaint info, demand detail, service detail and service-start info. Each
 * converter builds a fresh object and copies only the fields it lists; everything else keeps the
 * target's defaults.
 */
package app.cy.fufu.fragment.personal_center;

import app.cy.fufu.activity.personal_center.ServiceStartActivity;
import app.cy.fufu.data.zxs.DemandsInfo;
import app.cy.fufu.data.zxs.ServiceInfo;

import java.io.Serializable;

public class MyDemandsInfo implements Serializable {

    public String authorId;
    public String bidId;
    public String classify;
    public int count;

    public double duration;
    public int instant;
    public String orderId;
    public String pic;
    public int price;
    public int priceType;
    public String serviceOrderId;
    public int status;
    public String title;

    /**
     * Marks the result as a demand order (type 2), so ComplainActivity shows the refund-number
     * label and uses its demand-order complaint address; nick, time, address and leave words stay
     * unset.
     */
    public ComplainActivity$ComplainInfo toComplain() {
        ComplainActivity$ComplainInfo complain = new ComplainActivity$ComplainInfo();
        complain.title = this.title;
        complain.type = 2;
        complain.price = this.price;
        complain.orderType = this.classify;
        complain.priceType = this.priceType;
        complain.icon = this.pic;
        complain.instantOrNot = this.instant;
        complain.orderId = this.orderId;
        return complain;
    }
    
    /**
     * The demand's id is its orderId; pic serves as both the preview image and the single added
     * poster, and status becomes bidStatus.
     */
    public DemandsInfo toDetail() {
        DemandsInfo demand = new DemandsInfo();
        demand.orderId = this.orderId;
        demand.id = demand.orderId;
        demand.previewImage = this.pic;
        demand.posters.add( this.pic );
        demand.priceType = this.priceType;
        demand.title = this.title;
        demand.instanceOrnot = this.instant;
        demand.orderType = this.classify;
        demand.price = this.price;
        demand.bidStatus = this.status;
        return demand;
    }
    
    /**
     * Uses serviceOrderId rather than orderId, so the detail points at the linked service order.
     */
    public ServiceInfo toServiceInfo() {
        ServiceInfo service = new ServiceInfo();
        service.orderId = this.serviceOrderId;
        service.id = service.orderId;
        service.previewImage = this.pic;
        service.posters.add(this.pic);
        service.priceType = this.priceType;
        service.title = this.title;
        service.instanceOrnot = this.instant;
        service.orderType = this.classify;
        service.price = this.price;
        return service;
    }

    /**
     * count is copied into cost.
     */
    public ServiceStartActivity.ServiceStartInfo toStartInfo() {
        ServiceStartActivity.ServiceStartInfo start = new ServiceStartActivity.ServiceStartInfo();
        start.authorId = this.authorId;
        start.cost = this.count;
        start.orderId = this.orderId;
        start.price = this.price;
        start.priceType = this.priceType;
        return start;
    }
}
