package com.android.democustomer;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import b.b.a.b.k.k;

import com.echargebnb.customer.R;
import com.google.firebase.iid.FirebaseInstanceId;

public class MainActivity extends AppCompatActivity {
    public Handler handler = new Handler();
    public String token;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The token is fetched once per creation and only kept in this field; a failed task leaves
        // it null, so readers must handle that.
        FirebaseInstanceId.f().g().b(k.a, task -> {
            if (!task.i()) {
                return;
            }

            // Get new Instance ID token
            token = task.j().a();
        });

    }
}
