/*
 * Wraps a BuyerStartService so that each run calls its tickTimer with false, which lets that step
 * be handed around and scheduled as a plain Runnable.
 */
package app.cy.fufu.activity.personal_center.orders.actions;

class BuyerStartRunnable implements Runnable {
	final BuyerStartService service;

	BuyerStartRunnable(BuyerStartService buyerstartservice) {
		service = buyerstartservice;
	}

	@Override
	public void run() {
		service.tickTimer(false);
	}
}
