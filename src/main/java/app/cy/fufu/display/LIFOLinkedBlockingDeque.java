/*
 * Blocking deque used as a stack, because offer inserts at the head and remove takes from the
 * head, so the newest item leaves first.
 */
package app.cy.fufu.display;

import java.util.concurrent.LinkedBlockingDeque;

public class LIFOLinkedBlockingDeque extends LinkedBlockingDeque {

	@Override
	public boolean offer(Object e) {
		return super.offerFirst(e);
	}

	@Override
	public Object remove() {
		return super.removeFirst();
	}

}
