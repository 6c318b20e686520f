package app.cy.fufu.im.chatuidemo.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import app.cy.fufu.R;

/**
 * Confirms leaving a group (extra "groupType" 1, a member) or dissolving it (2, its owner). On
 * confirmation the result code is the groupType, which the group details screen acts on.
 */
public class ExitGroupDialog extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int groupType = getIntent().getIntExtra("groupType", 1);
        new android.app.AlertDialog.Builder(this)
                .setMessage(groupType == 2 ? R.string.dissolution_group_hint : R.string.is_quit_the_group_chat)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(groupType);
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();
    }
}
