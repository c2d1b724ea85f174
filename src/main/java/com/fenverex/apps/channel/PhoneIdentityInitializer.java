/*
 * Gives the device a lasting random identifier. It reuses a code stored earlier or saves a fresh
 * UUID, then publishes the result to FApplication.phoneIdentificationCode and UserPreferences.
 */
package com.fenverex.apps.channel;

import android.content.Context;

import com.fenverex.apps.channel.util.FileUtil;
import com.fenverex.apps.channel.util.UserPreferences;

import java.util.UUID;

class PhoneIdentityInitializer implements Runnable {

    final FApplication application;

    PhoneIdentityInitializer(FApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        // A new UUID is generated on every run but kept only when no stored code is found.
        String phoneCode = UUID.randomUUID().toString();
        if (FileUtil.isExternalStorageMounted()) {
            if (FileUtil.existsInExternalStorage("dongmai_phone_identification_code")) {
                FApplication.phoneIdentificationCode = FileUtil.readExternalFile("dongmai_phone_identification_code");
            } else {
                FileUtil.writeExternalFile("dongmai_phone_identification_code", phoneCode);
                FApplication.phoneIdentificationCode = phoneCode;
            }
        } else {
            // Without mounted external storage the code is kept in SharedPreferences, where an
            // empty string means no value has been saved.
            String code = application.getSharedPreferences("phoneNumberPreferences", Context.MODE_PRIVATE).getString("phoneNumber", "");
            if (!"".equals(code)) {
                FApplication.phoneIdentificationCode = code;
            } else {
                // commit writes synchronously, which blocks only the pool thread this task runs
                // on.
                application.getSharedPreferences("phoneNumberPreferences", Context.MODE_PRIVATE).edit().putString("phoneNumber", phoneCode).commit();
                FApplication.phoneIdentificationCode = phoneCode;
            }
        }

        // This line runs after both branches, so UserPreferences always receives the final code.
        UserPreferences.getInstance(application.getApplicationContext(), "phone_identification_code").setPhoneCode(FApplication.phoneIdentificationCode);
    }
}
