/*
 * Shows a notice that the role picker opens when a fourth role is chosen, and closes itself when
 * its confirm button is tapped, returning the user to the picker.
 */
package com.norriro.task.me;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norriro.task.R;

public class SelectRolesWarnActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_roles_warn);

        TextView bConfirm = (TextView) findViewById(R.id.btn_confirm);
        bConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectRolesWarnActivity.this.finish();
            }
        });
    }

}
