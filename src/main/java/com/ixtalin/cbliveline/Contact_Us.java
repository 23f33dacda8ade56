/*
 * Shows the contact screen from its layout; the only behaviour is a back arrow that opens
 * MainActivity.
 */
package com.ixtalin.cbliveline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

public class Contact_Us extends Activity {

    ImageView arrowback_act;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_us);

        arrowback_act=findViewById(R.id.arrow_back);
        arrowback_act.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity as a new activity rather than finishing this one, so this
                // screen stays on the back stack beneath it.
                Intent intent=new Intent(Contact_Us.this,MainActivity.class);
                startActivity(intent);
            }
        });
    }
}
