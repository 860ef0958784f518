/*
 * Shows the main layout and asynchronously requests the Firebase instance ID. On success the token
 * goes into the token field; on failure the field stays null. The listener runs on the main
 * thread, so token is written there.
 */
package com.android.democustomer;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.echargebnb.customer.R;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.iid.FirebaseInstanceId;

public class MainActivity extends AppCompatActivity {
    public Handler handler = new Handler();
    public String token;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(TaskExecutors.MAIN_THREAD, task -> {
            if (!task.isSuccessful()) {
                return;
            }

            // Get new Instance ID token
            token = task.getResult().getToken();
        });

    }
}
