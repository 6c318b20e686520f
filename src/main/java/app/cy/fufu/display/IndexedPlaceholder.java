package app.cy.fufu.display;

/**
 * A displayer carrying an index, given by the screens that show avatars and icons.
 */
public class IndexedPlaceholder extends BitmapDisplayer {

	private final int index;

	public IndexedPlaceholder(int index) {
		this.index = index;
	}
}
