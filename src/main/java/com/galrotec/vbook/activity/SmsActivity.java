/*
 * Base for screens that request an SMS validation code for a phone number and run a resend
 * countdown on btnvc. requestValidCode checks the number, starts an ActionThread on the shared
 * CountryCodes coordinator and enters the loading state. validCodeListener joins the coordinator's
 * handlers in onResume and leaves them in onPause, so it is registered only while the screen is in
 * the foreground.
 */
package com.galrotec.vbook.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.galrotec.vbook.R;
import com.galrotec.vbook.utils.ViewInject;

import unnamed.ActionThread;
import unnamed.Callback;
import unnamed.CountryCodes;
import unnamed.DeviceUtils;
import unnamed.ShareCoordinator;
import unnamed.SmsCountdownHandler;
import unnamed.SmsEventHandler;
import unnamed.SmsSendClickListener;
import unnamed.StringUtils;

public abstract class SmsActivity extends LoadingActivity {
    @ViewInject
    protected EditText tvphone;
    @ViewInject
    protected EditText tvvc;
    @ViewInject
    public Button btnvc;

    public int countdown = 60;

    public Handler mHandler = new SmsCountdownHandler(this);
    protected Callback validCodeListener = new SmsEventHandler(this);
    public abstract void onValidCodeReceived();
    /**
     * Resets countdown to 60 and sends message 0 to SmsCountdownHandler; stopCountdown restores
     * the label and button and removes pending message 0.
     */
    public final void startCountdown(){
        btnvc.setEnabled(false);
        btnvc.setClickable(false);
        countdown = 60;
        mHandler.sendEmptyMessage(0);
    }
    public final void stopCountdown(){
        btnvc.setText(getString(R.string.validcode_get));
        btnvc.setClickable(true);
        btnvc.setEnabled(true);
        mHandler.removeMessages(0);
    }

    public final void requestValidCode(){
        String phone = tvphone.getText().toString();
        if(TextUtils.isEmpty(phone)){
            showToastMessage(getString(R.string.verifyinput_plsinput,
                    getString(R.string.validcode_phone)));
            tvphone.requestFocus();
        }else if(!StringUtils.isMobileNumber(phone)){
            showToastMessage(R.string.validcode_request_validphone);
        }else {
            // The country value is fixed rather than read from input; args hold the country and
            // phone, followed by three null slots.
            String country = "86";
            DeviceUtils.hideSoftInput(this);
            CountryCodes.ensureInitialized();
            Object[] args = {country, phone, null, null, null};
            ShareCoordinator coordinator = CountryCodes.coordinator;
            new ActionThread(coordinator, args).start();
            gotoLoading();
        }
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        btnvc.setOnClickListener(new SmsSendClickListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A disabled button means a countdown is running. Its pending message is dropped here, and
        // onResume re-sends message 0 to pick it up again.
        if(!btnvc.isEnabled())
            mHandler.removeMessages(0);
        Callback listener = this.validCodeListener;
        CountryCodes.ensureInitialized();
        ShareCoordinator coordinator = CountryCodes.coordinator;
        // Locking handlers makes the contains check and the change atomic against other code that
        // locks the same collection.
        synchronized (coordinator.handlers) {
            if (listener != null && coordinator.handlers.contains(listener)) {
                coordinator.handlers.remove(listener);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!btnvc.isEnabled()){
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessage(0);
        }
        Callback listener = this.validCodeListener;
        CountryCodes.ensureInitialized();
        ShareCoordinator coordinator = CountryCodes.coordinator;
        synchronized (coordinator.handlers) {
            if (listener != null && !coordinator.handlers.contains(listener)) {
                coordinator.handlers.add(listener);
            }
        }
    }
}
