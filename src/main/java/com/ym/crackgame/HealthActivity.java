/*
 * Runs a splash screen that shows a health notice and, depending on YMSDK.ydk, the parameters and
 * the package-name suffix, company and registration lines. It then moves on to the next activity.
 * A main-looper Handler posts message 1 after a delay, and handleMessage turns that message into
 * startGameActivity. Tapping the age-tips image cancels the pending message and opens
 * AgeTipsDialog, whose dismiss listener starts the game instead. onDestroy clears the handler so
 * that no delayed jump fires afterwards.
 */
package com.ym.crackgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ht.hljp.huawei.R;
import com.ym.sdk.YMSDK;
import com.ym.sdk.constant.Constants;

public class HealthActivity extends Activity implements Handler.Callback {

    private static final String TAG = "Health";
    private Handler jumpHandler;
    private ImageView ageTips;
    /**
     * These static finals are read once at class initialization, so they keep the parameter values
     * present when the class first loads.
     */
    private static final String SOFT_COMPANY = YMSDK.getParams("softCompany");
    private static final String ONLINE_COMPANY = YMSDK.getParams("onlineCompany");
    private static final String SOFT_REGISTRATION_NUMBER = YMSDK.getParams("softRegistrationNumber");

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The window feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Passing zero for both animations suppresses the transition animation when this activity
        // opens.
        overridePendingTransition(0, 0);
        this.setContentView(R.layout.health_activity);
        this.showAgeTipsContent();
        this.jumpHandler = new Handler(Looper.getMainLooper(), this);
        // The company block appears only when ydk is empty or equals YK_F or YK_O, and an empty
        // SOFT_COMPANY skips both the company lines and the registration number.
        if ("".equals(YMSDK.ydk) ||
                Constants.YK_F.equals(YMSDK.ydk) ||
                Constants.YK_O.equals(YMSDK.ydk)) {
            if (!"".equals(SOFT_COMPANY)) {
                this.showSoftCompany();
                // The registration number is added only for package names ending in one of the
                // three listed suffixes, and only when a number is configured.
                if (YMSDK.mainappref.getPackageName().endsWith(".nearme.gamecenter")
                        || YMSDK.mainappref.getPackageName().endsWith(".huawei")
                        || YMSDK.mainappref.getPackageName().endsWith(".honor")) {
                    if (!"".equals(SOFT_REGISTRATION_NUMBER)) {
                        showSoftRegistrationNumber();
                    }
                }
            }
        }
        // For example, a package ending in ".honor" waits 5000 ms before the jump, while any other
        // package waits 4000 ms.
        long timeDelayMs = YMSDK.mainappref.getPackageName().endsWith(".honor")  ? 5000 : 4000;
        this.jumpHandler.sendEmptyMessageDelayed(1, timeDelayMs);
    }

    private void showAgeTipsContent() {
        ageTips = findViewById(R.id.age_tips);
        ageTips.setOnClickListener(view -> {
            // Removing message 1 cancels the timed jump, so the game starts from the dialog's
            // dismiss listener rather than from the timer.
            jumpHandler.removeMessages(1);
            AgeTipsDialog ageTipsDialog = new AgeTipsDialog(this, com.enptyallot.R.style.dialog);
            ageTipsDialog.showAgeTips();
            // The listener is attached after show, but the dialog can only be dismissed by a later
            // tap, so the listener is in place before any dismissal.
            ageTipsDialog.setOnDismissListener(dialogInterface -> startGameActivity());
        });
    }

    private void showSoftCompany() {
        TextView softTv = findViewById(R.id.health_soft_tv);
        softTv.setText(getString(R.string.soft_string, SOFT_COMPANY));
        // Packages with the listed suffixes show ONLINE_COMPANY on the company line, and all
        // others repeat SOFT_COMPANY; the enclosing layout is made visible only after both texts
        // are set.
        if (YMSDK.mainappref.getPackageName().contains(".nearme.gamecenter")
                || YMSDK.mainappref.getPackageName().endsWith(".huawei")
                || YMSDK.mainappref.getPackageName().endsWith(".honor")) {
            TextView companyTv = findViewById(R.id.health_company_tv);
            companyTv.setText(getString(R.string.company_string, ONLINE_COMPANY));
        } else {
            TextView companyTv = findViewById(R.id.health_company_tv);
            companyTv.setText(getString(R.string.company_string, SOFT_COMPANY));
        }
        findViewById(R.id.soft_company_linearLayout).setVisibility(View.VISIBLE);
    }

    private void showSoftRegistrationNumber() {
        TextView textView = findViewById(R.id.soft_registration_number);
        textView.setText(getString(R.string.soft_registration_number_string, SOFT_REGISTRATION_NUMBER));
        textView.setVisibility(View.VISIBLE);
    }

    private void startGameActivity() {
        try {
            String variantName = YMSDK.getParams("variantName");
            // With variantName "ym_hwad_tb", which contains "hw", and ydk not equal to YK_N, the
            // login activity is loaded by name. A missing class or a null variantName throws
            // inside the try block, and the exception is only printed, so the splash stays open.
            if (variantName.contains("hw") && !Constants.YK_N.equals(YMSDK.ydk)) {
                startActivity(new Intent(this, Class.forName("com.ym.sdk.hwad.LoginActivity")));
                // Finishing right after startActivity removes the splash from the back stack, so
                // pressing back does not return to it.
                finish();
            } else {
                startActivity(new Intent(this, UnityPlayerActivity.class));
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 1) {
            this.startGameActivity();
        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing for
        // a plain Handler.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes all pending callbacks and messages, including message 1, so a
        // destroyed splash cannot launch the game later.
        jumpHandler.removeCallbacksAndMessages(null);
    }
}
