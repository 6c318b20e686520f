/*
 * Integer value paired with an enabled flag, enabled by default.
 */
package app.cy.fufu.activity.publish;

public class RangeValue {
    public int value;
    public boolean enabled=true;
    public RangeValue(){}
    public RangeValue(int i,boolean b){
        this.value = i;
        this.enabled = b;
    }
}
