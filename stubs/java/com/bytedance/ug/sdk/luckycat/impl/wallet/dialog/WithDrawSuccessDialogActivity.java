// Stand-in for LuckyCat's withdraw success dialog: shows the amount (fen) and the withdraw type.
package com.bytedance.ug.sdk.luckycat.impl.wallet.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class WithDrawSuccessDialogActivity extends Activity {
    public static void startActivity(Activity activity, int amount, String type) {
        activity.startActivity(new Intent(activity, WithDrawSuccessDialogActivity.class)
                .putExtra("amount", amount).putExtra("type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("提现成功 " + getIntent().getIntExtra("amount", 0) / 100f + "元");
        text.setOnClickListener(v -> finish());
        setContentView(text);
    }
}
