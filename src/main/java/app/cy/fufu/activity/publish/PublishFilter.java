/*
 * Holds the publish filter choices and renders them as name=value pairs joined by '#'; a fresh
 * instance gives
 * "sex=-1#age=null#distance=null#grade=null#tradeOff=false#bail=false#maintain=false#vip=false".
 * Static helpers look up KeyValueInfo entries by key and split dash-separated numbers.
 */
package app.cy.fufu.activity.publish;

import java.util.List;

public class PublishFilter {
    /**
     * -1 is the unset default; toString prints it as is.
     */
    public int sex = -1;
    public String age = null;
    public String distance = null;
    public String grade;
    public boolean tradeOff;
    public boolean bail;
    public boolean maintain;
    public boolean vip;
    @Override
    public String toString(){
        StringBuilder builder = new StringBuilder();
        builder.append("sex=").append(sex)
                .append("#").append("age=").append(age)
                .append("#").append("distance=").append(distance)
                .append("#").append("grade=").append(grade)
                .append("#").append("tradeOff=").append(tradeOff)
                .append("#").append("bail=").append(bail)
                .append("#").append("maintain=").append(maintain)
                .append("#").append("vip=").append(vip);
        return builder.toString();
    }
    /**
     * Returns the first entry whose key equals value. Returns null if the list is null, value is
     * null or empty, or no key matches. Every element must be a KeyValueInfo.
     */
    public static KeyValueInfo findKeyValue(List list, String value) {
        if(list!=null && value!=null && value.length()>0) {
            for(int i=0;i<list.size();i++){
                KeyValueInfo keyValueInfo = (KeyValueInfo) list.get(i);
                if(value.equals(keyValueInfo.getKey())){
                    return keyValueInfo;
                }
            }
        }
        return null;
    }
    public static int[] parseIntArray(String arrayStr){
        int[] intArray = null;
        if(arrayStr!=null && arrayStr.length()!=0){
            // Splits on '-', so "18-30" gives [18, 30], and an unparsable part such as "x" leaves
            // 0 in that slot. Null or empty input returns null.
            String[] strArray = arrayStr.split("[-]");
            intArray = new int[strArray.length];
            for(int i=0;i<strArray.length;i++){
                String s = strArray[i];
                try{
                    intArray[i] = Integer.valueOf(s);
                }catch (Exception ex){

                }
            }
        }
        return intArray;
    }
    /**
     * Same search as findKeyValue, but returns the position, or -1.
     */
    public static int indexOfKey(List list, String value) {
        if(list!=null && value!=null && value.length()>0) {
            for(int i=0;i<list.size();i++){
               KeyValueInfo keyValueInfo = (KeyValueInfo) list.get(i);
               if(value.equals(keyValueInfo.getKey())){
                   return i;
               }
            }
        }
        return -1;
    }

}
