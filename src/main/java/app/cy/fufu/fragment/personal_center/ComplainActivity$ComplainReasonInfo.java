/*
 * One complaint reason as a key/value pair for ArraySettingUtil: the key maps onto id and the
 * value onto title, so the getters and setters read and write just those two fields.
 */
package app.cy.fufu.fragment.personal_center;

import app.dravonia.utils.ArraySettingUtil;

import java.io.Serializable;

// 投诉原因
public class ComplainActivity$ComplainReasonInfo implements ArraySettingUtil.ISetting, Serializable {

    public String id;
    public String title;

    @Override
    public String getKey()
    {
        return this.id;
    }

    @Override
    public void setKey(String key)
    {
        this.id = key;
    }

    @Override
    public String getValue()
    {
        return this.title;
    }

    @Override
    public void setValue(String value)
    {
        this.title = value;
    }
}
