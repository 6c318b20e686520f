/*
 * Compound view holding four on/off settings for grab demands and notifications. The constructor
 * inflates grab_config_switches into itself and registers each SettingSwitch in switchMap under a
 * public string key. getSwitchStatus turns each switch state into a string through
 * ValueUtils.booleanToString. setSwitchStatus parses such strings back with
 * ValueUtils.parseBoolean, so a map read out can be passed back in as it is.
 */
package app.cy.fufu.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.cy.fufu.R;
import app.dravonia.utils.ValueUtils;
import app.dravonia.utils.ViewFinder;
import app.dravonia.view.widget.SettingSwitch;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class GrabSettingSwitches extends RelativeLayout {
    public static String instantDemandKey="ACCEPT_INSTANT_DEMAND_SWITCH";
    public static String subscribeDemandKey="ACCEPT_SUBSCRIBE_DEMAND_SWITCH";
    public static String soundNotifyKey="ACCEPT_SOUND_NOTIFY_SWITCH";
    public static String quakeNotifyKey="ACCEPT_QUAKE_NOTIFY_SWITCH";

    /**
     * Maps each key to its SettingSwitch; both public methods look switches up here.
     */
    private Map switchMap;

    private Context context;
    private LayoutInflater inflater;
    private View rootView;

    private SettingSwitch instantDemandSwitch;
    private SettingSwitch subscribeDemandSwitch;
    private SettingSwitch soundNotifySwitch;
    private SettingSwitch quakeNotifySwitch;

    public GrabSettingSwitches(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        switchMap=new HashMap();
        initViews();
    }

    private void initViews(){
        // Attaching to this view makes rootView the panel itself.
        rootView=inflater.inflate(R.layout.grab_config_switches,this);

        instantDemandSwitch =(SettingSwitch)ViewFinder.findView(rootView,
                R.id.message_grab_settings_send_demand_switch);
        switchMap.put(instantDemandKey, instantDemandSwitch);

        subscribeDemandSwitch =(SettingSwitch)ViewFinder.findView(rootView,
                R.id.message_grab_settings_schedule_demand_switch);
        switchMap.put(subscribeDemandKey, subscribeDemandSwitch);

        soundNotifySwitch =(SettingSwitch)ViewFinder.findView(rootView,
                R.id.message_grab_settings_sound_notify_switch);
        switchMap.put(soundNotifyKey, soundNotifySwitch);

        quakeNotifySwitch =(SettingSwitch)ViewFinder.findView(rootView,
                R.id.message_grab_settings_quake_notify_switch);
        switchMap.put(quakeNotifyKey, quakeNotifySwitch);
    }

    /**
     * Returns one entry for each of the four keys, in no fixed order.
     */
    public Map getSwitchStatus(){
        Set keys=switchMap.keySet();
        Map statusMap=new HashMap();
        for(String key:(Set<String>)keys){
            SettingSwitch theSwitch= (SettingSwitch) switchMap.get(key);
            statusMap.put(key, ValueUtils.booleanToString(theSwitch.getSwitchStatus()));
        }
        return statusMap;
    }

    /**
     * A null map is ignored, and keys with no matching switch are skipped. Each value is cast to
     * String, so any other type throws. It is then parsed with false passed as parseBoolean's
     * fallback argument.
     */
    public void setSwitchStatus(Map switchKeyValueMap){
        if(switchKeyValueMap!=null){
            Set keys=switchKeyValueMap.keySet();
            for(String key:(Set<String>)keys){
                SettingSwitch theSwitch= (SettingSwitch) switchMap.get(key);
                if(theSwitch!=null)
                    theSwitch.setSwitchStatus(ValueUtils.parseBoolean((String) switchKeyValueMap.get(key), false));

            }
        }
    }
}
