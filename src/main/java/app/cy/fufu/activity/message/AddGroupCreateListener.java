/*
 * On click, opens CreateGroupActivity for a result with groupType 0 and request code 1, so its
 * outcome comes back to this activity's onActivityResult.
 */
package app.cy.fufu.activity.message;

import android.content.Intent;
import android.view.View;

class AddGroupCreateListener implements View.OnClickListener {
    final AddGroupActivity activity;

    AddGroupCreateListener(AddGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.getApplicationContext(), CreateGroupActivity.class);
        this.activity.startActivityForResult(intent.putExtra("groupType", 0), 1);
    }
}
