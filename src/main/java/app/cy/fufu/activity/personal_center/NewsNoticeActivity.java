/*
 * Notification settings screen with three SwitchView toggles. On creation it looks up the views,
 * sets the title and sends one push-switch request with state 0 through HttpClient2, with a
 * NewsNoticeCallback built from this activity and that state. Only after that request is sent does
 * it attach a listener to each switch.
 */
package app.cy.fufu.activity.personal_center;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.http.HttpClient2;
import app.cy.fufu.http.RequestParams;

/**
 * 消息通知设置
 */
public class NewsNoticeActivity extends BaseActivity implements View.OnClickListener
{

    ImageView titleIcon;
    TextView titleText;

    SwitchView noticeSwitch;

    SwitchView chatSwitch;

    SwitchView orderSwitch;

    /**
     * Boxed Booleans, so they stay null until something assigns them.
     */
    Boolean chatEnabled;

    Boolean orderEnabled;

    Boolean noticeEnabled;

    private final int stateOff = 0;

    private final int stateOn = 1;

    OnSwipeStateListener chatListener = new SoundSwitchListener(NewsNoticeActivity.this);

    OnSwipeStateListener orderListener = new VibrateSwitchListener(NewsNoticeActivity.this);

    /*
     * 请求推送开关设置
     */
    void requestPushSwitch(RequestParams args, int state)
    {
        // Each request gets a new callback created with this activity and the state passed in.
        NewsNoticeCallback call = new NewsNoticeCallback(NewsNoticeActivity.this, state);
        new HttpClient2().request("http://service.example/service_v/v1/modifyPushSwitch", args, call);
    }

    @Override
    protected void onCreate(Bundle state)
    {
        super.onCreate(state);
        setContentView(R.layout.activity_news_notice);

        // Views must be found before initApplication sets the title and before releaseCrash
        // attaches listeners.
        registerCrashHandler();
        initApplication();
        releaseCrash();
    }

    private void registerCrashHandler()
    {
        titleIcon = (ImageView) findViewById(R.id.img_title);
        titleText = (TextView) findViewById(R.id.txt_title);
        noticeSwitch = (SwitchView) findViewById(R.id.sv_accept_tip);
        chatSwitch = (SwitchView) findViewById(R.id.sv_dialog);
        orderSwitch = (SwitchView) findViewById(R.id.sv_order);
    }

    private void initApplication()
    {
        titleIcon.setImageResource(R.mipmap.png_back_bottom);
        titleText.setText(R.string.str_message_notice_title);
        // 推送开关设置请求
        RequestParams args = new RequestParams(getApplicationContext());
        // Passes 0, the same value as stateOff.
        requestPushSwitch(args, 0);
    }

    private void releaseCrash()
    {
        setClickListener(findViewById(R.id.txt_back), this);
        // 设置选择变化监听
        chatSwitch.setOnSwitchStateChangeListener(chatListener);
        orderSwitch.setOnSwitchStateChangeListener(orderListener);
        // The notice switch gets a new listener here, while the other two use the field instances
        // created with the activity.
        noticeSwitch.setOnSwitchStateChangeListener(new AcceptSwitchListener(NewsNoticeActivity.this));
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.txt_back:
                finish();
                break;
            default:
                break;
        }
    }
}
