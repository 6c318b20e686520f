/*
 * A type with no members; CityListAdapter.getView creates one for each city row.
 */
package app.cy.fufu.adapter.city;

class EmptyHolder {

}
