/*
 * Reads the app's first signing signature and, unless its character-form hash equals a fixed
 * value, schedules the process to exit two to six seconds later on the main thread.
 */
package com.selretia.qiato;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;

/**
 * Checks if the app is signed with the correct signature and if not, closes
 * the app after a random amount of time.
 */
public class SignatureChecker {
    public static void checkSignature(Context ctx) {
        Signature[] signatures = null;
        try {
            signatures = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
        } catch (Exception e) {
        }
        // If no signature can be read, the check returns without scheduling an exit.
        if (signatures == null || signatures[0] == null) {
            return;
        }
        String signatureString = signatures[0].toCharsString();
        if (signatureString == null || signatureString.hashCode() == Integer.valueOf("1064545897").intValue()) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        // nextInt(5) gives 0 to 4, so the delay is 2 to 6 seconds; for example, 3 gives 5000 ms.
        int timeAfter = new Random().nextInt(5) + 2;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                System.exit(0);
            }
        }, timeAfter * 1000);
    }
}
