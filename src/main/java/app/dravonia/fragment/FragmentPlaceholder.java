/*
 * Empty package-private class with no members.
 */
package app.dravonia.fragment;

class FragmentPlaceholder {
}
