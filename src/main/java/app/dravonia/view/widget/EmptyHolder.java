/*
 * Declares an empty package-private class with no fields or methods.
 */
package app.dravonia.view.widget;

class EmptyHolder {
}
