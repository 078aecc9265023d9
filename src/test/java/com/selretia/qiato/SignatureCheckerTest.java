/*
 * Tests that SignatureChecker.checkSignature queues a delayed task on the main looper when the
 * package has an unrecognised signature, and queues nothing when it has none. The helper measures
 * how far ahead that task is scheduled.
 */
package com.selretia.qiato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignatureCheckerTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    private long exitDelay() {
        SignatureChecker.checkSignature(ctx);
        long next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis();
        // A next-task time of zero means nothing is queued, so the delay is reported as zero
        // rather than a negative offset from uptime.
        return next == 0 ? 0 : next - SystemClock.uptimeMillis();
    }

    @Test
    public void unknownSignatureSchedulesExit() {
        shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName()).signatures =
                new Signature[] {new Signature("0102")};
        long delay = exitDelay();
        // The scheduled delay must fall between two and six seconds inclusive.
        assertTrue(delay >= 2000 && delay <= 6000);
    }

    @Test
    public void noSignatureSchedulesNothing() {
        assertEquals(0, exitDelay());
    }
}
