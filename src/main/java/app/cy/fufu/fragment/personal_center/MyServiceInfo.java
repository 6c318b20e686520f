/*
 * One row of the user's service orders, turned on demand into complaint info, demand info, service
 * detail or service-start info for other screens. Each converter fills a new object from the
 * fields it lists; isBid and bidId are carried but no converter reads them.
 */
package app.cy.fufu.fragment.personal_center;

import app.cy.fufu.activity.personal_center.ServiceStartActivity;
import app.cy.fufu.data.zxs.DemandsInfo;
import app.cy.fufu.data.zxs.ServiceInfo;

import java.io.Serializable;

public class MyServiceInfo implements Serializable {

    public String authorId;
    public String bidId;
    public String classify;
    public int count;
    public double duration;
    public String id;
    public int instant;
    public String pic;
    public int price;
    public int priceType;
    public String serviceId;
    public int status;
    public String title;
    public int isBid = 0;

    /**
     * Marks the result as a service order (type 1), so ComplainActivity keeps its default label
     * and complaint address; this row's id becomes the order id.
     */
    public ComplainActivity$ComplainInfo toComplain() {
        ComplainActivity$ComplainInfo complain = new ComplainActivity$ComplainInfo();
        complain.icon = this.pic;
        complain.title = this.title;
        complain.instantOrNot = this.instant;
        complain.orderId = this.id;
        complain.orderType = this.classify;
        complain.price = this.price;
        complain.priceType = this.priceType;
        complain.type = 1;
        return complain;
    }

    /**
     * duration is copied as timeExpected; pic is added as a poster but not set as previewImage
     * here.
     */
    public DemandsInfo toDemandsInfo() {
        DemandsInfo demand = new DemandsInfo();
        demand.id = this.id;
        demand.title = this.title;
        demand.instanceOrnot = this.instant;
        demand.orderType = this.classify;
        demand.price = this.price;
        demand.priceType = this.priceType;
        demand.posters.add( this.pic );
        demand.timeExpected = this.duration;
        return demand;
    }

    /**
     * The detail is keyed by serviceId, not by this row's id.
     */
    public ServiceInfo toDetailInfo() {
        ServiceInfo service = new ServiceInfo();
        service.id = this.serviceId;
        service.title = this.title;
        service.instanceOrnot = this.instant;
        service.orderType = this.classify;
        service.price = this.price;
        service.priceType = this.priceType;
        service.posters.add(this.pic);
        service.timeExpected = this.duration;
        return service;
    }

    /**
     * This row's id serves as the order id, and count as cost.
     */
    public ServiceStartActivity.ServiceStartInfo toStartInfo() {
        ServiceStartActivity.ServiceStartInfo start = new ServiceStartActivity.ServiceStartInfo();
        start.authorId = this.authorId;
        start.cost = this.count;
        start.orderId = this.id;
        start.price = this.price;
        start.priceType = this.priceType;
        return start;
    }

}
